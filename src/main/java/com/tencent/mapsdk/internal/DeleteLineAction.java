/*
 * GL-thread action that removes one native line by its id and forwards the stored isRoad flag. The
 * GL10 argument is not used.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class DeleteLineAction implements GlTask.Action {
    final int lineId;
    final boolean isRoad;
    /**
     * Supplies nativeApi and nativeHandle, both read when execute runs.
     */
    final NativeMapCore owner;

    public DeleteLineAction(NativeMapCore owner, int lineId, boolean isRoad) {
        this.owner = owner;
        this.lineId = lineId;
        this.isRoad = isRoad;
    }

    @Override
    public final void execute(GL10 gl) {
        // A line id of -1 is skipped. isRoad is passed to the native delete unchanged.
        if (this.lineId != -1) {
            this.owner.nativeApi.nativeDeleteLine(this.owner.nativeHandle, this.lineId, this.isRoad);
        }
    }
}
