/*
 * Converts E6 geo points to spherical Mercator metres and back; toGeoPoint inverts toPlanarPoint,
 * rounding to whole microdegrees.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;

/** Spherical Mercator between E6 geo points and planar metres. */
public final class MapProjection {
    private static final double RADIUS = 6378137.0;

    public PlanarPoint toPlanarPoint(GeoPoint p) {
        double lat = Math.toRadians(p.latitudeE6 / 1e6);
        return new PlanarPoint(RADIUS * Math.toRadians(p.longitudeE6 / 1e6),
                RADIUS * Math.log(Math.tan(Math.PI / 4 + lat / 2)));
    }

    public GeoPoint toGeoPoint(PlanarPoint p) {
        // Inverts y = R·ln(tan(π/4 + lat/2)), so y = 0 gives latitude 0.
        double lat = 2 * Math.atan(Math.exp(p.y / RADIUS)) - Math.PI / 2;
        return new GeoPoint((int) Math.round(Math.toDegrees(lat) * 1e6),
                (int) Math.round(Math.toDegrees(p.x / RADIUS) * 1e6));
    }
}
