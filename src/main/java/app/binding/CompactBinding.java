package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a compact layout. Every field is final and set only in the constructor.
 */
public final class CompactBinding implements ViewBinding {
  // Which layout this binding was created for; the root is the same field in every case.
  public final int layoutType;

  public final FrameLayout rootView;

  public final Button actionButton;

  public final TextView headerText;

  public final ImageView iconView;

  public final TextView labelText;

  public final ConstraintLayout leftLayout;

  public final ConstraintLayout rightLayout;

  public final ImageView rightIcon;

  public final TextView footerText;

  /**
   * layoutType is stored as passed, with no range check, and getRoot returns rootView for any
   * value. leftLayout and rightLayout share a type, so swapping them still compiles.
   */
  public CompactBinding(FrameLayout rootView, Button actionButton, TextView headerText,
      ImageView iconView, TextView labelText, ConstraintLayout leftLayout,
      ConstraintLayout rightLayout, ImageView rightIcon, TextView footerText, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerText = headerText;
    this.iconView = iconView;
    this.labelText = labelText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.rightIcon = rightIcon;
    this.footerText = footerText;
  }

  @Override
  public final View getRoot() {
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
