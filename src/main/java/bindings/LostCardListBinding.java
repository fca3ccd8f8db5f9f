package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.TabPagerBinding;

/**
 * Holds the views of the lost-card list page that LostCardListFragment keeps. The fragment looks
 * the views up itself and binds the included card header (common_tabPagerView) with
 * TabPagerBinding. Every field is final and set only in the constructor.
 */
public final class LostCardListBinding implements ViewBinding {
  // Which layout this binding was created for; the root is the same field in every case.
  public final int layoutType;

  public final FrameLayout rootView;

  public final Button nextButton;

  public final ImageView arrowImage;

  public final ConstraintLayout cardLayout;

  public final ConstraintLayout registerLayout;

  // The detail area that the arrow opens and closes.
  public final ConstraintLayout contentLayout;

  public final TabPagerBinding tabPager;

  public LostCardListBinding(FrameLayout rootView, Button nextButton, ImageView arrowImage,
      ConstraintLayout cardLayout, ConstraintLayout registerLayout,
      ConstraintLayout contentLayout, TabPagerBinding tabPager, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.arrowImage = arrowImage;
    this.cardLayout = cardLayout;
    this.registerLayout = registerLayout;
    this.contentLayout = contentLayout;
    this.tabPager = tabPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
