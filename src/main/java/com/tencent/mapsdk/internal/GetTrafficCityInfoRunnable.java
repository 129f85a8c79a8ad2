/*
 * Fills a new CityTrafficInfo with the traffic data the native engine has for a city name given at
 * construction. Native writes into the object passed in, which is then returned. With a zero
 * handle, no object is made and native is not called.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.CityTrafficInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * Result of run() is a CityTrafficInfo for cityName, or null when the outer handle is zero.
 */
final class GetTrafficCityInfoRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    final String cityName;

    GetTrafficCityInfoRunnable(NativeMapCore outer, String cityName) {
        this.owner = outer;
        this.cityName = cityName;
    }

    /**
     * Typed twin of run(). Fields that native does not set keep CityTrafficInfo's defaults.
     */
    private CityTrafficInfo getCityTrafficInfo() {
        if (this.owner.nativeHandle == 0) {
            return null;
        }
        CityTrafficInfo info = new CityTrafficInfo();
        this.owner.nativeApi.nativeGetTrafficCityInfo(this.owner.nativeHandle, this.cityName, info);
        return info;
    }

    @Override
    public final Object run() {
        // No native call is made with a zero handle, so callers must treat null as no data.
        if (this.owner.nativeHandle == 0) {
            return null;
        }
        // A fresh object each run, passed to the native call and then returned.
        CityTrafficInfo info = new CityTrafficInfo();
        this.owner.nativeApi.nativeGetTrafficCityInfo(this.owner.nativeHandle, this.cityName, info);
        return info;
    }
}
