package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

/**
 * One class serves nine layouts, told apart by layoutType:
 * 0 the authentication screen of ActivityCommonAuth (layout 2131558607),
 * 1 the monthly usage tabs of CirculTabFragment (layout 2131558547),
 * 2 the cash zone list of CashZoneFragment (layout 2131558534),
 * 3 the agreement detail page of AgreeDetailPageFragment (R.layout.fragment_agree_detail_page),
 * 4 the settings screen of SettingFragment (R.layout.fragment_setting),
 * 5 the tax deduction entry of TaxApplyInMenuFragment (R.layout.fragment_tax_apply_in_menu,
 * built by inflate),
 * 6 the special discount entry of ChildDiscountSpecial (R.layout.fragment_child_discount_special,
 * built by inflateSpecial),
 * 7 the coupon row of CouponListAdapter (R.layout.activity_common_auth) and
 * 8 the cash-back row of CouponCancelAdapter (R.layout.cashback_list_item), both built by bind.
 * The fragments of layouts 0 to 4 look their views up themselves and call the constructors.
 * <p>
 * Each view field is set once, by the constructor of its layout; the fields of the other layouts
 * stay null. Some views are kept under two names because the listeners that share this binding
 * name them differently: in layout 1 primaryView and secondaryView are the previous and next
 * arrows, in layout 2 primaryView is the notice popup; in layout 6 statusText is gradeText,
 * numberEdit is inputEdit, resetButton and nextButton are confirmButton and contentView is dimView;
 * in layout 5 alarm is the collapsible instructions and lookLayout the arrow that toggles them.
 */
public final class ActivityCommonAuthBinding implements ViewBinding {
  public final int layoutType;

  public final View root;

  // layoutType 0: authentication screen
  public ImageView agreeCheckImage;

  public LinearLayout agreeCheckLayout;

  public LinearLayout termsLayout;

  public LinearLayout authOptionLayout;

  public TextView ipinAuthButton;

  public TextView descriptionText;

  public TextView guideText;

  public TextView subGuideText;

  public TextView phoneAuthButton;

  // layoutType 1: monthly usage tabs
  public ImageView prevArrow;

  public ImageView nextArrow;

  public TextView monthText;

  public TabLayout tabLayout;

  public ConstraintLayout flaggedLayout;

  public ViewPager2 pager;

  public ConstraintLayout emptyLayout;

  public NestedScrollView contentScroll;

  public View secondaryView;

  // layoutType 1 and 2: the previous arrow in layout 1, the notice popup in layout 2
  public View primaryView;

  // layoutType 2: cash zone list
  public ConstraintLayout vgUseCircul;

  public ImageView ivPopupClose;

  public TextView tvNotice;

  public TextView tvNoticeDetail;

  public RecyclerView rvCirculList;

  public TextView tvCocinCount;

  public TextView tvCocinSumValue;

  public TextView tvCocinErrorMsg;

  // layoutType 3: agreement detail page
  public ImageView icon;

  public ImageView closeButton;

  public TextView title;

  public TextView desc;

  public TextView item1;

  public TextView item2;

  public TextView item3;

  public TextView item4;

  public TextView note;

  // layoutType 4: settings screen
  public View clickArea;

  public ConstraintLayout rootLayout;

  public TextView subtitleText;

  public LinearLayout listContainer;

  public ConstraintLayout overlayLayout;

  public ImageView iconButton;

  public TextView titleText;

  // layoutType 5: tax deduction entry
  public TabPagerBinding tabPager;

  public TextView phoneText;

  public TextView phoneNumberText;

  public ConstraintLayout cardLayout;

  public ConstraintLayout alarm;

  public ImageView lookLayout;

  public ImageView helpImage;

  public Button taxButton;

  // layoutType 5 and 6
  public Button nextButton;

  // layoutType 6: special discount entry
  public ImageView backImage;

  public EditText inputEdit;

  public EditText numberEdit;

  public ConstraintLayout selectLayout;

  public TextView gradeText;

  public Button confirmButton;

  public Button resetButton;

  public View dimView;

  public View contentView;

  public ConstraintLayout panelContainer;

  public ConstraintLayout bottomPanel;

  public RecyclerView gradeList;

  // layoutType 6 and 8: the grade text in layout 6, the cash-back status in layout 8
  public TextView statusText;

