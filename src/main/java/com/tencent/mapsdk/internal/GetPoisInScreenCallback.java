/*
 * Gets the points of interest the native engine reports for the current screen, as an ArrayList of
 * MapPoi. It returns null when the owner's native handle is 0, so callers must tell that case
 * apart from a list result.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;

import java.util.ArrayList;

final class GetPoisInScreenCallback implements CallbackRunnable<ArrayList<MapPoi>> {
    private final NativeMapCore owner;

    GetPoisInScreenCallback(NativeMapCore owner) {
        this.owner = owner;
    }

    @Override
    public final ArrayList<MapPoi> run() {
        return getPoisInScreen();
    }

    private ArrayList<MapPoi> getPoisInScreen() {
        if (0 == this.owner.nativeHandle) {
            return null;
        }

        return this.owner.nativeApi.nativeGetPoisInScreen(this.owner.nativeHandle);
    }
}
