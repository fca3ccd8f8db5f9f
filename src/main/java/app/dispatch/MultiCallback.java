/*
 * Shared callback whose behaviour is chosen by actionId; it serves as a dialog button listener, a
 * window-insets listener for a bottom sheet and a queue-file element reader. For dialog ids 1 and
 * 2, the direct and negative buttons dismiss and finish the target activity. For ids 0–2, the
 * positive button finishes it only when flag is set. Higher ids only dismiss, except that the
 * negative button first opens the app's system settings page through the settings fragment.
 * toString names a link type for id 6, and read uses flag to tell the first element from later
 * ones.
 */
package app.dispatch;

import static app.reflect.ReflectionSupport.*;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;
import com.google.firebase.crashlytics.internal.metadata.QueueFile;
import com.torbelio.cashbeecharge.activity.ActivityAddProvision;
import com.torbelio.cashbeecharge.activity.ActivityCommonWebView;
import com.torbelio.cashbeecharge.event.ActivityEventDetail;
import com.torbelio.cashbeecharge.fragment.menu.SettingFragment;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class MultiCallback implements DialogGeneral$DialogGeneralListener, QueueFile.ElementReader, ViewUtils.OnApplyWindowInsetsListener {
    public final /* synthetic */ int actionId;
    /**
     * flag means something different in each use: finish-on-positive for dialog ids, the choice of
     * launcher for the settings case, the Applink label for id 6, gesture inset handling for
     * insets, and a first-element marker for read, which clears it.
     */
    public boolean flag;
    public final /* synthetic */ Object target;

    public MultiCallback(int actionId, Object target, boolean flag) {
        this.actionId = actionId;
        this.target = target;
        this.flag = flag;
    }

    /**
     * This constructor starts flag as true, so positive clicks finish the activity and read writes
     * no separator before its first element.
     */
    public MultiCallback(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.flag = true;
    }

    /**
     * Fixed to id 2 with flag false. The positive button then only dismisses, while the direct and
     * negative buttons still finish the event activity.
     */
    public MultiCallback(ActivityEventDetail activityEventDetail) {
        this.actionId = 2;
        this.target = activityEventDetail;
        this.flag = false;
    }

    /**
     * Fixed to id 5, which reaches the default branches; z selects which settings launcher the
     * negative button uses.
     */
    public MultiCallback(boolean z, SettingFragment settingFragment) {
        this.actionId = 5;
        this.flag = z;
        this.target = settingFragment;
    }

    public final void onDirectButtonClick(Dialog dialog, View view) {
        switch (this.actionId) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                ((ActivityCommonWebView) this.target).finish();
                return;
            case 2:
                dialog.dismiss();
                ((ActivityEventDetail) this.target).finish();
                return;
            // Any id above 2 only dismisses here, for example the settings fragment's id 5.
            default:
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
        }
    }

    public final void onNegativeButtonClick(Dialog dialog, View view) {
        switch (this.actionId) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                ((ActivityCommonWebView) this.target).finish();
                return;
            case 2:
                dialog.dismiss();
                ((ActivityEventDetail) this.target).finish();
                return;
            default: {
                // Opens this app's system settings page with the launcher matching the flag
                SettingFragment settingFragment = (SettingFragment) this.target;
                // The intent targets this package through a package: URI. getContext must return
                // non-null here, since checkNotNull throws when the fragment has no context.
                if (this.flag) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Context context = settingFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    Intent data = intent.setData(Uri.parse("package:" + context.getPackageName()));
                    Intrinsics.checkNotNullExpressionValue(data, "setData(...)");
                    settingFragment.settingsLauncherOn.launch(data);
                } else {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Context context = settingFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    Intent data = intent.setData(Uri.parse("package:" + context.getPackageName()));
                    Intrinsics.checkNotNullExpressionValue(data, "setData(...)");
                    settingFragment.settingsLauncherOff.launch(data);
                }
                // The dialog is dismissed only after the launcher call returns, so a throw from
                // launch leaves it showing.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
        }
    }

    public final void onPositiveButtonClick(Dialog dialog, View view) {
        switch (this.actionId) {
            case 0:
                dialog.dismiss();
                // A callback built with flag false, like the event detail one, leaves the activity
                // open after the positive button.
                if (this.flag) {
                    ((ActivityAddProvision) this.target).finish();
                }
                return;
            case 1:
                dialog.dismiss();
                if (this.flag) {
                    ((ActivityCommonWebView) this.target).finish();
                }
                return;
            case 2:
                dialog.dismiss();
                if (this.flag) {
                    ((ActivityEventDetail) this.target).finish();
                }
                return;
            default:
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
        }
    }

    public final String toString() {
        boolean z;
        switch (this.actionId) {
            case 6:
                if (this.flag) {
                    z = true;
                } else {
                    z = false;
                }
                // For example, flag true with target "x" gives "Applink(x)", and flag false with a
                // null target gives just "Unclassified".
                String str = z ? "Applink" : "Unclassified";
                // For id 6 the target must be a String or null, or the cast throws.
                String str2 = (String) this.target;
                return str2 != null ? str + "(" + str2 + ")" : str;
            default:
                return super.toString();
        }
    }

    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // f supplies the top inset, side padding and margins, while f2 supplies only the bottom
        // value stored as the gesture inset.
        Insets f = insets.getInsets(7);
        Insets f2 = insets.getInsets(32);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
        // The top inset is stored on the behaviour through reflection first, whatever the padding
        // flags say.
        setField(bottomSheetBehavior, "insetTop", f.top);
        boolean d = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if ((Boolean) field(bottomSheetBehavior, "paddingBottomSystemWindowInsets")) {
            setField(bottomSheetBehavior, "insetBottom", insets.getSystemWindowInsetBottom());
            // Bottom padding becomes the system window bottom inset plus the initial bottom
            // padding, for example 48 + 16 = 64.
            paddingBottom = (Integer) field(bottomSheetBehavior, "insetBottom") + initialPadding.bottom;
        }
        if ((Boolean) field(bottomSheetBehavior, "paddingLeftSystemWindowInsets")) {
            // In right-to-left layouts the initial end padding sits on the left, so left padding
            // uses end and right padding uses start. For example, RTL with end 8 and f.left 24
            // gives left padding 32.
            if (d) {
                paddingLeft = initialPadding.end + f.left;
            } else {
                paddingLeft = initialPadding.start + f.left;
            }
        }
        if ((Boolean) field(bottomSheetBehavior, "paddingRightSystemWindowInsets")) {
            if (d) {
                paddingRight = initialPadding.start + f.right;
            } else {
                paddingRight = initialPadding.end + f.right;
            }
        }
        boolean z = false;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Each margin is written only when it differs from the inset, and z records whether any
        // side changed.
        if ((Boolean) field(bottomSheetBehavior, "marginLeftSystemWindowInsets") && marginLayoutParams.leftMargin != f.left) {
            marginLayoutParams.leftMargin = f.left;
            z = true;
        }
        if ((Boolean) field(bottomSheetBehavior, "marginRightSystemWindowInsets") && marginLayoutParams.rightMargin != f.right) {
            marginLayoutParams.rightMargin = f.right;
            z = true;
        }
        // setLayoutParams runs at most once: directly when the top margin changes, otherwise only
        // if a side margin changed.
        if (!(Boolean) field(bottomSheetBehavior, "marginTopSystemWindowInsets") || marginLayoutParams.topMargin == f.top) {
            if (z) {
                view.setLayoutParams(marginLayoutParams);
            }
        } else {
            marginLayoutParams.topMargin = f.top;
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding keeps its current value. Left, right and bottom use the computed values,
        // which default to the view's current padding when their flags are off.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.flag) {
            setField(bottomSheetBehavior, "gestureInsetBottom", f2.bottom);
        }
        // The peek height is recomputed through the behaviour's updatePeekHeight(false), called
        // reflectively, when bottom padding tracks insets or flag is set.
        if ((Boolean) field(bottomSheetBehavior, "paddingBottomSystemWindowInsets") || this.flag) {
            invoke(bottomSheetBehavior, "updatePeekHeight", false);
        }
        return insets;
    }

    @Override // com.google.firebase.crashlytics.internal.metadata.QueueFile.ElementReader
    public final void read(InputStream inputStream, int i) {
        // Appends each element length, separated by commas
        if (this.flag) {
            // The first call only clears flag and writes no separator, so elements of lengths 4,
            // 10 and 2 give "4, 10, 2" in the target builder; the stream itself is never read.
            this.flag = false;
        } else {
            ((StringBuilder) this.target).append(", ");
        }
        ((StringBuilder) this.target).append(i);
    }
}
