package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.PolygonInfo;

import javax.microedition.khronos.opengles.GL10;

public final class UpdatePolygonAction implements GlTask.Action {
    final PolygonInfo val$polygon;
    final NativeMapCore this$0;

    public UpdatePolygonAction(NativeMapCore this$0, PolygonInfo polygonInfo) {
        this.this$0 = this$0;
        this.val$polygon = polygonInfo;
    }

    @Override
    public final void execute(GL10 gl) {
        // A zero engine handle means there is no native map, so the update is dropped. Both
        // polygon and border ids come from the same PolygonInfo.
        if (this.this$0.nativeHandle != 0) {
            this.this$0.nativeApi.nativeUpdatePolygon(this.this$0.nativeHandle, this.val$polygon.polygonId, this.val$polygon.borderLineId, this.val$polygon);
        }
    }
}
