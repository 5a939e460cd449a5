// Stand-in for AnyLayer's AnimatorHelper (per.goweii.anylayer.AnimatorHelper): ready-made layer animators.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorHelper {

    /** Fades in while sliding down from above. */
    public static Animator createTopInAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(target, "translationY", -target.getHeight() / 3f, 0f));
        return set;
    }

    /** Fades out while sliding up. */
    public static Animator createTopOutAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0f),
                ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), -target.getHeight() / 3f));
        return set;
    }
}
