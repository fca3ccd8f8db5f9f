package views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;

/**
 * Holds the views of one gift row of the coupon gift list (R.layout.activity_common_gift): date,
 * label, action button, message, amount and remark. Every field is final and set only in the
 * constructor.
 */
public final class ActivityCommonGiftBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView dateText;

  public final TextView labelText;

  public final Button actionButton;

  public final TextView messageText;

  public final TextView amountText;

  public final TextView remarkText;

  public ActivityCommonGiftBinding(LinearLayout rootView, TextView dateText, TextView labelText,
      Button actionButton, TextView messageText, TextView amountText, TextView remarkText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.amountText = amountText;
    this.remarkText = remarkText;
  }

  // Binds an inflated gift row; throws if a required child view is missing.
  public static ActivityCommonGiftBinding bind(View root) {
    int id;
    // Each lookup stores its id first, so after a break id names the first missing view.
    missingId: {
      id = R.id.commonGift_dateText;
      TextView dateText = (TextView) ViewFinder.findChildViewById(id, root);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.commonGift_labelText;
      TextView labelText = (TextView) ViewFinder.findChildViewById(id, root);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.commonGift_actionButton;
      Button actionButton = (Button) ViewFinder.findChildViewById(id, root);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.commonGift_messageText;
      TextView messageText = (TextView) ViewFinder.findChildViewById(id, root);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.commonGift_amountText;
      TextView amountText = (TextView) ViewFinder.findChildViewById(id, root);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.commonGift_remarkText;
      TextView remarkText = (TextView) ViewFinder.findChildViewById(id, root);
      if (remarkText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCommonGiftBinding((LinearLayout) root, dateText, labelText,
          actionButton, messageText, amountText, remarkText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
