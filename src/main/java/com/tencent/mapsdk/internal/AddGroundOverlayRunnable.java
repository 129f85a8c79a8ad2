/*
 * Wraps a native ground-overlay add as a CallbackRunnable. Unlike most add runnables here, it also
 * validates its input: info must be non-null and pass checkValid before nativeAddGroundOverlay
 * runs. Every rejected case returns 0L, the same value a zero handle gives.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GroundOverlayInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds a ground overlay and returns its long handle, or 0L when nothing was added.
 */
public final class AddGroundOverlayRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    final GroundOverlayInfo info;

    public AddGroundOverlayRunnable(NativeMapCore outer, GroundOverlayInfo info) {
        this.owner = outer;
        this.info = info;
    }

    private Long addGroundOverlay() {
        if(this.owner.nativeHandle == 0) {
            return 0L;
        }

        // The null test comes first, so checkValid is never called on a null info.
        if(this.info == null || !this.info.checkValid()) {
            return 0L;
        }

        return this.owner.nativeApi.nativeAddGroundOverlay(this.owner.nativeHandle, this.info);
    }

    @Override
    public final Object run() {
        // A zero handle gives 0L before the info is looked at.
        if(this.owner.nativeHandle == 0) {
            return 0L;
        }

        // Null info or info failing checkValid never reaches the native call, and the result is
        // 0L.
        if(this.info == null || !this.info.checkValid()) {
            return 0L;
        }

        return this.owner.nativeApi.nativeAddGroundOverlay(this.owner.nativeHandle, this.info);
    }
}
