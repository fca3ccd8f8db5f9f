package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

/**
 * One class serves five layouts, told apart by layoutType:
 * 0 an agreement row of the settings screen (R.layout.item_settings_content_row), built by
 * app/nfc/callback/SettingTask,
 * 1 a merchant row of ChargeCardViewHolder (R.layout.item_recyclerview_charge_card),
 * 2 the email setting screen of EmlSetFragment (R.layout.frag_email_setting, built by bind),
 * 3 the domestic/foreigner choice of IntroForeighnSelFragment (R.layout.intro_foreighn_sel) and
 * 4 the grade selection of ChildDiscountSelectGradeFragment
 * (R.layout.fragment_child_discount_select_grade, built by inflate).
 * Callers of layouts 0, 1 and 3 look the views up themselves and call the constructors.
 * <p>
 * Each view field is set once, by the constructor or factory of its layout; the fields of the
 * other layouts stay null. Some views are kept under two names because the listeners that share
 * this binding name them differently: in layout 2 the email input is also emailEdit and editText;
 * in layout 3 the sheet backdrop is also closeLayout, the dim layer overlayView and backView, and
 * the language sheet sheetLayout.
 */
public final class CommonLayoutBinding implements ViewBinding {
  public final int layoutType;

  public final View root;

  // layoutType 0: agreement row
  public ConstraintLayout rowLayout;

  public CheckBox pushCheckBox;

  public CheckBox emailCheckBox;

  public CheckBox alimtalkCheckBox;

  public ConstraintLayout contentTouchLayout;

  public TextView desc;

  public SwitchCompat contentPushSwitch;

  public TextView contentTextlabel;

  public TextView timeText;

  public ConstraintLayout emailAlimtalkLayout;

  public CheckBox smsCheckBox;

  // layoutType 1: merchant row
  public ImageButton heartButton;

  public TextView nameText;

  public TextView creditFeeText;

  public TextView checkFeeText;

  public TextView noFeeText;

  public ImageView image;

  // layoutType 2: email setting screen
  public ImageView clearIcon;

  public EditText emailRegInput;

  public EditText emailEdit;

  public EditText editText;

  public ImageView emailCheckIcon;

  public Button emailErrorButton;

  public CheckBox agreeCheckBox;

  public Button emailButton;

  // layoutType 3: domestic/foreigner choice
  public ConstraintLayout firstLayout;

  public ConstraintLayout closeLayout;

  public View overlay;

  public View overlayView;

  public View backView;

  public ConstraintLayout secondLayout;

  public ConstraintLayout sheetLayout;

  public RecyclerView languageList;

  public ConstraintLayout domesticLayout;

  public ConstraintLayout foreignerLayout;

  // layoutType 4: grade selection
  public ImageView backImage;

  public ConstraintLayout panelLayout;

  public TextView gradeText;

  public View backgroundDim;

  public ConstraintLayout popupContainer;

  public ConstraintLayout popupLayout;

  public RecyclerView gradeList;

  private CommonLayoutBinding(int layoutType, View root) {
    this.layoutType = layoutType;
    this.root = root;
  }

  /**
   * layoutType 0, an agreement row: the row, the push, email and alimtalk boxes, the touch area,
   * the description, the agreement switch, its label, the agreed time, the marketing channel
   * section and the SMS box.
   */
  public CommonLayoutBinding(ConstraintLayout rowLayout, CheckBox pushCheckBox,
      CheckBox emailCheckBox, CheckBox alimtalkCheckBox, ConstraintLayout contentTouchLayout,
      TextView desc, SwitchCompat contentPushSwitch, TextView contentTextlabel, TextView timeText,
      ConstraintLayout emailAlimtalkLayout, CheckBox smsCheckBox) {
    this(0, rowLayout);
    this.rowLayout = rowLayout;
    this.pushCheckBox = pushCheckBox;
    this.emailCheckBox = emailCheckBox;
    this.alimtalkCheckBox = alimtalkCheckBox;
    this.contentTouchLayout = contentTouchLayout;
    this.desc = desc;
    this.contentPushSwitch = contentPushSwitch;
    this.contentTextlabel = contentTextlabel;
    this.timeText = timeText;
    this.emailAlimtalkLayout = emailAlimtalkLayout;
    this.smsCheckBox = smsCheckBox;
  }

  /**
   * layoutType 1, a merchant row: the favourite button, the merchant name, the credit card, check
   * card and no-fee texts and the merchant image.
   */
  public CommonLayoutBinding(ConstraintLayout root, ImageButton heartButton, TextView nameText,
      TextView creditFeeText, TextView checkFeeText, TextView noFeeText, ImageView image) {
    this(1, root);
    this.heartButton = heartButton;
    this.nameText = nameText;
    this.creditFeeText = creditFeeText;
    this.checkFeeText = checkFeeText;
    this.noFeeText = noFeeText;
    this.image = image;
  }

  /**
   * layoutType 3, the domestic/foreigner choice: the language sheet's backdrop, the dim layer, the
   * sheet, the language list and the two choices.
   */
  public CommonLayoutBinding(FrameLayout root, ConstraintLayout firstLayout, View overlay,
      ConstraintLayout secondLayout, RecyclerView languageList, ConstraintLayout domesticLayout,
      ConstraintLayout foreignerLayout) {
    this(3, root);
    this.firstLayout = firstLayout;
    this.closeLayout = firstLayout;
    this.overlay = overlay;
    this.overlayView = overlay;
    this.backView = overlay;
    this.secondLayout = secondLayout;
    this.sheetLayout = secondLayout;
    this.languageList = languageList;
    this.domesticLayout = domesticLayout;
    this.foreignerLayout = foreignerLayout;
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
   * layoutType 2: binds an inflated R.layout.frag_email_setting. Throws if a required view is
   * missing.
   */
  public static CommonLayoutBinding bind(View view) {
    CommonLayoutBinding binding = new CommonLayoutBinding(2, (FrameLayout) view);
    binding.clearIcon = required(view, R.id.emailSetting_clearIcon);
    binding.emailRegInput = required(view, R.id.emailSetting_emailRegInput);
    binding.emailEdit = binding.emailRegInput;
    binding.editText = binding.emailRegInput;
    binding.emailCheckIcon = required(view, R.id.emailSetting_emailCheckIcon);
    binding.emailErrorButton = required(view, R.id.emailSetting_emailErrorButton);
    binding.agreeCheckBox = required(view, R.id.emailSetting_agreeCheckBox);
    binding.emailButton = required(view, R.id.emailSetting_emailButton);
    return binding;
  }

  /**
   * layoutType 4: inflates R.layout.fragment_child_discount_select_grade. Throws if a required
   * view is missing.
   */
  public static CommonLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_child_discount_select_grade, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    CommonLayoutBinding binding = new CommonLayoutBinding(4, (FrameLayout) view);
    binding.backImage = required(view, R.id.selectGrade_backImage);
    binding.panelLayout = required(view, R.id.selectGrade_panelLayout);
    binding.gradeText = required(view, R.id.selectGrade_gradeText);
    binding.backgroundDim = required(view, R.id.selectGrade_backgroundDim);
    binding.popupContainer = required(view, R.id.selectGrade_popupContainer);
    binding.popupLayout = required(view, R.id.selectGrade_popupLayout);
    binding.gradeList = required(view, R.id.selectGrade_gradeList);
    return binding;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
