package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.torbelio.cashbeecharge.R;
import views.ViewFinder;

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

  /**
   * Inflates R.layout.card_action (LostCardBankCompleteFragment; LostCardBlCompleteFragment looks
   * the same views up itself): logoView is the result icon, priceText the title, titleView the
   * subtitle and subtitleView the description. Throws if a required view is missing.
   */
  public static CardActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.card_action, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    int[] ids = {R.id.primary_button, R.id.icon_view, R.id.title_view, R.id.subtitle_view,
        R.id.detail_view, R.id.secondary_button};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildViewById(ids[i], view);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
      }
    }
    return new CardActionBinding((FrameLayout) view, (Button) views[0], (ImageView) views[1],
        (TextView) views[2], (TextView) views[3], (TextView) views[4], (Button) views[5], 0);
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
