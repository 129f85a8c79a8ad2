/*
 * GL action that switches the engine's map language when the next frame runs. The int code is
 * stored at construction, and the early return comes before the call, so no native method is
 * reached without an engine.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetLanguageAction implements GlTask.Action
{
    public SetLanguageAction(NativeMapCore mapCore_, int language_)
    {
        this.mapCore = mapCore_;
        this.language = language_;
    }

    final int language;
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        if (0L == mapCore.nativeHandle) return;

        // The language code goes to native as given. Nothing is sent once the native handle is
        // zero.
        mapCore.nativeApi.nativeSetLanguage(mapCore.nativeHandle, language);
    }
}
