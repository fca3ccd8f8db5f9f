/*
 * Performs one deferred action on a target object, so a caller can post it to a handler or UI
 * thread. The mode picks the action and the type the target is cast to. The single int is passed
 * unchanged to the call the branch makes, except in mode 1, where it chooses which chip-tag
 * requests to send. Most branches call the target directly, while some first reach private fields
 * or methods through ReflectionSupport.
 */
package app.ui.listener;

import android.app.NotificationManager;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.common.api.internal.zabq;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.torbelio.cashbeecharge.activity.TestActivity;

import app.reflect.ReflectionSupport;

/**
 * this "RunnableTask.java" class is a Runnable that performs one position-based action on its target,<br/>
 * selected by the mode.
 */
public final class RunnableTask implements Runnable {

    /**
     * Fixed at construction and read on every run. Values 0 to 5 name a case, and any other value
     * treats the target as a MaterialCalendar.
     */
    public final int mode;
    public final Object target;
    public final int position;

    /**
     * Creates a new runnable task with the specified target and position.
     *
     * @param position The position relevant to this task
     * @param mode     The operation mode determining task behavior
     * @param target   The target object this task operates on
     */
    public RunnableTask(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    /**
     * Shortcut for mode 3, the RecyclerView smooth-scroll case, with the position as its only
     * other input.
     */
    public RunnableTask(int position, RecyclerView target) {
        this.mode = 3;
        this.position = position;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ((NavigationBarItemView) this.target).updateActiveIndicatorLayoutParams(this.position);
                return;
            }
            case 1: {
                TestActivity activity = (TestActivity) this.target;
                // Positions 0 to 2 send one request each. Position 3 sends getChargeList and then
                // getCardExInfo, position 4 sends only getCardExInfo, and any other position sends
                // nothing.
                switch (position) {
                    case 0:
                        TestActivity.requestChipTag(activity, "getCardInfo");
                        return;
                    case 1:
                        TestActivity.requestChipTag(activity, "mainCardReg");
                        return;
                    case 2:
                        TestActivity.requestChipTag(activity, "mainCardDel");
                        return;
                    case 3:
                        TestActivity.requestChipTag(activity, "getChargeList");
                        // falls through to also request the extended card info
                    case 4:
                        TestActivity.requestChipTag(activity, "getCardExInfo");
                    default:
                        return;
                }
            }
            case 2: {
                ResourcesCompat.FontCallback callback = ReflectionSupport.field((TypefaceCompat.ResourcesCallbackAdapter) (FontsContractCompat.FontRequestCallback) this.target, "mFontCallback");
                // The adapter's callback field may be null, in which case the failure is dropped.
                // Otherwise the position is reported as the failure reason.
                if (callback != null) {
                    callback.onFontRetrievalFailed(this.position);
                }
                return;
            }
            case 3: {
                ((RecyclerView) this.target).smoothScrollToPosition(this.position);
                return;
            }
            // The position is used as the id of the notification to cancel.
            case 4: {
                ((NotificationManager) ReflectionSupport.field((SystemForegroundService) this.target, "mNotificationManager")).cancel(this.position);
                return;
            }
            case 5: {
                ReflectionSupport.invoke((zabq) this.target, "zaI", this.position);
                return;
            }
            default: {
                ((RecyclerView) ReflectionSupport.field((MaterialCalendar) this.target, "recyclerView")).smoothScrollToPosition(this.position);
            }
        }
    }
}
