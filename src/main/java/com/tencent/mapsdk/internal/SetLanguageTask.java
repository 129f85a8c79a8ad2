/*
 * Sets the map language in the native engine to the stored int code when the task executes. The
 * call is skipped if the owner's native handle is 0.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetLanguageTask implements GlTask.Action {

    private final NativeMapCore owner;
    /**
     * This value is passed to native code unchanged, with no range check here.
     */
    private final int language;

    public SetLanguageTask(NativeMapCore owner, int language) {
        this.owner = owner;
        this.language = language;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 == owner.nativeHandle) {
            return;
        }

        owner.nativeApi.nativeSetLanguage(owner.nativeHandle, language);
    }

}
