/*
 * Deletes a polygon together with its border line and hole lines from the native map engine, as a
 * step run on the GL thread through GlTask.Action. The ids are fixed at construction, and
 * execute() passes them unchanged to one native call.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class DeletePolygonAction implements GlTask.Action {
    final int polygonId;
    final int borderLineId;
    final int[] holeLineIds;
    /**
     * The engine's nativeHandle, mapContext and nativeApi are read when execute() runs, not when
     * the action is built.
     */
    final NativeMapCore owner;

    public DeletePolygonAction(NativeMapCore owner, int polygonId, int borderLineId, int[] holeLineIds) {
        this.owner = owner;
        this.polygonId = polygonId;
        this.borderLineId = borderLineId;
        this.holeLineIds = holeLineIds;
    }

    @Override
    public final void execute(GL10 gl) {
        // A zero engine handle or a negative polygon id turns the delete into a no-op.
        if (this.owner.nativeHandle == 0 || this.polygonId < 0) {
            return;
        }
        // Deletion also needs a map context. The border and hole line ids are passed along with
        // the polygon id.
        if (this.owner.mapContext != null) {
            this.owner.nativeApi.nativeDeletePolygon(this.owner.nativeHandle, this.polygonId, this.borderLineId, this.holeLineIds);
        }
    }
}
