package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

/**
 * run() adds text along val$points and returns the engine's integer id for it.
 */
public final class AddLineTextRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final PolylineOptions.Text val$text;
    final GeoPoint[] val$points;

    public AddLineTextRunnable(NativeMapCore outer, GeoPoint[] points, PolylineOptions.Text text) {
        this.this$0 = outer;
        this.val$points = points;
        this.val$text = text;
    }

    private Integer addLineText() {
        if (this.this$0.nativeHandle == 0) {
            return -1;
        }
        return this.this$0.nativeApi.addLineText(this.this$0.nativeHandle, this.val$points, this.val$text);
    }

    @Override
    public final Object run() {
        // -1 marks that no text was added because the handle is zero. Callers must not pass it on
        // as an id.
        if (this.this$0.nativeHandle == 0) {
            return -1;
        }
        return this.this$0.nativeApi.addLineText(this.this$0.nativeHandle, this.val$points, this.val$text);
    }
}
