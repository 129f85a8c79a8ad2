/*
 * Package-private CallbackRunnable that adds one marker through the owner's native API. It yields
 * the resulting Long handle, or 0 when there is no engine.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.MarkerInfo;
import com.tencent.map.tools.CallbackRunnable;

final class AddMarkerCallback implements CallbackRunnable<Long> {
    private final NativeMapCore owner;
    private final MarkerInfo markerInfo;

    AddMarkerCallback(NativeMapCore owner, MarkerInfo markerInfo) {
        this.owner = owner;
        this.markerInfo = markerInfo;
    }

    @Override
    public final Long run() {
        return addMarker();
    }


    /**
     * Returns 0 when the engine handle is 0; otherwise the handle that nativeAddMarker2 gives for
     * this markerInfo.
     */
    private Long addMarker() {
        if (0 == owner.nativeHandle) {
            return 0L;
        }

        // The markerInfo given at construction is sent as is, null included, and the native result
        // is returned unchanged.
        return owner.nativeApi.nativeAddMarker2(this.owner.nativeHandle, this.markerInfo);
    }
}
