/*
 * Links a main marker and a sub marker in the native engine by their native ids. This takes one
 * native call, made only when the owner's native handle is non-zero.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

/**
 * 内部marker 设置主次关联
 */
public final class SetMarkerMainSubRelationTask implements GlTask.Action {
    private final NativeMapCore owner;
    private final int mainMarkerId;
    private final int subMarkerId;


    /**
     * 内部marker 设置主次关联
     */
    public SetMarkerMainSubRelationTask(NativeMapCore mapEngine, int mainId, int subId) {
        this.owner = mapEngine;
        this.mainMarkerId = mainId;
        this.subMarkerId = subId;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 != owner.nativeHandle) {
            // Arguments go in main-then-sub order, matching the constructor's mainId and subId.
            owner.nativeApi.nativeSetMarkerMainSubRelation(owner.nativeHandle, mainMarkerId, subMarkerId);
        }
    }
}
