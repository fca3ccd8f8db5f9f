package app.dispatch;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.fragment.intro.IntroAuthFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroFourTeenChkFragment;

/**
 * Passing true enables the callback as soon as it is built, so back is intercepted at once.
 */
public final class IntroBackCallback extends OnBackPressedCallback {
    public final int kind;
    public final ActivityIntro intro;

    public IntroBackCallback(ActivityIntro activityIntro, int i) {
        super(true);
        this.kind = i;
        this.intro = activityIntro;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        switch (this.kind) {
            // Back closes the screen only if there is no fragment manager yet, or the first
            // fragment is not registration, auth or 14-check. With one of those, or an empty list,
            // back does nothing.
            case 0:
                ActivityIntro activityIntro = this.intro;
                FragmentManager fragmentManager = activityIntro.fragmentManager;
                if (fragmentManager != null) {
                    if (!fragmentManager.getFragments().isEmpty() && !(activityIntro.fragmentManager.getFragments().get(0) instanceof IntroForeighnRegFragment) && !(activityIntro.fragmentManager.getFragments().get(0) instanceof IntroAuthFragment) && !(activityIntro.fragmentManager.getFragments().get(0) instanceof IntroFourTeenChkFragment)) {
                        ActivityIntro.releaseSession();
                        activityIntro.finish();
                    }
                } else {
                    ActivityIntro.releaseSession();
                    activityIntro.finish();
                }
                return;
            // Kind 1 goes back to foreign selection instead of closing. The default kind closes
            // without releaseSession.
            case 1:
                this.intro.showForeignSelectFragment();
                return;
            default:
                this.intro.finish();
                return;
        }
    }
}
