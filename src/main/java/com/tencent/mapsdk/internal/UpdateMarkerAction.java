package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.MarkerInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Pushes updated marker data for val$markerId on the GL callback.
 */
public final class UpdateMarkerAction implements GlTask.Action {
    final NativeMapCore this$0;
    final MarkerInfo val$markerInfo;
    final long val$markerId;

    public UpdateMarkerAction(NativeMapCore outer, long markerId, MarkerInfo markerInfo) {
        this.this$0 = outer;
        this.val$markerId = markerId;
        this.val$markerInfo = markerInfo;
    }

    @Override
    public final void execute(GL10 gl) {
        // Guarded on the map handle even though the native call takes only the marker id.
        if(this.this$0.nativeHandle == 0) {
            return;
        }

        this.this$0.nativeApi.nativeUpdateMarker(this.val$markerId, this.val$markerInfo);
    }
}
