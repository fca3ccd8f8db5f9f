package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

/**
 * Holds the views of one card image page (R.layout.ad_image_set), used by the card image pagers
 * of app.cardlist.adapter: the image inside its wrapper, the "n/total" counter, the lost-card
 * badge and the overlay shown over the image. Every field is final and set only in the
 * constructor.
 */
public final class AdImageSet implements ViewBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout wrapper;

  public final ImageView image;

  public final TextView pageCounter;

  public final ConstraintLayout badgeLayout;

  public final LinearLayout overlayLayout;

  // R.layout.fragment_child_discount_complete (ChildDiscountCompleteFragment, built by
  // bindComplete): the confirm button, the close icon and the three texts.
  public Button button;

  public ImageView closeImage;

  public TextView titleText;

  public TextView messageText;

  public TextView noticeText;

  // R.layout.fragment_nfc_request_refund_comp (NfcRequestRefundCompFragment, built by inflate):
  // the result message, the requested, fee and refundable amounts and the closing button.
  public TextView tvPayPlusFee;

  public TextView tvNowMoney;

  public TextView tvOverDeposit;

  public TextView tvTotalDeposit;

  public Button btnLastCompBtn;

  // The fields of the other layouts stay null.
  private AdImageSet(ConstraintLayout root) {
    this.root = root;
    this.wrapper = null;
    this.image = null;
    this.pageCounter = null;
    this.badgeLayout = null;
    this.overlayLayout = null;
  }

  private static <T extends View> T required(View root, int id) {
    T view = ViewFinder.findChildViewById(id, root);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  // Binds an inflated fragment_child_discount_complete; throws if a required child view is missing.
  public static AdImageSet bindComplete(View root) {
    AdImageSet binding = new AdImageSet((ConstraintLayout) root);
    binding.button = required(root, R.id.childDiscountComplete_button);
    binding.closeImage = required(root, R.id.childDiscountComplete_closeImage);
    binding.titleText = required(root, R.id.childDiscountComplete_titleText);
    binding.messageText = required(root, R.id.childDiscountComplete_messageText);
    binding.noticeText = required(root, R.id.childDiscountComplete_noticeText);
    return binding;
  }

  // Inflates fragment_nfc_request_refund_comp; throws if a required child view is missing.
  public static AdImageSet inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nfc_request_refund_comp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    AdImageSet binding = new AdImageSet((ConstraintLayout) root);
    binding.tvPayPlusFee = required(root, R.id.refundComp_tvPayPlusFee);
    binding.tvNowMoney = required(root, R.id.refundComp_tvNowMoney);
    binding.tvOverDeposit = required(root, R.id.refundComp_tvOverDeposit);
    binding.tvTotalDeposit = required(root, R.id.refundComp_tvTotalDeposit);
    binding.btnLastCompBtn = required(root, R.id.refundComp_btnLastCompBtn);
    return binding;
  }

  public AdImageSet(ConstraintLayout root, ConstraintLayout wrapper, ImageView image,
      TextView pageCounter, ConstraintLayout badgeLayout, LinearLayout overlayLayout) {
    this.root = root;
    this.wrapper = wrapper;
    this.image = image;
    this.pageCounter = pageCounter;
    this.badgeLayout = badgeLayout;
    this.overlayLayout = overlayLayout;
  }

  // Binds an inflated ad_image_set; throws if a required child view is missing.
  public static AdImageSet bind(View root) {
    int id;
    // Each lookup stores its id first, so after a break id names the first missing view.
    missingId: {
      id = R.id.adImageSet_wrapper;
      ConstraintLayout wrapper = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.adImageSet_image;
      ImageView image = (ImageView) ViewFinder.findChildViewById(id, root);
      if (image == null) {
        break missingId;
      }

      id = R.id.adImageSet_pageCounter;
      TextView pageCounter = (TextView) ViewFinder.findChildViewById(id, root);
      if (pageCounter == null) {
        break missingId;
      }

      id = R.id.adImageSet_badgeLayout;
      ConstraintLayout badgeLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.adImageSet_overlayLayout;
      LinearLayout overlayLayout = (LinearLayout) ViewFinder.findChildViewById(id, root);
      if (overlayLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdImageSet((ConstraintLayout) root, wrapper, image, pageCounter, badgeLayout,
          overlayLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
