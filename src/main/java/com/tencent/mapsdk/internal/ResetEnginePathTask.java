/*
 * Points the native engine at new config, data and satellite paths by passing all three stored
 * strings in a single native call. The call is skipped entirely when the owner's native handle is
 * 0.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class ResetEnginePathTask implements GlTask.Action {
    private final NativeMapCore owner;
    private final String cfgPath;
    private final String dataPath;
    private final String satPath;

    public ResetEnginePathTask(NativeMapCore mapEngine, String cfgPath, String dataPath
            , String satPath) {
        this.owner = mapEngine;
        this.cfgPath = cfgPath;
        this.dataPath = dataPath;
        this.satPath = satPath;
    }

    @Override
    public final void execute(GL10 gl10) {
        // The if has no braces and guards only the next statement, so any statement added after it
        // would run whatever the handle is.
        if (0 != owner.nativeHandle)
            owner.nativeApi.nativeResetEnginePath(owner.nativeHandle, cfgPath, dataPath, satPath);
    }
}
