/*
 * Turns one queued camera update into calls on the map view's camera controller, choosing the
 * branch by the update's numeric type: scroll, step zoom in or out, absolute or relative zoom,
 * recentre with optional zoom, or fit a latitude/longitude box. Degree positions are multiplied by
 * 1E6 and truncated to integer microdegrees before a GeoPoint3 target is built. The zoom level
 * read on entry is the base for relative zoom, and it also decides whether a scale-view redraw
 * message is sent at the end.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLngBounds;

final class CameraUpdateHandler {

  private MapSurfaceView mapView;

  protected CameraUpdateHandler(final MapSurfaceView mapview) {
    mapView = mapview;
  }

  /**
   * Reads the current zoom once and truncates it to an int, so a level such as 12.7 is treated as
   * 12 in all later arithmetic.
   */
  protected final void applyUpdate(final CameraUpdate2 update) {
    // current zoom-level
    int currentZoom = (int) mapView.getZoomLevel();

    if (update.type == 8) {
      // Scroll by.
      mapView.cameraController.scrollBy((int) update.scrollX, (int) update.scrollY);
      // Only the scroll branch posts an invalidate inside this method.
      mapView.postInvalidate();
    } else if (update.type == 2) {
      mapView.cameraController.zoomIn();
    } else if (update.type == 5) {
      // Zoom out the map
      mapView.cameraController.zoomOut();
    } else if (update.type == 6) {
      // Zoom to the given level.
      int nextZoom = (int) update.zoom;
      mapView.cameraController.applyZoom(nextZoom);

    } else if (update.type == 7) {
      // Zoom by a specified amount.
      float nextZoom = update.zoomDelta;
      // Relative zoom is added to the truncated level and truncated again before clamping, e.g.
      // current 10 with delta 2.6 gives 12.6, then clamp(12); a delta of -1.5 gives 8.5, then
      // clamp(8).
      nextZoom = currentZoom + nextZoom;
      nextZoom = mapView.clampZoomLevel((int) nextZoom);

      Point focus = update.focus;
      float dz = nextZoom - currentZoom;
      if (focus != null) {
        // With a focus point the zoom is animated around that screen point, and dz > 0 tells the
        // animation whether it zooms in; without one the level is set directly.
        mapView.cameraController.startAnimation(focus.x, focus.y, (int) nextZoom, dz > 0.0f);
      } else {
        mapView.cameraController.applyZoom((int) nextZoom);
      }
    } else if (update.type == 9) {
      CameraPosition cameraPosition = update.cameraPosition;

      // Set the new zoom level.
      int zoom = (int) cameraPosition.getZoom();
      // A zoom that truncates to 0 or less leaves the level alone, so the position only recentres
      // the map.
      if (zoom > 0) {
        mapView.cameraController.applyZoom(zoom);
      }
      // Get the map center position
      int x = (int) (cameraPosition.getTarget().getLatitude() * 1E6);
      int y = (int) (cameraPosition.getTarget().getLongitude() * 1E6);
      // The geographical center
      GeoPoint3 mapCenter = new GeoPoint3(x, y);
      // Center the map
      mapView.cameraController.setTarget(mapCenter);
    } else if (update.type == 3) {
      CameraPosition cameraPosition = update.cameraPosition;

      int x = (int) (cameraPosition.getTarget().getLatitude() * 1E6);
      int y = (int) (cameraPosition.getTarget().getLongitude() * 1E6);

      GeoPoint3 mapCenter = new GeoPoint3(x, y);
      mapView.cameraController.setTarget(mapCenter);
    } else if (update.type == 10
        || update.type == 11) {

      LatLngBounds bounds = update.bounds;
      // The latitude span in microdegrees.
      int windowHeight = (int) (bounds.getNortheast().getLatitude() * 1E6
          - bounds.getSouthwest().getLatitude() * 1E6);
      // The longitude span in microdegrees.
      int windowWidth = (int) (bounds.getNortheast().getLongitude() * 1E6
          - bounds.getSouthwest().getLongitude() * 1E6);

      // The centre is the plain midpoint of the corners, e.g. latitudes 40 and 39 give a span of
      // 1000000 and a centre of 39500000.
      int x = (int) ((bounds.getNortheast().getLatitude() * 1E6
          + bounds.getSouthwest().getLatitude() * 1E6) / 2);
      int y = (int) ((bounds.getNortheast().getLongitude() * 1E6
          + bounds.getSouthwest().getLongitude() * 1E6) / 2);
      // The geographical center
      GeoPoint3 mapCenter = new GeoPoint3(x, y);
      // Center the map.
      mapView.cameraController.setTarget(mapCenter);
      // Zoom to fit the span
      mapView.cameraController.zoomToFit(windowHeight, windowWidth);
    }

    // A starting zoom of 0 suppresses the redraw message even when the scale view is enabled.
    if ((currentZoom != 0) && mapView.gestureGate.isScaleViewEnabled()) {
      mapView.sendRedrawMessage();
    }
  }

}
