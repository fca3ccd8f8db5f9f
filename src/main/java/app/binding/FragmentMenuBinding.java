/*
 * Binds the views of the full menu screen so callers can reach each one through a typed field
 * instead of looking it up by id. inflate builds the layout, optionally attaches it to the parent,
 * and hands the root to bind. bind searches the root for each required id in a fixed order and
 * stops at the first one that is absent. It then throws a NullPointerException naming that
 * resource. When every id is found, the constructor stores each view and copies some of them into
 * alias fields. No state exists beyond these final references, so a binding never changes after it
 * is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbelio.cashbeecharge.R;
import views.ViewFinder;

/**
 * Holds the views of the full menu screen (R.layout.fragment_menu) of NfcMainMenuFragment: the
 * sliding menu panel with its dimmed background, the account, card and event sections with their
 * badges and menu entries, the language list, the event banner pager and the progress image.
 * The Java callers (OverlayBackPressedCallback, NfcMainMenuItemClickListener, NfcMenuTaskRunnable,
 * NfcMainDispatchTask) name some of these views differently; those names are kept as second
 * fields that hold the same views. Every field is final and set only in the constructor.
 */
public final class FragmentMenuBinding implements ViewBinding {
  /**
   * The same FrameLayout that inflate created or that was passed to bind; getRoot returns exactly
   * this object.
   */
  public final FrameLayout rootView;

  /**
   * Declared as a plain View, so a caller that needs layout-specific methods must cast it; bind
   * accepts any view type under this id.
   */
  public final View menuBackground;

  // The same view as menuBackground, under the name some callers use.
  public final View overlayView;

  /**
   * Together with its two aliases this is one object, so a visibility or listener change made
   * through any of the three names shows through all of them.
   */
  public final ConstraintLayout menuArea;

  // The same view as menuArea, under the name some callers use.
  public final ConstraintLayout backgroundView;

  // The same view as menuArea, under the name some callers use.
  public final ConstraintLayout overlayTouchView;

  /**
   * Four fields, this one and its three aliases, refer to one panel; keep them in step if the
   * constructor assignment is changed.
   */
  public final ConstraintLayout menuPanel;

  // The same view as menuPanel, under the name some callers use.
  public final ConstraintLayout firstSheetLayout;

  // The same view as menuPanel, under the name some callers use.
  public final ConstraintLayout overlayCloseView;

  // The same view as menuPanel, under the name some callers use.
  public final ConstraintLayout slideMenuLayout;

  /**
   * Unlike menuPanel, this sheet has no alias and is reached only by this name.
   */
  public final ConstraintLayout secondSheetLayout;

  public final ImageView btnMenuClose;

  public final TextView tvMenuTitle;

  public final TextView tvMenuGuide;

  public final ConstraintLayout cardMenuLayout;

  public final ConstraintLayout accountLayout;

  public final ConstraintLayout eventLayout;

  /**
   * tvSessionId/tvVersion and tvAccountSessionId/tvAccountVersion are bound from four distinct
   * ids, so filling one pair leaves the other pair's text unchanged.
   */
  public final TextView tvSessionId;

  public final TextView tvVersion;

  public final TextView tvAccountSessionId;

  public final TextView tvAccountVersion;

  /**
   * Shared with errorCountText; setting text through either name changes the same view.
   */
  public final TextView tvErrorCardCount;

  // The same view as tvErrorCardCount, under the name some callers use.
  public final TextView errorCountText;

  /**
   * The three badge groups each pair a ConstraintLayout container with a TextView, bound from
   * separate ids, so hiding a container and setting its count are separate calls on separate
   * fields.
   */
  public final ConstraintLayout layoutBadgeAccountMenu;

  public final ConstraintLayout layoutBadgeAccount;

  public final TextView tvBadgeAccount;

  public final ConstraintLayout layoutBadgeNotification;

  public final TextView tvBadgeNotification;

  public final ConstraintLayout layoutBadgeTransport;

  public final TextView tvBadgeTransport;

  /**
   * The menu entries from here down to btnZalbenixIssue are typed TextView although named as
   * buttons; click handling is attached by callers, not here.
   */
  public final TextView btnAccountCardNameEdit;

  public final TextView btnAccountLogout;

  public final TextView btnBalanceInquiry;

  public final TextView btnCardDisable;

  public final TextView btnCardNameEdit;

  public final TextView btnCardRelease;

  public final TextView btnDatePicker;

