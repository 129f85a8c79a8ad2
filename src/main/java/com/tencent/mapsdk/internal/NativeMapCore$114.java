package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class NativeMapCore$114 implements GlTask.Action {
    final NativeMapCore this$0;

    public NativeMapCore$114(NativeMapCore this$0) {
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
