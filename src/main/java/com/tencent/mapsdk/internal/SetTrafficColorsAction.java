/*
 * Sends four caller-chosen traffic colours to the native engine on the GL callback.
 * SetTrafficColorStyleAction uses the same native call with preset colour sets picked by style
 * number.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetTrafficColorsAction implements GlTask.Action
{
    /**
     * The native call takes block, normal, unBlock, seriousBlock, the same order as this
     * constructor. Keep both in step when reordering.
     */
    public SetTrafficColorsAction(NativeMapCore mapCore_, int blockColor_, int normalColor_, int unBlockColor_, int seriousBlockColor_)
    {
        this.mapCore = mapCore_;
        this.blockColor = blockColor_;
        this.normalColor = normalColor_;
        this.unBlockColor = unBlockColor_;
        this.seriousBlockColor = seriousBlockColor_;
    }

    final NativeMapCore mapCore;

    /**
     * These fields are declared in a different order from the constructor and the native
     * arguments. Only the names tie them together.
     */
    final int unBlockColor;
    final int normalColor;
    final int blockColor;
    final int seriousBlockColor;

    @Override
    public final void execute(GL10 gl) {
        // A zero handle drops the colours silently, with no retry.
        if (0L == mapCore.nativeHandle) return;

        // Colors are passed through unchanged.
        mapCore.nativeApi.nativeSetTrafficColor(mapCore.nativeHandle, blockColor, normalColor, unBlockColor, seriousBlockColor);
    }
}
