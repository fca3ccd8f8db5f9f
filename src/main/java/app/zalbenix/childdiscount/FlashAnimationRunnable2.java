/*
 * Runs on a Handler to start or stop the fragment's animationDrawable;
 * ChildDiscountInputCompleteClickListener posts it with selector 0, 280 ms after a click. Either
 * branch reads the drawable when it runs and throws UninitializedPropertyAccessException if the
 * fragment has not set it by then.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.AnimationDrawable;

import com.torbelio.cashbeecharge.fragment.child.ChildDiscountInputCompleteFragment;

public final class FlashAnimationRunnable2 implements Runnable {

    public final ChildDiscountInputCompleteFragment fragment;
    // 0 starts the bottom flash animation, anything else stops it
    public final int selector;

    public FlashAnimationRunnable2(ChildDiscountInputCompleteFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                ChildDiscountInputCompleteFragment startOwner = this.fragment;
                AnimationDrawable flashAnimBottom = null;
                // Throws if the fragment reference is null, before the drawable is looked at.
                Intrinsics.checkNotNullParameter(startOwner, "this$0");
                if (startOwner.animationDrawable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flashAnimationBottom");
                    throw null;
                } else {
                    flashAnimBottom = startOwner.animationDrawable;
                }

                // AnimationDrawable.start has no effect while the animation is already running, so
                // a repeated post does not restart it.
                flashAnimBottom.start();
                return;
            default:
                ChildDiscountInputCompleteFragment stopOwner = this.fragment;
                AnimationDrawable flashAnimBottom2 = null;
                // The stop branch applies the same null checks as the start branch, in the same
                // order.
                Intrinsics.checkNotNullParameter(stopOwner, "this$0");
                if (stopOwner.animationDrawable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flashAnimationBottom");
                    throw null;
                } else {
                    flashAnimBottom2 = stopOwner.animationDrawable;
                }

                // Halts frame changes and leaves the drawable on its current frame.
                flashAnimBottom2.stop();
        }
    }
}
