package app.calronex;

import android.os.CountDownTimer;
import android.view.View;

import app.binding.MainScreenBinding;

import com.torbelio.cashbeecharge.fragment.charge.CommonWebviewFragment;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;

import java.util.Locale;

import kotlin.jvm.internal.Ref;

/**
 * Counts down the time the payment page's overlay waits for the card to be tapped, one tick per
 * second from remainingMillis. The four holders are shared with the fragment that started it: each
 * tick stores the time left in remainingMillis, minutes, seconds and timeText ("m:ss", so 59000 ms
 * gives "0:59"). When the time is up, the fragment shows its timer-end dialog. The main screen
 * runs one as well, through the second constructor.
 */
public final class ChargeCountDownTimer extends CountDownTimer {
    public final Ref.IntRef remainingMillis;
    public final Ref.IntRef minutes;
    public final Ref.IntRef seconds;
    public final Ref.ObjectRef<String> timeText;
    public final CommonWebviewFragment fragment;

    // The main screen's holders and fragment: it hands long holders, and the int ones above stay null.
    public final Ref.LongRef remainingTime;
    public final Ref.LongRef minutesLeft;
    public final Ref.LongRef secondsLeft;
    public final NfcMainFragment mainFragment;

    public ChargeCountDownTimer(Ref.IntRef remainingMillis, Ref.IntRef minutes, Ref.IntRef seconds, Ref.ObjectRef<String> timeText, CommonWebviewFragment fragment) {
        super(remainingMillis.element, 1000L);
        this.remainingMillis = remainingMillis;
        this.minutes = minutes;
        this.seconds = seconds;
        this.timeText = timeText;
        this.fragment = fragment;
        this.remainingTime = null;
        this.minutesLeft = null;
        this.secondsLeft = null;
        this.mainFragment = null;
    }

    /**
     * The main screen's countdown (5000 ms while NFC is on): the "tap your card" container
     * (containerTwo) stays up while it runs, and is hidden when the time is up.
     */
    public ChargeCountDownTimer(Ref.LongRef remainingMillis, Ref.LongRef minutes, Ref.LongRef seconds, Ref.ObjectRef<String> timeText, NfcMainFragment fragment) {
        super(remainingMillis.element, 1000L);
        this.remainingMillis = null;
        this.minutes = null;
        this.seconds = null;
        this.timeText = timeText;
        this.fragment = null;
        this.remainingTime = remainingMillis;
        this.minutesLeft = minutes;
        this.secondsLeft = seconds;
        this.mainFragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.mainFragment != null) {
            this.remainingTime.element = millisUntilFinished;
            this.minutesLeft.element = millisUntilFinished / 60000L;
            this.secondsLeft.element = (millisUntilFinished % 60000L) / 1000L;
            this.timeText.element = String.format(Locale.KOREA, "%d:%02d", this.minutesLeft.element, this.secondsLeft.element);
            return;
        }
        this.remainingMillis.element = (int) millisUntilFinished;
        this.minutes.element = this.remainingMillis.element / 60000;
        this.seconds.element = (this.remainingMillis.element % 60000) / 1000;
        this.timeText.element = String.format(Locale.KOREA, "%d:%02d", this.minutes.element, this.seconds.element);
    }

    @Override
    public final void onFinish() {
        if (this.mainFragment != null) {
            this.remainingTime.element = 0L;
            this.minutesLeft.element = 0L;
            this.secondsLeft.element = 0L;
            this.timeText.element = "0:00";
            MainScreenBinding binding = this.mainFragment.getBinding();
            // The view may be gone by then (onDestroyView clears the binding).
            if (this.mainFragment.isAdded() && binding != null) {
                binding.containerTwo.setVisibility(View.GONE);
            }
            return;
        }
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
