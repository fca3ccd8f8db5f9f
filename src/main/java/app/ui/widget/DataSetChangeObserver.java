package app.ui.widget;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.reflect.ReflectionSupport;

/**
 * this "DataSetChangeObserver.java" class listens for data set changes and refreshes its owner,<br/>
 * which is a ViewPager, a TabLayout, a popup window or a CursorAdapter depending on the mode.
 */
public final class DataSetChangeObserver extends DataSetObserver {

    /**
     * The mode picks the owner's type. Modes 0 and 1 refresh the same way on a change and on
     * invalidation.
     */
    public final int mode;
    public final Object owner;

    /**
     * Creates a new DataSetChangeObserver for the specified object.
     *
     * @param owner The object that owns this observer
     * @param mode  The mode that determines which functionality to use
     */
    public DataSetChangeObserver(Object owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        switch (mode) {
            case 0: {
                ReflectionSupport.invoke((ViewPager) owner, "dataSetChanged");
                return;
            }
            case 1: {
                ReflectionSupport.invoke((TabLayout) owner, "populateFromPagerAdapter");
                return;
            }
            case 2: {
                ListPopupWindow popupWindow = (ListPopupWindow) owner;
                // Re-showing only an already visible popup refreshes it without opening a hidden
                // one.
                if (popupWindow.isShowing()) {
                    popupWindow.show();
                }
                return;
            }
            default: {
                CursorAdapter cursorAdapter = (CursorAdapter) owner;
                // Validity is set before notifying, so adapter listeners see the new state.
                ReflectionSupport.setField(cursorAdapter, "mDataValid", true);
                cursorAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onInvalidated() {
        switch (mode) {
            case 0: {
                ReflectionSupport.invoke((ViewPager) owner, "dataSetChanged");
                return;
            }
            case 1: {
                ReflectionSupport.invoke((TabLayout) owner, "populateFromPagerAdapter");
                return;
            }
            case 2: {
                ((ListPopupWindow) owner).dismiss();
                return;
            }
            default:
                CursorAdapter cursorAdapter = (CursorAdapter) owner;
                ReflectionSupport.setField(cursorAdapter, "mDataValid", false);
                cursorAdapter.notifyDataSetInvalidated();
        }
    }
}
