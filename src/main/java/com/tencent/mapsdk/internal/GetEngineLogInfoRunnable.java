package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

/**
 * run() returns the engine's log text.
 */
final class GetEngineLogInfoRunnable implements CallbackRunnable {
    final NativeMapCore this$0;

    GetEngineLogInfoRunnable(NativeMapCore outer) {
        this.this$0 = outer;
    }

    private String getEngineLogInfo() {
        if (this.this$0.nativeHandle == 0) {
            return "";
        }

        return this.this$0.nativeApi.nativeGetEngineLogInfo(this.this$0.nativeHandle);
    }

    @Override
    public final Object run() {
        // Returns an empty string rather than null, so callers can append it directly.
        if (this.this$0.nativeHandle == 0) {
            return "";
        }

        return this.this$0.nativeApi.nativeGetEngineLogInfo(this.this$0.nativeHandle);
    }
}
