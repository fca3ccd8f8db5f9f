/*
 * ViewPager whose swipe paging can be switched off at runtime.
 */
package com.torbelio.cashbeecharge.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CbViewPager extends ViewPager {
    public boolean pageScrollEnabled = true;

    public CbViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return pageScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return pageScrollEnabled && super.onTouchEvent(ev);
    }

    public void setPageScrollEnable(boolean pageScrollEnabled) {
        this.pageScrollEnabled = pageScrollEnabled;
    }
}
