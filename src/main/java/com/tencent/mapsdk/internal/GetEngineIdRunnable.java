package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

/**
 * Looks up the engine id for a marker handle.
 */
final class GetEngineIdRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final long val$markerHandle;

    GetEngineIdRunnable(NativeMapCore outer, long markerHandle) {
        this.this$0 = outer;
        this.val$markerHandle = markerHandle;
    }

    private Integer getEngineId() {
        if(this.this$0.nativeHandle == 0) {
            return 0;
        }else {
            return this.this$0.nativeApi.nativeGetEngineId(this.val$markerHandle);
        }
    }

    @Override
    public final Object run() {
        // The map handle is checked, but only val$markerHandle goes to the native call. The result
        // is 0 when the map handle is zero.
        if(this.this$0.nativeHandle == 0) {
            return 0;
        }

        return this.this$0.nativeApi.nativeGetEngineId(this.val$markerHandle);
    }
}
