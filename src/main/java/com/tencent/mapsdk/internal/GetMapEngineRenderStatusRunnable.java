/*
 * Fetches a render status string from the native engine, but only when the handle is nonzero.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

/**
 * run() returns the engine's render status string, or null while the handle is zero.
 */
public final class GetMapEngineRenderStatusRunnable implements CallbackRunnable {
    final NativeMapCore owner;

    public GetMapEngineRenderStatusRunnable(NativeMapCore outer) {
        this.owner = outer;
    }

    /**
     * Typed twin of run(). Null alone can't show whether the handle was zero or native returned
     * null.
     */
    private String getRenderStatus() {
        if (this.owner.nativeHandle == 0) {
            return null;
        }
        return this.owner.nativeApi.getMapEngineRenderStatus(this.owner.nativeHandle);
    }

    @Override
    public final Object run() {
        // Null here means no native call was made.
        if (this.owner.nativeHandle == 0) {
            return null;
        }
        return this.owner.nativeApi.getMapEngineRenderStatus(this.owner.nativeHandle);
    }
}
