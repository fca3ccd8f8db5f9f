package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

/**
 * One class serves four layouts, told apart by layoutType:
 * 0 the refund account input of NfcRefundBankInputFragment (R.layout.fragment_nfc_refund_bank_input,
 * built by inflate),
 * 1 the refund reason screen of NfcRefundReasonFragment (R.layout.fragment_nfc_refund_reason, built
 * by inflateReason),
 * 2 the usage list of CirculListFragment (layout 2131558546) and
 * 3 the discount confirmation of ChildDiscountInputCompleteFragment
 * (R.layout.fragment_child_discount_input_complete); these two fragments look their views up
 * themselves and call the constructors.
 * <p>
 * Each view field is set once, by the constructor or factory of its layout; the fields of the
 * other layouts stay null. The listeners that share this binding name some views differently, so
 * those views are kept under every name a caller reads:
 * in layout 0 the owner name field is also ownerNameInput, ownerNameEdit and accountEdit, the bank
 * name and number fields are bankNameView and bankNumView, the content is contentLayout, the dim
 * layer is hintLayout, keypadLayout, errorView and dimView, the sheet backdrop is confirmButton and
 * rootLayout, and the confirm sheet is panelLayout, bottomLayout and popupLayout;
 * in layout 1 the info layer is overlay and overlayView, the sheet backdrop button and
 * firstSheetLayout, and the card tag sheet panel and sheetLayout;
 * in layout 2 the notice popup is viewContents and panelView;
 * in layout 3 the popup backdrop is popupContainer, sheetLayout, backgroundDim and overlayView, the
 * popup is popupLayout, firstSheetLayout and bottomPanel, and the card tag panel is topPanel and
 * secondSheetLayout.
 */
public final class BankInputBinding implements ViewBinding {
  public final int layoutType;

  public final View root;

  // layoutType 0: refund account input
  public ConstraintLayout layoutContent;

  public ConstraintLayout contentLayout;

  public ImageView btnBack;

  public TextView tvBankName;

  public TextView bankNameView;

  public EditText etOwnerName;

  public EditText ownerNameInput;

  public EditText ownerNameEdit;

  public EditText accountEdit;

  public EditText etBankNum;

  public EditText bankNumView;

  public Button btnNext;

  public Button btnIncomplete;

  public View viewDim;

  public View hintLayout;

  public View keypadLayout;

  public View errorView;

  public View dimView;

  public ConstraintLayout bankListBackground;

  public View rootLayout;

  public ConstraintLayout layoutBankList;

  public RecyclerView rvBankList;

  public ConstraintLayout panelLayout;

  public ConstraintLayout bottomLayout;

  public ImageView btnClose;

  public Button btnHide;

  // layoutType 0 and 3: the confirm sheet in layout 0, the discount popup in layout 3
  public ConstraintLayout popupLayout;

  // layoutType 0 and 3: the sheet backdrop in layout 0, the confirm button in layout 3
  public View confirmButton;

  // layoutType 1: refund reason screen
  public ImageView imgCSHBHome;

  public RadioButton rb4300;

  public RadioButton rb4301;

  public RadioButton rb4302;

  public RadioButton rb4303;

  public RadioButton rb4304;

  public RadioButton rb4400;

  public RadioButton rb4900;

  public Button btnRequestRefundBtn;

  public RelativeLayout rlInfoLayer;

  public View overlay;

  public View button;

  public ConstraintLayout panel;

  public ImageView btnCloseInfoBtn;

  public ImageView imgLogo;

  public Button btnGetRefundBtn;

  // layoutType 1 and 3
  public View overlayView;

  public ConstraintLayout firstSheetLayout;

  public ConstraintLayout sheetLayout;

  // layoutType 2: usage list
  public View viewContents;

  public View panelView;

  public TextView tvElecFailMessageBottom;

  public ConstraintLayout emptyListMessage;

  public TextView tvElecFailIssuer;

  public ImageView ivPopupClose;

  public TextView tvNotice;

  public TextView tvIccid014;

