package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.binding.MainScreenBinding;

/**
 * Finishes a view animation once it has run; kind picks what is finished and what target is.
 * Kind 5: the main screen's first-time guide (target its MainScreenBinding) has faded out, so
 * listLayout leaves the layout. Kinds without a case do nothing.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public ViewAnimatorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 5: {
                MainScreenBinding binding = (MainScreenBinding) target;
                binding.listLayout.setVisibility(View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
