package app.ui.listener;

import android.view.View;

import overlay.BottomSheetHelper;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.navigation.NavigationBarItemView;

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
                if (itemView.icon.getVisibility() == 0) {
                    itemView.tryUpdateBadgeBounds(itemView.icon);
                }
                return;
            }

            case 1:
                BottomSheetHelper helper = (BottomSheetHelper) owner;
                // Only the x coordinate of the screen location is kept. The visible frame is
                // written into the helper's existing displayFrame.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int locationX = location[0];
                helper.locationOnScreenX = locationX;
                view.getWindowVisibleDisplayFrame(helper.displayFrame);
                return;

            default:
                BottomAppBar.Behavior behavior = (BottomAppBar.Behavior) owner;
                a_2.z(behavior.r.get());
                // Removing itself after the first layout change makes this mode run once per
                // registration.
                view.removeOnLayoutChangeListener(this);
        }
    }
}
