package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

/**
 * One class serves three layouts, told apart by layoutType:
 * 0 the gift row of fragment/coupon/gift/GiftAdapter (layout 2131558601, built by bind),
 * 1 the tax deduction application of TaxApplyFragment (R.layout.fragment_tax_apply, built by bind)
 * and
 * 2 the event detail page of ActivityEventDetail (R.layout.activity_event_detail, built by
 * inflate).
 * bind tells the two bound layouts apart by the gift row's charge button.
 * <p>
 * Each view field is set once, by bind or inflate; the fields of the other layouts stay null. In
 * layout 1 MultiActionClickListener (action 6) toggles the identity check details, which it reads
 * as likeLayout, and swaps the arrow it reads as lookLayout.
 */
public final class GiftItemBinding implements ViewBinding {
  public final int layoutType;

  public final View root;

  // layoutType 0: gift row
  public TextView tvDate;

  public TextView tvCardNumber;

  public TextView tvAmount;

  public TextView tvMessage;

  public TextView tvRemark;

  public TextView tvExtraInfo;

  public TextView tvChargeableDate;

  public Button btnCharge;

  // layoutType 1: tax deduction application
  public TextView nameText;

  public TextView phoneText;

  public ConstraintLayout authLayout;

  public ImageView lookLayout;

  public ConstraintLayout likeLayout;

  public ImageView helpIcon;

  public Button submitButton;

  public Button cancelButton;

  // layoutType 2: event detail page
  public ImageView imageView;

  public WebView webView;

  public View overlayView;

  public ConstraintLayout contentLayout;

  public ConstraintLayout sharePanel;

  public ConstraintLayout firstOptionLayout;

  public ConstraintLayout secondOptionLayout;

  public ConstraintLayout thirdOptionLayout;

  private GiftItemBinding(int layoutType, View root) {
    this.layoutType = layoutType;
    this.root = root;
  }

  // The child of root with this id; throws, naming the id, if the layout does not have it.
  private static <T extends View> T required(View root, int id) {
    T view = ViewFinder.findChildViewById(id, root);
    if (view == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Binds an inflated gift row (layoutType 0) or tax deduction application (layoutType 1). Throws
   * if a required view is missing.
   */
  public static GiftItemBinding bind(View view) {
    if (ViewFinder.findChildViewById(R.id.giftRow_btnCharge, view) != null) {
      GiftItemBinding binding = new GiftItemBinding(0, (LinearLayout) view);
      binding.tvDate = required(view, R.id.giftRow_tvDate);
      binding.tvCardNumber = required(view, R.id.giftRow_tvCardNumber);
      binding.tvAmount = required(view, R.id.giftRow_tvAmount);
      binding.tvMessage = required(view, R.id.giftRow_tvMessage);
      binding.tvRemark = required(view, R.id.giftRow_tvRemark);
      binding.tvExtraInfo = required(view, R.id.giftRow_tvExtraInfo);
      binding.tvChargeableDate = required(view, R.id.giftRow_tvChargeableDate);
      binding.btnCharge = required(view, R.id.giftRow_btnCharge);
      return binding;
    }
    GiftItemBinding binding = new GiftItemBinding(1, (FrameLayout) view);
    binding.nameText = required(view, R.id.taxApply_nameText);
    binding.phoneText = required(view, R.id.taxApply_phoneText);
    binding.authLayout = required(view, R.id.taxApply_authLayout);
    binding.lookLayout = required(view, R.id.taxApply_arrowImage);
    binding.likeLayout = required(view, R.id.taxApply_detailLayout);
    binding.helpIcon = required(view, R.id.taxApply_helpIcon);
    binding.submitButton = required(view, R.id.taxApply_submitButton);
    binding.cancelButton = required(view, R.id.taxApply_cancelButton);
    return binding;
  }

  /**
   * layoutType 2: inflates R.layout.activity_event_detail for an activity's content view. Its
   * title and close views (wvTitle, wvClose) are looked up by the activity. Throws if a required
   * view is missing.
   */
  public static GiftItemBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_event_detail, null, false);
    GiftItemBinding binding = new GiftItemBinding(2, (FrameLayout) view);
    binding.imageView = required(view, R.id.eventDetail_imageView);
    binding.webView = required(view, R.id.eventDetail_webView);
    binding.overlayView = required(view, R.id.eventDetail_overlayView);
    binding.contentLayout = required(view, R.id.eventDetail_contentLayout);
    binding.sharePanel = required(view, R.id.eventDetail_sharePanel);
    binding.firstOptionLayout = required(view, R.id.eventDetail_firstOptionLayout);
    binding.secondOptionLayout = required(view, R.id.eventDetail_secondOptionLayout);
    binding.thirdOptionLayout = required(view, R.id.eventDetail_thirdOptionLayout);
    return binding;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
