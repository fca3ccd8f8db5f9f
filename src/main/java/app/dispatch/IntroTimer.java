/*
 * Two CountDownTimer modes coordinate leaving the intro screen through
 * ActivityIntro.destroyedFlag. The ActivityIntro form waits 3 s and then sets the flag; the h0_2
 * form ticks every 10 ms, starting the next Intent and finishing the activity as soon as the flag
 * is set, or at 3 s regardless.
 */
package app.dispatch;

import android.content.Intent;
import android.os.CountDownTimer;

import com.google.common.util.concurrent.h0_2;
import com.torbelio.cashbeecharge.activity.ActivityIntro;

public final class IntroTimer extends CountDownTimer {
    public final int kind;
    public final Object owner;

    public IntroTimer(ActivityIntro intro) {
        super(3000, 3000);
        this.kind = 1;
        this.owner = intro;
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0 -> {
                // Fallback after 3 s: the next screen starts even if the flag was never set.
                h0_2 request = (h0_2) owner;
                ((ActivityIntro) request.c).startActivity((Intent) request.b_3);
                ((ActivityIntro) request.c).finish();
            }
            default -> {
                ((ActivityIntro) owner).destroyedFlag = true;
            }
        }
    }

    public IntroTimer(h0_2 request) {
        super(3000, 10);
        this.kind = 0;
        this.owner = request;
    }

    private void tickDelay(long delay) {
        // Empty method
    }


    @Override
    public final void onTick(long l) {
        switch (kind) {
            case 0 -> {
                h0_2 request = (h0_2) owner;
                ActivityIntro activity = (ActivityIntro) request.c;
                if (activity.destroyedFlag) {
                    activity.startActivity((Intent) request.b_3);
                    ((ActivityIntro) request.c).finish();
                    ((ActivityIntro) request.c).animationThread.cancel();
                    // cancel() stops this timer so onFinish does not start the Intent a second
                    // time.
                    cancel();
                }
            }
            default -> {
            }
        }
    }
}