  // layoutType 7 and 8: coupon and cash-back rows
  public TextView dateText;

  public TextView amountText;

  public TextView messageText;

  public TextView remarkText;

  public Button actionButton;

  // layoutType 7 only
  public ImageView iconImage;

  public TextView labelText;

  public TextView expiryText;

  public TextView noteText;

  // layoutType 8 only
  public TextView chargeCardText;

  private ActivityCommonAuthBinding(int layoutType, View root) {
    this.layoutType = layoutType;
    this.root = root;
  }

  /** layoutType 0, the authentication screen. */
  public ActivityCommonAuthBinding(RelativeLayout root, ImageView agreeCheckImage,
      LinearLayout agreeCheckLayout, LinearLayout termsLayout, LinearLayout authOptionLayout,
      TextView ipinAuthButton, TextView descriptionText, TextView guideText, TextView subGuideText,
      TextView phoneAuthButton) {
    this(0, root);
    this.agreeCheckImage = agreeCheckImage;
    this.agreeCheckLayout = agreeCheckLayout;
    this.termsLayout = termsLayout;
    this.authOptionLayout = authOptionLayout;
    this.ipinAuthButton = ipinAuthButton;
    this.descriptionText = descriptionText;
    this.guideText = guideText;
    this.subGuideText = subGuideText;
    this.phoneAuthButton = phoneAuthButton;
  }

  /**
   * layoutType 1, the monthly usage tabs: the previous and next month arrows, the month label, the
   * tabs, the layout shown for flagged cards, the pager, the empty state, the scrolling content and
   * the empty-state message.
   */
  public ActivityCommonAuthBinding(ConstraintLayout root, ImageView prevArrow, ImageView nextArrow,
      TextView monthText, TabLayout tabLayout, ConstraintLayout flaggedLayout, ViewPager2 pager,
      ConstraintLayout emptyLayout, NestedScrollView contentScroll, TextView messageText) {
    this(1, root);
    this.prevArrow = prevArrow;
    this.nextArrow = nextArrow;
    this.primaryView = prevArrow;
    this.secondaryView = nextArrow;
    this.monthText = monthText;
    this.tabLayout = tabLayout;
    this.flaggedLayout = flaggedLayout;
    this.pager = pager;
    this.emptyLayout = emptyLayout;
    this.contentScroll = contentScroll;
    this.messageText = messageText;
  }

  /**
   * layoutType 2, the cash zone list: the notice popup, the empty state, the popup close button,
   * the two notice texts, the list, the count and sum texts and the error message.
   */
  public ActivityCommonAuthBinding(FrameLayout root, ConstraintLayout primaryView,
      ConstraintLayout vgUseCircul, ImageView ivPopupClose, TextView tvNotice,
      TextView tvNoticeDetail, RecyclerView rvCirculList, TextView tvCocinCount,
      TextView tvCocinSumValue, TextView tvCocinErrorMsg) {
    this(2, root);
    this.primaryView = primaryView;
    this.vgUseCircul = vgUseCircul;
    this.ivPopupClose = ivPopupClose;
    this.tvNotice = tvNotice;
    this.tvNoticeDetail = tvNoticeDetail;
    this.rvCirculList = rvCirculList;
    this.tvCocinCount = tvCocinCount;
    this.tvCocinSumValue = tvCocinSumValue;
    this.tvCocinErrorMsg = tvCocinErrorMsg;
  }

  /** layoutType 3, the agreement detail page. */
  public ActivityCommonAuthBinding(FrameLayout root, ImageView icon, ImageView closeButton,
      TextView title, TextView desc, TextView item1, TextView item2, TextView item3, TextView item4,
      TextView note) {
    this(3, root);
    this.icon = icon;
    this.closeButton = closeButton;
    this.title = title;
    this.desc = desc;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.note = note;
  }

