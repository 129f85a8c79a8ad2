package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class GetEngineLogInfoCallback implements CallbackRunnable<String> {
    private final MapEngine owner;

    GetEngineLogInfoCallback(MapEngine owner) {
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
        if (0 == this.owner.engineHandle) {
            return "";
        }

        return this.owner.nativeEngine.nativeGetEngineLogInfo(this.owner.engineHandle);
    }
}
