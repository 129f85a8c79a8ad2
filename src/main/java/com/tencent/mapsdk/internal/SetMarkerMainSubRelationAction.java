/*
 * Records a main and sub marker id pair at construction. When run as a GL task, it asks the native
 * engine to link them under the owner's current native handle.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

/**
 * Links a main marker to a sub marker on the GL callback.
 */
public final class SetMarkerMainSubRelationAction implements GlTask.Action {
    final NativeMapCore owner;
    final int mainMarkerId;
    /**
     * Both ids go to native exactly as given. Equal or negative ids are not filtered here.
     */
    final int subMarkerId;

    public SetMarkerMainSubRelationAction(NativeMapCore outer, int mainMarkerId, int subMarkerId) {
        this.owner = outer;
        this.mainMarkerId = mainMarkerId;
        this.subMarkerId = subMarkerId;
    }

    @Override
    public final void execute(GL10 gl) {
        // With a zero handle the relation is never set, and nothing reports that.
        if(this.owner.nativeHandle == 0) {
            return;
        }

        this.owner.nativeApi.nativeSetMarkerMainSubRelation(this.owner.nativeHandle, this.mainMarkerId, this.subMarkerId);
    }
}
