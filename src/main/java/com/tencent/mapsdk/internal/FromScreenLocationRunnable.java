package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;

public final class FromScreenLocationRunnable implements CallbackRunnable {
    final byte[] val$mapParam;
    final float val$screenX;
    final float val$screenY;
    final NativeMapCore this$0;

    public FromScreenLocationRunnable(NativeMapCore this$0, byte[] mapParam, float screenX, float screenY) {
        this.this$0 = this$0;
        this.val$mapParam = mapParam;
        this.val$screenX = screenX;
        this.val$screenY = screenY;
    }

    /**
     * Converts a screen point to a GeoPoint. A zero engine handle yields a default GeoPoint rather
     * than null.
     */
    @Override
    public final Object run() {
        if (this.this$0.nativeHandle == 0) {
            return new GeoPoint();
        }
        double[] geoOut = new double[2];
        // Degrees are scaled by 1e6 and truncated to int, with latitude first. For example,
        // 39.9042 becomes 39904200.
        this.this$0.nativeApi.nativeFromScreenLocation(this.this$0.nativeHandle, this.val$mapParam, this.val$screenX, this.val$screenY, geoOut);
        // geoOut holds longitude then latitude in degrees
        return new GeoPoint((int) (geoOut[1] * 1000000.0d), (int) (geoOut[0] * 1000000.0d));
    }

    /**
     * Same conversion as run(), typed as GeoPoint.
     */
    private GeoPoint fromScreenLocation() {
        if (this.this$0.nativeHandle == 0) {
            return new GeoPoint();
        }
        double[] geoOut = new double[2];
        this.this$0.nativeApi.nativeFromScreenLocation(this.this$0.nativeHandle, this.val$mapParam, this.val$screenX, this.val$screenY, geoOut);
        return new GeoPoint((int) (geoOut[1] * 1000000.0d), (int) (geoOut[0] * 1000000.0d));
    }
}
