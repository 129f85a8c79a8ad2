/*
 * Queries the native engine's render status as a string, returning null when the owner's native
 * handle is 0. GetDataEngineVersionCallback returns an empty string in that case instead, so
 * callers of this one must check for null.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class GetMapEngineRenderStatusCallback implements CallbackRunnable<String> {
    private final NativeMapCore owner;

    public GetMapEngineRenderStatusCallback(NativeMapCore owner) {
        this.owner = owner;
    }

    @Override
    public final String run() {
        return getMapEngineRenderStatus();
    }

    private String getMapEngineRenderStatus() {
        if (0 == this.owner.nativeHandle) {
            return null;
        }

        return this.owner.nativeApi.getMapEngineRenderStatus(this.owner.nativeHandle);
    }
}
