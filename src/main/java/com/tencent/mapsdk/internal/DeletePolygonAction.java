package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class DeletePolygonAction implements GlTask.Action {
    final int val$polygonId;
    final int val$borderLineId;
    final int[] val$holeLineIds;
    final NativeMapCore this$0;

    public DeletePolygonAction(NativeMapCore this$0, int polygonId, int borderLineId, int[] holeLineIds) {
        this.this$0 = this$0;
        this.val$polygonId = polygonId;
        this.val$borderLineId = borderLineId;
        this.val$holeLineIds = holeLineIds;
    }

    @Override
    public final void execute(GL10 gl) {
        // A zero engine handle or a negative polygon id turns the delete into a no-op.
        if (this.this$0.nativeHandle == 0 || this.val$polygonId < 0) {
            return;
        }
        // Deletion also needs a map context. The border and hole line ids are passed along with
        // the polygon id.
        if (this.this$0.mapContext != null) {
            this.this$0.nativeApi.nativeDeletePolygon(this.this$0.nativeHandle, this.val$polygonId, this.val$borderLineId, this.val$holeLineIds);
        }
    }
}
