/*
 * Turns the base map on or off by passing the stored flag to the native engine when the task
 * executes. Nothing happens if the owner's native handle is 0.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class EnableBaseMapTask implements GlTask.Action {

    private final NativeMapCore owner;
    private final boolean isEnable;

    /**
     * 内部使用 打开关闭底图
     *
     */
    public EnableBaseMapTask(NativeMapCore mapEngine, boolean enable) {
        this.owner = mapEngine;
        this.isEnable = enable;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 == owner.nativeHandle) {
            return;
        }
        owner.nativeApi.nativeEnableBaseMap(owner.nativeHandle, isEnable);
    }
}
