package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.ScatterPlotInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds a scatter overlay from val$info and returns its long handle.
 */
public final class AddScatterOverlayRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final ScatterPlotInfo val$info;

    public AddScatterOverlayRunnable(NativeMapCore outer, ScatterPlotInfo info) {
        this.this$0 = outer;
        this.val$info = info;
    }

    private Long addScatterOverlay() {
        if(this.this$0.nativeHandle == 0) {
            return 0L;
        }

        return this.this$0.nativeApi.nativeAddScatterOverlay(this.this$0.nativeHandle, this.val$info);
    }

    @Override
    public final Object run() {
        // 0L marks that no overlay was created because the handle is zero.
        if(this.this$0.nativeHandle == 0) {
            return 0L;
        }

        return this.this$0.nativeApi.nativeAddScatterOverlay(this.this$0.nativeHandle, this.val$info);
    }
}
