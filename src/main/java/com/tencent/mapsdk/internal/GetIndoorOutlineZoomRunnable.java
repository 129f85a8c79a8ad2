/*
 * Asks the native engine for the outline zoom level of one indoor building, named by the id given
 * at construction. It gives -1 when the handle is zero.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class GetIndoorOutlineZoomRunnable
        implements CallbackRunnable
{
    public GetIndoorOutlineZoomRunnable(NativeMapCore mapCore_, String buildingId_)
    {
        this.mapCore = mapCore_;
        this.buildingId = buildingId_;
    }

    final String buildingId;
    final NativeMapCore mapCore;

    /**
     * Typed twin of run(). The -1 is autoboxed, so the zero path gives an Integer, not null.
     */
    private Integer getIndoorOutlineZoom() {
        if (0L == mapCore.nativeHandle) {
            return -1;
        }

        return mapCore.nativeApi.getIndoorOutlineZoom(mapCore.nativeHandle, buildingId);
    }

    @Override
    public final Object run() {
        // Falls back to -1 when the native handle is zero. buildingId goes to native as given.
        if (0L == mapCore.nativeHandle) {
            return -1;
        }

        return mapCore.nativeApi.getIndoorOutlineZoom(mapCore.nativeHandle, buildingId);
    }
}
