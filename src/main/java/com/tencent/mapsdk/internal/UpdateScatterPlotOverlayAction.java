package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.ScatterPlotInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates a scatter plot overlay on the GL callback.
 */
public final class UpdateScatterPlotOverlayAction implements GlTask.Action {
    final NativeMapCore this$0;
    final ScatterPlotInfo val$info;
    final long val$overlayHandle;

    public UpdateScatterPlotOverlayAction(NativeMapCore outer, long overlayHandle, ScatterPlotInfo info) {
        this.this$0 = outer;
        this.val$overlayHandle = overlayHandle;
        this.val$info = info;
    }

    @Override
    public final void execute(GL10 gl) {
        // A zero map handle drops the update. val$overlayHandle is not checked here.
        if(this.this$0.nativeHandle == 0) {
            return;
        }

        this.this$0.nativeApi.nativeUpdateScatterPlotOverlay(this.this$0.nativeHandle, this.val$overlayHandle, this.val$info);
    }
}
