package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

/**
 * One class serves two layouts, told apart by layoutType:
 * 0 the refund account input of LostCardBankInputFragment (layout 2131558563), whose views the
 * fragment looks up itself before calling the constructor, and
 * 1 the recent usage screen of CardUseRecentFragment (R.layout.fragment_card_use_recent, built by
 * inflate).
 * <p>
 * Each view field is set once, by the constructor or inflate; the fields of the other layout stay
 * null. The listeners that share this binding name some views differently, so those views are
 * kept under every name a caller reads. In layout 0: the owner name field is also ownerNameInput,
 * the phone number field phoneNumInput and inputEditText, the bank number field receivedOwnerView,
 * the dim layer overlayView, backgroundDim, imFade and panel, the confirm sheet's backdrop
 * backgroundLayout, popupContainer and clInputBack, the confirm sheet sheetLayout, popupLayout and
 * llInputLayout, and the input area contentLayout. In layout 1 the root is also rootLayout.
 */
public final class LostCardBankInputBinding implements ViewBinding {
  public final int layoutType;

  public final View root;

  // layoutType 0: refund account input
  public Button keypadButton;

  public ConstraintLayout backgroundLayout;

  public ConstraintLayout popupContainer;

  public ConstraintLayout clInputBack;

  public ConstraintLayout noOpLayout;

  public ConstraintLayout bankLayout;

  public ConstraintLayout sheetLayout;

  public ConstraintLayout popupLayout;

  public ConstraintLayout llInputLayout;

  public View dimView;

  public View overlayView;

  public View backgroundDim;

  public View imFade;

  public View panel;

  public ConstraintLayout panelOverlay;

  public ConstraintLayout panelLayout;

  public RecyclerView bankList;

  public Button closeButton;

  public Button nextButton;

  public ImageView closeImage;

  public ConstraintLayout cardReaderLayout;

  public ConstraintLayout contentLayout;

  public TextView bankNameView;

  public TextView bankNumView;

  public TextView receivedOwnerView;

  public EditText ownerNameEdit;

  public EditText ownerNameInput;

  public EditText phoneNumEdit;

  public EditText phoneNumInput;

  public EditText inputEditText;

  // layoutType 1: recent usage screen
  public ConstraintLayout rootLayout;

  public View backgroundView;

  public ImageView infoButton;

  public TextView titleText;

  public ImageView cardImage;

  public TextView cardTitleText;

  public TextView cardNoText;

  public ImageView iconView;

  public TextView labelText;

  public WebView webView;

  public ConstraintLayout tabContainer;

  public TabLayout tabLayout;

  public ViewPager2 viewPager;

  private LostCardBankInputBinding(int layoutType, View root) {
    this.layoutType = layoutType;
    this.root = root;
  }

  /**
   * layoutType 0, the refund account input: the confirm sheet's request button, backdrop, body,
   * terms row and the sheet itself, the dim layer, the bank list backdrop and sheet, the bank
   * list, the button that opens the confirm sheet, the next button, the close image, the input
   * area, the bank name and number fields and the owner name and phone number inputs.
   */
  public LostCardBankInputBinding(FrameLayout root, Button keypadButton,
      ConstraintLayout backgroundLayout, ConstraintLayout noOpLayout, ConstraintLayout bankLayout,
      ConstraintLayout sheetLayout, View dimView, ConstraintLayout panelOverlay,
      ConstraintLayout panelLayout, RecyclerView bankList, Button closeButton, Button nextButton,
      ImageView closeImage, ConstraintLayout cardReaderLayout, TextView bankNameView,
      TextView bankNumView, EditText ownerNameEdit, EditText phoneNumEdit) {
    this(0, root);
    this.keypadButton = keypadButton;
    this.backgroundLayout = backgroundLayout;
    this.popupContainer = backgroundLayout;
    this.clInputBack = backgroundLayout;
    this.noOpLayout = noOpLayout;
    this.bankLayout = bankLayout;
    this.sheetLayout = sheetLayout;
    this.popupLayout = sheetLayout;
    this.llInputLayout = sheetLayout;
    this.dimView = dimView;
    this.overlayView = dimView;
    this.backgroundDim = dimView;
    this.imFade = dimView;
    this.panel = dimView;
    this.panelOverlay = panelOverlay;
    this.panelLayout = panelLayout;
    this.bankList = bankList;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.closeImage = closeImage;
    this.cardReaderLayout = cardReaderLayout;
    this.contentLayout = cardReaderLayout;
    this.bankNameView = bankNameView;
    this.bankNumView = bankNumView;
    this.receivedOwnerView = bankNumView;
    this.ownerNameEdit = ownerNameEdit;
    this.ownerNameInput = ownerNameEdit;
    this.phoneNumEdit = phoneNumEdit;
    this.phoneNumInput = phoneNumEdit;
    this.inputEditText = phoneNumEdit;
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
   * layoutType 1: inflates R.layout.fragment_card_use_recent. The pager and the tab bar carry the
   * ids app/ads/DispatchRunnable2 re-anchors (cardUseRecent_movedView below
   * cardUseRecent_anchorView). Throws if a required view is missing.
   */
  public static LostCardBankInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_card_use_recent, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    LostCardBankInputBinding binding = new LostCardBankInputBinding(1, view);
    binding.rootLayout = (ConstraintLayout) view;
    binding.backgroundView = required(view, R.id.cardUseRecent_backgroundView);
    binding.infoButton = required(view, R.id.cardUseRecent_infoButton);
    binding.titleText = required(view, R.id.cardUseRecent_titleText);
    binding.cardImage = required(view, R.id.cardUseRecent_cardImage);
    binding.cardTitleText = required(view, R.id.cardUseRecent_cardTitleText);
    binding.cardNoText = required(view, R.id.cardUseRecent_cardNoText);
    binding.iconView = required(view, R.id.cardUseRecent_iconView);
    binding.labelText = required(view, R.id.cardUseRecent_labelText);
    binding.webView = required(view, R.id.cardUseRecent_webView);
    binding.tabContainer = required(view, R.id.cardUseRecent_anchorView);
    binding.tabLayout = required(view, R.id.cardUseRecent_tabLayout);
    binding.viewPager = required(view, R.id.cardUseRecent_movedView);
    return binding;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
