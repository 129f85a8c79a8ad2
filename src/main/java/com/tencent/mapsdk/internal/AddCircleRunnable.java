/*
 * Wraps a native circle add as a CallbackRunnable for one NativeMapCore. run() checks in a fixed
 * order, the handle first and then circleInfo. Only when both pass does it call nativeAddCircle
 * and return its int boxed as an Integer, and either failed check yields -1.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.CircleInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds a circle from circleInfo and returns the engine's integer id for it.
 */
public final class AddCircleRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    final CircleInfo circleInfo;

    public AddCircleRunnable(NativeMapCore outer, CircleInfo circleInfo) {
        this.owner = outer;
        this.circleInfo = circleInfo;
    }

    /**
     * Mirrors run(), with the same two checks and the same -1, typed as Integer.
     */
    private Integer addCircle() {
        if(this.owner.nativeHandle == 0) {
            return -1;
        }

        if(this.circleInfo == null) {
            return -1;
        }

        return this.owner.nativeApi.nativeAddCircle(this.owner.nativeHandle, this.circleInfo);
    }

    @Override
    public final Object run() {
        // Both a zero handle and null circle info give -1, so the caller cannot tell which one
        // failed.
        if(this.owner.nativeHandle == 0) {
            return -1;
        }


        // Null info is caught before it reaches the native call.
        if(this.circleInfo == null) {
            return -1;
        }

        return this.owner.nativeApi.nativeAddCircle(this.owner.nativeHandle, this.circleInfo);
    }
}
