package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class ShowTrafficAction implements GlTask.Action {
    final NativeMapCore this$0;

    public ShowTrafficAction(NativeMapCore this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void execute(GL10 gl) {
        // Traffic display is only switched on while the native engine handle is nonzero.
        if (this.this$0.nativeHandle != 0) {
            this.this$0.nativeApi.nativeShowTraffic(this.this$0.nativeHandle);
        }
    }
}
