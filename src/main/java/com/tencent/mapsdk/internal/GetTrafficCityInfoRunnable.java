package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.CityTrafficInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * Result of run() is a CityTrafficInfo for val$cityName, or null when the outer handle is zero.
 */
final class GetTrafficCityInfoRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final String val$cityName;

    GetTrafficCityInfoRunnable(NativeMapCore outer, String cityName) {
        this.this$0 = outer;
        this.val$cityName = cityName;
    }

    private CityTrafficInfo getCityTrafficInfo() {
        if (this.this$0.nativeHandle == 0) {
            return null;
        }
        CityTrafficInfo info = new CityTrafficInfo();
        this.this$0.nativeApi.nativeGetTrafficCityInfo(this.this$0.nativeHandle, this.val$cityName, info);
        return info;
    }

    @Override
    public final Object run() {
        // No native call is made with a zero handle, so callers must treat null as no data.
        if (this.this$0.nativeHandle == 0) {
            return null;
        }
        // A fresh object each run, passed to the native call and then returned.
        CityTrafficInfo info = new CityTrafficInfo();
        this.this$0.nativeApi.nativeGetTrafficCityInfo(this.this$0.nativeHandle, this.val$cityName, info);
        return info;
    }
}
