/*
 * Turns building display on or off in the native engine with the flag captured at construction. It
 * does nothing when the owner's native handle is 0 at execution time.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class EnableBuildingTask implements GlTask.Action {

    private final NativeMapCore owner;
    private final boolean isEnable;

    /**
     * 内部使用 设置是否显示建筑
     */
    public EnableBuildingTask(NativeMapCore mapEngine, boolean enable) {
        this.owner = mapEngine;
        this.isEnable = enable;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 == owner.nativeHandle) {
            return;
        }
        owner.nativeApi.nativeEnableBuilding(owner.nativeHandle, isEnable);
    }
}