  public final TextView btnInfoInquiry;

  public final TextView btnJoin;

  public final TextView btnLogout;

  public final TextView btnLossReport;

  public final TextView btnMyBenefit;

  public final TextView btnNotificationCenter;

  public final TextView btnOtherCardRegister;

  public final TextView btnPrintIssue;

  public final TextView btnRefund;

  public final TextView btnStoreGuide;

  public final TextView btnTransportCard;

  public final TextView btnTwinbee;

  public final TextView btnWrongCardRegister;

  public final TextView btnZalbenixIssue;

  public final TextView tvLanguage;

  /**
   * Bound without an adapter or layout manager; the binding only finds the list.
   */
  public final RecyclerView rvLanguageList;

  public final ConstraintLayout bannerLayout;

  /**
   * The pager is bound with no adapter; callers supply pages and keep tvBannerIndicator in step
   * with them.
   */
  public final ViewPager2 bannerPager;

  public final TextView tvBannerIndicator;

  // The same view as tvBannerIndicator, under the name some callers use.
  public final TextView pageCountText;

  public final TextView btnBannerAll;

  /**
   * The WebView is only located; no settings, client or URL are applied here.
   */
  public final WebView wvActivityEvent;

  public final ImageView ivProgress;

  /**
   * Stores the views it is given without null checks; bind only calls it after every lookup has
   * succeeded, so a direct caller that passes null leaves that field null.
   */
  public FragmentMenuBinding(FrameLayout rootView, View menuBackground, ConstraintLayout menuArea, ConstraintLayout menuPanel, ConstraintLayout secondSheetLayout, ImageView btnMenuClose, TextView tvMenuTitle, TextView tvMenuGuide, ConstraintLayout cardMenuLayout, ConstraintLayout accountLayout, ConstraintLayout eventLayout, TextView tvSessionId, TextView tvVersion, TextView tvAccountSessionId, TextView tvAccountVersion, TextView tvErrorCardCount, ConstraintLayout layoutBadgeAccountMenu, ConstraintLayout layoutBadgeAccount, TextView tvBadgeAccount, ConstraintLayout layoutBadgeNotification, TextView tvBadgeNotification, ConstraintLayout layoutBadgeTransport, TextView tvBadgeTransport, TextView btnAccountCardNameEdit, TextView btnAccountLogout, TextView btnBalanceInquiry, TextView btnCardDisable, TextView btnCardNameEdit, TextView btnCardRelease, TextView btnDatePicker, TextView btnInfoInquiry, TextView btnJoin, TextView btnLogout, TextView btnLossReport, TextView btnMyBenefit, TextView btnNotificationCenter, TextView btnOtherCardRegister, TextView btnPrintIssue, TextView btnRefund, TextView btnStoreGuide, TextView btnTransportCard, TextView btnTwinbee, TextView btnWrongCardRegister, TextView btnZalbenixIssue, TextView tvLanguage, RecyclerView rvLanguageList, ConstraintLayout bannerLayout, ViewPager2 bannerPager, TextView tvBannerIndicator, TextView btnBannerAll, WebView wvActivityEvent, ImageView ivProgress) {
    this.rootView = rootView;
    this.menuBackground = menuBackground;
    // Alias assignments copy the reference, not the view, so the alias and the original are always
    // the same object.
    this.overlayView = menuBackground;
    this.menuArea = menuArea;
    // Both aliases of menuArea point at the same object as menuArea.
    this.backgroundView = menuArea;
    this.overlayTouchView = menuArea;
    this.menuPanel = menuPanel;
    // All three aliases of menuPanel point at the same object as menuPanel.
    this.firstSheetLayout = menuPanel;
    this.overlayCloseView = menuPanel;
    this.slideMenuLayout = menuPanel;
    this.secondSheetLayout = secondSheetLayout;
    this.btnMenuClose = btnMenuClose;
    this.tvMenuTitle = tvMenuTitle;
    this.tvMenuGuide = tvMenuGuide;
    this.cardMenuLayout = cardMenuLayout;
    this.accountLayout = accountLayout;
    this.eventLayout = eventLayout;
    this.tvSessionId = tvSessionId;
    this.tvVersion = tvVersion;
    this.tvAccountSessionId = tvAccountSessionId;
    this.tvAccountVersion = tvAccountVersion;
    this.tvErrorCardCount = tvErrorCardCount;
    // errorCountText and tvErrorCardCount refer to one TextView.
    this.errorCountText = tvErrorCardCount;
    this.layoutBadgeAccountMenu = layoutBadgeAccountMenu;
    this.layoutBadgeAccount = layoutBadgeAccount;
    this.tvBadgeAccount = tvBadgeAccount;
    this.layoutBadgeNotification = layoutBadgeNotification;
    this.tvBadgeNotification = tvBadgeNotification;
    this.layoutBadgeTransport = layoutBadgeTransport;
    this.tvBadgeTransport = tvBadgeTransport;
    this.btnAccountCardNameEdit = btnAccountCardNameEdit;
    this.btnAccountLogout = btnAccountLogout;
    this.btnBalanceInquiry = btnBalanceInquiry;
    this.btnCardDisable = btnCardDisable;
    this.btnCardNameEdit = btnCardNameEdit;
    this.btnCardRelease = btnCardRelease;
    this.btnDatePicker = btnDatePicker;
    this.btnInfoInquiry = btnInfoInquiry;
    this.btnJoin = btnJoin;
    this.btnLogout = btnLogout;
    this.btnLossReport = btnLossReport;
    this.btnMyBenefit = btnMyBenefit;
    this.btnNotificationCenter = btnNotificationCenter;
    this.btnOtherCardRegister = btnOtherCardRegister;
    this.btnPrintIssue = btnPrintIssue;
    this.btnRefund = btnRefund;
    this.btnStoreGuide = btnStoreGuide;
    this.btnTransportCard = btnTransportCard;
    this.btnTwinbee = btnTwinbee;
    this.btnWrongCardRegister = btnWrongCardRegister;
    this.btnZalbenixIssue = btnZalbenixIssue;
    this.tvLanguage = tvLanguage;
    this.rvLanguageList = rvLanguageList;
    this.bannerLayout = bannerLayout;
    this.bannerPager = bannerPager;
    this.tvBannerIndicator = tvBannerIndicator;
    // pageCountText and tvBannerIndicator refer to one TextView.
    this.pageCountText = tvBannerIndicator;
    this.btnBannerAll = btnBannerAll;
    this.wvActivityEvent = wvActivityEvent;
    this.ivProgress = ivProgress;
  }

