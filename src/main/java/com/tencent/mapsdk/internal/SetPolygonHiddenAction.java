package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetPolygonHiddenAction implements GlTask.Action {
    final int val$polygonId;
    final int val$borderLineId;
    final boolean val$hide;
    final int[] val$holeLineIds;
    final NativeMapCore this$0;

    public SetPolygonHiddenAction(NativeMapCore this$0, int polygonId, int borderLineId, boolean hide, int[] holeLineIds) {
        this.this$0 = this$0;
        this.val$polygonId = polygonId;
        this.val$borderLineId = borderLineId;
        this.val$hide = hide;
        this.val$holeLineIds = holeLineIds;
    }

    @Override
    public final void execute(GL10 gl) {
        // A negative polygon id or a zero engine handle makes the hide request a silent no-op.
        if (this.this$0.nativeHandle == 0 || this.val$polygonId < 0) {
            return;
        }
        // The native call also waits until a map context exists. The hole line ids are passed
        // through unchanged.
        if (this.this$0.mapContext != null) {
            this.this$0.nativeApi.nativeSetPolygonHidden(this.this$0.nativeHandle, this.val$polygonId, this.val$borderLineId, this.val$hide, this.val$holeLineIds);
        }
    }
}
