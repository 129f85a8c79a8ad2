package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class HasStreetRoadRunnable implements CallbackRunnable {
    final String val$cityName;
    final NativeMapCore this$0;

    public HasStreetRoadRunnable(NativeMapCore this$0, String cityName) {
        this.this$0 = this$0;
        this.val$cityName = cityName;
    }

    @Override
    public final Object run() {
        if (this.this$0.nativeHandle == 0) {
            return Boolean.FALSE;
        }
        return this.this$0.nativeApi.nativeHasStreetRoad(this.this$0.nativeHandle, this.val$cityName);
    }

    private Boolean hasStreetRoad() {
        if (this.this$0.nativeHandle == 0) {
            return Boolean.FALSE;
        }
        return this.this$0.nativeApi.nativeHasStreetRoad(this.this$0.nativeHandle, this.val$cityName);
    }
}
