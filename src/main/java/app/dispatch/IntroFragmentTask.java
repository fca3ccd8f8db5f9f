package app.dispatch;

import android.widget.FrameLayout;

import com.google.firebase.platforminfo.d_2;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.fragment.intro.IntroEMailRegFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroFourTeenChkFragment;

/**
 * The b_3 field of task is cast to IntroTask. Any other type throws ClassCastException at run.
 */
public final class IntroFragmentTask implements Runnable {
    public final int kind;
    public final d_2 task;

    public IntroFragmentTask(d_2 callbackHandler, int i) {
        this.kind = i;
        this.task = callbackHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each run builds a new fragment, replaces the container's fragment and shows the
        // container, so it must run on the UI thread. Kind 0 shows e-mail registration; other
        // kinds show the 14-check.
        switch (this.kind) {
            case 0:
                ((IntroTask) this.task.b_3).intro.emailRegFragment = new IntroEMailRegFragment();
                ActivityIntro activityIntro = ((IntroTask) this.task.b_3).intro;
                activityIntro.fragmentTransaction = activityIntro.fragmentManager.beginTransaction();
                ActivityIntro activityIntro2 = ((IntroTask) this.task.b_3).intro;
                activityIntro2.fragmentTransaction.replace(R.id.fragment_container, activityIntro2.emailRegFragment).commitAllowingStateLoss();
                ((FrameLayout) ((IntroTask) this.task.b_3).intro.viewBinding.c).setVisibility(0);
                return;
            default:
                ((IntroTask) this.task.b_3).intro.fourteenChkFragment = new IntroFourTeenChkFragment();
                ActivityIntro activityIntro3 = ((IntroTask) this.task.b_3).intro;
                activityIntro3.fragmentTransaction = activityIntro3.fragmentManager.beginTransaction();
                ActivityIntro activityIntro4 = ((IntroTask) this.task.b_3).intro;
                activityIntro4.fragmentTransaction.replace(R.id.fragment_container, activityIntro4.fourteenChkFragment).commitAllowingStateLoss();
                ((FrameLayout) ((IntroTask) this.task.b_3).intro.viewBinding.c).setVisibility(0);
                return;
        }
    }
}
