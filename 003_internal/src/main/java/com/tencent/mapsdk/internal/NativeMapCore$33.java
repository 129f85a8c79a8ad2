package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class NativeMapCore$33 implements GlTask.Callback
{
    public NativeMapCore$33(NativeMapCore mapCore_, String cfgPath_, String dataPath_, String satPath_)
    {
        this.mapCore = mapCore_;
        this.cfgPath = cfgPath_;
        this.dataPath = dataPath_;
        this.satPath = satPath_;
    }

    final String cfgPath;
    final String dataPath;
    final String satPath;
    final NativeMapCore mapCore;

    @Override
    public final void onGlThread(GL10 gl) {
        if (0L == mapCore.nativeHandle) return;

        // Config, data and satellite paths are reset together, in the same order as the
        // constructor arguments.
        mapCore.nativeBridge.nativeResetEnginePath(mapCore.nativeHandle, cfgPath, dataPath, satPath);
    }
}
