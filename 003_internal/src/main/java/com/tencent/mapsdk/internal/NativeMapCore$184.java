package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class NativeMapCore$184 implements GlTask.Callback
{
    public NativeMapCore$184(NativeMapCore mapCore_, double scale_)
    {
        this.mapCore = mapCore_;
        this.scale = scale_;
    }

    final double scale;
    final NativeMapCore mapCore;

    @Override
    public final void onGlThread(GL10 gl) {
        // Unlike $182, this also requires a non-null mapEngine. Scale is set without animation.
        if (0L == mapCore.nativeHandle) return;
        if (null == mapCore.mapEngine) return;

        mapCore.nativeBridge.nativeSetScale(mapCore.nativeHandle, scale, false);
    }
}
