package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a card layout. Every field is final and set only in the constructor.
 */
public final class CardActionBinding implements ViewBinding {
  // Which layout this binding was created for; the root is the same field in every case.
  public final int layoutType;

  public final FrameLayout rootView;

  public final Button primaryButton;

  public final ImageView logoView;

  public final TextView priceText;

  public final TextView titleView;

  public final TextView subtitleView;

  public final Button secondaryButton;

  /**
   * layoutType is stored exactly as passed, with no range check. getRoot treats every value the
   * same, so no value can fail.
   */
  public CardActionBinding(FrameLayout rootView, Button primaryButton, ImageView logoView,
      TextView priceText, TextView titleView, TextView subtitleView, Button secondaryButton,
      int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.logoView = logoView;
    this.priceText = priceText;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.secondaryButton = secondaryButton;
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
