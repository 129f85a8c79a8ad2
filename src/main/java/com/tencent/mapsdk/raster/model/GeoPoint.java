/*
 * An immutable point in integer microdegrees; 39.9 degrees of latitude is stored as 39900000.
 * Nothing rounds or range-checks the values.
 */
package com.tencent.mapsdk.raster.model;

/**
 *
 * 以微度（度 × 1E6）表示的经纬度点
 *
 */
public final class GeoPoint {

    private final int latitudeE6;

    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public final int getLatitudeE6() {
        return latitudeE6;
    }

    public final int getLongitudeE6() {
        return longitudeE6;
    }
}
