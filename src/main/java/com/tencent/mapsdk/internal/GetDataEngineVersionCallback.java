/*
 * Fetches the native data engine's version string. When the owner's native handle is 0 it returns
 * an empty string rather than null.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class GetDataEngineVersionCallback implements CallbackRunnable<String> {
    private final NativeMapCore owner;

    public GetDataEngineVersionCallback(NativeMapCore owner) {
        this.owner = owner;
    }

    @Override
    public final String run() {
        return getDataEngineVersion();
    }

    private String getDataEngineVersion() {

        // Returning "" here keeps the zero-handle result a non-null String.
        if (0 == owner.nativeHandle) {
            return "";
        }

        return owner.nativeApi.nativeGetDataEngineVersion(owner.nativeHandle);
    }
}
