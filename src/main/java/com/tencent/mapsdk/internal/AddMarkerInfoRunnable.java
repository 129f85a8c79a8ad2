/*
 * Wraps a native marker add as a CallbackRunnable that sends a whole MarkerInfo. run() checks the
 * owner's handle when it executes and otherwise returns the long from nativeAddMarker2, boxed.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.MarkerInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds a marker from markerInfo and returns the engine's long id for it.
 */
public final class AddMarkerInfoRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    final MarkerInfo markerInfo;

    public AddMarkerInfoRunnable(NativeMapCore outer, MarkerInfo markerInfo) {
        this.owner = outer;
        this.markerInfo = markerInfo;
    }

    private Long addMarker() {
        if (this.owner.nativeHandle == 0) {
            return 0L;
        }
        // Unlike AddMarkerRunnable, which spreads a MarkerItem into separate arguments, this
        // passes the info object as one argument.
        return this.owner.nativeApi.nativeAddMarker2(this.owner.nativeHandle, this.markerInfo);
    }

    @Override
    public final Object run() {
        // 0L is returned without a native call when the handle is zero. Callers must treat it as
        // no marker.
        if (this.owner.nativeHandle == 0) {
            return 0L;
        }
        return this.owner.nativeApi.nativeAddMarker2(this.owner.nativeHandle, this.markerInfo);
    }
}
