/*
 * Lets any map piece be stored or passed as this one type. A call that reaches an object without
 * the matching role does not fail; it quietly does nothing or returns null, false or 0, so callers
 * must check results such as getProjection or getMapEngine. Names shared by several roles, such as
 * setVisible or getZIndex, get a single body in a class that fills more than one role.
 */
package com.tencent.mapsdk.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One interface for every role the map code hands around: fragment delegate, map, gesture gate,
 * projection, animation delegate, registry entry, overlay and app listener. Each implementer
 * overrides only its own role; every other method keeps its default body (no-op, null, false or 0).
 */
public interface MapListener {

    // Fragment delegate (MapFragmentDelegateImpl)
    default void onAttach(Context context) {}
    /**
     * Returns the map behind a fragment delegate; every other implementer gives null.
     */
    default MapListener getMap() { return null; }
    default void attachActivity(Activity activity, CameraState options) {}
    default View createView(LayoutInflater inflater, Bundle savedInstanceState) { return null; }
    default void onStart() {}
    default void onResume() {}
    default void onPause() {}
    default void onLowMemory() {}
    default void saveState(Bundle outState) {}
    default void onDestroy() {}

    // Map (MapSurfaceView)
    default MapProjection getProjection() { return null; }
    default int getMinZoomBound() { return 0; }
    default int getMaxZoomBound() { return 0; }
    default View getOverlayContainer() { return null; }
    default float getZoomLevel() { return 0; }
    default CameraPosition getCameraPosition() { return null; }
    default float getMinZoom() { return 0; }
    default float getMaxZoom() { return 0; }
    /**
     * MapUpdateQueue.applyUpdate sends every update except type 12 here.
     */
    default void queueCameraUpdate(CameraUpdate2 update) {}
    default void animateCamera(CameraUpdate2 update, long duration, CancelableCallback callback) {}
    default void stopMotion() {}
    /**
     * Returns the new line as a MapListener, while addPolygon returns the concrete PolygonOverlay.
     */
    default MapListener addPolyline(PolylineOptions options) { return null; }
    default CircleDelegate addCircle(CircleOptions options) { return null; }
    default GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) { return null; }
    default PolygonOverlay addPolygon(PolygonOptions options) { return null; }
    default Marker addMarker(MarkerOptions options) { return null; }
    default void clearMap() {}
    default void setMapMode(int mode) {}
    /**
     * Returns the object whose gesture gate methods decide which gestures run.
     */
    default MapListener getGestureGate() { return null; }
    /**
     * Listener setters take this same interface, so one object can serve several listener roles at
     * once.
     */
    default void setCameraChangeListener(MapListener listener) {}
    default void setMapClickListener(MapListener listener) {}
    default void setLongPressListener(MapListener listener) {}
    default void setMarkerClickListener(MapListener listener) {}
    default void setMarkerDragListener(MapListener listener) {}
    default void setMapStatusListener(MapListener listener) {}
    default void setClickListener(MapListener listener) {}
    default void setInfoWindowAdapter(MapListener listener) {}
    /**
     * Writes the result into out instead of returning a new point, so a caller can reuse one
     * GeoPoint2; the default leaves out untouched.
     */
    default void screenToGeo(int screenX, int screenY, GeoPoint2 out) {}
    default void setScaleBarVisible(boolean visible) {}
    default void showOverlayInfo(MapListener listener) {}
    default void showOverlayInfoIn(MapListener listener, Rect rect) {}
    default void setCompassAngle(int angle) {}
    default void setScaleBarWidth(int width) {}
    default float getMetersPerPixel() { return 0; }
    default void onResumeMap() {}
    default void onPauseMap() {}
    default MapStateMonitor getStateMonitor() { return null; }
    /**
     * MapStateMonitor reads the projection field of this result on every call, so the map behind
     * it must override this.
     */
    default MapRenderer getMapEngine() { return null; }
    /**
     * PolygonOverlay.draw calls toScreenPoint on the returned object with null for out, while
     * MapStateMonitor passes its caller's reuse point, so a projection must accept both.
     */
    default MapListener getOverlayRenderer() { return null; }
    default void invalidateAll() {}
    default void onAnimatingChanged(boolean animating) {}

    // Registries (AnimatorRegistry, InvalidateListenerRegistry, FrameListenerRegistry)
    default void cancelAnimation() {}
    default void finishAnimation() {}
    default void notifyCameraChanged() {}

    // Gesture gate / UI settings (MapStateDelegate)
    default void setAnimating(boolean animating) {}
    default boolean isAnimating() { return false; }
    default boolean isRotateEnabled() { return false; }
    default boolean isScrollEnabled() { return false; }
    default boolean isEnabled() { return false; }
    default boolean isScaleViewEnabled() { return false; }
    default void setScrollGesturesEnabled(boolean enabled) {}
    default void setRotateGesturesEnabled(boolean enabled) {}
    default void setZoomGesturesEnabled(boolean enabled) {}
    default void setTiltGesturesEnabled(boolean enabled) {}
    default void setTrafficEnabled(boolean enabled) {}
    default void setCompassEnabled(boolean enabled) {}
    default void setLogoPosition(int position) {}
    default void setMapType(int mapType) {}

    // Projection (MapProjection2)
    default Point toScreenPoint(GeoPoint3 point, Point out) { return null; }

    // Pan animation delegate (CameraAnimator)
    default void setCenter(GeoPoint3 center) {}
    default void reset() {}

    // Overlays (MarkerDelegate, PolylineOverlay, PolygonOverlay, CircleDelegate, GroundOverlayDelegate)
    default String getName() { return null; }
    /**
     * PolygonOverlay draws nothing when hidden or with fewer than two points.
     */
    default void draw(Canvas canvas) {}
    default void destroy() {}
    /**
     * The default false means an overlay that does not override this counts as hidden.
     */
    default boolean isVisible() { return false; }
    default void setVisible(boolean visible) {}
    /**
     * PolygonOverlay is clickable only with three or more points.
     */
    default boolean isClickable() { return false; }
    default float getZIndex() { return 0; }
    /**
     * PolygonOverlay calls refreshRenderer and then postInvalidate on every change.
     */
    default void setZIndex(float zIndex) {}
    default void removeFromMap() {}
    /**
     * GroundOverlayWrapper.equals rests on this; the default false makes an object unequal even to
     * itself.
     */
    default boolean equalsOverlay(MapListener other) { return false; }
    /**
     * GroundOverlayWrapper.hashCode returns this; the default 0 is the same for every object.
     */
    default int getHashCode() { return 0; }
    default Rect getBounds() { return null; }
    /**
     * Returns an int, so a polyline's float width is read through getLineWidth instead.
     */
    default int getWidth() { return 0; }
    default LatLng getPosition() { return null; }
    default void setPosition(LatLng position) {}
    default void setAnchor(float u, float v) {}
    /**
     * Gives the anchor as pixel offsets, not as the fractions that setAnchor takes.
     */
    default AnchorOffset getAnchor() { return null; }

    // Marker (MarkerDelegate)
    default String getTitle() { return null; }
    default void setTitle(String title) {}
    default String getSnippet() { return null; }
    default void setSnippet(String snippet) {}
    default boolean isDraggable() { return false; }
    default void setDraggable(boolean draggable) {}
    default void setIcon(BitmapDescriptor icon) {}
    default void setIcons(ArrayList icons) {}
    default ArrayList getIconList() { return null; }
    default void setPeriod(int period) {}
    default int getPeriod() { return 0; }
    default boolean isInRenderQueue() { return false; }
    default void showInfoWindow() {}
    default void hideInfoWindow() {}
    default boolean isAdded() { return false; }
    default void setRotateAngle(float rotation) {}
    default boolean equalsMarker(MapListener other) { return false; }
    default void setObject(Object object) {}
    default Object getObject() { return null; }

    // Polyline (PolylineOverlay)
    default void setPoints(List points) {}
    /**
     * PolygonOverlay returns the very list setPoints stored, so a caller's edits to it show at the
     * next draw.
     */
    default List getPoints() { return null; }
    default void setWidth(float width) {}
    default float getLineWidth() { return 0; }
    default void setColor(int color) {}
    default int getColor() { return 0; }
    default void setGeodesic(boolean geodesic) {}
    default boolean isGeodesic() { return false; }
    default void setDottedLine(boolean dotted) {}
    default boolean isDottedLine() { return false; }

    // App listeners (tencentmap adapters)
    default void onMapClick(LatLng latLng) {}
    default void onLongPress(LatLng latLng) {}
    default void onMarkerClick(Marker marker) {}
    default void onClick(Marker marker) {}
    default void onMarkerDragStart(Marker marker) {}
    default void onMarkerDrag(Marker marker) {}
    default void onMarkerDragEnd(Marker marker) {}
    default void onCameraChange(CameraPosition position) {}
    default void onCameraChangeFinish(CameraPosition position) {}
    default void onMapLoaded() {}
    default void onScreenShot(Bitmap bitmap) {}
    default View getInfoWindow(Marker marker) { return null; }
}
