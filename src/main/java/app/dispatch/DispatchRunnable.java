/*
 * Carries out one deferred call picked by kind, pairing an Object target and payload with an int
 * code whose meaning changes per case: request or result code, typeface style, notification id,
 * navigation event or bottom-sheet state. Cases cover the plate-registration response, activity
 * result delivery, typeface and permission result dispatch, EmojiCompat init callbacks,
 * work-runtime service calls and a BottomSheetBehavior state change. Two constructors fix kind
 * themselves: 9 for bottom sheets and 5 for EmojiCompat callbacks.
 */
package app.dispatch;

import static app.reflect.ReflectionSupport.*;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.core.app.ActivityCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import app.dialog.CommonDialog;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int code;

    public DispatchRunnable(Object target, int code, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                com.google.firebase.platforminfo.CallbackHandler handler = (com.google.firebase.platforminfo.CallbackHandler) target;
                // The handler's target is a PlateRegisterTask whose activity receives the outcome;
                // code 0 hides the frame view and moves on to fetchFcmToken, any other code shows
                // payload as the message of a non-cancelable dialog whose listener is a
                // CallbackHandler with code 23.
                if (code == 0) {
                    ((FrameLayout) ((PlateRegisterTask) handler.target).activity.viewBinding.c).setVisibility(View.GONE);
                    ((PlateRegisterTask) handler.target).activity.fetchFcmToken();
                } else {
                    HceBaseActivity activity = ((PlateRegisterTask) handler.target).activity.getActivity();
                    String title = ((PlateRegisterTask) handler.target).activity.getString(2132017434);
                    String buttonText = ((PlateRegisterTask) handler.target).activity.getString(2132017350);
                    com.google.firebase.platforminfo.CallbackHandler listener = new com.google.firebase.platforminfo.CallbackHandler(this, 23);
                    String message = (String) payload;
                    CommonDialog dialog = new CommonDialog(activity, title, message, null, buttonText, listener);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
            case 1 -> {
                // getValue() yields the contract's synchronous result, dispatched under the
                // request code without launching anything.
                Object result = ((ActivityResultContract.SynchronousResult) payload).getValue();
                ((ActivityResultRegistry) target).dispatchResult(code, result);
            }
            case 2 -> {
                // Reports a failed IntentSender launch: the exception travels in the extra, and
                // result code 0 is Activity.RESULT_CANCELED.
                Intent intent = new Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) payload);
                ((ActivityResultRegistry) target).dispatchResult(code, 0, intent);
            }
            case 3 -> {
                Typeface typeface = (Typeface) target;
                ((TextView) payload).setTypeface(typeface, code);
            }
            case 4 -> {
                String[] permissions = (String[]) payload;
                // Reports current grant states without asking the user; with two permissions of
                // which only the first is granted, results is {0, -1} (PERMISSION_GRANTED,
                // PERMISSION_DENIED). The activity must implement
                // OnRequestPermissionsResultCallback or the cast throws.
                int[] results = new int[permissions.length];
                Activity activity = (Activity) target;
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                int count = permissions.length;
                for (int i = 0; i < count; i++) {
                    results[i] = packageManager.checkPermission(permissions[i], packageName);
                }
                ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(code, permissions, results);
            }
            case 5 -> {
                ArrayList callbacks = (ArrayList) payload;
                int count = callbacks.size();
                // code 1 calls onInitialized on every callback; any other code passes target, the
                // failure Throwable, to each onFailed.
                if (code != 1) {
                    for (int i = 0; i < count; i++) {
                        ((EmojiCompat.InitCallback) callbacks.get(i)).onFailed((Throwable) target);
                    }
                } else {
                    for (int i = 0; i < count; i++) {
                        ((EmojiCompat.InitCallback) callbacks.get(i)).onInitialized();
                    }
                }
            }
            case 6 -> {
                int startId = code;
                // SystemAlarmDispatcher.add(intent, startId): work-runtime 2.12 no longer has the
                // alarm dispatcher (work is scheduled through JobScheduler only), so it is reached
                // by name and fails loudly if this case ever runs against it.
                invoke(payload, "add", (Intent) target, startId);
            }
            // code is the notification id, so posting again with the same code replaces the
            // earlier notification.
            case 7 -> {
                ((NotificationManager) ((SystemForegroundService) target).getSystemService(Context.NOTIFICATION_SERVICE)).notify(code, (Notification) payload);
            }
            case 8 -> {
                ((CustomTabsCallback) target).onNavigationEvent(code, (Bundle) payload);
            }
            // Reached by kind 9 from the BottomSheetBehavior constructor and by any other
            // unhandled kind; code is the state passed to setState.
            default -> {
                ((BottomSheetBehavior) target).setState(code);
            }
        }
    }

    public DispatchRunnable(Object target, Object payload, int code, int kind) {
        this.kind = kind;
        this.payload = target;
        this.target = payload;
        this.code = code;
    }

    public DispatchRunnable(BottomSheetBehavior target, View payload, int code) {
        this.kind = 9;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }

    /**
     * The callback list is copied into a new ArrayList, so changes to the caller's list after
     * construction do not alter which callbacks case 5 notifies; a null list fails checkNotNull
     * here.
     */
    public DispatchRunnable(List list, int code, Throwable target) {
        this.kind = 5;
        Intrinsics.checkNotNull(list, "initCallbacks cannot be null");
        this.payload = new ArrayList<>(list);
        this.code = code;
        this.target = target;
    }
}
