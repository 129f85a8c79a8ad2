/*
 * Package-private CallbackRunnable that fetches the engine's log info string through the owner's
 * native API. It checks the engine handle before making the native call.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class GetEngineLogInfoCallback implements CallbackRunnable<String> {
    private final NativeMapCore owner;

    GetEngineLogInfoCallback(NativeMapCore owner) {
        this.owner = owner;
    }

    @Override
    public final String run() {
        return getEngineLogInfo();
    }

    /**
     * Returns an empty string, not null, when the engine handle is 0.
     */
    private String getEngineLogInfo() {
        if (0 == this.owner.nativeHandle) {
            return "";
        }

        // The native string is returned unchanged.
        return this.owner.nativeApi.nativeGetEngineLogInfo(this.owner.nativeHandle);
    }
}