  // Inflates R.layout.fragment_menu and binds it; throws if a required child view is missing.
  public static FragmentMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, which is what bind needs. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the inflated view is already a
      // child of parent.
      parent.addView(root);
    }
    // All lookups and the missing-view error are shared with bind.
    return bind(root);
  }

  // Binds an inflated fragment_menu; throws if a required child view is missing.
  public static FragmentMenuBinding bind(View root) {
    // Declared outside the labelled block so it is still readable after a break.
    int id;
    // Each lookup stores its id first, so after a break id names the first missing view.
    missingId: {
      // The order of these lookups decides which id the error reports. For example, if both
      // menu_area and menu_panel are absent, the break at menu_area fires first and only menu_area
      // is named.
      id = R.id.menu_background;
      // The cast to View cannot fail; any type is accepted for this id.
      View menuBackground = (View) ViewFinder.findChildViewById(id, root);
      if (menuBackground == null) {
        break missingId;
      }

      id = R.id.menu_area;
      // A view with this id that is not a ConstraintLayout fails here with a ClassCastException,
      // not with the missing-view error.
      ConstraintLayout menuArea = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (menuArea == null) {
        break missingId;
      }

      id = R.id.menu_panel;
      ConstraintLayout menuPanel = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (menuPanel == null) {
        break missingId;
      }

      id = R.id.menu_secondSheetLayout;
      // Like every lookup, this searches under root and reports null when the id is not found.
      ConstraintLayout secondSheetLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (secondSheetLayout == null) {
        break missingId;
      }

      id = R.id.menu_btnMenuClose;
      ImageView btnMenuClose = (ImageView) ViewFinder.findChildViewById(id, root);
      if (btnMenuClose == null) {
        break missingId;
      }

      id = R.id.menu_tvMenuTitle;
      TextView tvMenuTitle = (TextView) ViewFinder.findChildViewById(id, root);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.menu_tvMenuGuide;
      TextView tvMenuGuide = (TextView) ViewFinder.findChildViewById(id, root);
      if (tvMenuGuide == null) {
        break missingId;
      }

      id = R.id.menu_cardMenuLayout;
      ConstraintLayout cardMenuLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (cardMenuLayout == null) {
        break missingId;
      }

      id = R.id.menu_accountLayout;
      ConstraintLayout accountLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.menu_eventLayout;
      ConstraintLayout eventLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.menu_tvSessionId;
      TextView tvSessionId = (TextView) ViewFinder.findChildViewById(id, root);
      if (tvSessionId == null) {
        break missingId;
      }

      id = R.id.menu_tvVersion;
      TextView tvVersion = (TextView) ViewFinder.findChildViewById(id, root);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.menu_tvAccountSessionId;
      TextView tvAccountSessionId = (TextView) ViewFinder.findChildViewById(id, root);
      if (tvAccountSessionId == null) {
        break missingId;
      }

      id = R.id.menu_tvAccountVersion;
      TextView tvAccountVersion = (TextView) ViewFinder.findChildViewById(id, root);
      if (tvAccountVersion == null) {
        break missingId;
      }

      id = R.id.menu_tvErrorCardCount;
      // Its result becomes both tvErrorCardCount and errorCountText.
      TextView tvErrorCardCount = (TextView) ViewFinder.findChildViewById(id, root);
      if (tvErrorCardCount == null) {
        break missingId;
      }

      id = R.id.menu_layoutBadgeAccountMenu;
      ConstraintLayout layoutBadgeAccountMenu = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (layoutBadgeAccountMenu == null) {
        break missingId;
      }

      id = R.id.menu_layoutBadgeAccount;
      ConstraintLayout layoutBadgeAccount = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (layoutBadgeAccount == null) {
        break missingId;
      }

      id = R.id.menu_tvBadgeAccount;
      TextView tvBadgeAccount = (TextView) ViewFinder.findChildViewById(id, root);
      if (tvBadgeAccount == null) {
        break missingId;
      }

      id = R.id.menu_layoutBadgeNotification;
      ConstraintLayout layoutBadgeNotification = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (layoutBadgeNotification == null) {
        break missingId;
      }

      id = R.id.menu_tvBadgeNotification;
      TextView tvBadgeNotification = (TextView) ViewFinder.findChildViewById(id, root);
      if (tvBadgeNotification == null) {
        break missingId;
      }

      id = R.id.menu_layoutBadgeTransport;
      ConstraintLayout layoutBadgeTransport = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (layoutBadgeTransport == null) {
        break missingId;
      }

      id = R.id.menu_tvBadgeTransport;
      TextView tvBadgeTransport = (TextView) ViewFinder.findChildViewById(id, root);
      if (tvBadgeTransport == null) {
        break missingId;
      }

      id = R.id.menu_btnAccountCardNameEdit;
      // The menu entries from here to btnZalbenixIssue are each cast to TextView, so a Button
      // would also pass because Button extends TextView.
      TextView btnAccountCardNameEdit = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnAccountCardNameEdit == null) {
        break missingId;
      }

      id = R.id.menu_btnAccountLogout;
      TextView btnAccountLogout = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnAccountLogout == null) {
        break missingId;
      }

      id = R.id.menu_btnBalanceInquiry;
      TextView btnBalanceInquiry = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnBalanceInquiry == null) {
        break missingId;
      }

      id = R.id.menu_btnCardDisable;
      TextView btnCardDisable = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnCardDisable == null) {
        break missingId;
      }

      id = R.id.menu_btnCardNameEdit;
      TextView btnCardNameEdit = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnCardNameEdit == null) {
        break missingId;
      }

      id = R.id.menu_btnCardRelease;
      TextView btnCardRelease = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnCardRelease == null) {
        break missingId;
      }

      id = R.id.menu_btnDatePicker;
      TextView btnDatePicker = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnDatePicker == null) {
        break missingId;
      }

      id = R.id.menu_btnInfoInquiry;
      TextView btnInfoInquiry = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnInfoInquiry == null) {
        break missingId;
      }

      id = R.id.menu_btnJoin;
      TextView btnJoin = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.menu_btnLogout;
      TextView btnLogout = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.menu_btnLossReport;
      TextView btnLossReport = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnLossReport == null) {
        break missingId;
      }

      id = R.id.menu_btnMyBenefit;
      TextView btnMyBenefit = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnMyBenefit == null) {
        break missingId;
      }

      id = R.id.menu_btnNotificationCenter;
      TextView btnNotificationCenter = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnNotificationCenter == null) {
        break missingId;
      }

      id = R.id.menu_btnOtherCardRegister;
      TextView btnOtherCardRegister = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnOtherCardRegister == null) {
        break missingId;
      }

      id = R.id.menu_btnPrintIssue;
      TextView btnPrintIssue = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnPrintIssue == null) {
        break missingId;
      }

      id = R.id.menu_btnRefund;
      TextView btnRefund = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.menu_btnStoreGuide;
      TextView btnStoreGuide = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnStoreGuide == null) {
        break missingId;
      }

      id = R.id.menu_btnTransportCard;
      TextView btnTransportCard = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnTransportCard == null) {
        break missingId;
      }

      id = R.id.menu_btnTwinbee;
      TextView btnTwinbee = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnTwinbee == null) {
        break missingId;
      }

      id = R.id.menu_btnWrongCardRegister;
      TextView btnWrongCardRegister = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnWrongCardRegister == null) {
        break missingId;
      }

      id = R.id.menu_btnZalbenixIssue;
      TextView btnZalbenixIssue = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnZalbenixIssue == null) {
        break missingId;
      }

      id = R.id.menu_tvLanguage;
      TextView tvLanguage = (TextView) ViewFinder.findChildViewById(id, root);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.menu_rvLanguageList;
      // A RecyclerView is required here; a ListView or other type with this id throws
      // ClassCastException.
      RecyclerView rvLanguageList = (RecyclerView) ViewFinder.findChildViewById(id, root);
      if (rvLanguageList == null) {
        break missingId;
      }

      id = R.id.menu_bannerLayout;
      ConstraintLayout bannerLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.menu_bannerPager;
      // The cast needs a ViewPager2; the older ViewPager class would fail it.
      ViewPager2 bannerPager = (ViewPager2) ViewFinder.findChildViewById(id, root);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.menu_tvBannerIndicator;
      // Its result is also stored as pageCountText.
      TextView tvBannerIndicator = (TextView) ViewFinder.findChildViewById(id, root);
      if (tvBannerIndicator == null) {
        break missingId;
      }

      id = R.id.menu_btnBannerAll;
      TextView btnBannerAll = (TextView) ViewFinder.findChildViewById(id, root);
      if (btnBannerAll == null) {
        break missingId;
      }

      id = R.id.menu_wvActivityEvent;
      // A WebView is required under this id; building it can fail on devices without a WebView
      // provider, before this lookup runs.
      WebView wvActivityEvent = (WebView) ViewFinder.findChildViewById(id, root);
      if (wvActivityEvent == null) {
        break missingId;
      }

      id = R.id.menu_ivProgress;
      // This is the last lookup; reaching the return means every earlier id was found.
      ImageView ivProgress = (ImageView) ViewFinder.findChildViewById(id, root);
      if (ivProgress == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentMenuBinding((FrameLayout) root, menuBackground, menuArea, menuPanel, secondSheetLayout, btnMenuClose, tvMenuTitle, tvMenuGuide, cardMenuLayout, accountLayout, eventLayout, tvSessionId, tvVersion, tvAccountSessionId, tvAccountVersion, tvErrorCardCount, layoutBadgeAccountMenu, layoutBadgeAccount, tvBadgeAccount, layoutBadgeNotification, tvBadgeNotification, layoutBadgeTransport, tvBadgeTransport, btnAccountCardNameEdit, btnAccountLogout, btnBalanceInquiry, btnCardDisable, btnCardNameEdit, btnCardRelease, btnDatePicker, btnInfoInquiry, btnJoin, btnLogout, btnLossReport, btnMyBenefit, btnNotificationCenter, btnOtherCardRegister, btnPrintIssue, btnRefund, btnStoreGuide, btnTransportCard, btnTwinbee, btnWrongCardRegister, btnZalbenixIssue, tvLanguage, rvLanguageList, bannerLayout, bannerPager, tvBannerIndicator, btnBannerAll, wvActivityEvent, ivProgress);
    }
    // Resources.getResourceName turns the numeric id into its "package:type/entry" name, so the
    // message reads, for example, "Missing required view with ID: " followed by that name. If the
    // id itself is unknown, this call throws Resources.NotFoundException instead.
    String missingId = root.getResources().getResourceName(id);
    // A caller that wants to handle a broken layout must catch NullPointerException, since that is
    // the only error type used for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Part of the ViewBinding contract; a host fragment uses this as its content view.
   */
  @Override
  public final View getRoot() {
    // Returns the stored FrameLayout, so repeated calls yield the same object.
    return rootView;
  }
}
