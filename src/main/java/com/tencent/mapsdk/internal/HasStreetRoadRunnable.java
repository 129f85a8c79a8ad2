/*
 * Asks the native engine whether the named city has street road data, giving Boolean.FALSE when
 * the engine handle is zero.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class HasStreetRoadRunnable implements CallbackRunnable {
    final String cityName;
    final NativeMapCore owner;

    public HasStreetRoadRunnable(NativeMapCore owner, String cityName) {
        this.owner = owner;
        this.cityName = cityName;
    }

    @Override
    public final Object run() {
        if (this.owner.nativeHandle == 0) {
            return Boolean.FALSE;
        }
        return this.owner.nativeApi.nativeHasStreetRoad(this.owner.nativeHandle, this.cityName);
    }

    /**
     * Typed twin of run(). cityName is passed to native as given, with no null or empty check.
     */
    private Boolean hasStreetRoad() {
        if (this.owner.nativeHandle == 0) {
            return Boolean.FALSE;
        }
        return this.owner.nativeApi.nativeHasStreetRoad(this.owner.nativeHandle, this.cityName);
    }
}
