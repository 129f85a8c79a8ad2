/*
 * Converts between screen pixels and E6 geo points for one map by asking its engine's projection
 * on every call, so results follow the current camera.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.GeoPoint;

/**
 * Public pixel and geo conversions of one map, done by its MapProjection2.
 */
public final class MapStateMonitor {
    public final MapListener mapContext;

    MapStateMonitor(MapSurfaceView mapView) {
        this.mapContext = mapView;
    }

    private MapProjection2 projection() {
        return this.mapContext.getMapEngine().projection;
    }

    public final GeoPoint fromPixels(int x, int y) {
        GeoPoint3 point = projection().toGeoPoint(x, y);
        // The int casts truncate toward zero.
        return new GeoPoint((int) point.latE6, (int) point.lonE6);
    }

    public final float metersToEquatorPixels(float meters) {
        // Latitude 0 is the equator; the arguments go latitude first, then meters.
        return projection().pixelsToMeters(0.0D, meters);
    }

    public final float metersToPixels(double meters, double latitude) {
        return projection().pixelsToMeters(latitude, meters);
    }

    public final Point toPixels(GeoPoint point, Point reuse) {
        return projection().toScreenPoint(new GeoPoint3(point.getLatitudeE6(), point.getLongitudeE6()), reuse);
    }
}
