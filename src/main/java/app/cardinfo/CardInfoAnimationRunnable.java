/*
 * Runs one of several UI steps on a card-info fragment when posted as a Runnable, with the step
 * fixed at construction by an integer action code. Codes 0 and 1 pass row views of the fragment's
 * binding to a helper call together with the "translationY" property and values taken from
 * measured row heights. Code 1 also shows the divider and makes the footer clickable. Codes 2 and
 * 3 start the fragment's loading animation, and any other code stops it. Each run reads the
 * fragment's binding or animation field when it executes, so the result depends on the fragment's
 * state at that moment, not when the runnable was built.
 */
package app.cardinfo;

import android.graphics.drawable.AnimationDrawable;

import app.binding.HomeScreenBinding;

import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CardInfoAnimationRunnable implements Runnable {
    /**
     * Selects the branch in run. Every value other than 0 to 3 falls to the default branch, which
     * stops the loading animation.
     */
    public final int action;
    public final CardInfoFragment fragment;

    public CardInfoAnimationRunnable(CardInfoFragment cardInfoFragment, int i) {
        this.action = i;
        this.fragment = cardInfoFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        CardInfoFragment cardInfoFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                // Each binding read goes through checkNotNull, which throws a NullPointerException
                // if the fragment's binding is null. Running this after the view binding is
                // cleared fails instead of being skipped.
                HomeScreenBinding homeScreenBinding = cardInfoFragment.binding;
                Intrinsics.checkNotNull(homeScreenBinding);
                HomeScreenBinding homeScreenBinding2 = cardInfoFragment.binding;
                Intrinsics.checkNotNull(homeScreenBinding2);
                // The value is the negated measured height. For example, a row measured at 120
                // pixels gives -120.0f. A row that has not been measured yet reports 0, so the
                // value is 0.
                float[] values = {-(float) homeScreenBinding2.rowLayout6.getMeasuredHeight()};
                androidx.privacysandbox.ads.adservices.java.internal.a_2.w(homeScreenBinding.rowLayout6, "translationY", values, 300L);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                HomeScreenBinding homeScreenBinding3 = cardInfoFragment.binding;
                Intrinsics.checkNotNull(homeScreenBinding3);
                // 0 is View.VISIBLE.
                homeScreenBinding3.divider.setVisibility(0);
                HomeScreenBinding homeScreenBinding4 = cardInfoFragment.binding;
                Intrinsics.checkNotNull(homeScreenBinding4);
                homeScreenBinding4.footerLayout.setClickable(true);
                HomeScreenBinding homeScreenBinding5 = cardInfoFragment.binding;
                Intrinsics.checkNotNull(homeScreenBinding5);
                HomeScreenBinding homeScreenBinding6 = cardInfoFragment.binding;
                Intrinsics.checkNotNull(homeScreenBinding6);
                // Unlike case 0, this value is positive: the row's own measured height, passed
                // with 300. rowLayout5 below gets its negated height and 450.
                float[] values2 = {homeScreenBinding6.rowLayout6.getMeasuredHeight()};
                androidx.privacysandbox.ads.adservices.java.internal.a_2.w(homeScreenBinding5.rowLayout6, "translationY", values2, 300L);
                HomeScreenBinding homeScreenBinding7 = cardInfoFragment.binding;
                Intrinsics.checkNotNull(homeScreenBinding7);
                HomeScreenBinding homeScreenBinding8 = cardInfoFragment.binding;
                Intrinsics.checkNotNull(homeScreenBinding8);
                float[] values3 = {-(float) homeScreenBinding8.rowLayout5.getMeasuredHeight()};
                androidx.privacysandbox.ads.adservices.java.internal.a_2.w(homeScreenBinding7.rowLayout5, "translationY", values3, 450L);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                // loadingAnimation is set in onViewCreated, and running before it is assigned
                // throws instead of skipping. Cases 2 and 3 behave identically.
                AnimationDrawable animationDrawable = cardInfoFragment.loadingAnimation;
                if (animationDrawable != null) {
                    animationDrawable.start();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingAnimation");
                    // The preceding call always throws UninitializedPropertyAccessException, so
                    // this statement is never reached.
                    throw null;
                }
            case 3:
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                AnimationDrawable animationDrawable2 = cardInfoFragment.loadingAnimation;
                if (animationDrawable2 != null) {
                    animationDrawable2.start();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingAnimation");
                    throw null;
                }
            default:
                // Any code outside 0 to 3 ends up here. It fails the same way as the start
                // branches if loadingAnimation is unset.
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                AnimationDrawable animationDrawable3 = cardInfoFragment.loadingAnimation;
                if (animationDrawable3 != null) {
                    animationDrawable3.stop();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingAnimation");
                    throw null;
                }
        }
    }
}
