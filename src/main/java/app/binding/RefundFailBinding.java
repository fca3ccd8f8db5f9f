package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;
import views.ViewFinder;

/**
 * Holds the views of the refund failure screen (R.layout.fragment_refund_fail): the message and
 * the confirm (apply for a refund) and cancel buttons. Every field is final and set only in the
 * constructor.
 */
public final class RefundFailBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView messageText;

  public final Button confirmButton;

  public final Button cancelButton;

  public RefundFailBinding(FrameLayout rootView, TextView messageText, Button confirmButton,
      Button cancelButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  // Binds an inflated fragment_refund_fail; throws if a required child view is missing.
  public static RefundFailBinding bind(View root) {
    int id;
    // Each lookup stores its id first, so after a break id names the first missing view.
    missingId: {
      id = R.id.refundFail_messageText;
      TextView messageText = (TextView) ViewFinder.findChildViewById(id, root);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.refundFail_confirmButton;
      Button confirmButton = (Button) ViewFinder.findChildViewById(id, root);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.refundFail_cancelButton;
      Button cancelButton = (Button) ViewFinder.findChildViewById(id, root);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new RefundFailBinding((FrameLayout) root, messageText, confirmButton, cancelButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
