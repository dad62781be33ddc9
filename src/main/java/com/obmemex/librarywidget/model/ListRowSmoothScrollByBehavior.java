/*
 * Sets every leanback grid smooth scroll to an accelerate-decelerate curve.
 */
package com.obmemex.librarywidget.model;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.leanback.widget.BaseGridView;

public class ListRowSmoothScrollByBehavior implements BaseGridView.SmoothScrollByBehavior {
    @Override
    public Interpolator configSmoothScrollByInterpolator(int dx, int numPixels) {
        return new AccelerateDecelerateInterpolator();
    }

    @Override
    public int configSmoothScrollByDuration(int dx, int numPixels) {
        // Fixed 600 ms for every scroll, whatever dx or numPixels is.
        return 600;
    }
}
