/*
 * Projects a latitude/longitude pair to screen coordinates through the native engine. run returns
 * the result as a PointF, for callers that wait on the CallbackRunnable result.
 */
package com.tencent.mapsdk.internal;

import android.graphics.PointF;

import com.tencent.map.tools.CallbackRunnable;

final class ToScreenLocationRunnable implements CallbackRunnable {
    final byte[] mapParam;
    final double lat;
    final double lon;
    final NativeMapCore owner;

    /**
     * Takes lat then lon, and the native call receives them in that same order.
     */
    ToScreenLocationRunnable(NativeMapCore owner, double lat, double lon) {
        this.owner = owner;
        // This constructor always stores null map parameters for the projection.
        this.mapParam = null;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Projects lat/lon to screen pixels. A zero engine handle returns PointF(0, 0) instead of
     * null.
     */
    @Override
    public final Object run() {
        if (this.owner.nativeHandle == 0) {
            return new PointF();
        }
        // The native call fills this with x at index 0 and y at index 1.
        float[] screenOut = new float[2];
        // screenOut is allocated on each call, so separate runs never share the output buffer.
        this.owner.nativeApi.nativeToScreenLocation(this.owner.nativeHandle, this.mapParam, this.lat, this.lon, screenOut);
        return new PointF(screenOut[0], screenOut[1]);
    }

    /**
     * Performs the same projection as run but returns a typed PointF.
     */
    private PointF toScreenLocation() {
        if (this.owner.nativeHandle == 0) {
            return new PointF();
        }
        float[] screenOut = new float[2];
        this.owner.nativeApi.nativeToScreenLocation(this.owner.nativeHandle, this.mapParam, this.lat, this.lon, screenOut);
        return new PointF(screenOut[0], screenOut[1]);
    }
}
