package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class NativeMapCore$36 implements GlTask.Callback
{
    NativeMapCore$36(NativeMapCore mapCore_, MapLine line_)
    {
        this.mapCore = mapCore_;
        this.line = line_;
    }

    final MapLine line;
    final NativeMapCore mapCore;

    @Override
    public final void onGlThread(GL10 gl) {
        if (0L == mapCore.nativeHandle) return;

        int handle = line.handle;
        // Lines with handle -1 are skipped.
        if (handle == -1) return;

        // Negative spacing sends nothing.
        if (line.style.spacing < 0) return;

        // Line types 3 and 0 take arrow spacing. Every other type takes footprint spacing.
        if (line.style.type == 3 || line.style.type == 0) {
            mapCore.nativeBridge.nativeSetLineArrowSpacing(mapCore.nativeHandle, handle, line.style.spacing);
        } else {
            mapCore.nativeBridge.nativeSetLineFootPrintSpacing(mapCore.nativeHandle, handle, line.style.spacing);
        }
    }
}
