/*
 * Holds the map view and either posts an update to its message queue or applies it on the calling
 * thread; posted updates run in the order they were added.
 */
package com.tencent.mapsdk.engine;

/**
 * Camera updates that the map's animation paths hand on. add queues one to run later on the UI
 * thread; applyUpdate runs it now: a zoom-level update (type 12) sets the level, any other goes
 * to the map's camera update handler.
 */
final class MapUpdateQueue {
    private final MapSurfaceView mapView;

    MapUpdateQueue(MapSurfaceView mapView) {
        this.mapView = mapView;
    }

    final void add(final CameraUpdate2 update) {
        this.mapView.post(new Runnable() {
            @Override
            public void run() {
                applyUpdate(update);
            }
        });
    }

    final void applyUpdate(CameraUpdate2 update) {
        if (update.type == 12) {
            // The float zoom is truncated, so 14.7 becomes level 14.
            this.mapView.cameraController.applyZoom((int) update.zoom);
        } else {
            this.mapView.queueCameraUpdate(update);
        }
    }
}
