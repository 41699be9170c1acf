package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Fades children in when they appear or turn visible, fades them out when they turn invisible,
 * and slides children whose position changed.
 */
public class AutoTransition extends Transition {
    private static final long DURATION = 300;

    @Override
    protected Animator createAnimator(final View view, int[] start, final int[] end) {
        boolean wasVisible = start != null && start[4] == View.VISIBLE;
        boolean isVisible = end[4] == View.VISIBLE;
        Animator animator = null;
        if (!wasVisible && isVisible) {
            animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        } else if (wasVisible && end[4] == View.INVISIBLE) {
            // Shown again while it fades; a GONE child no longer has a place, so it just vanishes.
            view.setVisibility(View.VISIBLE);
            animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        } else if (wasVisible && isVisible && (start[0] != end[0] || start[1] != end[1])) {
            float dx = start[0] - end[0];
            float dy = start[1] - end[1];
            view.setTranslationX(dx);
            view.setTranslationY(dy);
            animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, dx, 0f),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, dy, 0f));
        }
        if (animator == null) {
            return null;
        }
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1f);
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                view.setVisibility(end[4]);
            }
        });
        return animator;
    }
}
