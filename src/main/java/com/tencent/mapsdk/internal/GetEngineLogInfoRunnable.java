/*
 * Pulls the engine's log text from native, giving an empty string when the handle is zero.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

/**
 * run() returns the engine's log text.
 */
final class GetEngineLogInfoRunnable implements CallbackRunnable {
    final NativeMapCore owner;

    GetEngineLogInfoRunnable(NativeMapCore outer) {
        this.owner = outer;
    }

    /**
     * Typed twin of run(). The zero check means native never sees a 0 handle from this class.
     */
    private String getEngineLogInfo() {
        if (this.owner.nativeHandle == 0) {
            return "";
        }

        return this.owner.nativeApi.nativeGetEngineLogInfo(this.owner.nativeHandle);
    }

    @Override
    public final Object run() {
        // Returns an empty string rather than null, so callers can append it directly.
        if (this.owner.nativeHandle == 0) {
            return "";
        }

        return this.owner.nativeApi.nativeGetEngineLogInfo(this.owner.nativeHandle);
    }
}
