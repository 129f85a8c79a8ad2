/*
 * Animates zoom toward a target level around a pivot point on the main thread. startZoom resets
 * the step count and posts a ZoomStep, which feeds slices back through stepZoom.
 */
package com.tencent.mapsdk.engine;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

final class ZoomAnimator {
    Handler handler;
    MapSurfaceView mapView;
    int step = 0;
    double remainingZoom = 0.0d;
    private float pivotX;
    private float pivotY;

    protected ZoomAnimator(MapSurfaceView mapSurfaceView) {
        this.mapView = mapSurfaceView;
        this.handler = new Handler(Looper.getMainLooper());
    }

    final void startZoom(double d, float f, float f2) {
        // It adds rather than replaces, so zoom left over from an unfinished animation carries
        // into the new one.
        this.remainingZoom += d - this.mapView.getZoomLevel();
        this.pivotX = f;
        this.pivotY = f2;
        this.step = 0;
        this.handler.post(new ZoomStep(this));
    }

    protected final void stepZoom(double d) {
        this.mapView.mapEngine.mapEngine.zoomByDelta(d, new PointF(this.pivotX, this.pivotY));
    }
}