  /**
   * layoutType 4, the settings screen: the tappable area, the agreements section (rootLayout) with
   * its subtitle and row list, the popup layer, the back icon and the title. menuLayout and
   * valueText are looked up by the fragment but nothing reads them, so they are not kept.
   */
  public ActivityCommonAuthBinding(FrameLayout root, View clickArea, ConstraintLayout rootLayout,
      ConstraintLayout menuLayout, TextView subtitleText, TextView valueText,
      LinearLayout listContainer, ConstraintLayout overlayLayout, ImageView iconButton,
      TextView titleText) {
    this(4, root);
    this.clickArea = clickArea;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.listContainer = listContainer;
    this.overlayLayout = overlayLayout;
    this.iconButton = iconButton;
    this.titleText = titleText;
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

  private static View inflateLayout(LayoutInflater inflater, int layout, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return view;
  }

  /**
   * layoutType 5: inflates R.layout.fragment_tax_apply_in_menu, with the card header bound by
   * TabPagerBinding. Throws if a required view is missing.
   */
  public static ActivityCommonAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflateLayout(inflater, R.layout.fragment_tax_apply_in_menu, parent,
        attachToParent);
    ActivityCommonAuthBinding binding = new ActivityCommonAuthBinding(5, (FrameLayout) view);
    binding.tabPager = TabPagerBinding.bind(required(view, R.id.taxApplyInMenu_tabPager));
    binding.phoneText = required(view, R.id.taxApplyInMenu_phoneText);
    binding.phoneNumberText = required(view, R.id.taxApplyInMenu_phoneNumberText);
    binding.cardLayout = required(view, R.id.taxApplyInMenu_cardLayout);
    binding.lookLayout = required(view, R.id.taxApplyInMenu_arrowImage);
    binding.alarm = required(view, R.id.taxApplyInMenu_detailLayout);
    binding.helpImage = required(view, R.id.taxApplyInMenu_helpImage);
    binding.taxButton = required(view, R.id.taxApplyInMenu_taxButton);
    binding.nextButton = required(view, R.id.taxApplyInMenu_nextButton);
    return binding;
  }

  /**
   * layoutType 6: inflates R.layout.fragment_child_discount_special. Throws if a required view is
   * missing.
   */
  public static ActivityCommonAuthBinding inflateSpecial(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflateLayout(inflater, R.layout.fragment_child_discount_special, parent,
        attachToParent);
    ActivityCommonAuthBinding binding = new ActivityCommonAuthBinding(6, (FrameLayout) view);
    binding.backImage = required(view, R.id.childDiscountSpecial_backImage);
    binding.inputEdit = required(view, R.id.childDiscountSpecial_inputEdit);
    binding.numberEdit = binding.inputEdit;
    binding.selectLayout = required(view, R.id.childDiscountSpecial_selectLayout);
    binding.gradeText = required(view, R.id.childDiscountSpecial_gradeText);
    binding.statusText = binding.gradeText;
    binding.confirmButton = required(view, R.id.childDiscountSpecial_confirmButton);
    binding.resetButton = binding.confirmButton;
    binding.nextButton = binding.confirmButton;
    binding.dimView = required(view, R.id.childDiscountSpecial_dimView);
    binding.contentView = binding.dimView;
    binding.panelContainer = required(view, R.id.childDiscountSpecial_panelContainer);
    binding.bottomPanel = required(view, R.id.childDiscountSpecial_bottomPanel);
    binding.gradeList = required(view, R.id.childDiscountSpecial_gradeList);
    return binding;
  }

  /**
   * Binds an inflated coupon row (layoutType 7) or cash-back row (layoutType 8); the two share the
   * couponRow_ ids of their common views, and a row with a charge card text is a cash-back row.
   * Throws if a required view is missing.
   */
  public static ActivityCommonAuthBinding bind(View view) {
    boolean cashBack = ViewFinder.findChildViewById(R.id.couponRow_chargeCardText, view) != null;
    ActivityCommonAuthBinding binding = new ActivityCommonAuthBinding(cashBack ? 8 : 7,
        (LinearLayout) view);
    binding.dateText = required(view, R.id.couponRow_dateText);
    binding.amountText = required(view, R.id.couponRow_amountText);
    binding.messageText = required(view, R.id.couponRow_messageText);
    binding.remarkText = required(view, R.id.couponRow_remarkText);
    binding.actionButton = required(view, R.id.couponRow_actionButton);
    if (cashBack) {
      binding.statusText = required(view, R.id.couponRow_statusText);
      binding.chargeCardText = required(view, R.id.couponRow_chargeCardText);
    } else {
      binding.iconImage = required(view, R.id.couponRow_iconImage);
      binding.labelText = required(view, R.id.couponRow_labelText);
      binding.expiryText = required(view, R.id.couponRow_expiryText);
      binding.noteText = required(view, R.id.couponRow_noteText);
    }
    return binding;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
