/*
 * Row of page-indicator dots. The selected dot switches to selectedIcon and grows to 110%, while
 * the previously selected dot shrinks back and returns to normalIcon. Selection state is stored as
 * a Boolean tag on each dot, keyed by that dot's own view ID.
 */
package com.torbelio.cashbeecharge.event;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RollCircleAnimationIndicator extends LinearLayout {
  public final Context context;

  /**
   * Must be filled, with every dot's tag set to a Boolean, before selectPage is called; it is not
   * built in this class.
   */
  public ImageView[] dots;
  public int pageCount = 1;

  public int animDuration = 250;
  public int itemMargin = 1;

  public int normalIcon;
  public int selectedIcon;

  public RollCircleAnimationIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  /**
   * Uses the system display metrics rather than this view's context, for example 8 dp at density
   * 2.0 gives 16 px, truncated toward zero.
   */
  public static int dpToPx(int dp)
  {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
  }

  public final void selectPage(int position) {
    try{
      // The position wraps by pageCount: with 3 pages, position 7 selects dot 1. Any exception,
      // such as pageCount 0 or a dot without a Boolean tag, is swallowed and stops the update
      // part-way.
      int init = position % pageCount;

      for (int i = 0; i < dots.length; i++) {
        if (i == init) {

          dots[i].setImageResource(selectedIcon);

          // The scale is centred on the dot, and fillAfter keeps it at 1.1 after the animation
          // ends.
          Animation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          animation.setFillAfter(true);
          animation.setDuration(animDuration);
          dots[i].startAnimation(animation);
          dots[i].setTag(dots[i].getId(), true);

        } else {
          // Only dots tagged as selected are shrunk, so dots that are already normal are not
          // animated again.
          if ((Boolean)(dots[i].getTag(dots[i].getId()))) {
            dots[i].setImageResource(normalIcon);

            Animation animation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setDuration(animDuration);
            dots[i].startAnimation(animation);
            dots[i].setTag(dots[i].getId(), false);
          }
        }
      }
    }
    catch(Exception e){}
  }

  public void setAnimDuration(int animDuration) {
    this.animDuration = animDuration;
  }

  public void setItemMargin(int itemMargin) {
    this.itemMargin = itemMargin;
  }
}
