/*
 * Runnable that starts the fragment's loadingAnimation when mode is 0 and stops it for any other
 * mode. If loadingAnimation is still null, both branches throw Kotlin's uninitialized-property
 * exception, labelled flashAnimationBottom. The runnable should therefore run only after the
 * fragment has assigned the drawable.
 */
package app.zalbenix.childdiscount;

import android.graphics.drawable.AnimationDrawable;

import com.torbelio.cashbeecharge.fragment.child.ChildDiscountCancelFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FlashAnimationRunnable implements Runnable{
    public final ChildDiscountCancelFragment fragment;
    public final int mode;

    public FlashAnimationRunnable(ChildDiscountCancelFragment fragment, int mode){
        this.fragment=fragment;
        this.mode=mode;
    }
    @Override
    public void run(){
        switch (mode){
            case 0:{
                ChildDiscountCancelFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter((Object)fragment, "this$0");
                AnimationDrawable animationDrawable = fragment.loadingAnimation;
                if (animationDrawable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flashAnimationBottom");
                    // The helper always throws, so this line is never reached.
                    throw null;
                                }
                animationDrawable.start();
                break;
            }
            default: {
                ChildDiscountCancelFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter((Object)fragment, "this$0");
                AnimationDrawable animationDrawable = fragment.loadingAnimation;
                // Same check as mode 0 in the reverse order, returning as soon as the animation is
                // stopped.
                if (animationDrawable != null) {
                    animationDrawable.stop();
                            return;
                                }
                Intrinsics.throwUninitializedPropertyAccessException("flashAnimationBottom");
                throw null;
            }
        }

    }
}
