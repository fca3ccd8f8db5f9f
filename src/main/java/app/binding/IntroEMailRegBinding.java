package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

/**
 * One class serves three layouts, told apart by layoutType:
 * 0 the email registration of IntroEMailRegFragment (R.layout.intro_e_mail_reg),
 * 1 the permission notice of IntroPermissionFragment (layout 2131558559), whose views both
 * fragments look up themselves before calling the constructors, and
 * 2 the card row of app/cardlist2/CardListAdapter (layout 2131558612, built by bind).
 * Every layout has a ConstraintLayout root.
 * <p>
 * Each view field is set once, by the constructor or bind; the fields of the other layouts stay
 * null. In layout 0 the listeners that share this binding name some views differently, so those
 * views are kept under every name a caller reads: the back image is also statusIcon, the button
 * shown while the address is invalid (secondaryButton) emailErrorButton, the cancel button
 * actionButton, the close image editIcon, the icon beside the input (iconImage) inputIcon and
 * emailCheckIcon, and the opt-out box checkBox.
 */
public final class IntroEMailRegBinding implements ViewBinding {
  public final int layoutType;

  public final ConstraintLayout root;

  // layoutType 0: email registration
  public ImageView backImage;

  public ImageView statusIcon;

  public EditText emailEdit;

  public Button primaryButton;

  public Button secondaryButton;

  public Button emailErrorButton;

  public Button actionButton;

  public ImageView closeImage;

  public ImageView editIcon;

  public ImageView iconImage;

  public ImageView inputIcon;

  public ImageView emailCheckIcon;

  public CheckBox optOutCheckBox;

  public CheckBox checkBox;

  public View optOutLayout;

  public TextView titleText;

  // layoutType 0 and 1
  public Button cancelButton;

  // layoutType 1: permission notice
  public Button confirmButton;

  public TextView footerText;

  public ConstraintLayout extraLayout;

  public TextView linkText;

  public TextView titleOne;

  public TextView descOne;

  public TextView titleTwo;

  public TextView descTwo;

  public TextView descThree;

  // layoutType 2: card row
  public ConstraintLayout cardContainer;

  public RelativeLayout imgTop;

  public ImageView imgCard;

  public ImageView imgFront;

  public RelativeLayout imgBottom;

  public TextView cardAliasText;

  public TextView cardNumberText;

  public TextView firstBadge;

  public TextView secondBadge;

  public ConstraintLayout robLsLayout;

  private IntroEMailRegBinding(int layoutType, ConstraintLayout root) {
    this.layoutType = layoutType;
    this.root = root;
  }

  /**
   * layoutType 0, the email registration: the back image, the email input, the primary button,
   * the button shown instead of it while the address is invalid, the cancel button, the close
   * image, the icon beside the input, the opt-out box, the opt-out label and the title.
   */
  public IntroEMailRegBinding(ConstraintLayout root, ImageView backImage, EditText emailEdit,
      Button primaryButton, Button secondaryButton, Button cancelButton, ImageView closeImage,
      ImageView iconImage, CheckBox optOutCheckBox, TextView optOutLayout, TextView titleText) {
    this(0, root);
    this.backImage = backImage;
    this.statusIcon = backImage;
    this.emailEdit = emailEdit;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.emailErrorButton = secondaryButton;
    this.cancelButton = cancelButton;
    this.actionButton = cancelButton;
    this.closeImage = closeImage;
    this.editIcon = closeImage;
    this.iconImage = iconImage;
    this.inputIcon = iconImage;
    this.emailCheckIcon = iconImage;
    this.optOutCheckBox = optOutCheckBox;
    this.checkBox = optOutCheckBox;
    this.optOutLayout = optOutLayout;
    this.titleText = titleText;
  }

  /**
   * layoutType 1, the permission notice: the confirm and cancel buttons, the footer, the layer
   * shown from Android 13 on, the detail link and the two titles with their descriptions.
   */
  public IntroEMailRegBinding(ConstraintLayout root, Button confirmButton, Button cancelButton,
      TextView footerText, ConstraintLayout extraLayout, TextView linkText, TextView titleOne,
      TextView descOne, TextView titleTwo, TextView descTwo, TextView descThree) {
    this(1, root);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.footerText = footerText;
    this.extraLayout = extraLayout;
    this.linkText = linkText;
    this.titleOne = titleOne;
    this.descOne = descOne;
    this.titleTwo = titleTwo;
    this.descTwo = descTwo;
    this.descThree = descThree;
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

  /** layoutType 2: binds an inflated card row. Throws if a required view is missing. */
  public static IntroEMailRegBinding bind(View view) {
    IntroEMailRegBinding binding = new IntroEMailRegBinding(2, (ConstraintLayout) view);
    binding.cardContainer = required(view, R.id.cardListRow_cardContainer);
    binding.imgTop = required(view, R.id.cardListRow_imgTop);
    binding.imgCard = required(view, R.id.cardListRow_imgCard);
    binding.imgFront = required(view, R.id.cardListRow_imgFront);
    binding.imgBottom = required(view, R.id.cardListRow_imgBottom);
    binding.cardAliasText = required(view, R.id.cardListRow_cardAliasText);
    binding.cardNumberText = required(view, R.id.cardListRow_cardNumberText);
    binding.firstBadge = required(view, R.id.cardListRow_firstBadge);
    binding.secondBadge = required(view, R.id.cardListRow_secondBadge);
    binding.robLsLayout = required(view, R.id.cardListRow_robLsLayout);
    return binding;
  }

  @Override
  public final ConstraintLayout getRoot() {
    return root;
  }
}
