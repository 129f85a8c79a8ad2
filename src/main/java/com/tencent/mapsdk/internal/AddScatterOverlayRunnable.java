/*
 * Wraps a native scatter-overlay add as a CallbackRunnable bound to one NativeMapCore. The handle
 * is read when run() executes, and a nonzero one sends info to nativeAddScatterOverlay and returns
 * the long boxed.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.ScatterPlotInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds a scatter overlay from info and returns its long handle.
 */
public final class AddScatterOverlayRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    final ScatterPlotInfo info;

    public AddScatterOverlayRunnable(NativeMapCore outer, ScatterPlotInfo info) {
        this.owner = outer;
        this.info = info;
    }

    /**
     * Same guard and call as run(), typed as Long.
     */
    private Long addScatterOverlay() {
        if(this.owner.nativeHandle == 0) {
            return 0L;
        }

        return this.owner.nativeApi.nativeAddScatterOverlay(this.owner.nativeHandle, this.info);
    }

    @Override
    public final Object run() {
        // 0L marks that no overlay was created because the handle is zero.
        if(this.owner.nativeHandle == 0) {
            return 0L;
        }

        return this.owner.nativeApi.nativeAddScatterOverlay(this.owner.nativeHandle, this.info);
    }
}
