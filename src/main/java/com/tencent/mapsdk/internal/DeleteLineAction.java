package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class DeleteLineAction implements GlTask.Action {
    final int val$lineId;
    final boolean val$isRoad;
    final NativeMapCore this$0;

    public DeleteLineAction(NativeMapCore this$0, int lineId, boolean isRoad) {
        this.this$0 = this$0;
        this.val$lineId = lineId;
        this.val$isRoad = isRoad;
    }

    @Override
    public final void execute(GL10 gl) {
        // A line id of -1 is skipped. isRoad is passed to the native delete unchanged.
        if (this.val$lineId != -1) {
            this.this$0.nativeApi.nativeDeleteLine(this.this$0.nativeHandle, this.val$lineId, this.val$isRoad);
        }
    }
}
