/*
 * Pushes updated scatter plot data for an overlay handle to the native engine on the GL callback,
 * using values captured at construction.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.ScatterPlotInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates a scatter plot overlay on the GL callback.
 */
public final class UpdateScatterPlotOverlayAction implements GlTask.Action {
    final NativeMapCore owner;
    /**
     * Kept by reference, so its contents as of execute time are what native receives.
     */
    final ScatterPlotInfo info;
    final long overlayHandle;

    public UpdateScatterPlotOverlayAction(NativeMapCore outer, long overlayHandle, ScatterPlotInfo info) {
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

        this.owner.nativeApi.nativeUpdateScatterPlotOverlay(this.owner.nativeHandle, this.overlayHandle, this.info);
    }
}
