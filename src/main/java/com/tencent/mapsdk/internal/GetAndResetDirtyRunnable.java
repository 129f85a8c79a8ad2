package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

/**
 * run() reads the engine's dirty flag through the get-and-reset call.
 */
final class GetAndResetDirtyRunnable implements CallbackRunnable {
    final NativeMapCore this$0;

    GetAndResetDirtyRunnable(NativeMapCore outer) {
        this.this$0 = outer;
    }

    private Boolean getAndResetDirty() {
        if(this.this$0.nativeHandle == 0) {
            return false;
        }

        return this.this$0.nativeApi.nativeGetAndResetDirty(this.this$0.nativeHandle);
    }

    @Override
    public final Object run() {
        // With a zero handle it returns false and the native reset never runs.
        if(this.this$0.nativeHandle == 0) {
            return false;
        }

        return this.this$0.nativeApi.nativeGetAndResetDirty(this.this$0.nativeHandle);
    }
}
