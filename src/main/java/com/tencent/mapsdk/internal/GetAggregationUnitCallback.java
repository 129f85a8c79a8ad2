/*
 * Looks up the aggregation unit of an existing aggregation overlay at a geographic position. It
 * passes the overlay's handle and the LatLng to the native engine and returns its result, or null
 * when the owner's native handle is 0.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.VectorHeatAggregationUnit;

public final class GetAggregationUnitCallback implements CallbackRunnable<VectorHeatAggregationUnit> {
    private final NativeMapCore owner;
    /**
     * This is the native handle of an overlay already created in the engine, such as the value
     * returned by AddAggregationOverlayCallback.
     */
    private final long overlayHandle;
    private final LatLng latLng;

    public GetAggregationUnitCallback(NativeMapCore owner, final long overlayHandle, LatLng latLng) {
        this.owner = owner;
        this.overlayHandle = overlayHandle;
        this.latLng = latLng;
    }

    @Override
    public final VectorHeatAggregationUnit run() {
        return getAggregationUnit();
    }


    private VectorHeatAggregationUnit getAggregationUnit() {
        // Null is returned without calling native code, so callers must handle a missing unit.
        if (0 == owner.nativeHandle) {
            return null;
        }

        return owner.nativeApi.getAggregationUnit(owner.nativeHandle, overlayHandle, latLng);
    }
}
