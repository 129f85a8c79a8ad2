/*
 * Lists the POIs currently on screen as MapPoi objects, taken straight from the native engine when
 * a handle exists.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;

import java.util.ArrayList;

/**
 * run() returns the list of POIs on screen, or null when the handle is zero.
 */
final class GetPoisInScreenRunnable implements CallbackRunnable {
    final NativeMapCore owner;

    GetPoisInScreenRunnable(NativeMapCore outer) {
        this.owner = outer;
    }

    /**
     * Typed twin of run(). The list is returned as native built it, with no copy or filtering
     * here.
     */
    private ArrayList<MapPoi> getPoisInScreen() {
        if (this.owner.nativeHandle == 0) {
            return null;
        }
        return this.owner.nativeApi.nativeGetPoisInScreen(this.owner.nativeHandle);
    }

    @Override
    public final Object run() {
        // Callers must check for null before iterating.
        if (this.owner.nativeHandle == 0) {
            return null;
        }
        return this.owner.nativeApi.nativeGetPoisInScreen(this.owner.nativeHandle);
    }
}
