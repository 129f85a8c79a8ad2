/*
 * Shows or hides a polygon in the native engine, together with its border line and hole lines. It
 * runs as a GL task with values captured at construction.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetPolygonHiddenAction implements GlTask.Action {
    final int polygonId;
    final int borderLineId;
    final boolean hide;
    /**
     * Kept by reference, so changes to this array before execute runs are what native receives.
     * Null is not checked here.
     */
    final int[] holeLineIds;
    final NativeMapCore owner;

    public SetPolygonHiddenAction(NativeMapCore owner, int polygonId, int borderLineId, boolean hide, int[] holeLineIds) {
        this.owner = owner;
        this.polygonId = polygonId;
        this.borderLineId = borderLineId;
        this.hide = hide;
        this.holeLineIds = holeLineIds;
    }

    @Override
    public final void execute(GL10 gl) {
        // A negative polygon id or a zero engine handle makes the hide request a silent no-op.
        if (this.owner.nativeHandle == 0 || this.polygonId < 0) {
            return;
        }
        // The native call also waits until a map context exists. The hole line ids are passed
        // through unchanged.
        if (this.owner.mapContext != null) {
            this.owner.nativeApi.nativeSetPolygonHidden(this.owner.nativeHandle, this.polygonId, this.borderLineId, this.hide, this.holeLineIds);
        }
    }
}
