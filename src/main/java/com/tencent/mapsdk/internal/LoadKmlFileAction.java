/*
 * GL action that hands a KML file path to the native engine when the next frame runs. The path is
 * captured at construction and passed on unchanged; nothing here checks that the file exists.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class LoadKmlFileAction implements GlTask.Action
{
    public LoadKmlFileAction(NativeMapCore mapCore_, String filePath_)
    {
        this.mapCore = mapCore_;
        this.filePath = filePath_;
    }

    final String filePath;
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        // Loads the KML file at filePath on the GL thread. Skipped when the native handle is zero.
        if (0L == mapCore.nativeHandle) return;

        mapCore.nativeApi.nativeMapLoadKMLFile(mapCore.nativeHandle, filePath);
    }
}
