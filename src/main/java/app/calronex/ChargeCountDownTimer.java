package app.calronex;

import android.os.CountDownTimer;

import com.torbelio.cashbeecharge.fragment.charge.CommonWebviewFragment;

import java.util.Locale;

import kotlin.jvm.internal.Ref;

/**
 * Counts down the time the payment page's overlay waits for the card to be tapped, one tick per
 * second from remainingMillis. The four holders are shared with the fragment that started it: each
 * tick stores the time left in remainingMillis, minutes, seconds and timeText ("m:ss", so 59000 ms
 * gives "0:59"). When the time is up, the fragment shows its timer-end dialog.
 */
public final class ChargeCountDownTimer extends CountDownTimer {
    public final Ref.IntRef remainingMillis;
    public final Ref.IntRef minutes;
    public final Ref.IntRef seconds;
    public final Ref.ObjectRef<String> timeText;
    public final CommonWebviewFragment fragment;

    public ChargeCountDownTimer(Ref.IntRef remainingMillis, Ref.IntRef minutes, Ref.IntRef seconds, Ref.ObjectRef<String> timeText, CommonWebviewFragment fragment) {
        super(remainingMillis.element, 1000L);
        this.remainingMillis = remainingMillis;
        this.minutes = minutes;
        this.seconds = seconds;
        this.timeText = timeText;
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.remainingMillis.element = (int) millisUntilFinished;
        this.minutes.element = this.remainingMillis.element / 60000;
        this.seconds.element = (this.remainingMillis.element % 60000) / 1000;
        this.timeText.element = String.format(Locale.KOREA, "%d:%02d", this.minutes.element, this.seconds.element);
    }

    @Override
    public final void onFinish() {
        this.remainingMillis.element = 0;
        this.minutes.element = 0;
        this.seconds.element = 0;
        this.timeText.element = "0:00";
        // A fragment whose view is gone has nothing left to ask about.
        if (this.fragment.isAdded()) {
            this.fragment.flashOverlayLayout();
        }
    }
}
