/*
 * Reports whether the tile overlay is enabled in the native engine, giving false for a zero
 * handle.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class IsTileOverlayEnabledRunnable implements CallbackRunnable
{
    IsTileOverlayEnabledRunnable(NativeMapCore mapCore_)
    {
        this.mapCore = mapCore_;
    }

    final NativeMapCore mapCore;

    /**
     * Typed twin of run(). The primitive boolean from native is autoboxed to Boolean on return.
     */
    private Boolean isTileOverlayEnabled() {
        if (0L == mapCore.nativeHandle) return false;

        boolean flag = mapCore.nativeApi.nativeIsTileOverlayEnabled(mapCore.nativeHandle);

        return flag;
    }

    @Override
    public final Object run() {
        // Gives false rather than null when the native handle is zero, so callers always receive a
        // Boolean.
        if (0L == mapCore.nativeHandle) return false;

        boolean flag = mapCore.nativeApi.nativeIsTileOverlayEnabled(mapCore.nativeHandle);

        return flag;
    }
}
