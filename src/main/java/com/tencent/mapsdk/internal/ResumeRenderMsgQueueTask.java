/*
 * Resumes the native engine's render message queue when the task executes, provided the owner's
 * native handle is non-zero. Otherwise the task does nothing.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class ResumeRenderMsgQueueTask implements GlTask.Action {

    private final NativeMapCore owner;

    public ResumeRenderMsgQueueTask(NativeMapCore owner) {
        this.owner = owner;

    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 != owner.nativeHandle) {
            owner.nativeApi.nativeResumeRenderMsgQueue(owner.nativeHandle);
        }
    }
}
