/*
 * Reads the map's language code from the native engine as an Integer, giving 0 when the handle is
 * zero.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class GetLanguageRunnable implements CallbackRunnable
{
    GetLanguageRunnable(NativeMapCore mapCore_)
    {
        this.mapCore = mapCore_;
    }

    final NativeMapCore mapCore;

    /**
     * Typed twin of run(). A 0 from the zero check can't be told apart from a native language code
     * of 0.
     */
    private Integer getLanguage() {
        if (0L == mapCore.nativeHandle) return 0;

        int language = mapCore.nativeApi.nativeGetLanguage(mapCore.nativeHandle);

        return Integer.valueOf(language);
    }

    @Override
    public final Object run() {
        // Falls back to 0 when the native handle is zero, so callers always receive an Integer.
        if (0L == mapCore.nativeHandle) return 0;

        int language = mapCore.nativeApi.nativeGetLanguage(mapCore.nativeHandle);

        return language;
    }
}
