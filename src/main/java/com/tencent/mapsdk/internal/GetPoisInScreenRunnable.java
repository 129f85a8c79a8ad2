package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;

import java.util.ArrayList;

/**
 * run() returns the list of POIs on screen, or null when the handle is zero.
 */
final class GetPoisInScreenRunnable implements CallbackRunnable {
    final NativeMapCore this$0;

    GetPoisInScreenRunnable(NativeMapCore outer) {
        this.this$0 = outer;
    }

    private ArrayList<MapPoi> getPoisInScreen() {
        if (this.this$0.nativeHandle == 0) {
            return null;
        }
        return this.this$0.nativeApi.nativeGetPoisInScreen(this.this$0.nativeHandle);
    }

    @Override
    public final Object run() {
        // Callers must check for null before iterating.
        if (this.this$0.nativeHandle == 0) {
            return null;
        }
        return this.this$0.nativeApi.nativeGetPoisInScreen(this.this$0.nativeHandle);
    }
}
