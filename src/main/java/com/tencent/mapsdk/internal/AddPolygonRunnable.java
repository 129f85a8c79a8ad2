package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.PolygonInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds val$polygon and returns the engine's integer id for it.
 */
public final class AddPolygonRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final PolygonInfo val$polygon;

    public AddPolygonRunnable(NativeMapCore outer, PolygonInfo polygon) {
        this.this$0 = outer;
        this.val$polygon = polygon;
    }

    private Integer addPolygon() {
        if(this.this$0.nativeHandle == 0) {
            return 0;
        }else {
            return this.this$0.nativeApi.nativeAddPolygon(this.this$0.nativeHandle, this.val$polygon);
        }
    }

    @Override
    public final Object run() {
        // With a zero handle the result is 0. That differs from the -1 used by the line-text and
        // circle adds.
        if(this.this$0.nativeHandle == 0) {
            return 0;
        }

        return this.this$0.nativeApi.nativeAddPolygon(this.this$0.nativeHandle, this.val$polygon);
    }
}
