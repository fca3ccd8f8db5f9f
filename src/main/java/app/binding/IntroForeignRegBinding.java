package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

/**
 * One class serves two layouts, told apart by layoutType:
 * 0 the foreigner registration form of IntroForeighnRegFragment (R.layout.intro_foreign_reg),
 * whose views the fragment looks up itself before calling the constructor, and
 * 1 the card list of MainCardListFragment (R.layout.fragment_main_card_list, built by bind).
 * <p>
 * Each view field is set once, by the constructor or bind; the fields of the other layout stay
 * null. The listeners that share this binding name some views differently, so those views are
 * kept under every name a caller reads. In layout 0: the email field (addressInput) is also
 * birthInput, the given name field (emailInput) also givenNameInput and passportInput, the surname
 * field (nameInput) also surnameInput; the nationality field (birthDateView) opens the country
 * panel and is also countryButton, the birth date field (nationalityView) opens the date panel and
 * is also birthButton; the gender radios are also maleButton and femaleButton, the dim layer is
 * overlayView, and the form and the step panel area, whose side margins change on wide screens,
 * are topLayout and bottomLayout. In layout 1: the dim layer is also panelView, the sheet area
 * dismissLayout, the card action panel overlayLayout and the card image panel sidebarLayout.
 */
public final class IntroForeignRegBinding implements ViewBinding {
  public final int layoutType;

  public final View root;

  // layoutType 0: foreigner registration form
  public ConstraintLayout panelOne;

  public RecyclerView countryList;

  public ConstraintLayout panelTwo;

  public Button dateConfirmButton;

  public EditText addressInput;

  public EditText birthInput;

  public EditText emailInput;

  public EditText givenNameInput;

  public EditText passportInput;

  public EditText nameInput;

  public EditText surnameInput;

  public RadioButton femaleRadio;

  public RadioButton femaleButton;

  public RadioButton maleRadio;

  public RadioButton maleButton;

  public View dimOverlay;

  public View overlayView;

  public ConstraintLayout stepArea;

  public ImageView backImage;

  public EditText phoneInput;

  public ScrollView formScroll;

  public TextView birthDateView;

  public TextView countryButton;

  public TextView nationalityView;

  public TextView birthButton;

  public Button nextButton;

  public Button submitButton;

  public NumberPicker monthPicker;

  public NumberPicker dayPicker;

  public NumberPicker yearPicker;

  public ConstraintLayout stepCloseArea;

  public View topLayout;

  public View bottomLayout;

  // layoutType 1: card list
  public ConstraintLayout contentLayout;

  public RecyclerView recyclerView;

  public LinearLayout emptyLayout;

  public TextView emptyText;

  public View dimView;

  public View panelView;

  public ConstraintLayout sheetLayout;

  public ConstraintLayout dismissLayout;

  public ConstraintLayout firstPanel;

  public ConstraintLayout overlayLayout;

  public ConstraintLayout cardRowLayout;

  public ConstraintLayout cardTypeLayout;

  public TextView cardTypeText;

  public ConstraintLayout registerLayout;

  public TextView registerStatusText;

  public ConstraintLayout discountLayout;

  public TextView discountStatusText;

  public ConstraintLayout arrowLayout;

  public TextView reportHistoryText;

  public ConstraintLayout secondPanel;

  public ConstraintLayout sidebarLayout;

  public ViewPager2 imagePager;

  public TextView pageCounter;

  public Button imageButton;

  public Button actionButton;

  private IntroForeignRegBinding(int layoutType, View root) {
    this.layoutType = layoutType;
    this.root = root;
  }