  public TextView tvNoticeDetail;

  public View vgIcc019;

  public RecyclerView viewCocinlist;

  public TextView tvCocinCount;

  public TextView tvElecFailContents;

  public ImageView ivCloseContents;

  public TextView tvCocinSumValue;

  public TextView tvMsg;

  // layoutType 3: discount confirmation
  public View popupContainer;

  public View backgroundDim;

  public ConstraintLayout bottomPanel;

  public Button b_button;

  public TextView helpText;

  public TextView gradeLabel;

  public ImageView backImage;

  public TextView title;

  public TextView gradeView;

  public TextView birthView;

  public View birthDivider;

  public TextView description;

  public View topPanel;

  public View secondSheetLayout;

  public ImageView animationImage;

  public TextView closeLayout;

  private BankInputBinding(int layoutType, View root) {
    this.layoutType = layoutType;
    this.root = root;
  }

  /**
   * layoutType 2, the usage list: the notice popup, the bottom message, the empty state, the
   * popup title, its close button, the notice texts, the list, the count, the count label, the
   * button that closes the popup, the sum and the error message.
   */
  public BankInputBinding(FrameLayout root, ConstraintLayout viewContents,
      TextView tvElecFailMessageBottom, ConstraintLayout emptyListMessage,
      TextView tvElecFailIssuer, ImageView ivPopupClose, TextView tvNotice, TextView tvIccid014,
      TextView tvNoticeDetail, TextView vgIcc019, RecyclerView viewCocinlist,
      TextView tvCocinCount, TextView tvElecFailContents, ImageView ivCloseContents,
      TextView tvCocinSumValue, TextView tvMsg) {
    this(2, root);
    this.viewContents = viewContents;
    this.panelView = viewContents;
    this.tvElecFailMessageBottom = tvElecFailMessageBottom;
    this.emptyListMessage = emptyListMessage;
    this.tvElecFailIssuer = tvElecFailIssuer;
    this.ivPopupClose = ivPopupClose;
    this.tvNotice = tvNotice;
    this.tvIccid014 = tvIccid014;
    this.tvNoticeDetail = tvNoticeDetail;
    this.vgIcc019 = vgIcc019;
    this.viewCocinlist = viewCocinlist;
    this.tvCocinCount = tvCocinCount;
    this.tvElecFailContents = tvElecFailContents;
    this.ivCloseContents = ivCloseContents;
    this.tvCocinSumValue = tvCocinSumValue;
    this.tvMsg = tvMsg;
  }

