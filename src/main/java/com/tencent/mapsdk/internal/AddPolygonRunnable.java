/*
 * Wraps a native polygon add as a CallbackRunnable. run() checks the owner's handle when it
 * executes and otherwise returns nativeAddPolygon's int boxed as an Integer. polygon is not
 * checked for null here.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.PolygonInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds polygon and returns the engine's integer id for it.
 */
public final class AddPolygonRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    final PolygonInfo polygon;

    public AddPolygonRunnable(NativeMapCore outer, PolygonInfo polygon) {
        this.owner = outer;
        this.polygon = polygon;
    }

    /**
     * Same guard, same 0 and same call as run(), typed as Integer.
     */
    private Integer addPolygon() {
        if(this.owner.nativeHandle == 0) {
            return 0;
        }else {
            return this.owner.nativeApi.nativeAddPolygon(this.owner.nativeHandle, this.polygon);
        }
    }

    @Override
    public final Object run() {
        // With a zero handle the result is 0. That differs from the -1 used by the line-text and
        // circle adds.
        if(this.owner.nativeHandle == 0) {
            return 0;
        }

        return this.owner.nativeApi.nativeAddPolygon(this.owner.nativeHandle, this.polygon);
    }
}
