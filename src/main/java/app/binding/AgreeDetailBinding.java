package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;
import views.ViewFinder;

/**
 * One class serves two layouts. inflate builds layoutType 0 for the lost-card consent page
 * (R.layout.fragment_agree_detail_lost_card: title and the agree / disagree buttons), and bind
 * builds layoutType 1 for the tax deduction result page (R.layout.fragment_tax_apply_complete:
 * message, close and confirm buttons). The fields of the other layout stay null.
 */
public final class AgreeDetailBinding implements ViewBinding {
  // Which layout this binding was created for; the root is the same field in every case.
  public final int layoutType;

  public final FrameLayout rootView;

  public final TextView titleView;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView messageText;

  public final ImageView closeButton;

  public final Button confirmButton;

  public AgreeDetailBinding(FrameLayout rootView, TextView titleView, Button primaryButton,
      Button secondaryButton) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.titleView = titleView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageText = null;
    this.closeButton = null;
    this.confirmButton = null;
  }

  public AgreeDetailBinding(FrameLayout rootView, TextView messageText, ImageView closeButton,
      Button confirmButton) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.titleView = null;
    this.primaryButton = null;
    this.secondaryButton = null;
    this.messageText = messageText;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
  }

  // Inflates fragment_agree_detail_lost_card and binds it; throws if a required view is missing.
  public static AgreeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agree_detail_lost_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each lookup stores its id first, so after a break id names the first missing view.
    missingId: {
      id = R.id.agreeDetailLostCard_titleView;
      TextView titleView = (TextView) ViewFinder.findChildViewById(id, root);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.agreeDetailLostCard_primaryButton;
      Button primaryButton = (Button) ViewFinder.findChildViewById(id, root);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.agreeDetailLostCard_secondaryButton;
      Button secondaryButton = (Button) ViewFinder.findChildViewById(id, root);
      if (secondaryButton == null) {
        break missingId;
      }

      return new AgreeDetailBinding((FrameLayout) root, titleView, primaryButton,
          secondaryButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Binds an inflated fragment_tax_apply_complete; throws if a required view is missing.
  public static AgreeDetailBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.taxApplyComplete_messageText;
      TextView messageText = (TextView) ViewFinder.findChildViewById(id, root);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.taxApplyComplete_closeButton;
      ImageView closeButton = (ImageView) ViewFinder.findChildViewById(id, root);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.taxApplyComplete_confirmButton;
      Button confirmButton = (Button) ViewFinder.findChildViewById(id, root);
      if (confirmButton == null) {
        break missingId;
      }

      return new AgreeDetailBinding((FrameLayout) root, messageText, closeButton, confirmButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
