package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.MarkerInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds a marker from val$markerInfo and returns the engine's long id for it.
 */
public final class AddMarkerInfoRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final MarkerInfo val$markerInfo;

    public AddMarkerInfoRunnable(NativeMapCore outer, MarkerInfo markerInfo) {
        this.this$0 = outer;
        this.val$markerInfo = markerInfo;
    }

    private Long addMarker() {
        if (this.this$0.nativeHandle == 0) {
            return 0L;
        }
        return this.this$0.nativeApi.nativeAddMarker2(this.this$0.nativeHandle, this.val$markerInfo);
    }

    @Override
    public final Object run() {
        // 0L is returned without a native call when the handle is zero. Callers must treat it as
        // no marker.
        if (this.this$0.nativeHandle == 0) {
            return 0L;
        }
        return this.this$0.nativeApi.nativeAddMarker2(this.this$0.nativeHandle, this.val$markerInfo);
    }
}
