/*
 * Pushes updated marker data to the native engine on the GL callback. The marker is addressed by
 * the long id captured at construction.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.MarkerInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Pushes updated marker data for markerId on the GL callback.
 */
public final class UpdateMarkerAction implements GlTask.Action {
    final NativeMapCore owner;
    /**
     * Kept by reference, so changes before execute runs are what native receives.
     */
    final MarkerInfo markerInfo;
    final long markerId;

    public UpdateMarkerAction(NativeMapCore outer, long markerId, MarkerInfo markerInfo) {
        this.owner = outer;
        this.markerId = markerId;
        this.markerInfo = markerInfo;
    }

    @Override
    public final void execute(GL10 gl) {
        // Guarded on the map handle even though the native call takes only the marker id.
        if(this.owner.nativeHandle == 0) {
            return;
        }

        this.owner.nativeApi.nativeUpdateMarker(this.markerId, this.markerInfo);
    }
}
