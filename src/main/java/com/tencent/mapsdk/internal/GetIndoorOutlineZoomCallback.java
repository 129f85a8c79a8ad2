/*
 * CallbackRunnable that asks the native engine for the outline zoom of one building and yields it
 * as an Integer. The building is named by the buildingId given at construction.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class GetIndoorOutlineZoomCallback implements CallbackRunnable<Integer> {
    private final NativeMapCore owner;
    private final String buildingId;

    public GetIndoorOutlineZoomCallback(NativeMapCore owner, String buildingId) {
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

        // The handle is read when this runs, not when the callback is built.
        if (0 == this.owner.nativeHandle) {
            return -1;
        }
        return this.owner.nativeApi.getIndoorOutlineZoom(this.owner.nativeHandle, buildingId);
    }
}
