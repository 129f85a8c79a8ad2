package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.VectorHeatAggregationUnit;

/**
 * run() returns the aggregation unit at val$latLng within overlay val$overlayHandle.
 */
public final class GetAggregationUnitRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final LatLng val$latLng;
    final long val$overlayHandle;

    public GetAggregationUnitRunnable(NativeMapCore outer, long overlayHandle, LatLng latLng) {
        this.this$0 = outer;
        this.val$overlayHandle = overlayHandle;
        this.val$latLng = latLng;
    }

    private VectorHeatAggregationUnit getAggregationUnit() {
        if(this.this$0.nativeHandle == 0) {
            return null;
        }

        return this.this$0.nativeApi.getAggregationUnit(this.this$0.nativeHandle, this.val$overlayHandle, this.val$latLng);
    }

    @Override
    public final Object run() {
        // Null when the handle is zero. Callers must also be ready for null from a tap outside any
        // unit, since the same type is returned.
        if(this.this$0.nativeHandle == 0) {
            return null;
        }
        return this.this$0.nativeApi.getAggregationUnit(this.this$0.nativeHandle, this.val$overlayHandle, this.val$latLng);
    }
}
