/*
 * Fetches the map engine's version string from native, giving an empty string for a zero handle.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class GetMapEngineVersionRunnable implements CallbackRunnable
{
    public GetMapEngineVersionRunnable(NativeMapCore mapCore_)
    {
        this.mapCore = mapCore_;
    }

    final NativeMapCore mapCore;

    /**
     * Typed twin of run(). An empty result alone can't show whether the handle was zero.
     */
    private String getMapEngineVersion() {
        if (0L == mapCore.nativeHandle) {
            return "";
        }

        return mapCore.nativeApi.nativeGetMapEngineVersion(mapCore.nativeHandle);
    }

    @Override
    public final Object run() {
        // Gives an empty string rather than null when the native handle is zero.
        if (0L == mapCore.nativeHandle) {
            return "";
        }

        return mapCore.nativeApi.nativeGetMapEngineVersion(mapCore.nativeHandle);
    }
}
