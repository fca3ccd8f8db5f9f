/*
 * Bundles several UI and SDK actions into one Runnable so they can be posted and run later;
 * variant picks the action, and owner and param carry its two inputs, whose types depend on the
 * variant. Cases 0, 4 and 6 open a panel or popup by showing a dim or separator view, making
 * layouts clickable and passing translationY and the negative measured height to a_2.w. Other
 * cases show dialogs, start a key request, send an app event, run a purchase query or deliver a
 * loaded font. An owner or param of the wrong type for the variant fails with ClassCastException
 * when run.
 */
package app.nfc.handlers;

import static app.reflect.ReflectionSupport.*;
import app.binding.BankInputBinding;
import app.binding.MainScreenBinding;
import app.binding.ShapeAppearanceBinding;
import app.crash.FensaTix;

import android.graphics.Typeface;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;
import com.torbelio.cashbeecharge.fragment.menu.SettingFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundBankInputFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundDetailFragment;
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInputCompleteFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredUiRunnable implements Runnable {
    /**
     * Selects the case in run(); any value other than 0 to 7 falls to the font callback.
     */
    public final int variant;
    public final Object owner;
    public final Object param;

    public DeferredUiRunnable(int variant, Object owner, Object param) {
        this.variant = variant;
        this.owner = owner;
        this.param = param;
    }

    @Override
    public final void run() {
        // Each case ends in its own return, so no case runs into the next.
        switch (variant) {
            // NfcMainFragment deferred panel open
            case 0: {
                NfcMainFragment fragment = (NfcMainFragment) owner;
                MainScreenBinding binding = (MainScreenBinding) param;
                fragment.panelState = 2;
                binding.separator.setVisibility(View.VISIBLE);
                binding.panelLayout.setClickable(true);
                binding.overlayLayout.setClickable(true);
                ConstraintLayout menuLayout = binding.menuLayout;
                // The value is minus the menu's measured height, so the layout must already have
                // been measured; an unmeasured layout gives 0. For a 600 px menu the value is
                // -600f, with 300L passed alongside.
                androidx.privacysandbox.ads.adservices.java.internal.a_2.w(menuLayout, "translationY",
                        new float[]{-(float) menuLayout.getMeasuredHeight()}, 300L);
                return;
            }
            // billing client: run the purchase query with the current SKUs
            case 1: {
                InAppPurchaseBillingClientWrapper client = (InAppPurchaseBillingClientWrapper) owner;
                Runnable queryPurchaseHistoryRunnable = (Runnable) param;
                // This runs only while FensaTix reports no crash for the class. A Throwable is
                // recorded instead of reaching the posting thread.
                if (!FensaTix.isCrashed(InAppPurchaseBillingClientWrapper.class)) {
                    try {
                        // The SKUs are copied into a new list, so later changes to purchaseSkus do
                        // not reach the query in progress.
                        // Both members are private in the served wrapper; its query takes the SKU type ("inapp") first.
                        querySkuDetails(client, new ArrayList<>((Set) field(client, "historyPurchaseSet")), queryPurchaseHistoryRunnable);
                    } catch (Throwable t) {
                        FensaTix.recordCrash(InAppPurchaseBillingClientWrapper.class, t);
                    }
                }
                return;
            }
            // SettingFragment deferred alert dialog
            case 2: {
                SettingFragment fragment = (SettingFragment) owner;
                // nfcActivity is read when the task runs, not when it was posted, and param must
                // be the message String.
                HceBaseActivity activity = fragment.nfcActivity;
                activity.showAlertDialogPopup((String) param);
                return;
            }
            // NfcRefundBankInputFragment: show progress and request the nFilter key
            case 3: {
                HceBaseActivity activity = (NfcMainActivity) owner;
                TorbeLioBaseFragment fragment = (NfcRefundBankInputFragment) param;
                // The progress bar is shown before the nFilter key request starts through
                // getZalbenixPlate().
                activity.showProgressBar();
                fragment.getZalbenixPlate().getNfilterKey();
                return;
            }
            // NfcRefundBankInputFragment deferred popup open
            case 4: {
                NfcRefundBankInputFragment fragment = (NfcRefundBankInputFragment) owner;
                BankInputBinding binding = (BankInputBinding) param;
                // Enabling the callback lets it receive back presses while the popup is showing.
                OnBackPressedCallback callback = fragment.backCallback;
                callback.setEnabled(true);
                binding.dimView.setVisibility(View.VISIBLE);
                binding.rootLayout.setClickable(true);
                ConstraintLayout popupLayout = (ConstraintLayout) binding.popupLayout;
                androidx.privacysandbox.ads.adservices.java.internal.a_2.w(popupLayout, "translationY",
                        new float[]{-(float) popupLayout.getMeasuredHeight()}, 300L);
                return;
            }
            // NfcRefundDetailFragment: show the "msg" of a JSON response
            case 5: {
                String msg;
                try {
                    // owner is the raw response text. optString returns an empty string when "msg"
                    // is absent, so a response like {"code":1} shows an empty notice.
                    msg = new JSONObject((String) owner).optString("msg");
                } catch (JSONException e) {
                    // Malformed JSON leaves run() as the original JSONException, unwrapped,
                    // through rethrowUnchecked.
                    throw rethrowUnchecked(e);
                }
                TorbeLioBaseFragment fragment = (NfcRefundDetailFragment) param;
                if (msg != null) {
                    // No dialog is shown when the fragment has no activity attached.
                    NfcMainActivity mActivity = fragment.getMActivity();
                    if (mActivity != null) {
                        mActivity.showNoticeDialog(msg);
                    }
                } else {
                    NfcMainActivity mActivity = fragment.getMActivity();
                    if (mActivity != null) {
                        mActivity.showNoticeDialog("");
                    }
                }
                return;
            }
            // TaxApplyInputCompleteFragment deferred popup open
            case 6: {
                // Here owner is the binding and param the fragment, the reverse of case 4's order.
                ShapeAppearanceBinding binding = (ShapeAppearanceBinding) owner;
                TaxApplyInputCompleteFragment fragment = (TaxApplyInputCompleteFragment) param;
                ((View) binding.rightEdge).setVisibility(View.VISIBLE);
                ((ConstraintLayout) binding.bottomRightCorner).setClickable(true);
                OnBackPressedCallback callback = fragment.backCallback;
                callback.setEnabled(true);
                ConstraintLayout popupLayout = (ConstraintLayout) binding.topLeftCornerSize;
                androidx.privacysandbox.ads.adservices.java.internal.a_2.w(popupLayout, "translationY",
                        new float[]{-(float) popupLayout.getMeasuredHeight()}, 300L);
                return;
            }
            // send a custom app event through the remote service
            case 7: {
                                String applicationId = (String) owner;
                AppEvent event = (AppEvent) param;
                // Each guard is checked on its own. A crash recorded for OnDeviceProcessingManager
                // skips the whole send, while one recorded for RemoteServiceWrapper skips only the
                // remote call.
                if (!FensaTix.isCrashed(OnDeviceProcessingManager.class)) {
                    try {
                        // The single event is wrapped in a one-element list because the send takes
                        // a list.
                        List list = kotlin.collections.CollectionsKt.listOf(event);
                        if (!FensaTix.isCrashed(RemoteServiceWrapper.class)) {
                            try {
                                // Sends the events as CUSTOM_APP_EVENTS.
                                RemoteServiceWrapper.sendCustomEvents(applicationId, list);
                            } catch (Throwable remoteServiceException) {
                                FensaTix.recordCrash(RemoteServiceWrapper.class, remoteServiceException);
                            }
                        }
                    } catch (Throwable t) {
                        FensaTix.recordCrash(OnDeviceProcessingManager.class, t);
                    }
                }
                return;
            }
            // font callback delivery
            default:
                ((ResourcesCompat.FontCallback) owner).onFontRetrieved((Typeface) param);
                return;
        }
    }

    // Calls the wrapper's private querySkuDetailsAsync("inapp", skus, runnable).
    private static void querySkuDetails(InAppPurchaseBillingClientWrapper client, List skus, Runnable runnable) {
        try {
            // Any failure, including one thrown by the query itself, is rethrown unchecked and
            // then caught by case 1's handler, which records it.
            call(client, "querySkuDetailsAsync", "inapp", skus, runnable);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows a checked exception without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrowUnchecked(e) so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
