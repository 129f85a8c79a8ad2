/*
 * GL action that sends the line's spacing to the engine, choosing one of two native setters by
 * line type. Everything is read from the MapLine at execute time. Example: lineType 3 with spacing
 * 20 calls the arrow setter with 20, lineType 1 with the same spacing calls the footprint setter,
 * and the default spacing of -1 sends nothing.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class SetLineSpacingAction implements GlTask.Action
{
    SetLineSpacingAction(NativeMapCore mapCore_, MapLine line_)
    {
        this.mapCore = mapCore_;
        this.line = line_;
    }

    final MapLine line;
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        if (0L == mapCore.nativeHandle) return;

        int handle = line.lineHandle;
        // Lines with handle -1 are skipped.
        if (handle == -1) return;

        // Negative spacing sends nothing.
        if (line.options.spacing < 0) return;

        // Line types 3 and 0 take arrow spacing. Every other type takes footprint spacing.
        if (line.options.lineType == 3 || line.options.lineType == 0) {
            mapCore.nativeApi.nativeSetLineArrowSpacing(mapCore.nativeHandle, handle, line.options.spacing);
        } else {
            mapCore.nativeApi.nativeSetLineFootPrintSpacing(mapCore.nativeHandle, handle, line.options.spacing);
        }
    }
}
