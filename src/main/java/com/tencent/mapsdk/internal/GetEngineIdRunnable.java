/*
 * Resolves the engine id of a marker. The map handle only gates the call, and only the marker
 * handle goes to native.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

/**
 * Looks up the engine id for a marker handle.
 */
final class GetEngineIdRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    /**
     * Marker handle sent to nativeGetEngineId. It is not checked against zero here.
     */
    final long markerHandle;

    GetEngineIdRunnable(NativeMapCore outer, long markerHandle) {
        this.owner = outer;
        this.markerHandle = markerHandle;
    }

    /**
     * Typed twin of run(). Since 0 comes back for a zero map handle, a result of 0 can also mean
     * there is no map.
     */
    private Integer getEngineId() {
        if(this.owner.nativeHandle == 0) {
            return 0;
        }else {
            return this.owner.nativeApi.nativeGetEngineId(this.markerHandle);
        }
    }

    @Override
    public final Object run() {
        // The map handle is checked, but only markerHandle goes to the native call. The result
        // is 0 when the map handle is zero.
        if(this.owner.nativeHandle == 0) {
            return 0;
        }

        return this.owner.nativeApi.nativeGetEngineId(this.markerHandle);
    }
}
