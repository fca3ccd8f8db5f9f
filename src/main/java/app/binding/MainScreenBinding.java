/*
 * Binds the views of the main screen, which exists in two layouts that use different widget types
 * for the same roles. The first constructor sets layoutType 0 and the second sets layoutType 1;
 * each copies its arguments into the shared fields. Fields whose widget differs between the
 * layouts are declared as View or ViewGroup, so code that uses them must know which layout it
 * received. bind builds the layout-0 form from a root that is already inflated, looking up every
 * child through required, and getRoot returns the root FrameLayout for both layouts.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.util.BackPressEditText;

import views.ViewFinder;

public final class MainScreenBinding implements ViewBinding {
  // Which layout this binding was created for; the root is the same field in every case.
  public final int layoutType;

  public final FrameLayout rootView;

  public final ImageView headerIcon;

  public final ConstraintLayout cardLayout;

  public final ConstraintLayout sidebarLayout;

  /**
   * A Button in layout 0 and a RelativeLayout in layout 1, so it is declared only as View.
   */
  public final View topBar;

  public final TextView titleText;

  /**
   * A Button in layout 0 and an ImageView in layout 1.
   */
  public final View bottomBar;

  public final ViewPager2 pager;

  public final ConstraintLayout tabLayout;

  public final TextView tabOne;

  public final TextView tabTwo;

  public final TextView tabThree;

  public final ConstraintLayout searchLayout;

  public final TextView titleOne;

  public final ImageView searchIcon;

  public final ConstraintLayout listLayout;

  public final ConstraintLayout gridLayout;

  public final TextView footerText;

  /**
   * A LinearLayout in layout 0 and an ImageView in layout 1.
   */
  public final View sectionOne;

  /**
   * A LinearLayout in layout 0 and a RelativeLayout in layout 1. ViewGroup is the type the two
   * share, so child-management calls work on either without a cast.
   */
  public final ViewGroup containerOne;

  /**
   * A LinearLayout in layout 0 and a ConstraintLayout in layout 1.
   */
  public final ViewGroup containerTwo;

  public final View separator;

  public final ConstraintLayout panelLayout;

  public final ImageView logoView;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ConstraintLayout overlayLayout;

  /**
   * A RecyclerView in layout 0 and a TextView in layout 1. In the same way, dotTwo is a ViewPager2
   * or an ImageView, and dotsIndicator is a RecyclerView or a TextView.
   */
  public final View dotOne;

  public final View dotTwo;

  public final View dotsIndicator;

  /**
   * A Button in layout 0 and a RelativeLayout in layout 1. lineTwo is likewise a Button in layout
   * 0 but a WebView in layout 1.
   */
  public final View lineOne;

  public final View lineTwo;

  public final ConstraintLayout bannerLayout;

  /**
   * A BackPressEditText in layout 0 and a ConstraintLayout in layout 1, so any text or focus
   * handling must first check layoutType.
   */
  public final View focusView;

  public final TextView titleTwo;

  public final TextView subtitleTwo;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout toolbarLayout;

  public final ImageView fabIcon;

  public final ConstraintLayout drawerLayout;

  public final TextView dateOne;

  public final TextView dateTwo;

  public final ConstraintLayout menuLayout;

  public final TextView priceOne;

  public final TextView itemPriceText;

  /**
   * The layout-0 constructor, called by bind. Its parameter order matches bind's argument list one
   * for one, so adding a view means inserting it at the same position in both places.
   */
  public MainScreenBinding(FrameLayout rootView, ImageView headerIcon,
      ConstraintLayout cardLayout, ConstraintLayout sidebarLayout, Button topBar,
      TextView titleText, Button bottomBar, ViewPager2 pager, ConstraintLayout tabLayout,
      TextView tabOne, TextView tabTwo, TextView tabThree, ConstraintLayout searchLayout,
      TextView titleOne, ImageView searchIcon, ConstraintLayout listLayout,
      ConstraintLayout gridLayout, TextView footerText, LinearLayout sectionOne,
      LinearLayout containerOne, LinearLayout containerTwo, View separator,
      ConstraintLayout panelLayout, ImageView logoView, ImageView iconOne, ImageView iconTwo,
      ImageView iconThree, ConstraintLayout overlayLayout, RecyclerView dotOne,
      ViewPager2 dotTwo, RecyclerView dotsIndicator, Button lineOne, Button lineTwo,
      ConstraintLayout bannerLayout, BackPressEditText focusView, TextView titleTwo,
      TextView subtitleTwo, ConstraintLayout footerLayout, ConstraintLayout toolbarLayout,
      ImageView fabIcon, ConstraintLayout drawerLayout, TextView dateOne, TextView dateTwo,
      ConstraintLayout menuLayout, TextView priceOne, TextView itemPriceText) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.cardLayout = cardLayout;
    this.sidebarLayout = sidebarLayout;
    this.topBar = topBar;
    this.titleText = titleText;
    this.bottomBar = bottomBar;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
    this.searchLayout = searchLayout;
    this.titleOne = titleOne;
    this.searchIcon = searchIcon;
    this.listLayout = listLayout;
    this.gridLayout = gridLayout;
    this.footerText = footerText;
    this.sectionOne = sectionOne;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.separator = separator;
    this.panelLayout = panelLayout;
    this.logoView = logoView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.overlayLayout = overlayLayout;
    this.dotOne = dotOne;
    this.dotTwo = dotTwo;
    this.dotsIndicator = dotsIndicator;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.bannerLayout = bannerLayout;
    this.focusView = focusView;
    this.titleTwo = titleTwo;
    this.subtitleTwo = subtitleTwo;
    this.footerLayout = footerLayout;
    this.toolbarLayout = toolbarLayout;
    this.fabIcon = fabIcon;
    this.drawerLayout = drawerLayout;
    this.dateOne = dateOne;
    this.dateTwo = dateTwo;
    this.menuLayout = menuLayout;
    this.priceOne = priceOne;
    this.itemPriceText = itemPriceText;
  }

  @Override
  public final View getRoot() {
    // Both branches return rootView, which is a FrameLayout in either layout.
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Layout 1 fills the same fields in a different parameter order and with different widget types.
   * Many parameters share a type, so a misplaced argument compiles and binds the wrong view; check
   * each one against its field name.
   */
  public MainScreenBinding(FrameLayout rootView, ConstraintLayout cardLayout,
      ConstraintLayout sidebarLayout, ImageView headerIcon, TextView titleText,
      ImageView searchIcon, TextView tabOne, ConstraintLayout tabLayout, ViewPager2 pager,
      ImageView logoView, ConstraintLayout searchLayout, ImageView iconOne, ImageView iconTwo,
      ImageView iconThree, ImageView fabIcon, RelativeLayout topBar, TextView tabTwo,
      TextView tabThree, ConstraintLayout listLayout, ConstraintLayout gridLayout,
      TextView titleOne, ImageView bottomBar, RelativeLayout lineOne, TextView footerText,
      TextView titleTwo, TextView subtitleTwo, WebView lineTwo, ConstraintLayout panelLayout,
      View separator, ConstraintLayout overlayLayout, ImageView dotTwo, TextView dateOne,
      TextView dateTwo, ImageView sectionOne, ConstraintLayout bannerLayout,
      RelativeLayout containerOne, ConstraintLayout footerLayout, TextView priceOne,
      TextView itemPriceText, ConstraintLayout toolbarLayout, ConstraintLayout drawerLayout,
      ConstraintLayout menuLayout, ConstraintLayout containerTwo, TextView dotOne,
      TextView dotsIndicator, ConstraintLayout focusView) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.sidebarLayout = sidebarLayout;
    this.headerIcon = headerIcon;
    this.titleText = titleText;
    this.searchIcon = searchIcon;
    this.tabOne = tabOne;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.logoView = logoView;
    this.searchLayout = searchLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.fabIcon = fabIcon;
    this.topBar = topBar;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
    this.listLayout = listLayout;
    this.gridLayout = gridLayout;
    this.titleOne = titleOne;
    this.bottomBar = bottomBar;
    this.lineOne = lineOne;
    this.footerText = footerText;
    this.titleTwo = titleTwo;
    this.subtitleTwo = subtitleTwo;
    this.lineTwo = lineTwo;
    this.panelLayout = panelLayout;
    this.separator = separator;
    this.overlayLayout = overlayLayout;
    this.dotTwo = dotTwo;
    this.dateOne = dateOne;
    this.dateTwo = dateTwo;
    this.sectionOne = sectionOne;
    this.bannerLayout = bannerLayout;
    this.containerOne = containerOne;
    this.footerLayout = footerLayout;
    this.priceOne = priceOne;
    this.itemPriceText = itemPriceText;
    this.toolbarLayout = toolbarLayout;
    this.drawerLayout = drawerLayout;
    this.menuLayout = menuLayout;
    this.containerTwo = containerTwo;
    this.dotOne = dotOne;
    this.dotsIndicator = dotsIndicator;
    this.focusView = focusView;
  }

  /**
   * Binds an inflated R.layout.main_screen (MainCardFragment2) as layout 0. The root must be a
   * FrameLayout; throws, naming the view, if a required child view is missing.
   */
  public static MainScreenBinding bind(View root) {
    // Java evaluates these arguments left to right. The root cast runs first, so a root that is
    // not a FrameLayout throws a ClassCastException before any lookup; after that, the first
    // missing id in this order is the one reported. Each cast must match the widget the layout
    // declares under that id, or bind fails with a ClassCastException.
    return new MainScreenBinding((FrameLayout) root,
        (ImageView) required(root, R.id.mainScreen_headerIcon),
        (ConstraintLayout) required(root, R.id.mainScreen_cardLayout),
        (ConstraintLayout) required(root, R.id.mainScreen_sidebarLayout),
        (Button) required(root, R.id.mainScreen_topBar),
        (TextView) required(root, R.id.mainScreen_titleText),
        (Button) required(root, R.id.mainScreen_bottomBar),
        (ViewPager2) required(root, R.id.mainScreen_pager),
        (ConstraintLayout) required(root, R.id.mainScreen_tabLayout),
        (TextView) required(root, R.id.mainScreen_tabOne),
        (TextView) required(root, R.id.mainScreen_tabTwo),
        (TextView) required(root, R.id.mainScreen_tabThree),
        (ConstraintLayout) required(root, R.id.mainScreen_searchLayout),
        (TextView) required(root, R.id.mainScreen_titleOne),
        (ImageView) required(root, R.id.mainScreen_searchIcon),
        (ConstraintLayout) required(root, R.id.mainScreen_listLayout),
        (ConstraintLayout) required(root, R.id.mainScreen_gridLayout),
        (TextView) required(root, R.id.mainScreen_footerText),
        (LinearLayout) required(root, R.id.mainScreen_sectionOne),
        (LinearLayout) required(root, R.id.mainScreen_containerOne),
        (LinearLayout) required(root, R.id.mainScreen_containerTwo),
        (View) required(root, R.id.mainScreen_separator),
        (ConstraintLayout) required(root, R.id.mainScreen_panelLayout),
        (ImageView) required(root, R.id.mainScreen_logoView),
        (ImageView) required(root, R.id.mainScreen_iconOne),
        (ImageView) required(root, R.id.mainScreen_iconTwo),
        (ImageView) required(root, R.id.mainScreen_iconThree),
        (ConstraintLayout) required(root, R.id.mainScreen_overlayLayout),
        (RecyclerView) required(root, R.id.mainScreen_dotOne),
        (ViewPager2) required(root, R.id.mainScreen_dotTwo),
        (RecyclerView) required(root, R.id.mainScreen_dotsIndicator),
        (Button) required(root, R.id.mainScreen_lineOne),
        (Button) required(root, R.id.mainScreen_lineTwo),
        (ConstraintLayout) required(root, R.id.mainScreen_bannerLayout),
        (BackPressEditText) required(root, R.id.mainScreen_focusView),
        (TextView) required(root, R.id.mainScreen_titleTwo),
        (TextView) required(root, R.id.mainScreen_subtitleTwo),
        (ConstraintLayout) required(root, R.id.mainScreen_footerLayout),
        (ConstraintLayout) required(root, R.id.mainScreen_toolbarLayout),
        (ImageView) required(root, R.id.mainScreen_fabIcon),
        (ConstraintLayout) required(root, R.id.mainScreen_drawerLayout),
        (TextView) required(root, R.id.mainScreen_dateOne),
        (TextView) required(root, R.id.mainScreen_dateTwo),
        (ConstraintLayout) required(root, R.id.mainScreen_menuLayout),
        (TextView) required(root, R.id.mainScreen_priceOne),
        (TextView) required(root, R.id.mainScreen_itemPriceText));
  }

  /**
   * Returns the child found under id, or throws if it is missing, so bind never reaches the
   * constructor with a null view. Each call site casts the result to its own widget type.
   */
  private static <T extends View> T required(View root, int id) {
    T view = ViewFinder.findChildViewById(id, root);
    if (view == null) {
      // getResourceName resolves the id through the root's resources, so the message shows the
      // view's name instead of a raw number.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
