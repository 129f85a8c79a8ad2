/*
 * Holds and changes the visible view. Zoom level and center live in the owner's MapProjection
 * engine, and the screen size lives in static MapConfig fields. Setters end in notifyViewChange,
 * which logs the change and asks the tile layer to load tiles, unless the layer has been released
 * and set to null. setScreenSize and moveTo return early on unchanged input and skip the
 * notification. setZoomLevel always notifies, even when the level is unchanged.
 */
package com.tencent.mapsdk.engine;

import java.util.ArrayList;

/**
 * 包含了关于地图状态的工具. 地图状态主要包括:地图中心点坐标和当前地图缩放级别.
 */
final class MapState {

    MapSurfaceView mapView = null;
    private MapRenderer owner;

    protected MapState(MapRenderer glRenderer, MapSurfaceView surfaceView) {
        this.owner = glRenderer;
        this.mapView = surfaceView;
        // Builds two lists that are never stored anywhere.
        new ArrayList<>();
        new ArrayList<>();
    }

    protected final void setZoomLevel(int zoomLevel) {
        // An unchanged zoom still triggers a view change; only the write is skipped.
        if (zoomLevel == owner.mapEngine.zoomLevel) {
            notifyViewChange(false);
            return;
        }
        owner.mapEngine.zoomLevel = zoomLevel;
        notifyViewChange(false);
    }

    protected final void setScreenSize(int screenWidth, int screenHeight) {
        // An unchanged size returns without notifying, unlike setZoomLevel.
        if ((screenWidth == MapConfig.screenWidth) && (screenHeight == MapConfig.screenHeight)) {
            return;
        }
        MapConfig.screenWidth = screenWidth;
        MapConfig.screenHeight = screenHeight;
        notifyViewChange(false);
    }

    protected final void setCenter(GeoPoint3 point) {
        if (point == null) {
            return;
        }
        // When MapConfig.mercatorCenter is false, the center is not stored, but the view change
        // still fires.
        if (MapConfig.mercatorCenter) {
            owner.mapEngine.centerMercator = MapProjection.lonLatToMercator(point);
        }
        notifyViewChange(false);
    }

    /**
     * Unlike setCenter, this skips null and unchanged points and passes true (smooth) to
     * notifyViewChange.
     */
    protected final void moveTo(GeoPoint3 point) {
        GeoPoint3 center = owner.mapState.getCenter();
        // 当新的数据与之前无新变化不进行刷新
        if ((point == null) || point.equals(center)) {
            return;
        }
        if (MapConfig.mercatorCenter) {
            // 转换为墨卡托下的像素坐标
            owner.mapEngine.centerMercator = MapProjection.lonLatToMercator(point);
        }
        notifyViewChange(true);
    }

    protected final int getMaxZoom() {
        return owner.mapEngine.maxZoom;
    }

    protected final int getMinZoom() {
        return owner.mapEngine.minZoom;
    }

    protected static int getScreenWidth() {
        return MapConfig.screenWidth;
    }

    protected static int getScreenHeight() {
        return MapConfig.screenHeight;
    }

    protected final int getZoomLevel() {
        return owner.mapEngine.zoomLevel;
    }

    /**
     * After release, the center comes from the engine's stored centerGeo instead of being
     * converted from centerMercator.
     */
    protected final GeoPoint3 getCenter() {
        GeoPoint3 point = MapProjection.mercatorToLonLat(owner.mapEngine.centerMercator);
        if ((owner.releaser != null) && owner.releaser.released) {
            point = owner.mapEngine.centerGeo;
        }
        return point;
    }

    /**
     * smoothLevel is passed straight to TileLayer.loadTiles.
     */
    protected final void notifyViewChange(boolean smoothLevel) {
        StringBuilder message = new StringBuilder("View change ");
        message.append(smoothLevel);
        Logger.logMessage(message.toString());
        if (owner.overlayRenderer != null) {
            owner.overlayRenderer.loadTiles(smoothLevel);
        }
    }

}
