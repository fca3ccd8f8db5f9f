package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public abstract class AnimatorUtils {
    // Prepends a no-op animator lasting as long as the longest child, then plays all together.
    public static void playTogetherWithDuration(AnimatorSet animatorSet, ArrayList arrayList) {
        // The caller's list is changed, because the filler animator is inserted at index 0. An
        // empty list yields a zero-length filler.
        long j = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            Animator animator = (Animator) arrayList.get(i);
            // Start delay counts toward the length, so a 100 ms delay plus a 300 ms duration needs
            // 400 ms.
            j = Math.max(j, animator.getStartDelay() + animator.getDuration());
        }
        ValueAnimator defaultAnimator = ValueAnimator.ofInt(0, 0);
        defaultAnimator.setDuration(j);
        arrayList.add(0, defaultAnimator);
        animatorSet.playTogether(arrayList);
    }
}
