// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation.Easing): chart animation curves.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** EaseInOutQuad */
    public static final EasingFunction EaseInOutQuad = t -> t < .5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
}
