/*
 * One binding class serves three different layouts. Each constructor takes its layout's views in
 * its own parameter order and types, stores them in the shared fields, and sets layoutType to 0, 1
 * or 2. Fields are declared with broad types such as View and ViewGroup because one field holds a
 * different widget in each layout: dividerView, for example, is a Button in layouts 0 and 1 but a
 * ConstraintLayout in layout 2. getRoot reads layoutType to return either bodyLayout or rootView,
 * and callers that need a specific widget type must cast a field according to layoutType.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.util.BackPressEditText;

public final class FormScreenBinding implements ViewBinding {
  // Which of the three layouts this binding was created for; decides the root view.
  public final int layoutType;

  /**
   * Declared as ViewGroup because it is a FrameLayout in layouts 0 and 2, where it also serves as
   * the root, and a ConstraintLayout in layout 1.
   */
  public final ViewGroup bodyLayout;

  public final Button submitButton;

  public final TextView hintText;

  public final ImageView logoView;

  public final TextView errorText;

  public final ConstraintLayout rootView;

  public final TextView labelOne;

  public final ConstraintLayout headerLayout;

  public final View dividerView;

  public final TextView labelTwo;

  public final ImageView pickerIcon;

  public final View rowOne;

  public final View rowTwo;

  public final View rowThree;

  public final TextView captionText;

  public final View rowFour;

  public final View rowFive;

  public final View rowSix;

  public final TextView noteText;

  public final TextView inputField;

  public final TextView hintTwo;

  public final View rowSeven;

  /**
   * Layout 0: the FrameLayout bodyLayout is the root and rootView is a nested ConstraintLayout.
   * Many parameters share a type, so a misplaced argument compiles and silently binds the wrong
   * view.
   */
  public FormScreenBinding(FrameLayout bodyLayout, ConstraintLayout rootView, ImageView logoView,
      ConstraintLayout headerLayout, ImageView pickerIcon, Button submitButton,
      TextView hintText, ImageView rowTwo, TextView errorText, TextView labelOne,
      TextView labelTwo, TextView captionText, TextView noteText, TextView inputField,
      ImageView rowThree, TextView hintTwo, TextView rowSeven, TextView rowOne,
      ImageView rowFour, TextView rowFive, TextView rowSix, Button dividerView) {
    this.layoutType = 0;
    this.bodyLayout = bodyLayout;
    this.rootView = rootView;
    this.logoView = logoView;
    this.headerLayout = headerLayout;
    this.pickerIcon = pickerIcon;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.rowTwo = rowTwo;
    this.errorText = errorText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.captionText = captionText;
    this.noteText = noteText;
    this.inputField = inputField;
    this.rowThree = rowThree;
    this.hintTwo = hintTwo;
    this.rowSeven = rowSeven;
    this.rowOne = rowOne;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.dividerView = dividerView;
  }

  @Override
  public final View getRoot() {
    // Layout 1 roots at rootView, while layouts 0 and 2 root at bodyLayout. The FrameLayout cast
    // holds in those two cases because their constructors receive bodyLayout as a FrameLayout. The
    // constructors only ever set 0, 1 or 2, so the default branch serves layout 2.
    switch (layoutType) {
      case 0:
        return (FrameLayout) bodyLayout;
      case 1:
        return rootView;
      default:
        return (FrameLayout) bodyLayout;
    }
  }

  /**
   * Layout 1: the ConstraintLayout rootView is the root and bodyLayout is a nested
   * ConstraintLayout. Here inputField is a BackPressEditText, and rowFive is accepted as any View.
   */
  public FormScreenBinding(ConstraintLayout rootView, Button submitButton,
      ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ImageView logoView,
      TextView hintText, TextView errorText, TextView labelOne, TextView labelTwo,
      TextView captionText, TextView noteText, Button dividerView, Button rowTwo,
      Button rowThree, Button rowFour, BackPressEditText inputField, Button hintTwo,
      ConstraintLayout rowSeven, ImageView pickerIcon, ConstraintLayout rowOne, View rowFive,
      ConstraintLayout rowSix) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.logoView = logoView;
    this.hintText = hintText;
    this.errorText = errorText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.captionText = captionText;
    this.noteText = noteText;
    this.dividerView = dividerView;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.inputField = inputField;
    this.hintTwo = hintTwo;
    this.rowSeven = rowSeven;
    this.pickerIcon = pickerIcon;
    this.rowOne = rowOne;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
  }

  /**
   * Layout 2 roots at the FrameLayout bodyLayout, as layout 0 does. Here, though, dividerView,
   * rowOne and rowFive are ConstraintLayouts and several rows are ImageViews, so code written
   * against layout 0's widget types must check layoutType first.
   */
  public FormScreenBinding(FrameLayout bodyLayout, Button submitButton, TextView hintText,
      ImageView logoView, TextView errorText, ConstraintLayout rootView, TextView labelOne,
      ConstraintLayout headerLayout, ConstraintLayout dividerView, TextView labelTwo,
      ImageView pickerIcon, ConstraintLayout rowOne, ImageView rowTwo, ImageView rowThree,
      TextView captionText, ImageView rowFour, ConstraintLayout rowFive, ImageView rowSix,
      TextView noteText, TextView inputField, TextView hintTwo, TextView rowSeven) {
    this.layoutType = 2;
    this.bodyLayout = bodyLayout;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.logoView = logoView;
    this.errorText = errorText;
    this.rootView = rootView;
    this.labelOne = labelOne;
    this.headerLayout = headerLayout;
    this.dividerView = dividerView;
    this.labelTwo = labelTwo;
    this.pickerIcon = pickerIcon;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.captionText = captionText;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.noteText = noteText;
    this.inputField = inputField;
    this.hintTwo = hintTwo;
    this.rowSeven = rowSeven;
  }
}
