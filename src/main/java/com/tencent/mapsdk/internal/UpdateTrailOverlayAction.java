/*
 * A GlTask action that sends one trail-overlay update to the native map. It keeps the map core,
 * the overlay handle and the info from construction, and passes all three to
 * nativeUpdateTrailOverlay when execute runs.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.TrailOverlayInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates a trail overlay on the GL callback.
 */
public final class UpdateTrailOverlayAction implements GlTask.Action {
    final NativeMapCore owner;
    final TrailOverlayInfo info;
    final long overlayHandle;

    public UpdateTrailOverlayAction(NativeMapCore outer, long overlayHandle, TrailOverlayInfo info) {
        this.owner = outer;
        this.overlayHandle = overlayHandle;
        this.info = info;
    }

    @Override
    public final void execute(GL10 gl) {
        // A zero map handle drops the update. overlayHandle is not checked here.
        if(this.owner.nativeHandle == 0) {
            return;
        }

        this.owner.nativeApi.nativeUpdateTrailOverlay(this.owner.nativeHandle, this.overlayHandle, this.info);
    }
}
