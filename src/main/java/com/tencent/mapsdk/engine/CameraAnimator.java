/*
 * Pans the camera to a target point. animateTo records the target as the engine's center, marks
 * the releaser as released, stops any earlier PanAnimation and posts the new task's tick on a
 * main-looper Handler, so the steps run on the UI thread. The task receives this object, and
 * setCenter and reset are the entry points back into it: setCenter forwards positions to
 * MapKeyHandler.setTarget, and reset drops the task and clears the released flag.
 */
package com.tencent.mapsdk.engine;

import android.os.Handler;
import android.os.Looper;

final class CameraAnimator implements MapListener {
    private MapKeyHandler owner;
    private PanAnimation pendingTask;

    CameraAnimator(MapKeyHandler owner) {
        this.owner = owner;
        this.pendingTask = null;
    }

    final void animateTo(GeoPoint3 target, int durationMs) {
        this.owner.mapView.releaser.released = true;
        this.owner.mapView.mapEngine.centerGeo = target.copy();
        // The previous task is stopped before pendingTask is replaced, because afterwards it could
        // no longer be reached to cancel it.
        this.cancelAnimation();
        GeoPoint3 start = this.owner.mapView.mapEngine.centerMercator;
        // Durations are raised to at least 500 ms, so 200 becomes 500 while 800 stays 800; the raw
        // durationMs is passed as well.
        int duration = durationMs < 500 ? 500 : durationMs;
        this.pendingTask = new PanAnimation(duration, start, target, durationMs, this);
        PanAnimation task = this.pendingTask;
        if (!task.running) {
            task.handler = new Handler(Looper.getMainLooper());
            task.running = true;
            task.elapsed = 0;
        }
        task.handler.post(task.tick);
    }

    public final void cancelAnimation() {
        if (this.pendingTask != null) {
            this.pendingTask.stop();
        }
    }

    @Override
    public final void setCenter(GeoPoint3 merc) {
        // If either coordinate equals Long.MIN_VALUE, the point goes through mercatorToLonLat
        // first; otherwise it is passed to setTarget unchanged.
        if (merc.latE6 == Long.MIN_VALUE || merc.lonE6 == Long.MIN_VALUE) {
            MapProjection projection = this.owner.mapView.mapEngine;
            GeoPoint3 lonLat = projection.mercatorToLonLat(merc);
            this.owner.setTarget(lonLat);
        } else {
            this.owner.setTarget(merc);
        }
    }

    @Override
    public final void reset() {
        this.pendingTask = null;
        // The null check lets reset run even when no releaser has been set up.
        if (this.owner.mapView.releaser != null) {
            this.owner.mapView.releaser.released = false;
        }
    }
}
