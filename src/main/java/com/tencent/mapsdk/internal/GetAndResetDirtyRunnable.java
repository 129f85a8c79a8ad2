/*
 * Queries the engine's dirty flag through a native call that also resets it. The result should be
 * read once and kept rather than asked for again.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

/**
 * run() reads the engine's dirty flag through the get-and-reset call.
 */
final class GetAndResetDirtyRunnable implements CallbackRunnable {
    final NativeMapCore owner;

    GetAndResetDirtyRunnable(NativeMapCore outer) {
        this.owner = outer;
    }

    /**
     * Typed twin of run(). A zero handle yields Boolean false through autoboxing, never null.
     */
    private Boolean getAndResetDirty() {
        if(this.owner.nativeHandle == 0) {
            return false;
        }

        return this.owner.nativeApi.nativeGetAndResetDirty(this.owner.nativeHandle);
    }

    @Override
    public final Object run() {
        // With a zero handle it returns false and the native reset never runs.
        if(this.owner.nativeHandle == 0) {
            return false;
        }

        return this.owner.nativeApi.nativeGetAndResetDirty(this.owner.nativeHandle);
    }
}
