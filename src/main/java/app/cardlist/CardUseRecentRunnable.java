/*
 * Packs four deferred actions for MainCardUseRecentFragment into one Runnable, picked by the
 * action value. 0 shows a non-cancelable dialog with a fixed message, 1 rebuilds the pager and
 * then triggers a back press, 2 starts the fragment's loadingAnimation, and any other value stops
 * it. Actions 0 and 1 need getMActivity to return an activity, and the rest need loadingAnimation
 * assigned; otherwise run throws.
 */
package app.cardlist;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import app.dialog.CommonDialog;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CardUseRecentRunnable implements Runnable {
    public final int action;
    public final MainCardUseRecentFragment fragment;

    public CardUseRecentRunnable(MainCardUseRecentFragment mainCardUseRecentFragment, int i) {
        this.action = i;
        this.fragment = mainCardUseRecentFragment;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                MainCardUseRecentFragment mainCardUseRecentFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mainCardUseRecentFragment, "this$0");
                String string = mainCardUseRecentFragment.getString(R.string.message_027);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // checkNotNull throws if getMActivity returns null when this runs, so posting this
                // runnable after the fragment has no activity fails here.
                HceBaseActivity activity = mainCardUseRecentFragment.getMActivity();
                Intrinsics.checkNotNull(activity);
                Context context = activity.getContext();
                // An f built from the fragment and 20 is passed to CommonDialog as its last
                // argument, next to the message_027 text.
                androidx.work.impl.model.f retryListener = new androidx.work.impl.model.f(mainCardUseRecentFragment, 20);
                CommonDialog commonDialog = new CommonDialog(context, null, "\uce74\ub4dc \uc815\ubcf4\uac00 \uc77c\uce58\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n\uce74\ub4dc \ud655\uc778 \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694", null, string, retryListener);
                // Because the dialog is not cancelable, the back key and outside taps leave it up,
                // and the user must use one of its own buttons.
                commonDialog.setCancelable(false);
                commonDialog.show();
                return;
            case 1:
                MainCardUseRecentFragment mainCardUseRecentFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(mainCardUseRecentFragment2, "this$0");
                // setupPager runs before the back press is dispatched, so the pager is already
                // rebuilt when the dispatcher's callbacks react.
                mainCardUseRecentFragment2.setupPager();
                HceBaseActivity activity2 = mainCardUseRecentFragment2.getMActivity();
                Intrinsics.checkNotNull(activity2);
                activity2.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                MainCardUseRecentFragment mainCardUseRecentFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(mainCardUseRecentFragment3, "this$0");
                AnimationDrawable animationDrawable = mainCardUseRecentFragment3.loadingAnimation;
                // If loadingAnimation is still null, the helper throws
                // UninitializedPropertyAccessException naming "flashAnimationBottom", so the throw
                // null after it is never reached.
                if (animationDrawable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flashAnimationBottom");
                    throw null;
                }
                animationDrawable.start();
                return;
            default:
                MainCardUseRecentFragment mainCardUseRecentFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(mainCardUseRecentFragment4, "this$0");
                AnimationDrawable animationDrawable2 = mainCardUseRecentFragment4.loadingAnimation;
                if (animationDrawable2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flashAnimationBottom");
                    throw null;
                }
                animationDrawable2.stop();
                return;
        }
    }
}
