/*
 * Applies a line overlay's spacing in the native engine, choosing arrow or footprint spacing by
 * the line's type. The line id and options are read when the task executes, not when it is built.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class SetLineSpacingTask implements GlTask.Action {
    private final NativeMapCore owner;
    private final LineOverlay line;

    SetLineSpacingTask(NativeMapCore owner, LineOverlay line) {
        this.owner = owner;
        this.line = line;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 == this.owner.nativeHandle) {
            return;
        }
        final int lineHandle = line.lineId;
        // A line id of -1 ends the task before any native call.
        if (-1 == lineHandle) {
            return;
        }
        // Only non-negative spacing reaches native code: for example, spacing 0 is sent and
        // spacing -1 is dropped.
        if (line.lineOptions.spacing < 0) {
            return;
        }
        // line types 3 and 0 use arrow spacing, all others use footprint spacing
        if (3 == line.lineOptions.lineType || 0 == line.lineOptions.lineType) {
            this.owner.nativeApi.nativeSetLineArrowSpacing(this.owner.nativeHandle, lineHandle, line.lineOptions.spacing);
        } else {
            this.owner.nativeApi.nativeSetLineFootPrintSpacing(this.owner.nativeHandle, lineHandle, line.lineOptions.spacing);
        }
    }

}
