package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class UpdateMapResourceAction implements GlTask.Action {
    final String val$fileName;
    final NativeMapCore this$0;

    public UpdateMapResourceAction(NativeMapCore this$0, String fileName) {
        this.this$0 = this$0;
        this.val$fileName = fileName;
    }

    @Override
    public final void execute(GL10 gl) {
        // Reloads the named map resource in the engine. The request is ignored until an engine
        // handle exists.
        if (this.this$0.nativeHandle != 0) {
            this.this$0.nativeApi.nativeUpdateMapResource(this.this$0.nativeHandle, this.val$fileName);
        }
    }
}
