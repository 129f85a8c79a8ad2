/*
 * Wraps a native trail-overlay add as a CallbackRunnable bound to one NativeMapCore. The handle is
 * read when run() executes, and a nonzero one sends info to nativeAddTrailOverlay and returns the
 * long boxed.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.TrailOverlayInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds a trail overlay from info and returns its long handle.
 */
public final class AddTrailOverlayRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    final TrailOverlayInfo info;

    public AddTrailOverlayRunnable(NativeMapCore outer, TrailOverlayInfo info) {
        this.owner = outer;
        this.info = info;
    }

    /**
     * Same guard and call as run(), typed as Long.
     */
    private Long addTrailOverlay() {
        if(this.owner.nativeHandle == 0) {
            return 0L;
        }
        return this.owner.nativeApi.nativeAddTrailOverlay(this.owner.nativeHandle, this.info);
    }

    @Override
    public final Object run() {
        // 0L marks that no overlay was created because the handle is zero.
        if(this.owner.nativeHandle == 0) {
            return 0L;
        }

        return this.owner.nativeApi.nativeAddTrailOverlay(this.owner.nativeHandle, this.info);
    }
}
