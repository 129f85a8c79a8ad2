/*
 * Two public doubles that a caller passes in to receive a result.
 */
package com.tencent.mapsdk.engine;

/**
 * Mutable point in degrees, filled in place by the screen-to-geo conversions.
 */
public final class GeoPoint2 {
    public double latitude;
    public double longitude;
}
