/*
 * Reads the map's current center from the native engine into a new GeoPoint that native fills in
 * place. It returns null when the engine handle is zero.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;

final class GetCenterMapPointRunnable implements CallbackRunnable
{
    GetCenterMapPointRunnable(NativeMapCore mapCore_)
    {
        this.mapCore = mapCore_;
    }

    final NativeMapCore mapCore;

    /**
     * Typed twin of run(), with the same null-on-zero rule. The GeoPoint starts in its default
     * state, so any field native leaves unset keeps its default.
     */
    private GeoPoint getCenterMapPoint() {
        if (0L == mapCore.nativeHandle) return null;

        GeoPoint point = new GeoPoint();
        mapCore.nativeApi.nativeGetCenterMapPoint(mapCore.nativeHandle, point);

        return point;
    }

    @Override
    public final Object run() {
        // Gives null, not a default point, when the native handle is zero, so callers must check
        // for null.
        if (0L == mapCore.nativeHandle) return null;

        // A fresh point per call, filled in place by native, so no two callers share one result
        // object.
        GeoPoint point = new GeoPoint();
        mapCore.nativeApi.nativeGetCenterMapPoint(mapCore.nativeHandle, point);

        return point;
    }
}
