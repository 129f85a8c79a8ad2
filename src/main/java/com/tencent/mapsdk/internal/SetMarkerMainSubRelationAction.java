package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

/**
 * Links a main marker to a sub marker on the GL callback.
 */
public final class SetMarkerMainSubRelationAction implements GlTask.Action {
    final NativeMapCore this$0;
    final int val$mainMarkerId;
    final int val$subMarkerId;

    public SetMarkerMainSubRelationAction(NativeMapCore outer, int mainMarkerId, int subMarkerId) {
        this.this$0 = outer;
        this.val$mainMarkerId = mainMarkerId;
        this.val$subMarkerId = subMarkerId;
    }

    @Override
    public final void execute(GL10 gl) {
        // With a zero handle the relation is never set, and nothing reports that.
        if(this.this$0.nativeHandle == 0) {
            return;
        }

        this.this$0.nativeApi.nativeSetMarkerMainSubRelation(this.this$0.nativeHandle, this.val$mainMarkerId, this.val$subMarkerId);
    }
}
