package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.HeatmapInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds a heatmap overlay from val$info and returns its long handle.
 */
public final class AddHeatmapOverlayRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final HeatmapInfo val$info;

    public AddHeatmapOverlayRunnable(NativeMapCore outer, HeatmapInfo info) {
        this.this$0 = outer;
        this.val$info = info;
    }

    private Long addHeatmapOverlay() {
        if (this.this$0.nativeHandle == 0) {
            return 0L;
        }
        return this.this$0.nativeApi.nativeAddHeatmapOverlay(this.this$0.nativeHandle, this.val$info);
    }

    @Override
    public final Object run() {
        // 0L means no overlay was created because the handle is zero.
        if (this.this$0.nativeHandle == 0) {
            return 0L;
        }
        return this.this$0.nativeApi.nativeAddHeatmapOverlay(this.this$0.nativeHandle, this.val$info);
    }
}
