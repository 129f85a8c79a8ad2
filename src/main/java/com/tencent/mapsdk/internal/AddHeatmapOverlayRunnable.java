/*
 * Wraps a native heatmap-overlay add as a CallbackRunnable bound to one NativeMapCore. Only the
 * handle is checked. info is handed to nativeAddHeatmapOverlay as given, and the native long comes
 * back boxed.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.HeatmapInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds a heatmap overlay from info and returns its long handle.
 */
public final class AddHeatmapOverlayRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    final HeatmapInfo info;

    public AddHeatmapOverlayRunnable(NativeMapCore outer, HeatmapInfo info) {
        this.owner = outer;
        this.info = info;
    }

    /**
     * Same guard and call as run(), typed as Long.
     */
    private Long addHeatmapOverlay() {
        if (this.owner.nativeHandle == 0) {
            return 0L;
        }
        return this.owner.nativeApi.nativeAddHeatmapOverlay(this.owner.nativeHandle, this.info);
    }

    @Override
    public final Object run() {
        // 0L means no overlay was created because the handle is zero.
        if (this.owner.nativeHandle == 0) {
            return 0L;
        }
        return this.owner.nativeApi.nativeAddHeatmapOverlay(this.owner.nativeHandle, this.info);
    }
}
