/*
 * An immutable latitude/longitude pair with value equality, so it can serve as a hash key. Its
 * toString is built from LatLngBoundsBuilder helpers.
 */
package com.tencent.mapsdk.raster.model;

/**
 *
 * 经纬度
 *
 */
public final class LatLng {

    /**
     * Stored as given, with no clamping or wrapping: an empty LatLngBoundsBuilder builds corners
     * with infinite latitudes and NaN longitudes.
     */
    private final double latitude;

    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * 获取纬度
     *
     * @return
     */
    public final double getLatitude() {
        return latitude;
    }

    /**
     * 获取经度
     *
     * @return
     */
    public final double getLongitude() {
        return longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument fails instanceof and returns false.
        if (!(obj instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with hashCode, and the NaN corners of empty bounds compare
        // equal.
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses 31 as the multiplier, so swapping latitude and longitude usually changes the hash.
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public final String toString() {
        return LatLngBoundsBuilder.joinWithCommas(
                LatLngBoundsBuilder.formatPair("latitude", latitude),
                LatLngBoundsBuilder.formatPair("longitude", longitude));
    }
}
