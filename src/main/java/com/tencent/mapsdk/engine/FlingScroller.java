/*
 * Holds the state of a fling or scroll animation in package-visible fields, together with
 * precomputed curves shared by all instances. The static initializer tabulates two 101-entry
 * spline tables at steps of 1/100 and sets the normalization used by viscousFluid. The constructor
 * derives physicalCoeff from the display density. finished starts true and interpolator starts
 * null; the other instance fields keep Java defaults until package code writes them.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

final class FlingScroller {
    /**
     * Entry i holds the curve value at i/100; entry 100 is pinned to exactly 1.
     */
    static final float[] SPLINE_POSITION;
    private static final float[] SPLINE_TIME;
    private static float sViscousFluidNormalize;
    private static float sViscousFluidScale = 8.000000f;
    float currVelocity;
    int currX;
    int currY;
    float deltaTime;
    float distance;
    long durationMillis;
    int finalX;
    int finalY;
    boolean finished = true;
    Interpolator interpolator = null;
    int mode;
    private final float physicalCoeff;
    float splineEnd;
    float splineScale;
    float splineStart;
    long startTimeMillis;
    float startVelocity;
    int startX;
    int startY;

    static {
        SPLINE_POSITION = new float[101];
        SPLINE_TIME = new float[101];

        // Tabulate both spline curves; the curve parameter of each step is found by bisection.
        float p1;
        float f;
        // The two lower bounds are not reset between outer iterations. alpha rises with i, so each
        // bisection starts from the parameter found for the previous alpha.
        float x_min = 0.000000f;
        float x_min2 = 0.000000f;
        for (int i = 0; i < 100; i++) {
            float alpha = ((float) i) / 100.000000f;
            float x_max = 1.000000f;
            float coef;
            while (true) {
                f = x_min + ((x_max - x_min) / 2.000000f);
                coef = 3.000000f * f * (1.000000f - f);
                float total_x = coef * ((1.000000f - f) * 0.175f + f * 0.35000002f) + (f * f * f);
                // Bisection stops once the curve is within 1e-5 of alpha.
                if (Math.abs(total_x - alpha) < 1e-05) {
                    break;
                }
                if (total_x > alpha) {
                    x_max = f;
                } else {
                    x_min = f;
                }
            }
            // The second polynomial is evaluated at the parameter where the first equals alpha.
            // The second search below swaps the two polynomials to build SPLINE_TIME.
            SPLINE_POSITION[i] = coef * ((1.000000f - f) * 0.500000f + f) + (f * f * f);

            x_max = 1.000000f;
            float coef2;
            while (true) {
                p1 = x_min2 + ((x_max - x_min2) / 2.000000f);
                coef2 = 3.000000f * p1 * (1.000000f - p1);
                float total_x2 = coef2 * ((1.000000f - p1) * 0.500000f + p1) + (p1 * p1 * p1);
                if (Math.abs(total_x2 - alpha) < 1e-05) {
                    break;
                }
                if (total_x2 > alpha) {
                    x_max = p1;
                } else {
                    x_min2 = p1;
                }
            }
            SPLINE_TIME[i] = coef2 * ((1.000000f - p1) * 0.175f + p1 * 0.35000002f) + (p1 * p1 * p1);
        }
        SPLINE_POSITION[100] = 1.000000f;
        SPLINE_TIME[100] = 1.000000f;
        sViscousFluidScale = 8.000000f;
        sViscousFluidNormalize = 1.000000f;
        // Normalize is first set to 1 so viscousFluid(1) returns its raw value. Taking the
        // reciprocal then makes viscousFluid(1) return exactly 1: the raw value is about 0.99942,
        // so the factor is about 1.00058.
        sViscousFluidNormalize = 1.000000f / viscousFluid(1.000000f);
    }


    /**
     * Piecewise on x2 = 8x. Below 1 it returns x2 - (1 - e^-x2); otherwise it returns e^-1 + (1 -
     * e^-1)(1 - e^(1-x2)). The constants 0.36787945 and 0.63212055 are e^-1 and 1 - e^-1, so both
     * branches give e^-1 at x2 = 1 and the curve is continuous.
     */
    static float viscousFluid(float x) {
        float x2 = x * sViscousFluidScale;
        return (x2 < 1.000000f ? x2 - (1.000000f - ((float) Math.exp((double) (-x2)))) : ((1.000000f - ((float) Math.exp((double) (1.000000f - x2)))) * 0.63212055f) + 0.36787945f) * sViscousFluidNormalize;
    }

    protected FlingScroller(Context context) {
        // For example, a display density of 2.0 gives a physicalCoeff of 320.
        this.physicalCoeff = context.getResources().getDisplayMetrics().density * 160.000000f;
        frictionToDeceleration(ViewConfiguration.getScrollFriction());
        frictionToDeceleration(0.840000f);
    }

    private float frictionToDeceleration(float friction) {
        return 386.087800f * this.physicalCoeff * friction;
    }
}
