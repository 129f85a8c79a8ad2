/*
 * Adds text along a polyline through the native engine. run() passes the stored points and text
 * style with the owner's native handle and returns the engine's integer result, or -1 when that
 * handle is 0.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

public final class AddLineTextCallback implements CallbackRunnable<Integer> {
    private final NativeMapCore owner;
    private final GeoPoint[] points;
    private final PolylineOptions.Text text;


    public AddLineTextCallback(NativeMapCore owner, final GeoPoint[] points, PolylineOptions.Text text) {
        this.owner = owner;
        this.points = points;
        this.text = text;
    }

    @Override
    public final Integer run() {
        return addLineText();
    }

    private Integer addLineText() {
        if (0 == owner.nativeHandle) {
            // This guard returns -1, while the aggregation-overlay and engine-id callbacks in this
            // package return 0 in the same case.
            return -1;
        }

        return owner.nativeApi.addLineText(owner.nativeHandle, points, text);
    }
}
