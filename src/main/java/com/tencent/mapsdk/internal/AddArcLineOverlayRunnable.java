/*
 * Wraps a single native arc-line overlay add as a CallbackRunnable bound to one NativeMapCore. The
 * handle is read when run() executes, so a zero handle at that moment skips nativeApi. Otherwise
 * info is passed as given and the native long comes back boxed.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.ArcLineOverlayInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds an arc line overlay from info and returns its long handle.
 */
public final class AddArcLineOverlayRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    final ArcLineOverlayInfo info;

    public AddArcLineOverlayRunnable(NativeMapCore outer, ArcLineOverlayInfo info) {
        this.owner = outer;
        this.info = info;
    }

    /**
     * Same guard and call as run(), typed as Long.
     */
    private Long addArcLineOverlay() {
        if(this.owner.nativeHandle == 0) {
            return 0L;
        }

        return this.owner.nativeApi.nativeAddArcLineOverlay(this.owner.nativeHandle, this.info);
    }

    @Override
    public final Object run() {
        // 0L means no overlay was made. Callers must not pass it to the update in
        // UpdateArcLineOverlayAction.
        if(this.owner.nativeHandle == 0) {
            return 0L;
        }

        return this.owner.nativeApi.nativeAddArcLineOverlay(this.owner.nativeHandle, this.info);
    }
}
