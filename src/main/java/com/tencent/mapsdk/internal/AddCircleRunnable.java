package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.CircleInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds a circle from val$circleInfo and returns the engine's integer id for it.
 */
public final class AddCircleRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final CircleInfo val$circleInfo;

    public AddCircleRunnable(NativeMapCore outer, CircleInfo circleInfo) {
        this.this$0 = outer;
        this.val$circleInfo = circleInfo;
    }

    private Integer addCircle() {
        if(this.this$0.nativeHandle == 0) {
            return -1;
        }

        if(this.val$circleInfo == null) {
            return -1;
        }

        return this.this$0.nativeApi.nativeAddCircle(this.this$0.nativeHandle, this.val$circleInfo);
    }

    @Override
    public final Object run() {
        // Both a zero handle and null circle info give -1, so the caller cannot tell which one
        // failed.
        if(this.this$0.nativeHandle == 0) {
            return -1;
        }


        // Null info is caught before it reaches the native call.
        if(this.val$circleInfo == null) {
            return -1;
        }

        return this.this$0.nativeApi.nativeAddCircle(this.this$0.nativeHandle, this.val$circleInfo);
    }
}