  /**
   * layoutType 3, the discount confirmation: the popup's confirm button, the popup, the apply
   * button that opens it, the popup backdrop, the help and grade label texts, the back image, the
   * title, the grade and birth date values, the divider shown with the birth date, the card
   * description, the card tag panel, its animation and the close text.
   */
  public BankInputBinding(FrameLayout root, Button confirmButton, ConstraintLayout popupLayout,
      Button b_button, ConstraintLayout popupContainer, TextView helpText, TextView gradeLabel,
      ImageView backImage, TextView title, TextView gradeView, TextView birthView,
      View birthDivider, TextView description, ConstraintLayout topPanel,
      ImageView animationImage, TextView closeLayout) {
    this(3, root);
    this.confirmButton = confirmButton;
    this.popupLayout = popupLayout;
    this.firstSheetLayout = popupLayout;
    this.bottomPanel = popupLayout;
    this.b_button = b_button;
    this.popupContainer = popupContainer;
    this.sheetLayout = popupContainer;
    this.backgroundDim = popupContainer;
    this.overlayView = popupContainer;
    this.helpText = helpText;
    this.gradeLabel = gradeLabel;
    this.backImage = backImage;
    this.title = title;
    this.gradeView = gradeView;
    this.birthView = birthView;
    this.birthDivider = birthDivider;
    this.description = description;
    this.topPanel = topPanel;
    this.secondSheetLayout = topPanel;
    this.animationImage = animationImage;
    this.closeLayout = closeLayout;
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
   * layoutType 0: inflates R.layout.fragment_nfc_refund_bank_input. Throws if a required view is
   * missing.
   */
  public static BankInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflateLayout(inflater, R.layout.fragment_nfc_refund_bank_input, parent,
        attachToParent);
    BankInputBinding binding = new BankInputBinding(0, (FrameLayout) view);
    binding.layoutContent = required(view, R.id.refundBankInput_layoutContent);
    binding.contentLayout = binding.layoutContent;
    binding.btnBack = required(view, R.id.refundBankInput_btnBack);
    binding.tvBankName = required(view, R.id.refundBankInput_tvBankName);
    binding.bankNameView = binding.tvBankName;
    binding.etOwnerName = required(view, R.id.refundBankInput_etOwnerName);
    binding.ownerNameInput = binding.etOwnerName;
    binding.ownerNameEdit = binding.etOwnerName;
    binding.accountEdit = binding.etOwnerName;
    binding.etBankNum = required(view, R.id.refundBankInput_etBankNum);
    binding.bankNumView = binding.etBankNum;
    binding.btnNext = required(view, R.id.refundBankInput_btnNext);
    binding.btnIncomplete = required(view, R.id.refundBankInput_btnIncomplete);
    binding.viewDim = required(view, R.id.refundBankInput_viewDim);
    binding.hintLayout = binding.viewDim;
    binding.keypadLayout = binding.viewDim;
    binding.errorView = binding.viewDim;
    binding.dimView = binding.viewDim;
    binding.bankListBackground = required(view, R.id.refundBankInput_bankListBackground);
    binding.confirmButton = binding.bankListBackground;
    binding.rootLayout = binding.bankListBackground;
    binding.layoutBankList = required(view, R.id.refundBankInput_layoutBankList);
    binding.rvBankList = required(view, R.id.refundBankInput_rvBankList);
    binding.panelLayout = required(view, R.id.refundBankInput_confirmSheet);
    binding.bottomLayout = binding.panelLayout;
    binding.popupLayout = binding.panelLayout;
    binding.btnClose = required(view, R.id.refundBankInput_btnClose);
    binding.btnHide = required(view, R.id.refundBankInput_btnHide);
    return binding;
  }

  /**
   * layoutType 1: inflates R.layout.fragment_nfc_refund_reason. Throws if a required view is
   * missing.
   */
  public static BankInputBinding inflateReason(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflateLayout(inflater, R.layout.fragment_nfc_refund_reason, parent,
        attachToParent);
    BankInputBinding binding = new BankInputBinding(1, (FrameLayout) view);
    binding.imgCSHBHome = required(view, R.id.refundReason_imgCSHBHome);
    binding.rb4300 = required(view, R.id.refundReason_rb4300);
    binding.rb4301 = required(view, R.id.refundReason_rb4301);
    binding.rb4302 = required(view, R.id.refundReason_rb4302);
    binding.rb4303 = required(view, R.id.refundReason_rb4303);
    binding.rb4304 = required(view, R.id.refundReason_rb4304);
    binding.rb4400 = required(view, R.id.refundReason_rb4400);
    binding.rb4900 = required(view, R.id.refundReason_rb4900);
    binding.btnRequestRefundBtn = required(view, R.id.refundReason_btnRequestRefundBtn);
    binding.rlInfoLayer = required(view, R.id.refundReason_rlInfoLayer);
    binding.overlay = binding.rlInfoLayer;
    binding.overlayView = binding.rlInfoLayer;
    binding.firstSheetLayout = required(view, R.id.refundReason_sheetContainer);
    binding.button = binding.firstSheetLayout;
    binding.sheetLayout = required(view, R.id.refundReason_sheet);
    binding.panel = binding.sheetLayout;
    binding.btnCloseInfoBtn = required(view, R.id.refundReason_btnCloseInfoBtn);
    binding.imgLogo = required(view, R.id.refundReason_imgLogo);
    binding.btnGetRefundBtn = required(view, R.id.refundReason_btnGetRefundBtn);
    return binding;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
