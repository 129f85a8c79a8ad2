package com.tencent.mapsdk.internal;

import android.graphics.PointF;

import com.tencent.map.tools.CallbackRunnable;

final class ToScreenLocationRunnable implements CallbackRunnable {
    final byte[] val$mapParam;
    final double val$lat;
    final double val$lon;
    final NativeMapCore this$0;

    ToScreenLocationRunnable(NativeMapCore this$0, double lat, double lon) {
        this.this$0 = this$0;
        // This constructor always stores null map parameters for the projection.
        this.val$mapParam = null;
        this.val$lat = lat;
        this.val$lon = lon;
    }

    /**
     * Projects lat/lon to screen pixels. A zero engine handle returns PointF(0, 0) instead of
     * null.
     */
    @Override
    public final Object run() {
        if (this.this$0.nativeHandle == 0) {
            return new PointF();
        }
        // The native call fills this with x at index 0 and y at index 1.
        float[] screenOut = new float[2];
        this.this$0.nativeApi.nativeToScreenLocation(this.this$0.nativeHandle, this.val$mapParam, this.val$lat, this.val$lon, screenOut);
        return new PointF(screenOut[0], screenOut[1]);
    }

    private PointF toScreenLocation() {
        if (this.this$0.nativeHandle == 0) {
            return new PointF();
        }
        float[] screenOut = new float[2];
        this.this$0.nativeApi.nativeToScreenLocation(this.this$0.nativeHandle, this.val$mapParam, this.val$lat, this.val$lon, screenOut);
        return new PointF(screenOut[0], screenOut[1]);
    }
}
