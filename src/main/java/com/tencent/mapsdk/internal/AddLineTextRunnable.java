/*
 * Wraps adding text along a line of GeoPoints as a CallbackRunnable. run() checks the owner's
 * handle when it executes. Otherwise it passes points and text straight to addLineText and boxes
 * the int id that comes back.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

/**
 * run() adds text along points and returns the engine's integer id for it.
 */
public final class AddLineTextRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    final PolylineOptions.Text text;
    /**
     * Only the array reference is kept, so edits to its elements made before run() reach the
     * native call.
     */
    final GeoPoint[] points;

    public AddLineTextRunnable(NativeMapCore outer, GeoPoint[] points, PolylineOptions.Text text) {
        this.owner = outer;
        this.points = points;
        this.text = text;
    }

    private Integer addLineText() {
        if (this.owner.nativeHandle == 0) {
            return -1;
        }
        return this.owner.nativeApi.addLineText(this.owner.nativeHandle, this.points, this.text);
    }

    @Override
    public final Object run() {
        // -1 marks that no text was added because the handle is zero. Callers must not pass it on
        // as an id.
        if (this.owner.nativeHandle == 0) {
            return -1;
        }
        return this.owner.nativeApi.addLineText(this.owner.nativeHandle, this.points, this.text);
    }
}
