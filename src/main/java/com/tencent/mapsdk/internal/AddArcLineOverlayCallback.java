/*
 * Wraps one arc line overlay add as a CallbackRunnable that yields a Long. run() delegates to a
 * helper that checks the owner's engine handle before it calls native code.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.ArcLineOverlayInfo;
import com.tencent.map.tools.CallbackRunnable;

public final class AddArcLineOverlayCallback implements CallbackRunnable<Long> {
    private final NativeMapCore owner;
    private final ArcLineOverlayInfo info;

    public AddArcLineOverlayCallback(NativeMapCore owner, ArcLineOverlayInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final Long run() {
        return addArcLineOverlay();
    }


    /**
     * Returns 0 when the engine handle is 0; otherwise the overlay handle that the native engine
     * returns.
     */
    private Long addArcLineOverlay() {
        // The handle is read from owner each time this runs, not when the callback is built.
        if (0 == owner.nativeHandle) {
            return 0L;
        }

        return owner.nativeApi.nativeAddArcLineOverlay(owner.nativeHandle, info);
    }
}
