/*
 * Shifts a WGS-84 point by a fixed formula: two polynomial-and-sine terms in the point's distance
 * from 105 E, 35 N give shifts in meters. These become degrees through the local radii of
 * curvature of the ellipsoid given by the two constants.
 */
package com.tencent.mapsdk.engine;

/**
 * Converts GPS (WGS-84) coordinates to the map's offset coordinates (GCJ-02).
 * Points outside China are returned unchanged.
 */
public final class CoordinateConverter {

    private static final double SEMI_MAJOR_AXIS = 6378245.0;
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    private CoordinateConverter() {
    }

    /**
     * @return {longitude, latitude} on the map
     */
    public static double[] convert(double longitude, double latitude) {
        // The comparisons are strict, so a point exactly on an edge, such as longitude 72.004, is
        // still converted.
        if (longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271) {
            return new double[]{longitude, latitude};
        }
        double x = longitude - 105.0;
        double y = latitude - 35.0;
        // At 105 E, 35 N every term but the constant vanishes, so dLat starts at -100 and dLng at
        // 300.
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = latitude / 180.0 * Math.PI;
        double magic = 1 - ECCENTRICITY_SQUARED * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Meters become degrees by dividing by a radius times pi over 180: the meridian radius for
        // latitude, and the prime vertical radius times cos(lat) for longitude.
        dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
        // Worked example: (105, 35) comes back as about (105.00329, 34.99910).
        return new double[]{longitude + dLng, latitude + dLat};
    }
}
