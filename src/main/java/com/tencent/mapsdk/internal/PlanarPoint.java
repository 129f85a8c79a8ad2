/*
 * Immutable pair of plane coordinates, fixed once the point is built.
 */
package com.tencent.mapsdk.internal;

/** A point on the Mercator plane, in metres. */
public final class PlanarPoint {
    public final double x;
    public final double y;

    public PlanarPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
