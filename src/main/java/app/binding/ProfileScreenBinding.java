/*
 * Binds the main card screen, which has a single layout. bind takes a root that is already
 * inflated, looks up each child by id through required, and passes the views to the constructor,
 * which stores them in public final fields. There is no layout type, and getRoot always returns
 * the root FrameLayout. A missing child makes bind throw a NullPointerException naming the
 * resource, and a child whose widget type differs from its cast fails with a ClassCastException,
 * so the layout and this class must change together.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

public final class ProfileScreenBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ConstraintLayout headerLayout;

  public final Button actionButton;

  public final TextView bioText;

  public final Button cancelButton;

  public final TextView captionOne;

  public final ViewPager2 pager;

  public final TextView captionTwo;

  public final TextView statsText;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout infoLayout;

  public final TextView nameText;

  public final TextView labelText;

  /**
   * Declared as View and looked up with a View cast, so any widget under this id is accepted.
   */
  public final View dividerView;

  public final ConstraintLayout tabLayout;

  public final ImageView badgeView;

  public final ConstraintLayout panelLayout;

  public final ConstraintLayout rowLayout;

  public final ImageView avatarView;

  public final TextView titleText;

  public final ConstraintLayout statsLayout;

  public final ViewPager2 bannerPager;

  public final ConstraintLayout bottomLayout;

  public final TextView totalText;

  /**
   * The parameter order matches bind's argument list one for one. Many neighbouring parameters
   * share a type, so an argument in the wrong position compiles and binds the wrong view.
   */
  public ProfileScreenBinding(FrameLayout rootView, ConstraintLayout headerLayout,
      Button actionButton, TextView bioText, Button cancelButton, TextView captionOne,
      ViewPager2 pager, TextView captionTwo, TextView statsText,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout,
      ConstraintLayout infoLayout, TextView nameText, TextView labelText, View dividerView,
      ConstraintLayout tabLayout, ImageView badgeView, ConstraintLayout panelLayout,
      ConstraintLayout rowLayout, ImageView avatarView, TextView titleText,
      ConstraintLayout statsLayout, ViewPager2 bannerPager, ConstraintLayout bottomLayout,
      TextView totalText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
    this.bioText = bioText;
    this.cancelButton = cancelButton;
    this.captionOne = captionOne;
    this.pager = pager;
    this.captionTwo = captionTwo;
    this.statsText = statsText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.labelText = labelText;
    this.dividerView = dividerView;
    this.tabLayout = tabLayout;
    this.badgeView = badgeView;
    this.panelLayout = panelLayout;
    this.rowLayout = rowLayout;
    this.avatarView = avatarView;
    this.titleText = titleText;
    this.statsLayout = statsLayout;
    this.bannerPager = bannerPager;
    this.bottomLayout = bottomLayout;
    this.totalText = totalText;
  }

  @Override
  public final View getRoot() {
    // The root is the FrameLayout given at construction; no layout type is consulted.
    return rootView;
  }

  /**
   * Binds an inflated R.layout.fragment_main_card (MainCardFragment). The root must be a
   * FrameLayout; throws, naming the view, if a required child view is missing.
   */
  public static ProfileScreenBinding bind(View root) {
    // Arguments are evaluated left to right. The root cast runs first, so a root that is not a
    // FrameLayout fails with a ClassCastException before any lookup; otherwise the first id in
    // this order that has no view is the one named in the exception.
    return new ProfileScreenBinding((FrameLayout) root,
        (ConstraintLayout) required(root, R.id.mainCard_headerLayout),
        (Button) required(root, R.id.mainCard_actionButton),
        (TextView) required(root, R.id.mainCard_bioText),
        (Button) required(root, R.id.mainCard_cancelButton),
        (TextView) required(root, R.id.mainCard_captionOne),
        (ViewPager2) required(root, R.id.mainCard_pager),
        (TextView) required(root, R.id.mainCard_captionTwo),
        (TextView) required(root, R.id.mainCard_statsText),
        (ConstraintLayout) required(root, R.id.mainCard_contentLayout),
        (ConstraintLayout) required(root, R.id.mainCard_footerLayout),
        (ConstraintLayout) required(root, R.id.mainCard_infoLayout),
        (TextView) required(root, R.id.mainCard_nameText),
        (TextView) required(root, R.id.mainCard_labelText),
        (View) required(root, R.id.mainCard_dividerView),
        (ConstraintLayout) required(root, R.id.mainCard_tabLayout),
        (ImageView) required(root, R.id.mainCard_badgeView),
        (ConstraintLayout) required(root, R.id.mainCard_panelLayout),
        (ConstraintLayout) required(root, R.id.mainCard_rowLayout),
        (ImageView) required(root, R.id.mainCard_avatarView),
        (TextView) required(root, R.id.mainCard_titleText),
        (ConstraintLayout) required(root, R.id.mainCard_statsLayout),
        (ViewPager2) required(root, R.id.mainCard_bannerPager),
        (ConstraintLayout) required(root, R.id.mainCard_bottomLayout),
        (TextView) required(root, R.id.mainCard_totalText));
  }

  /**
   * Finds the child under id and hands it back for the caller to cast. It throws instead of
   * returning null, so the constructor only ever receives views that were found.
   */
  private static <T extends View> T required(View root, int id) {
    T view = ViewFinder.findChildViewById(id, root);
    if (view == null) {
      // The message carries the resource name taken from the root's resources rather than the
      // numeric id.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
