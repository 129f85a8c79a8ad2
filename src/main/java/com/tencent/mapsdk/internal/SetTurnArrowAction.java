/*
 * Sends a line's turn arrow point range to the native engine on the GL callback. The line's
 * handle, turn arrow and points are read when the task runs, not when it is built.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class SetTurnArrowAction implements GlTask.Action {
    final MapLine line;
    final NativeMapCore owner;

    SetTurnArrowAction(NativeMapCore owner, MapLine mapLine) {
        this.owner = owner;
        this.line = mapLine;
    }

    @Override
    public final void execute(GL10 gl) {
        // Read once into a local, so the check and the native call use the same value.
        int lineHandle = this.line.lineHandle;
        // The turn arrow range is sent only when the line has a handle and a TurnArrow. startIndex
        // and endIndex index into options.points.
        if (lineHandle != -1) {
            MapLine.TurnArrow turnArrow = this.line.turnArrow;
            if (turnArrow != null) {
                this.owner.nativeApi.nativeSetTurnArrow(this.owner.nativeHandle, lineHandle, this.line.options.points, turnArrow.startIndex, turnArrow.endIndex);
            }
        }
    }
}
