/*
 * ViewPager that can switch swiping off and that, under a wrap or unspecified height, sizes itself
 * to its tallest child. That height is capped at topHeight minus 50dp. heightClamped records
 * whether the cap applied on the last such measure.
 */
package com.torbelio.cashbeecharge.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.zalbenix.config.Utility;

public class CbViewPager2 extends ViewPager {
    public boolean pageScrollEnabled;
    /**
     * Reference height set through setHeight; it must be set before a wrap-height measure, because
     * the cap is computed from it.
     */
    public int topHeight;
    public boolean heightClamped;

    public CbViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageScrollEnabled = true;
        topHeight = 0;
        heightClamped = false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return pageScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return pageScrollEnabled && super.onTouchEvent(ev);
    }

    public void setHeight(int height) {
        topHeight = height;
    }

    public void setPageScrollEnable(boolean pageScrollEnabled) {
        this.pageScrollEnabled = pageScrollEnabled;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == 0 || mode == Integer.MIN_VALUE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int maxHeight = 0;
            for (int i = 0; i < this.getChildCount(); ++i) {
                View v = this.getChildAt(i);
                // Each child gets the pager's width spec and an unbounded height, so
                // getMeasuredHeight reports its natural height.
                v.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                int childHeight = v.getMeasuredHeight();
                if (childHeight > maxHeight) {
                    maxHeight = childHeight;
                }
            }

            Utility.logError("test : height : " + maxHeight);
            Utility.logError("test : topHeight : " + this.topHeight);
            // Keep the pager at least 50dp shorter than the available top height
            if (this.topHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 50.0) < maxHeight) {
                maxHeight = this.topHeight - (int) (50.0 * Resources.getSystem().getDisplayMetrics().density);
                heightClamped = true;
            } else {
                heightClamped = false;
            }

            // Turning the result into an EXACTLY spec makes the final super pass lay out pages at
            // that fixed height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
