package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.TabPagerBinding;
import com.torbelio.cashbeecharge.R;
import views.ViewFinder;

/**
 * Holds the views of the lost-card apply page (R.layout.fragment_lost_card_apply). The card header
 * is an included row bound with TabPagerBinding. Every field is final and set only in the
 * constructor.
 */
public final class LostCardApplyBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TabPagerBinding header;

  public final Button button;

  public final ConstraintLayout cardSelectLayout;

  public final ConstraintLayout registerLayout;

  // The detail area that the arrow opens and closes.
  public final ConstraintLayout contentLayout;

  public final ImageView arrowImage;

  public LostCardApplyBinding(FrameLayout rootView, TabPagerBinding header, Button button,
      ConstraintLayout cardSelectLayout, ConstraintLayout registerLayout,
      ConstraintLayout contentLayout, ImageView arrowImage) {
    this.rootView = rootView;
    this.header = header;
    this.button = button;
    this.cardSelectLayout = cardSelectLayout;
    this.registerLayout = registerLayout;
    this.contentLayout = contentLayout;
    this.arrowImage = arrowImage;
  }

  // Binds an inflated fragment_lost_card_apply; throws if a required child view is missing.
  public static LostCardApplyBinding bind(View root) {
    int id;
    // Each lookup stores its id first, so after a break id names the first missing view.
    missingId: {
      id = R.id.lostCardApply_header;
      View headerView = ViewFinder.findChildViewById(id, root);
      if (headerView == null) {
        break missingId;
      }
      TabPagerBinding header = TabPagerBinding.bind(headerView);

      id = R.id.lostCardApply_button;
      Button button = (Button) ViewFinder.findChildViewById(id, root);
      if (button == null) {
        break missingId;
      }

      id = R.id.lostCardApply_cardSelectLayout;
      ConstraintLayout cardSelectLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (cardSelectLayout == null) {
        break missingId;
      }

      id = R.id.lostCardApply_registerLayout;
      ConstraintLayout registerLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.lostCardApply_contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lostCardApply_arrowImage;
      ImageView arrowImage = (ImageView) ViewFinder.findChildViewById(id, root);
      if (arrowImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LostCardApplyBinding((FrameLayout) root, header, button, cardSelectLayout,
          registerLayout, contentLayout, arrowImage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
