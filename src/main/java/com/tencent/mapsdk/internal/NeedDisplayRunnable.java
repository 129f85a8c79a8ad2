/*
 * Result task that reports, as a boxed Boolean, whether the engine wants the map drawn. Callers
 * receive an Object and must cast it.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

/**
 * run() asks the engine whether the map needs to be drawn.
 */
public final class NeedDisplayRunnable implements CallbackRunnable {
    final NativeMapCore owner;

    public NeedDisplayRunnable(NativeMapCore outer) {
        this.owner = outer;
    }

    /**
     * Same check and native call as run, with a typed Boolean result.
     */
    private Boolean needDisplay() {
        if (0 == this.owner.nativeHandle) {
            return Boolean.valueOf(false);
        }else {
            return Boolean.valueOf(this.owner.nativeApi.nativeNeedDispaly(this.owner.nativeHandle));
        }
    }

    @Override
    public final Object run() {
        // Returns false when the handle is zero, so no draw is requested while the native call is
        // skipped.
        if (0 != this.owner.nativeHandle) {
            return Boolean.valueOf(this.owner.nativeApi.nativeNeedDispaly(this.owner.nativeHandle));
        }
        return Boolean.valueOf(false);
    }
}
