package app.ui.listener;

import android.graphics.Rect;
import android.view.View;

import app.reflect.ReflectionSupport;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.tooltip.TooltipDrawable;

import java.lang.ref.WeakReference;

/**
 * this "LayoutChangeListener.java" class reacts to layout changes of a view.<br/>
 * Depending on the mode it updates badge bounds, stores the view's screen position and visible frame,
 * or removes itself from the view.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int mode;
    public final Object owner;
    
    /**
     * Creates a new LayoutChangeListener for the specified owner with the given mode.
     *
     * @param owner The object to be updated when layout changes
     * @param mode The operational mode that determines which functionality to use
     */
    public LayoutChangeListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (mode) {
            case 0: {
                NavigationBarItemView itemView = (NavigationBarItemView) owner;
                // Badge bounds follow the icon only while it is visible (0 is View.VISIBLE).
                if (((View) ReflectionSupport.field(itemView, "icon")).getVisibility() == 0) {
                    ReflectionSupport.invoke(itemView, "tryUpdateBadgeBounds", (View) ReflectionSupport.field(itemView, "icon"));
                }
                return;
            }

            case 1:
                TooltipDrawable helper = (TooltipDrawable) owner;
                // Only the x coordinate of the screen location is kept. The visible frame is
                // written into the helper's existing displayFrame.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int locationX = location[0];
                ReflectionSupport.setField(helper, "locationOnScreenX", locationX);
                view.getWindowVisibleDisplayFrame((Rect) ReflectionSupport.field(helper, "displayFrame"));
                return;

            default:
                BottomAppBar.Behavior behavior = (BottomAppBar.Behavior) owner;
                a_2.z(((WeakReference) ReflectionSupport.field(behavior, "viewRef")).get());
                // Removing itself after the first layout change makes this mode run once per
                // registration.
                view.removeOnLayoutChangeListener(this);
        }
    }
}
