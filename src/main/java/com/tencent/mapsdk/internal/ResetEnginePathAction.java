/*
 * GL action that points the engine at new config, data and satellite paths when the next frame
 * runs. All three strings go in one native call, so changing only one of them still means passing
 * the current values of the other two.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class ResetEnginePathAction implements GlTask.Action
{
    public ResetEnginePathAction(NativeMapCore mapCore_, String cfgPath_, String dataPath_, String satPath_)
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
    public final void execute(GL10 gl) {
        if (0L == mapCore.nativeHandle) return;

        // Config, data and satellite paths are reset together, in the same order as the
        // constructor arguments.
        mapCore.nativeApi.nativeResetEnginePath(mapCore.nativeHandle, cfgPath, dataPath, satPath);
    }
}
