/*
 * CallbackRunnable that fetches the map engine's version string through the owner's native API.
 * run() delegates to a helper that checks the engine handle first.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class GetMapEngineVersionCallback implements CallbackRunnable<String> {
    private final NativeMapCore owner;

    public GetMapEngineVersionCallback(NativeMapCore owner) {
        this.owner = owner;
    }

    @Override
    public final String run() {
        return getMapEngineVersion();
    }

    /**
     * Returns an empty string, not null, when the engine handle is 0.
     */
    private String getMapEngineVersion() {

        if (0 == this.owner.nativeHandle) {
            return "";
        }

        // The native string is returned unchanged, with no trimming or parsing.
        return this.owner.nativeApi.nativeGetMapEngineVersion(this.owner.nativeHandle);
    }
}
