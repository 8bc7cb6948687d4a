/* Stand-in for AnyLayer 3.x (per.goweii.anylayer), written from the app's calls. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for AnyLayer 3.x (per.goweii.anylayer.AnimatorHelper): ready-made in/out animators built from plain
 * ObjectAnimators (the circular reveal is approximated by a fade so it also runs off-screen and under Robolectric).
 * Written from the app's calls.
 */
public final class AnimatorHelper {
    private AnimatorHelper() {
    }

    public static Animator createAlphaInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
    }

    public static Animator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0f);
    }

    public static Animator createZoomAlphaInAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(target, "scaleX", 0.8f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0.8f, 1f));
        return set;
    }

    public static Animator createZoomAlphaOutAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0f),
                ObjectAnimator.ofFloat(target, "scaleX", target.getScaleX(), 0.8f),
                ObjectAnimator.ofFloat(target, "scaleY", target.getScaleY(), 0.8f));
        return set;
    }

    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", bottomDistance(target), 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), bottomDistance(target));
    }

    public static Animator createBottomAlphaInAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(target, "translationY", bottomDistance(target) * 0.3f, 0f));
        return set;
    }

    public static Animator createBottomAlphaOutAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0f),
                ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), bottomDistance(target) * 0.3f));
        return set;
    }

    /** Reveal from (centerX, centerY), approximated by a fade in. */
    public static Animator createCircularRevealInAnim(View target, int centerX, int centerY) {
        return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
    }

    /** Hide towards (centerX, centerY), approximated by a fade out; like a real reveal it leaves the alpha at 1 when done. */
    public static Animator createCircularRevealOutAnim(View target, int centerX, int centerY) {
        Animator animator = ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.setAlpha(1f);
            }
        });
        return animator;
    }

    private static float bottomDistance(View target) {
        int height = target.getHeight();
        if (height <= 0) height = target.getResources().getDisplayMetrics().heightPixels / 3;
        return height;
    }
}
