/*
 * GlTask action that, when executed, sends new heatmap data to the native engine for one existing
 * overlay, named by its handle. The GL10 argument is not used.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.HeatmapInfo;

import javax.microedition.khronos.opengles.GL10;

public final class UpdateHeatmapOverlayTask implements GlTask.Action {
    private final NativeMapCore owner;
    private final long overlayHandle;
    private final HeatmapInfo info;


    public UpdateHeatmapOverlayTask(NativeMapCore owner, final long overlayHandle, HeatmapInfo info) {
        this.owner = owner;
        this.overlayHandle = overlayHandle;
        this.info = info;
    }

    @Override
    public final void execute(GL10 gl10) {
        // Does nothing while the engine handle is 0; overlayHandle and info are sent unchecked.
        if (0 == owner.nativeHandle) {
            return;
        }
        // execute returns nothing, so no outcome of the update reaches the caller.
        owner.nativeApi.nativeUpdateHeatmapOverlay(owner.nativeHandle, overlayHandle, info);
    }
}
