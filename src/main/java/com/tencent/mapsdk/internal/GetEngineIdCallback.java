/*
 * Asks the native engine for the engine id tied to a marker's native handle, returning 0 when the
 * owner's native handle is 0.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class GetEngineIdCallback implements CallbackRunnable<Integer> {
    private final NativeMapCore owner;
    private final long markerHandle;

    GetEngineIdCallback(NativeMapCore owner, final long nativeId) {
        this.owner = owner;
        this.markerHandle = nativeId;
    }

    @Override
    public final Integer run() {
        return getEngineId();
    }

    private Integer getEngineId() {
        if (0 == owner.nativeHandle) {
            return 0;
        }

        // Only the marker handle is passed to native code; the owner's handle serves only as the
        // guard above.
        return owner.nativeApi.nativeGetEngineId(markerHandle);
    }
}
