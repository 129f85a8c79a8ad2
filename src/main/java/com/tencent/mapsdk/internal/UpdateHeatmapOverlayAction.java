/*
 * Pushes updated heatmap data for an overlay handle to the native engine on the GL callback, using
 * the handle and info captured at construction.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.HeatmapInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates a heatmap overlay on the GL callback.
 */
public final class UpdateHeatmapOverlayAction implements GlTask.Action {
    final NativeMapCore owner;
    final HeatmapInfo info;
    final long overlayHandle;

    public UpdateHeatmapOverlayAction(NativeMapCore outer, long overlayHandle, HeatmapInfo info) {
        this.owner = outer;
        this.overlayHandle = overlayHandle;
        this.info = info;
    }

    @Override
    public final void execute(GL10 gl) {
        // The overlay handle is not checked here. Only a zero map handle stops the call.
        if (this.owner.nativeHandle == 0) {
            return;
        }
        // A null info is passed on, since nothing here checks it.
        this.owner.nativeApi.nativeUpdateHeatmapOverlay(this.owner.nativeHandle, this.overlayHandle, this.info);
    }
}
