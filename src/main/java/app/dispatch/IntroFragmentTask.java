/*
 * Replaces the content of the intro activity's fragment container and makes the container visible:
 * the e-mail registration screen for kind 0, the under-14 check screen for any other kind. It
 * reaches the activity through the IntroTask held as the CallbackHandler's target. The new
 * fragment and its transaction are stored back on the activity's fields. It changes view
 * visibility, so it has to run on the thread that owns the views.
 */
package app.dispatch;

import android.widget.FrameLayout;

import com.google.firebase.platforminfo.CallbackHandler;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.fragment.intro.IntroEMailRegFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroFourTeenChkFragment;

/**
 * The target field of task is cast to IntroTask. Any other type throws ClassCastException at run.
 */
public final class IntroFragmentTask implements Runnable {
    public final int kind;
    /**
     * Only the target field of the handler is read.
     */
    public final CallbackHandler task;

    public IntroFragmentTask(CallbackHandler callbackHandler, int i) {
        this.kind = i;
        this.task = callbackHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((IntroTask) this.task.target).intro.emailRegFragment = new IntroEMailRegFragment();
                ActivityIntro activityIntro = ((IntroTask) this.task.target).intro;
                activityIntro.fragmentTransaction = activityIntro.fragmentManager.beginTransaction();
                ActivityIntro activityIntro2 = ((IntroTask) this.task.target).intro;
                // commitAllowingStateLoss lets the replace go through even after the activity has
                // saved its state. The change may then be lost if that state is restored.
                activityIntro2.fragmentTransaction.replace(R.id.fragment_container, activityIntro2.emailRegFragment).commitAllowingStateLoss();
                ((FrameLayout) ((IntroTask) this.task.target).intro.viewBinding.c).setVisibility(0);
                return;
            default:
                ((IntroTask) this.task.target).intro.fourteenChkFragment = new IntroFourTeenChkFragment();
                ActivityIntro activityIntro3 = ((IntroTask) this.task.target).intro;
                activityIntro3.fragmentTransaction = activityIntro3.fragmentManager.beginTransaction();
                ActivityIntro activityIntro4 = ((IntroTask) this.task.target).intro;
                activityIntro4.fragmentTransaction.replace(R.id.fragment_container, activityIntro4.fourteenChkFragment).commitAllowingStateLoss();
                ((FrameLayout) ((IntroTask) this.task.target).intro.viewBinding.c).setVisibility(0);
                return;
        }
    }
}
