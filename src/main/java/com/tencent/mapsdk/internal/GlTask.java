/*
 * Holds GlTask.Action, the callback type that GL-thread steps implement. The private constructor
 * means the holder is never instantiated.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

/** Holds the one interface of the tasks that NativeMapCore runs on the GL thread. */
public final class GlTask {
    private GlTask() {
    }

    /** A step run on the GL thread, in the order NativeMapCore.queueGlAction received it. */
    public interface Action {
        void execute(GL10 gl);
    }
}