  /**
   * layoutType 0, the foreigner registration form, in the order the fragment looks the views up.
   * guideText is looked up too, but nothing reads it, so it is not kept.
   */
  public IntroForeignRegBinding(FrameLayout root, ConstraintLayout panelOne,
      RecyclerView countryList, ConstraintLayout panelTwo, Button dateConfirmButton,
      EditText addressInput, EditText emailInput, EditText nameInput, RadioButton femaleRadio,
      RadioButton maleRadio, View dimOverlay, ConstraintLayout stepArea, ImageView backImage,
      TextView guideText, EditText phoneInput, ScrollView formScroll, TextView birthDateView,
      TextView nationalityView, Button nextButton, Button submitButton, NumberPicker monthPicker,
      NumberPicker dayPicker, NumberPicker yearPicker, ConstraintLayout stepCloseArea) {
    this(0, root);
    this.panelOne = panelOne;
    this.countryList = countryList;
    this.panelTwo = panelTwo;
    this.dateConfirmButton = dateConfirmButton;
    this.addressInput = addressInput;
    this.birthInput = addressInput;
    this.emailInput = emailInput;
    this.givenNameInput = emailInput;
    this.passportInput = emailInput;
    this.nameInput = nameInput;
    this.surnameInput = nameInput;
    this.femaleRadio = femaleRadio;
    this.femaleButton = femaleRadio;
    this.maleRadio = maleRadio;
    this.maleButton = maleRadio;
    this.dimOverlay = dimOverlay;
    this.overlayView = dimOverlay;
    this.stepArea = stepArea;
    this.bottomLayout = stepArea;
    this.backImage = backImage;
    this.phoneInput = phoneInput;
    this.formScroll = formScroll;
    this.topLayout = formScroll;
    this.birthDateView = birthDateView;
    this.countryButton = birthDateView;
    this.nationalityView = nationalityView;
    this.birthButton = nationalityView;
    this.nextButton = nextButton;
    this.submitButton = submitButton;
    this.monthPicker = monthPicker;
    this.dayPicker = dayPicker;
    this.yearPicker = yearPicker;
    this.stepCloseArea = stepCloseArea;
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
   * layoutType 1: binds an inflated R.layout.fragment_main_card_list. Throws if a required view
   * is missing.
   */
  public static IntroForeignRegBinding bind(View view) {
    IntroForeignRegBinding binding = new IntroForeignRegBinding(1, (FrameLayout) view);
    binding.contentLayout = required(view, R.id.mainCardList_contentLayout);
    binding.recyclerView = required(view, R.id.mainCardList_recyclerView);
    binding.emptyLayout = required(view, R.id.mainCardList_emptyLayout);
    binding.emptyText = required(view, R.id.mainCardList_emptyText);
    binding.dimView = required(view, R.id.mainCardList_dimView);
    binding.panelView = binding.dimView;
    binding.sheetLayout = required(view, R.id.mainCardList_sheetLayout);
    binding.dismissLayout = binding.sheetLayout;
    binding.firstPanel = required(view, R.id.mainCardList_firstPanel);
    binding.overlayLayout = binding.firstPanel;
    binding.cardRowLayout = required(view, R.id.mainCardList_cardRowLayout);
    binding.cardTypeLayout = required(view, R.id.mainCardList_cardTypeLayout);
    binding.cardTypeText = required(view, R.id.mainCardList_cardTypeText);
    binding.registerLayout = required(view, R.id.mainCardList_registerLayout);
    binding.registerStatusText = required(view, R.id.mainCardList_registerStatusText);
    binding.discountLayout = required(view, R.id.mainCardList_discountLayout);
    binding.discountStatusText = required(view, R.id.mainCardList_discountStatusText);
    binding.arrowLayout = required(view, R.id.mainCardList_arrowLayout);
    binding.reportHistoryText = required(view, R.id.mainCardList_reportHistoryText);
    binding.secondPanel = required(view, R.id.mainCardList_secondPanel);
    binding.sidebarLayout = binding.secondPanel;
    binding.imagePager = required(view, R.id.mainCardList_imagePager);
    binding.pageCounter = required(view, R.id.mainCardList_pageCounter);
    binding.imageButton = required(view, R.id.mainCardList_imageButton);
    binding.actionButton = required(view, R.id.mainCardList_actionButton);
    return binding;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
