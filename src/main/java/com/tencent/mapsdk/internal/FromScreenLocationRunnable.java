/*
 * Converts a screen position into a GeoPoint. The native engine fills a two-element double array,
 * and each value is then scaled to an integer. mapParam and the screen coordinates are captured at
 * construction and passed unchanged. run() and the private typed method do the same work.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;

public final class FromScreenLocationRunnable implements CallbackRunnable {
    final byte[] mapParam;
    final float screenX;
    final float screenY;
    final NativeMapCore owner;

    public FromScreenLocationRunnable(NativeMapCore owner, byte[] mapParam, float screenX, float screenY) {
        this.owner = owner;
        this.mapParam = mapParam;
        this.screenX = screenX;
        this.screenY = screenY;
    }

    /**
     * Converts a screen point to a GeoPoint. A zero engine handle yields a default GeoPoint rather
     * than null.
     */
    @Override
    public final Object run() {
        if (this.owner.nativeHandle == 0) {
            return new GeoPoint();
        }
        // A new buffer is allocated per call, so runs never share it. If native leaves it
        // untouched, the result is a GeoPoint at 0, 0.
        double[] geoOut = new double[2];
        // Degrees are scaled by 1e6 and truncated to int, with latitude first. For example,
        // 39.9042 becomes 39904200.
        this.owner.nativeApi.nativeFromScreenLocation(this.owner.nativeHandle, this.mapParam, this.screenX, this.screenY, geoOut);
        // geoOut holds longitude then latitude in degrees
        return new GeoPoint((int) (geoOut[1] * 1000000.0d), (int) (geoOut[0] * 1000000.0d));
    }

    /**
     * Same conversion as run(), typed as GeoPoint.
     */
    private GeoPoint fromScreenLocation() {
        if (this.owner.nativeHandle == 0) {
            return new GeoPoint();
        }
        double[] geoOut = new double[2];
        this.owner.nativeApi.nativeFromScreenLocation(this.owner.nativeHandle, this.mapParam, this.screenX, this.screenY, geoOut);
        // The int cast truncates toward zero, so -116.3999999 becomes -116399999, not -116400000.
        // Values beyond the int range saturate at Integer.MAX_VALUE or MIN_VALUE.
        return new GeoPoint((int) (geoOut[1] * 1000000.0d), (int) (geoOut[0] * 1000000.0d));
    }
}
