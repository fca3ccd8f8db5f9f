/*
 * Reads the fragment's loading drawable again on each run, so it starts or stops whichever
 * AnimationDrawable is assigned at that moment.
 */
package app.calronex;

import android.graphics.drawable.AnimationDrawable;

import com.torbelio.cashbeecharge.fragment.charge.CommonWebviewFragment;

import kotlin.jvm.internal.Intrinsics;

/** 모드 1은 하단 깜빡임 애니메이션을 시작하고, 그 외는 정지한다 */
public final class FlashAnimationRunnable implements Runnable {
    /**
     * Case 0 and the default branch do the same thing, so any value other than 1 behaves like 0.
     */
    public final int mode;
    public final CommonWebviewFragment fragment;

    public FlashAnimationRunnable(CommonWebviewFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // If loadingAnimation was never assigned, this throws rather than skipping.
                // Post this runnable only after the fragment sets the animation.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AnimationDrawable animation = fragment.loadingAnimation;
                if (animation != null) {
                    // AnimationDrawable.stop halts the animation on its current frame.
                    animation.stop();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingAnimation");
                    throw null;
                }

                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AnimationDrawable animation = fragment.loadingAnimation;
                if (animation != null) {
                    // start does nothing while the animation is already running, so a repeated
                    // mode 1 post does not restart it from the first frame.
                    animation.start();
                } else {
                    // Same late-initialisation failure as mode 0:
                    // UninitializedPropertyAccessException instead of a skipped start.
                    Intrinsics.throwUninitializedPropertyAccessException("loadingAnimation");
                    throw null;
                }

                return;

            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AnimationDrawable animation = fragment.loadingAnimation;
                if (animation != null) {
                    animation.stop();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingAnimation");
                    throw null;
                }

                return;
            }
        }
    }
}
