/*
 * Asks the native engine to reload one map resource file, named at construction, when the GL task
 * runs.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class UpdateMapResourceAction implements GlTask.Action {
    /**
     * Passed through unchanged. Null or empty names are not checked.
     */
    final String fileName;
    final NativeMapCore owner;

    public UpdateMapResourceAction(NativeMapCore owner, String fileName) {
        this.owner = owner;
        this.fileName = fileName;
    }

    @Override
    public final void execute(GL10 gl) {
        // Reloads the named map resource in the engine. The request is ignored until an engine
        // handle exists.
        if (this.owner.nativeHandle != 0) {
            this.owner.nativeApi.nativeUpdateMapResource(this.owner.nativeHandle, this.fileName);
        }
    }
}
