package android.support.v4.view.b;

import android.support.v4.view.animation.FastOutSlowInInterpolator;

/**
 * Stands in for the shrunk build's name of the support fast-out-slow-in interpolator.
 */
public class c extends FastOutSlowInInterpolator {
}
