/*
 * Converts between GeoPoint3 positions in microdegrees and screen pixels. It uses the map engine's
 * center in Mercator, its center pixel and the resolution at the current zoom level. It also turns
 * meters into pixels. getScreenDistance runs toGeoPoint on two opposite screen corners to measure
 * the visible span.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Point;
import android.graphics.PointF;

/**
 * 经纬度与屏幕坐标的转换类.
 *
 */
final class MapProjection2 implements MapListener {

    private MapRenderer owner;

    MapProjection2(MapRenderer glRenderer) {
        this.owner = glRenderer;
    }

    /**
     * The zoom level from getZoomLevel indexes resolutions, so it has to be a valid index.
     */
    @Override
    public final Point toScreenPoint(GeoPoint3 point, Point point2) {
        int zoomLevel = owner.mapState.getZoomLevel();
        // 经纬度转为屏幕像素坐标
        PointF pointFData = owner.mapEngine.lonLatToPixel(point, owner.mapEngine.centerMercator, owner.mapEngine.centerPixel,
            owner.mapEngine.resolutions[zoomLevel]);

        // Rounds to the nearest pixel: 10.6 becomes 11 and -1.7 becomes -2.
        int x = (int) Math.floor(pointFData.x + 0.5);
        int y = (int) Math.floor(pointFData.y + 0.5);
        Point point3 = new Point(x, y);
        // When the caller passes point2, it receives the same coordinates, but a new Point is
        // returned either way.
        if (point2 != null) {
            point2.x = point3.x;
            point2.y = point3.y;
        }
        return point3;

    }

    /**
     * Reverses toScreenPoint with the same center and resolution and also passes mapBounds. The
     * zoom level must again be a valid index into resolutions.
     */
    public final GeoPoint3 toGeoPoint(int x, int y) {
        // 放大等级
        int zoomLevel = owner.mapState.getZoomLevel();
        // 简单的复制点击屏幕的点
        PointF pointFData = new PointF(x, y);
        // 返回点击的实际经纬度地理位置
        return owner.mapEngine.pixelToLonLat(pointFData, owner.mapEngine.centerMercator, owner.mapEngine.centerPixel,
            owner.mapEngine.resolutions[zoomLevel], owner.mapEngine.mapBounds);
    }

    /**
     * Divides by the engine's current resolution and narrows the result to float.
     */
    public final float metersToPixels(float meters) {
        float result = (float) (meters / owner.mapEngine.getResolution());
        return result;
    }

    /**
     * Divides pexels by the resolution that the engine gives for latitude log, then narrows the
     * result to float.
     */
    public final float pixelsToMeters(double log, double pexels) {
        float result = (float) (pexels / owner.mapEngine.getResolutionAtLatitude(log));
        return result;
    }

    /**
     * Uses the bottom-left corner (0, screenHeight) and the top-right corner (screenWidth, 0). It
     * returns the absolute difference of their lonE6 or latE6 values, in microdegrees. For
     * example, lonE6 values 116000000 and 116500000 give 500000.
     */
    final int getScreenDistance(boolean longitudeSpan) {
        int screenWidth = MapState.getScreenWidth();
        int screenHeight = MapState.getScreenHeight();
        GeoPoint3 point = toGeoPoint(0, screenHeight);
        GeoPoint3 mercator = toGeoPoint(screenWidth, 0);
        if (longitudeSpan) {
            return Math.abs((int) point.lonE6 - (int) mercator.lonE6);
        } else {
            return Math.abs((int) point.latE6 - (int) mercator.latE6);
        }
    }

}
