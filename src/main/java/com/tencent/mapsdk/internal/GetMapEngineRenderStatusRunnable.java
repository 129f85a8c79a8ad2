package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

/**
 * run() returns the engine's render status string, or null while the handle is zero.
 */
public final class GetMapEngineRenderStatusRunnable implements CallbackRunnable {
    final NativeMapCore this$0;

    public GetMapEngineRenderStatusRunnable(NativeMapCore outer) {
        this.this$0 = outer;
    }

    private String getRenderStatus() {
        if (this.this$0.nativeHandle == 0) {
            return null;
        }
        return this.this$0.nativeApi.getMapEngineRenderStatus(this.this$0.nativeHandle);
    }

    @Override
    public final Object run() {
        // Null here means no native call was made.
        if (this.this$0.nativeHandle == 0) {
            return null;
        }
        return this.this$0.nativeApi.getMapEngineRenderStatus(this.this$0.nativeHandle);
    }
}
