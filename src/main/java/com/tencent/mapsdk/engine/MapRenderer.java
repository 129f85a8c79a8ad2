/*
 * Builds and holds the parts of one map. The constructor first picks a density level from the
 * display. It then creates the tile layer, map state, projection engine, drawer, screen
 * projection, releaser and overlay layer, in that order. Every part gets this renderer as its
 * owner and reaches the others through its fields. The tile layer is created before the first
 * notifyViewChange, which is issued only after all parts exist, so the first tile load sees a
 * complete renderer.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

/**
 * 创建并持有地图各组件.
 */
final class MapRenderer {

    protected OverlayLayer        overlayManager;

    protected MapSurfaceView      mapView;

    protected CanvasDrawer        canvasDrawer;

    protected MapProjection2 projection;
    // 正在显示的地图状态
    protected MapState            mapState;

    /**
     * The tile layer that CanvasDrawer paints and MapReleaser sets to null. Once it is null, view
     * changes load no tiles.
     */
    TileLayer             overlayRenderer;

    protected MapReleaser         releaser;

    protected MapProjection mapEngine = null;

    protected int                 scale = 1;

    protected int                 scaleLevel = 1;

    protected int                 tileSize = 256;

    protected MapRenderer(Context context, MapSurfaceView mapSurfaceView) {
        mapView = mapSurfaceView;
        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        Field densityField = null;
        try {
            // The field is looked up by reflection. When it is missing or access is denied, the
            // pixel-count-only branch below decides the level.
            densityField = metrics.getClass().getField("densityDpi");
        } catch (SecurityException e) {
            // no problem
        } catch (NoSuchFieldException e) {
            // no problem
        }
        if (densityField != null) {
            // Stays 160 if reading the field fails.
            int densityDpi = 160;
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            long pixels = width * height;
            try {
                densityDpi = densityField.getInt(metrics);
            } catch (IllegalArgumentException e) {
                // no problem
            } catch (IllegalAccessException e) {
                // no problem
            }
            // The mapping is: 120 dpi or less gives 1, 121 to 160 gives 3, 161 to 240 gives 2, and
            // anything above 240 falls back to the pixel count. For example, 320 dpi on a
            // 1080x1920 screen (2073600 pixels) gives 2.
            if (densityDpi <= 120) {
                MapConfig.densityLevel = 1;
            } else if (densityDpi > 160) {
                if (densityDpi <= 240) {
                    MapConfig.densityLevel = 2;
                } else {
                    // The threshold 30 * 256 * 20 is 153600 pixels. More than that gives 2, fewer
                    // gives 1, and exactly that many gives 3.
                    if (pixels > 30 * 256 * 20) {
                        MapConfig.densityLevel = 2;
                    } else if (pixels < 30 * 256 * 20) {
                        MapConfig.densityLevel = 1;
                    } else {
                        MapConfig.densityLevel = 3;
                    }
                }
            } else {
                MapConfig.densityLevel = 3;
            }
        } else {
            long pixels = metrics.widthPixels * metrics.heightPixels;
            if (pixels > 30 * 256 * 20) {
                MapConfig.densityLevel = 2;
            } else if (pixels < 30 * 256 * 20) {
                MapConfig.densityLevel = 1;
            } else {
                MapConfig.densityLevel = 3;
            }
        }
        overlayRenderer = new TileLayer(this);
        mapState = new MapState(this, mapSurfaceView);
        mapEngine = new MapProjection(mapState, this);
        mapEngine.init();
        canvasDrawer = new CanvasDrawer(this, context);
        projection = new MapProjection2(this);
        releaser = new MapReleaser(this);
        overlayManager = new OverlayLayer();
        // Triggers the first tile load for the initial view, now that every part of the renderer
        // exists.
        mapState.notifyViewChange(false);
        Initializer.init();
    }

    /**
     * Turns the overlay pass in CanvasDrawer.onDraw back on.
     */
    protected final void enableDraw() {
        canvasDrawer.drawEnabled = true;
    }

}
