/*
 * Adapts an Animator listener so only the end event reaches the ResultFunction, which receives the
 * finished animator. Cancel, repeat and start are ignored.
 */
package unnamed;

import android.animation.Animator;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final ResultFunction callback;

    public AnimatorEndListener(ResultFunction callback) {
        this.callback = callback;
    }

    public void onAnimationCancel(Animator animator) {

    }

    public void onAnimationEnd(Animator animator) {
        callback.apply(animator);
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

}
