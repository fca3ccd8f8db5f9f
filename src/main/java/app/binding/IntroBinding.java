package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;
import views.ViewFinder;

/**
 * One class serves three layouts, told apart by layoutType:
 * 0 is the refund card row (layout 2131558614, built by bind),
 * 1 is the under-14 consent screen (layout 2131558558, built by IntroFourTeenChkFragment),
 * 2 is the payment web page of CommonWebviewFragment (R.layout.fragment_common_webview, built by
 * inflate). The fields of the other layouts stay null. ClickRouter and MultiClickListener name
 * the consent check boxes allAgreeCheck / agreeCheckBox, firstAgreeCheck and secondAgreeCheck;
 * those fields hold the same views as checkAgreeAll, checkRequired1 and checkRequired2.
 */
public final class IntroBinding implements ViewBinding {
  public final int layoutType;

  public final View root;

  // layoutType 0: refund card row
  public final ConstraintLayout itemRoot;

  public final ImageView cardImage;

  public final TextView titleText;

  public final TextView cardNumberText;

  public final TextView dateText;

  public final TextView amountText;

  public final TextView statusView;

  // layoutType 1: under-14 consent
  public final CheckBox checkAgreeAll;

  public final CheckBox checkRequired1;

  public final CheckBox checkRequired2;

  public final ImageView imageView;

  public final TextView confirmText;

  public final TextView cancelText;

  public final CheckBox allAgreeCheck;

  public final CheckBox agreeCheckBox;

  public final CheckBox firstAgreeCheck;

  public final CheckBox secondAgreeCheck;

  // layoutType 2: payment web page
  public final ConstraintLayout overlayLayout;

  public final View overlayView;

  public final ConstraintLayout slideLayout;

  public final WebView webView;

  // layoutType 2: the blinking tag image and the close button on the sliding overlay
  public ImageView loadingImage;

  public ImageView closeButton;

  private IntroBinding(int layoutType, View root, ConstraintLayout itemRoot, ImageView cardImage,
      TextView titleText, TextView cardNumberText, TextView dateText, TextView amountText,
      TextView statusView, CheckBox checkAgreeAll, CheckBox checkRequired1,
      CheckBox checkRequired2, ImageView imageView, TextView confirmText, TextView cancelText,
      ConstraintLayout overlayLayout, View overlayView, ConstraintLayout slideLayout,
      WebView webView) {
    this.layoutType = layoutType;
    this.root = root;
    this.itemRoot = itemRoot;
    this.cardImage = cardImage;
    this.titleText = titleText;
    this.cardNumberText = cardNumberText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.statusView = statusView;
    this.checkAgreeAll = checkAgreeAll;
    this.checkRequired1 = checkRequired1;
    this.checkRequired2 = checkRequired2;
    this.imageView = imageView;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.allAgreeCheck = checkAgreeAll;
    this.agreeCheckBox = checkAgreeAll;
    this.firstAgreeCheck = checkRequired1;
    this.secondAgreeCheck = checkRequired2;
    this.overlayLayout = overlayLayout;
    this.overlayView = overlayView;
    this.slideLayout = slideLayout;
    this.webView = webView;
  }

  /** layoutType 0, the refund card row. */
  public IntroBinding(ConstraintLayout root, ConstraintLayout itemRoot, ImageView cardImage,
      TextView titleText, TextView cardNumberText, TextView dateText, TextView amountText,
      TextView statusView) {
    this(0, root, itemRoot, cardImage, titleText, cardNumberText, dateText, amountText,
        statusView, null, null, null, null, null, null, null, null, null, null);
  }

  /**
   * layoutType 1, the under-14 consent screen: the all-agree box, the two required boxes, the
   * header image, then the title, confirm and cancel texts in layout order.
   */
  public IntroBinding(ConstraintLayout root, CheckBox checkAgreeAll, CheckBox checkRequired1,
      CheckBox checkRequired2, ImageView imageView, TextView titleText, TextView confirmText,
      TextView cancelText) {
    this(1, root, null, null, titleText, null, null, null, null, checkAgreeAll, checkRequired1,
        checkRequired2, imageView, confirmText, cancelText, null, null, null, null);
  }

  /** layoutType 2, the payment web page with its sliding overlay. */
  public IntroBinding(FrameLayout root, ConstraintLayout overlayLayout, View overlayView,
      ConstraintLayout slideLayout, WebView webView, ImageView loadingImage, ImageView closeButton) {
    this(2, root, null, null, null, null, null, null, null, null, null, null, null, null, null,
        overlayLayout, overlayView, slideLayout, webView);
    this.loadingImage = loadingImage;
    this.closeButton = closeButton;
  }

  // Binds an inflated refund card row; throws if a required child view is missing.
  public static IntroBinding bind(View view) {
    int id;
    // Each lookup stores its id first, so after a break id names the first missing view.
    missingId: {
      id = R.id.refundCardRow_itemRoot;
      ConstraintLayout itemRoot = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.refundCardRow_cardImage;
      ImageView cardImage = (ImageView) ViewFinder.findChildViewById(id, view);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.refundCardRow_titleText;
      TextView titleText = (TextView) ViewFinder.findChildViewById(id, view);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.refundCardRow_cardNumberText;
      TextView cardNumberText = (TextView) ViewFinder.findChildViewById(id, view);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.refundCardRow_dateText;
      TextView dateText = (TextView) ViewFinder.findChildViewById(id, view);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.refundCardRow_amountText;
      TextView amountText = (TextView) ViewFinder.findChildViewById(id, view);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.refundCardRow_statusView;
      TextView statusView = (TextView) ViewFinder.findChildViewById(id, view);
      if (statusView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new IntroBinding((ConstraintLayout) view, itemRoot, cardImage, titleText,
          cardNumberText, dateText, amountText, statusView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Inflates R.layout.fragment_common_webview without attaching it; parent only supplies layout
  // parameters. Throws if a required child view is missing.
  public static IntroBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.fragment_common_webview, parent, false);
    int id;
    missingId: {
      id = R.id.commonWebview_overlayLayout;
      ConstraintLayout overlayLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.commonWebview_overlayView;
      View overlayView = ViewFinder.findChildViewById(id, view);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.commonWebview_slideLayout;
      ConstraintLayout slideLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.commonWebview_webView;
      WebView webView = (WebView) ViewFinder.findChildViewById(id, view);
      if (webView == null) {
        break missingId;
      }

      id = R.id.commonWebview_loadingImage;
      ImageView loadingImage = (ImageView) ViewFinder.findChildViewById(id, view);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.commonWebview_closeButton;
      ImageView closeButton = (ImageView) ViewFinder.findChildViewById(id, view);
      if (closeButton == null) {
        break missingId;
      }

      return new IntroBinding((FrameLayout) view, overlayLayout, overlayView, slideLayout,
          webView, loadingImage, closeButton);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
