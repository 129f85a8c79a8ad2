package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class EnableBaseMapTask implements GLTaskQueue.GLTask {

    private final MapEngine owner;
    private final boolean isEnable;

    /**
     * 内部使用 打开关闭底图
     *
     */
    public EnableBaseMapTask(MapEngine mapEngine, boolean enable) {
        this.owner = mapEngine;
        this.isEnable = enable;
    }

    @Override
    public final void execute(GL10 gl10) {
        // With an engine handle of 0 the base map toggle is dropped and not queued again.
        if (0 == owner.engineHandle) {
            return;
        }
        owner.nativeEngine.nativeEnableBaseMap(owner.engineHandle, isEnable);
    }
}
