package viewbinding;

import android.view.View;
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
  // bindComplete): the confirm button, the close icon and the three texts. Null in the image page.
  public final Button button;

  public final ImageView closeImage;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView noticeText;

  public AdImageSet(ConstraintLayout root, Button button, ImageView closeImage, TextView titleText,
      TextView messageText, TextView noticeText) {
    this.root = root;
    this.button = button;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.noticeText = noticeText;
    this.wrapper = null;
    this.image = null;
    this.pageCounter = null;
    this.badgeLayout = null;
    this.overlayLayout = null;
  }

  // Binds an inflated fragment_child_discount_complete; throws if a required child view is missing.
  public static AdImageSet bindComplete(View root) {
    int[] ids = {R.id.childDiscountComplete_button, R.id.childDiscountComplete_closeImage,
        R.id.childDiscountComplete_titleText, R.id.childDiscountComplete_messageText,
        R.id.childDiscountComplete_noticeText};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildViewById(ids[i], root);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    return new AdImageSet((ConstraintLayout) root, (Button) views[0], (ImageView) views[1],
        (TextView) views[2], (TextView) views[3], (TextView) views[4]);
  }

  public AdImageSet(ConstraintLayout root, ConstraintLayout wrapper, ImageView image,
      TextView pageCounter, ConstraintLayout badgeLayout, LinearLayout overlayLayout) {
    this.root = root;
    this.wrapper = wrapper;
    this.image = image;
    this.pageCounter = pageCounter;
    this.badgeLayout = badgeLayout;
    this.overlayLayout = overlayLayout;
    this.button = null;
    this.closeImage = null;
    this.titleText = null;
    this.messageText = null;
    this.noticeText = null;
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
