/*
 * Drives native frame timing. Each run sends the milliseconds elapsed since the previous frame,
 * and the last frame time is shared through the owner's lastFrameTime field.
 */
package com.tencent.mapsdk.internal;

import android.os.SystemClock;

import javax.microedition.khronos.opengles.GL10;

/**
 * Advances the native frame clock on each GL callback by the milliseconds since the previous
 * frame.
 */
public final class UpdateFrameAction implements GlTask.Action {
    final NativeMapCore owner;

    public UpdateFrameAction(NativeMapCore outer) {
        this.owner = outer;
    }

    @Override
    public final void execute(GL10 gl) {
        if (0 == this.owner.nativeHandle) {
            return;
        }
        // elapsedRealtime is monotonic, so wall-clock changes cannot make the delta negative.
        long now = SystemClock.elapsedRealtime();
        // First frame passes 0.0. After that, a last time of 1000 and now of 1016 pass 16.
        if(this.owner.lastFrameTime == 0) {
            this.owner.nativeApi.nativeUpdateFrame(this.owner.nativeHandle, 0.0);
        }else {
            // The long difference is widened to double for the native call.
            this.owner.nativeApi.nativeUpdateFrame(this.owner.nativeHandle, now - this.owner.lastFrameTime);
        }

        // Stored only after the call, so the next delta runs from this frame. A zero handle
        // returns early and leaves it unchanged.
        this.owner.lastFrameTime = now;
    }
}
