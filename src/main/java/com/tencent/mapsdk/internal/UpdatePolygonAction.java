/*
 * Pushes updated polygon data to the native engine on the GL callback. The PolygonInfo object
 * supplies both the ids and the data.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.PolygonInfo;

import javax.microedition.khronos.opengles.GL10;

public final class UpdatePolygonAction implements GlTask.Action {
    final PolygonInfo polygon;
    final NativeMapCore owner;

    public UpdatePolygonAction(NativeMapCore owner, PolygonInfo polygonInfo) {
        this.owner = owner;
        this.polygon = polygonInfo;
    }

    @Override
    public final void execute(GL10 gl) {
        // A zero engine handle means there is no native map, so the update is dropped. Both
        // polygon and border ids come from the same PolygonInfo.
        if (this.owner.nativeHandle != 0) {
            // The ids are read from polygon when execute runs, not at construction.
            this.owner.nativeApi.nativeUpdatePolygon(this.owner.nativeHandle, this.polygon.polygonId, this.polygon.borderLineId, this.polygon);
        }
    }
}
