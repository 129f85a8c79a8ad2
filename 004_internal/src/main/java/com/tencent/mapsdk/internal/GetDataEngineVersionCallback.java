package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class GetDataEngineVersionCallback implements CallbackRunnable<String> {
    private final MapEngine owner;

    public GetDataEngineVersionCallback(MapEngine owner) {
        this.owner = owner;
    }

    @Override
    public final String run() {
        return getDataEngineVersion();
    }

    /**
     * Like the map engine version, this gives an empty string rather than null while the engine
     * handle is 0.
     */
    private String getDataEngineVersion() {

        if (0 == owner.engineHandle) {
            return "";
        }

        return owner.nativeEngine.nativeGetDataEngineVersion(owner.engineHandle);
    }
}
