package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.MarkerInfo;
import com.tencent.map.tools.CallbackRunnable;

final class AddMarkerCallback implements CallbackRunnable<Long> {
    private final MapEngine owner;
    private final MarkerInfo markerInfo;

    AddMarkerCallback(MapEngine owner, MarkerInfo markerInfo) {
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
        if (0 == owner.engineHandle) {
            return 0L;
        }

        return owner.nativeEngine.nativeAddMarker2(this.owner.engineHandle, this.markerInfo);
    }
}
