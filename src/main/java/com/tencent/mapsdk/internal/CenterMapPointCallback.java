/*
 * Reads the current map center from the native engine into a new GeoPoint that the native call
 * fills in. It returns null instead when the owner's native handle is 0.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;

final class CenterMapPointCallback implements CallbackRunnable<GeoPoint> {
    private final NativeMapCore owner;

    CenterMapPointCallback(NativeMapCore owner) {
        this.owner = owner;
    }

    @Override
    public final GeoPoint run() {
        return getCenterMapPoint();
    }

    private GeoPoint getCenterMapPoint() {
        if (0 == this.owner.nativeHandle) {
            return null;
        }
        // The native call writes into this object rather than returning a point, so a new instance
        // is made on each run and no two callers share it.
        GeoPoint geoPoint = new GeoPoint();
        this.owner.nativeApi.nativeGetCenterMapPoint(this.owner.nativeHandle, geoPoint);
        return geoPoint;
    }
}
