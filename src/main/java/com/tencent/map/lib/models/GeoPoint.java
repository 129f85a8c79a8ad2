/*
 * Holds a point as whole degrees times 1e6, so latitude 39.9 is stored as 39900000.
 */
package com.tencent.map.lib.models;

/** A geographic point in degrees times 1e6; the engine fills it in place. */
public class GeoPoint {
    public int latitudeE6;
    public int longitudeE6;

    public GeoPoint() {
    }

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
