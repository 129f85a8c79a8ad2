/*
 * Wraps one heatmap overlay add as a CallbackRunnable that yields a Long. run() delegates to a
 * helper that checks the owner's engine handle, then passes the handle and the stored info to
 * native code.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.HeatmapInfo;
import com.tencent.map.tools.CallbackRunnable;

public final class AddHeatmapOverlayCallback implements CallbackRunnable<Long> {
    private final NativeMapCore owner;
    private final HeatmapInfo info;

    public AddHeatmapOverlayCallback(NativeMapCore owner, HeatmapInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final Long run() {
        return addHeatmapOverlay();
    }


    /**
     * Returns 0 when the engine handle is 0; otherwise the overlay handle that the native engine
     * returns.
     */
    private Long addHeatmapOverlay() {
        if (0 == owner.nativeHandle) {
            return 0L;
        }

        // The info object goes to native code exactly as stored, null included.
        return owner.nativeApi.nativeAddHeatmapOverlay(owner.nativeHandle, info);
    }
}
