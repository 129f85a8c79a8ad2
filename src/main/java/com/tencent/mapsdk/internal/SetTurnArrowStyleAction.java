/*
 * Pushes a line's turn arrow fill and border colours to the native engine on the GL callback. The
 * colours are read from the line's options at execute time.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class SetTurnArrowStyleAction implements GlTask.Action {
    final MapLine line;
    final NativeMapCore owner;

    SetTurnArrowStyleAction(NativeMapCore owner, MapLine mapLine) {
        this.owner = owner;
        this.line = mapLine;
    }

    @Override
    public final void execute(GL10 gl) {
        // Read once so the check and the native call see the same handle even if the line changes.
        int lineHandle = this.line.lineHandle;
        // Skipped for a handle of -1.
        if (lineHandle != -1) {
            MapLine mapLine = this.line;
            // turnArrowColor sits at index 0 and turnArrowBorderColor at index 1, and both are
            // passed in that order.
            int[] style = new int[]{mapLine.options.turnArrowColor, mapLine.options.turnArrowBorderColor};
            this.owner.nativeApi.nativeSetTurnArrowStyle(this.owner.nativeHandle, lineHandle, style[0], style[1]);
        }
    }
}
