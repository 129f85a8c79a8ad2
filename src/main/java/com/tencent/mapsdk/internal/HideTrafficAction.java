package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class HideTrafficAction implements GlTask.Action {
    final NativeMapCore this$0;

    public HideTrafficAction(NativeMapCore this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void execute(GL10 gl) {
        // Hiding traffic is a no-op when the engine handle is zero.
        if (this.this$0.nativeHandle != 0) {
            this.this$0.nativeApi.nativeHideTraffic(this.this$0.nativeHandle);
        }
    }
}
