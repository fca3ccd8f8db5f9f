/*
 * Adapts accessibility output for several widget types from one class. The mode picks the type the
 * host is cast to. Node and event initialisation always start from the base behaviour and then add
 * widget-specific facts such as scrollability, checked state, collection position, a hint or a
 * dismiss action. In the ViewPager mode the scroll actions it advertises are also turned into page
 * changes. Modes without a branch in a given method fall back to the base implementation. The
 * bottom-sheet dismiss action is advertised by the default node branch but handled only when the
 * mode is exactly 6.
 */
package app.ui.widget;

import static app.reflect.ReflectionSupport.*;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * this "ViewAccessibilityDelegate.java" class is an accessibility delegate whose behaviour depends on the mode:<br/>
 * 0 ViewPager, 1 MaterialButtonToggleGroup, 2 MaterialCalendar, 3 CheckableImageButton, 4 NavigationMenuItemView,
 * 5 BaseTransientBottomBar, any other mode BottomSheetDialog.<br/>
 * It overrides {@link #onInitializeAccessibilityNodeInfo(View, AccessibilityNodeInfoCompat)}, {@link #onInitializeAccessibilityEvent(View, AccessibilityEvent)} and
 * {@link #performAccessibilityAction(View, int, Bundle)} to change how the host describes itself or handles accessibility actions.
 */
public final class ViewAccessibilityDelegate extends AccessibilityDelegateCompat {

    /**
     * Compared against literal case values in each override, so one mode can take a branch in one
     * method and the default path in another; for example, mode 1 changes only node info.
     */
    public final int mode;
    /**
     * Cast per call to the type its mode expects. It is distinct from the view argument, which in
     * mode 1 is the child button being described.
     */
    public final Object host;
    
    /**
     * Creates a new ViewAccessibilityDelegate for the specified host.
     *
     * @param host The object that hosts this accessibility delegate
     * @param mode The delegation mode that determines which behavior to apply
     */
    public ViewAccessibilityDelegate(Object host, int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        switch (mode) {
            case 0: {
                super.onInitializeAccessibilityEvent(view, event);
                ViewPager pager = (ViewPager) host;
                event.setClassName(ViewPager.class.getName());
                // Scrollable only when an adapter holds more than one page; a null adapter or a
                // single page reports false.
                boolean scrollable = pager.getAdapter() != null && pager.getAdapter().getCount() > 1;
                event.setScrollable(scrollable);
                // Only event type 4096 gets the item count and range, and both indices are the
                // current item, so from and to are equal.
                if (event.getEventType() == 4096 && pager.getAdapter() != null) {
                    event.setItemCount(pager.getAdapter().getCount());
                    event.setFromIndex(pager.getCurrentItem());
                    event.setToIndex(pager.getCurrentItem());
                    return;
                }
                return;
            }

            case 3: {
                super.onInitializeAccessibilityEvent(view, event);
                CheckableImageButton button = (CheckableImageButton) host;
                event.setChecked(button.isChecked());
                return;
            }

            default:
                super.onInitializeAccessibilityEvent(view, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat node) {
        switch (mode) {
            case 0: {
                AccessibilityNodeInfo info = node.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, node);
                ViewPager pager = (ViewPager) host;
                node.setClassName(ViewPager.class.getName());
                boolean scrollable = pager.getAdapter() != null && pager.getAdapter().getCount() > 1;
                node.setScrollable(scrollable);
                // Direction 1 checks paging forward and -1 checks backward. Each possible
                // direction adds the action id that performAccessibilityAction maps back to a
                // one-page move.
                if (pager.canScrollHorizontally(1)) {
                    node.addAction(4096);
                }
                if (pager.canScrollHorizontally(-1)) {
                    node.addAction(8192);
                }
                return;
            }

            case 1: {
                AccessibilityNodeInfo info = node.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, node);
                int defStyleRes = field(MaterialButtonToggleGroup.class, "DEF_STYLE_RES");
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) host;
                // Index of the button among the visible buttons, or -1 if not found
                int index = -1;
                boolean isButton = view instanceof MaterialButton;
                if (isButton) {
                    int visibleIndex = 0;
                    // Counts only visible MaterialButton children that come before the target, so
                    // hidden buttons and other children do not shift the index. Example: children
                    // [visible button, hidden button, target] give index 1.
                    for (int i = 0; i < group.getChildCount(); ++i) {
                        View child = group.getChildAt(i);
                        if (child == view) {
                            index = visibleIndex;
                            break;
                        }
                        if (child instanceof MaterialButton && (Boolean) invoke(group, "isChildVisible", i)) {
                            ++visibleIndex;
                        }
                    }
                }
                boolean checked = ((MaterialButton) view).isChecked();
                // Reports the button as a single cell in row 0 at the computed column, with the
                // button's checked state as the selected flag.
                node.setCollectionItemInfo(CollectionItemInfoCompat.obtain(0, 1, index, 1, false, checked));
                return;
            }

            case 2: {
                AccessibilityNodeInfo info = node.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, node);
                MaterialCalendar calendar = (MaterialCalendar) host;
                String hint;
                // Visibility 0 is View.VISIBLE. The hint text depends on whether the day frame is
                // currently shown.
                if (((View) field(calendar, "dayFrame")).getVisibility() == 0) {
                    hint = calendar.getString(2132017995);
                } else {
                    hint = calendar.getString(2132017993);
                }
                node.setHintText(hint);
                return;
            }

            case 3: {
                AccessibilityNodeInfo info = node.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, node);
                CheckableImageButton button = (CheckableImageButton) host;
                // The checkable and checked flags are copied from the button onto the platform
                // node.
                info.setCheckable(button.isCheckable());
                info.setChecked(button.isChecked());
                return;
            }

            case 4: {
                AccessibilityNodeInfo info = node.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, node);
                NavigationMenuItemView itemView = (NavigationMenuItemView) host;
                // The checkable flag comes from the item view's private field, read through
                // ReflectionSupport.
                info.setCheckable((Boolean) field(itemView, "checkable"));
                return;
            }

            case 5: {
                AccessibilityNodeInfo info = node.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, node);
                // Action 1048576 is advertised and the node is marked dismissable, pairing with
                // the mode-5 branch of performAccessibilityAction that dismisses the bar.
                node.addAction(1048576);
                info.setDismissable(true);
                return;
            }

            default: {
                AccessibilityNodeInfo info = node.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, node);
                BottomSheetDialog sheet = (BottomSheetDialog) host;
                // Only a cancelable sheet advertises the dismiss action; otherwise the node is
                // explicitly marked not dismissable.
                if ((Boolean) field(sheet, "cancelable")) {
                    node.addAction(1048576);
                    info.setDismissable(true);
                    return;
                } else {
                    info.setDismissable(false);
                    return;
                }
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        switch (mode) {
            case 0: {
                // The base implementation gets the first chance. Only actions it leaves unhandled
                // are mapped to page changes, and any other action id returns false.
                boolean handled = super.performAccessibilityAction(view, action, arguments);
                boolean result = true;
                if (!handled) {
                    ViewPager pager = (ViewPager) host;
                    if (action != 4096) {
                        if (action != 8192) {
                            return false;
                        }
                        if (pager.canScrollHorizontally(-1)) {
                            // Moves exactly one page; for example, from item 3 the backward action
                            // selects item 2 and returns true. When the pager cannot scroll that
                            // way, the method returns false.
                            pager.setCurrentItem(pager.getCurrentItem()-1);
                            return result;
                        }
                    } else if (pager.canScrollHorizontally(1)) {
                        pager.setCurrentItem(pager.getCurrentItem()+1);
                        return result;
                    }
                    result = false;
                }
                return result;
            }

            case 5: {
                boolean result = false;
                // Dismiss is handled here without calling the base implementation; every other
                // action goes to the base.
                if (action == 1048576) {
                    ((BaseTransientBottomBar) host).dismiss();
                    result = true;
                } else {
                    result = super.performAccessibilityAction(view, action, arguments);
                }
                return result;
            }

            case 6: {
                if (action == 1048576) {
                    BottomSheetDialog sheet = (BottomSheetDialog) host;
                    // A sheet that is not cancelable does not consume the dismiss action, which
                    // then goes to the base implementation like any other action.
                    if ((Boolean) field(sheet, "cancelable")) {
                        sheet.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(view, action, arguments);
            }

            default:
                return super.performAccessibilityAction(view, action, arguments);
        }
    }
}
