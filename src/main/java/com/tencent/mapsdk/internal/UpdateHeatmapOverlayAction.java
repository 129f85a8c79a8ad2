package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.HeatmapInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates a heatmap overlay on the GL callback.
 */
public final class UpdateHeatmapOverlayAction implements GlTask.Action {
    final NativeMapCore this$0;
    final HeatmapInfo val$info;
    final long val$overlayHandle;

    public UpdateHeatmapOverlayAction(NativeMapCore outer, long overlayHandle, HeatmapInfo info) {
        this.this$0 = outer;
        this.val$overlayHandle = overlayHandle;
        this.val$info = info;
    }

    @Override
    public final void execute(GL10 gl) {
        // The overlay handle is not checked here. Only a zero map handle stops the call.
        if (this.this$0.nativeHandle == 0) {
            return;
        }
        this.this$0.nativeApi.nativeUpdateHeatmapOverlay(this.this$0.nativeHandle, this.val$overlayHandle, this.val$info);
    }
}
