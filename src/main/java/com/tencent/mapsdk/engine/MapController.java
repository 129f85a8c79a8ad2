/*
 * Public facade that forwards camera, overlay, setting and projection calls to the MapListener
 * given at construction. Overlay creation wraps the listener's result in a public model type,
 * except markers, which are returned as the listener gives them. Settings and projection objects
 * are created on first request from the listener's gesture gate and state monitor, then reused.
 */
package com.tencent.mapsdk.engine;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polygon;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.CameraUpdate;
import com.tencent.tencentmap.mapsdk.map.Projection;

public final class MapController {

    public final MapListener overlay;
    private MapSettings uiSettings;
    private Projection projection;

    /**
     * The overlay must be assigned first, because getUiSettings lazily builds MapSettings from
     * overlay.getGestureGate().
     */
    public MapController(final MapListener overlay_) {
        overlay = overlay_;
        getUiSettings().hideCompass();
        getUiSettings().setMapType(2);
        getUiSettings().setScrollGesturesEnabled(true);
        getUiSettings().setLogoPosition(0);
    }

    public final CameraPosition getCameraPosition() {
        return overlay.getCameraPosition();
    }

    public final float getZoom() {
        return overlay.getZoomLevel();
    }

    /**
     * The update is not applied here; its factory delegate is handed to the listener's
     * camera-update queue.
     */
    public final void moveCamera(final CameraUpdate update) {
        overlay.queueCameraUpdate(update.getCameraUpdateFactoryDelegate());
    }

    public final Polyline addPolyline(final PolylineOptions options) {
        return new Polyline(overlay.addPolyline(options));
    }

    public final Circle addCircle(final CircleOptions options) {
        return new Circle(overlay.addCircle(options));
    }

    public final Polygon addPolygon(final PolygonOptions options) {
        return new Polygon(overlay.addPolygon(options));
    }

    /**
     * Unlike the other add methods, the marker is not wrapped, and a full refresh is requested
     * before it is returned.
     */
    public final Marker addMarker(final MarkerOptions options) {
        Marker marker = overlay.addMarker(options);
        postRefresh();
        return marker;
    }

    public final GroundOverlayWrapper addGroundOverlay(final GroundOverlayOptions options) {
        return new GroundOverlayWrapper(overlay.addGroundOverlay(options));
    }

    public final void clearOverlays() {
        overlay.clearMap();
    }

    /**
     * The argument is forwarded unchanged to setMapMode.
     */
    public final void setZoom(final int mapStyle) {
        overlay.setMapMode(mapStyle);
    }

    /**
     * The same MapSettings instance is returned on every later call.
     */
    public final MapSettings getUiSettings() {
        if (uiSettings == null) {
            uiSettings = new MapSettings(overlay.getGestureGate());
        }
        return uiSettings;
    }

    public final Projection getProjection() {
        if (projection == null) {
            projection = new Projection(overlay.getStateMonitor());
        }
        return projection;
    }

    public final float getScale() {
        return overlay.getMetersPerPixel();
    }

    public final void postRefresh() {
        overlay.invalidateAll();
    }

}
