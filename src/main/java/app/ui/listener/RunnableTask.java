package app.ui.listener;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.h_2;
import androidx.core.provider.k_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.p_2;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.common.api.internal.z_2;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.torbelio.cashbeecharge.activity.TestActivity;

/**
 * this "RunnableTask.java" class is a Runnable that performs one position-based action on its target,<br/>
 * selected by the mode.
 */
public final class RunnableTask implements Runnable {

    public final int mode;
    public final Object target;
    /**
     * Its meaning depends on the mode: an index to apply, a selector for the chip request, a
     * failure code or a notification id.
     */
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
     * This constructor always selects mode 3.
     */
    public RunnableTask(int position, p_2 target) {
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
                // Positions 0 to 4 pick requests, with position 3 issuing two. Any other position
                // does nothing.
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
                ResourcesCompat.FontCallback callback = ((h_2) (k_2) this.target).a;
                // With no callback registered, the failure code is dropped.
                if (callback != null) {
                    callback.onFontRetrievalFailed(this.position);
                }
                return;
            }
            case 3: {
                ((RecyclerView) this.target).h0(this.position);
                return;
            }
            case 4: {
                ((SystemForegroundService) this.target).mNotificationManager.cancel(this.position);
                return;
            }
            case 5: {
                ((z_2) this.target).g(this.position);
                return;
            }
            default: {
                ((MaterialCalendar) this.target).I0.h0(this.position);
            }
        }
    }
}
