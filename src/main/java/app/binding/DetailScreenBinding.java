/*
 * Holds direct references to one screen's views so callers can reach them without repeated
 * lookups. The constructor takes the root FrameLayout plus twenty child views and stores each one
 * in a public final field, and getRoot returns that root. No layout is inflated or searched here,
 * so whoever calls the constructor must already have found every view and must pass them in
 * parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ConstraintLayout headerLayout;

  public final ImageView headerIcon;

  public final ConstraintLayout contentLayout;

  public final ImageView contentIcon;

  public final Button actionButton;

  public final TextView dateText;

  public final TextView statusText;

  public final ImageView statusIcon;

  public final ConstraintLayout detailLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView amountText;

  public final TextView labelText;

  public final ImageView infoIcon;

  public final TextView infoText;

  public final TextView noteText;

  public final ImageView noteIcon;

  public final TextView footerText;

  public final TextView captionText;

  public final Button confirmButton;

  /**
   * Each parameter maps onto the field of the same name. Ten parameters are TextViews and five are
   * ImageViews, so swapping two neighbours still compiles but binds the wrong view.
   */
  public DetailScreenBinding(FrameLayout rootView, ConstraintLayout headerLayout,
      ImageView headerIcon, ConstraintLayout contentLayout, ImageView contentIcon,
      Button actionButton, TextView dateText, TextView statusText, ImageView statusIcon,
      ConstraintLayout detailLayout, TextView subtitleText, TextView titleText,
      TextView amountText, TextView labelText, ImageView infoIcon, TextView infoText,
      TextView noteText, ImageView noteIcon, TextView footerText, TextView captionText,
      Button confirmButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerIcon = headerIcon;
    this.contentLayout = contentLayout;
    this.contentIcon = contentIcon;
    this.actionButton = actionButton;
    this.dateText = dateText;
    this.statusText = statusText;
    this.statusIcon = statusIcon;
    this.detailLayout = detailLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.amountText = amountText;
    this.labelText = labelText;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.noteText = noteText;
    this.noteIcon = noteIcon;
    this.footerText = footerText;
    this.captionText = captionText;
    this.confirmButton = confirmButton;
  }

  @Override
  public final View getRoot() {
    // The root is fixed when the binding is built; it is not chosen by a layout type.
    return rootView;
  }
}
