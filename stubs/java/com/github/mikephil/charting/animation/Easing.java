// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for PomoTimer: only what
// the app calls, implemented from its call sites.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves for chart animations. */
public final class Easing {

    private Easing() {
    }

    /** Maps the elapsed fraction of an animation to its progress. */
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInCubic = input -> input * input * input;
}
