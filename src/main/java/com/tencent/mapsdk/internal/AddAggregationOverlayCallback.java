/*
 * Asks the native map engine to create an aggregation overlay from the stored info and returns the
 * engine's handle for it. The result is 0 when the owner's native handle is 0.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.AggregationOverlayInfo;
import com.tencent.map.tools.CallbackRunnable;

public final class AddAggregationOverlayCallback implements CallbackRunnable<Long> {
    private final NativeMapCore owner;
    private final AggregationOverlayInfo info;

    public AddAggregationOverlayCallback(NativeMapCore owner, AggregationOverlayInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final Long run() {
        return addAggregationOverlay();
    }


    private Long addAggregationOverlay() {
        // A zero native handle leaves no engine to call into, so 0 is returned without calling
        // native code.
        if (0 == owner.nativeHandle) {
            return 0L;
        }

        return owner.nativeApi.nativeAddAggregatioinOverlay(owner.nativeHandle, info);
    }
}
