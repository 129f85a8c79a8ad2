package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class EnableBuildingTask implements GLTaskQueue.GLTask {

    private final MapEngine owner;
    private final boolean isEnable;

    /**
     * 内部使用 设置是否显示建筑
     */
    public EnableBuildingTask(MapEngine mapEngine, boolean enable) {
        this.owner = mapEngine;
        this.isEnable = enable;
    }

    @Override
    public final void execute(GL10 gl10) {
        // With an engine handle of 0 the building toggle is dropped and not queued again.
        if (0 == owner.engineHandle) {
            return;
        }
        owner.nativeEngine.nativeEnableBuilding(owner.engineHandle, isEnable);
    }
}
