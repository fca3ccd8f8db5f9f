/*
 * Routes a view click to one of several unrelated actions, picked by the integer mode and applied
 * to the owner cast to the type that mode expects. Most branches call a public method on the owner
 * to go back, finish or dismiss. Others reach private widget state through ReflectionSupport to
 * select a navigation item, show a share dialog, or cancel a bottom sheet when its touch-outside
 * rule allows. Only the share branch is guarded by FensaTix.
 */
package app.ui.listener;

import app.dispatch.NfcMainActionTask;

import android.content.res.TypedArray;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.facebook.share.widget.ShareButtonBase;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuBuilder;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.torbelio.cashbeecharge.activity.ActivityUseGuide;
import com.torbelio.cashbeecharge.activity.ActivityUseTerms;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.event.ActivityEvent;
import com.torbelio.cashbeecharge.fragment.cardinfo.purchase.FragmentUseRecent;
import com.torbelio.cashbeecharge.fragment.cardinfo.recent.FragmentUseTrans;
import com.torbelio.cashbeecharge.notice.ActivityNotiList;
import com.torbelio.cashbeecharge.notice.ActivityTimeLine;
import com.torbelio.cashbeecharge.popup.PopupDialogBottomArray;

import app.crash.FensaTix;
import app.reflect.ReflectionSupport;

import v4.BannerAdapter;

/**
 * this "ClickActionListener.java" class is a click listener whose action on its owner is selected by the mode,<br/>
 * such as navigation item selection, sharing, going back, closing a popup or cancelling a bottom sheet.
 */
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 9 each name a case, and any other value treats the owner
     * as a BottomSheetDialog.
     */
    public final int mode;
    /**
     * Cast only when a click arrives, so its runtime type must match the mode or the cast throws
     * ClassCastException.
     */
    public final Object owner;
    
    /**
     * Creates a new ClickActionListener for the specified object with the given mode.
     *
     * @param owner The object the click acts on
     * @param mode  The operational mode that determines which functionality to use
     */
    public ClickActionListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.owner;
        switch (this.mode) {
            case 0: {
                MenuItemImpl itemData = ((NavigationBarItemView) view).getItemData();
                NavigationBarMenuView menuView = (NavigationBarMenuView) owner;
                // A false result means no handler consumed the selection, so the item is marked
                // checked here instead.
                if (!((NavigationBarMenuBuilder) ReflectionSupport.field(menuView, "menu")).performItemAction(itemData, ReflectionSupport.field(menuView, "presenter"), 0)) {
                    itemData.setChecked(true);
                }
                return;
            }
            case 1: {
                ShareButtonBase button = (ShareButtonBase) owner;
                // The crash mark is keyed on this listener, not on the button. Once recordCrash
                // adds it, which happens only while FensaTix.enabled is true, every later click
                // skips sharing.
                if (!FensaTix.isCrashed(this)) {
                    try {
                        // The external listener runs before the dialog is shown, and a throwable
                        // from either call is caught and recorded instead of escaping the click.
                        ReflectionSupport.invoke(button, "callExternalOnClickListener", view);
                        ((ShareDialog) ReflectionSupport.invoke(button, "getDialog")).show(button.getShareContent());
                    } catch (Throwable e) {
                        FensaTix.recordCrash(this, e);
                    }
                }
                return;
            }
            case 2: {
                ((ActivityUseGuide) owner).onBackPressed();
                return;
            }
            case 3: {
                ((ActivityUseTerms) owner).onBackPressed();
                return;
            }
            case 4: {
                ((ActivityEvent) owner).finish();
                return;
            }
            case 5: {
                NfcMainActivity activity = ((FragmentUseRecent) owner).nfcActivity;
                // Both fragment branches post the same NfcMainActionTask with mode 11 to the
                // activity's UI thread, so that work runs after this click returns.
                activity.runOnUiThread(new NfcMainActionTask(activity, 11));
                return;
            }
            case 6: {
                NfcMainActivity activity = ((FragmentUseTrans) owner).activity;
                activity.runOnUiThread(new NfcMainActionTask(activity, 11));
                return;
            }
            case 7: {
                ((ActivityNotiList) owner).onBackPressed();
                return;
            }
            case 8: {
                ((ActivityTimeLine) owner).onBackPressed();
                return;
            }
            case 9: {
                // The adapter's host is expected to be the popup showing the list, and the click
                // only dismisses it.
                PopupDialogBottomArray popup = (PopupDialogBottomArray) ((BannerAdapter) owner).host;
                int defaultPosition = PopupDialogBottomArray.DEFAULT_POSITION;
                popup.dismiss();
                return;
            }
            default: {
                BottomSheetDialog sheet = (BottomSheetDialog) owner;
                if ((boolean) ReflectionSupport.field(sheet, "cancelable") && sheet.isShowing()) {
                    // The theme attribute is read only once. Afterwards canceledOnTouchOutsideSet
                    // is true and the cached canceledOnTouchOutside value is used directly.
                    if (!(boolean) ReflectionSupport.field(sheet, "canceledOnTouchOutsideSet")) {
                        // 16843611 is android.R.attr.windowCloseOnTouchOutside
                        TypedArray array = sheet.getContext().obtainStyledAttributes(new int[]{16843611});
                        // Defaults to true when the theme does not define the attribute, so an
                        // outside tap still cancels the sheet.
                        boolean closeOnTouchOutside = array.getBoolean(0, true);
                        ReflectionSupport.setField(sheet, "canceledOnTouchOutside", closeOnTouchOutside);
                        array.recycle();
                        ReflectionSupport.setField(sheet, "canceledOnTouchOutsideSet", true);
                    }
                    // Reached only for a cancelable, showing sheet; a false cached value leaves it
                    // open.
                    if ((boolean) ReflectionSupport.field(sheet, "canceledOnTouchOutside")) {
                        sheet.cancel();
                    }
                }
            }
        }
    }
}
