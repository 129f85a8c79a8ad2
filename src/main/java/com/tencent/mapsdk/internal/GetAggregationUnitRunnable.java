/*
 * Looks up the vector heat aggregation unit at a LatLng in one overlay, with both captured at
 * construction. The map handle is checked first, and a zero handle gives null without touching
 * native. The typed private method and run() share this logic.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.VectorHeatAggregationUnit;

/**
 * run() returns the aggregation unit at latLng within overlay overlayHandle.
 */
public final class GetAggregationUnitRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    final LatLng latLng;
    /**
     * Handle of the overlay to query. It is passed to native as given and is not checked against
     * zero on its own.
     */
    final long overlayHandle;

    public GetAggregationUnitRunnable(NativeMapCore outer, long overlayHandle, LatLng latLng) {
        this.owner = outer;
        this.overlayHandle = overlayHandle;
        this.latLng = latLng;
    }

    /**
     * Typed twin of run(), returning the unit typed rather than as Object.
     */
    private VectorHeatAggregationUnit getAggregationUnit() {
        if(this.owner.nativeHandle == 0) {
            return null;
        }

        return this.owner.nativeApi.getAggregationUnit(this.owner.nativeHandle, this.overlayHandle, this.latLng);
    }

    @Override
    public final Object run() {
        // Null when the handle is zero. Callers must also be ready for null from a tap outside any
        // unit, since the same type is returned.
        if(this.owner.nativeHandle == 0) {
            return null;
        }
        return this.owner.nativeApi.getAggregationUnit(this.owner.nativeHandle, this.overlayHandle, this.latLng);
    }
}
