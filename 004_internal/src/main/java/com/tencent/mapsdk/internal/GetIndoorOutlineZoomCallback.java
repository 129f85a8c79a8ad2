package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class GetIndoorOutlineZoomCallback implements CallbackRunnable<Integer> {
    private final MapEngine owner;
    private final String buildingId;

    public GetIndoorOutlineZoomCallback(MapEngine owner, String buildingId) {
        this.owner = owner;
        this.buildingId = buildingId;
    }

    @Override
    public final Integer run() {
        return getIndoorOutlineZoom();
    }


    /**
     * Returns -1 when the engine handle is 0; buildingId goes to native code unchecked, null
     * included.
     */
    private Integer getIndoorOutlineZoom() {

        if (0 == this.owner.engineHandle) {
            return -1;
        }
        return this.owner.nativeEngine.getIndoorOutlineZoom(this.owner.engineHandle, buildingId);
    }
}
