/*
 * Wraps one native annotation-text bitmap request as a CallbackRunnable. The map core's handle is
 * read when run() executes. With a nonzero handle, annocationText is passed to
 * nativeCreateAnnotationTextBitmap as given, and its AnnocationTextResult is returned as an
 * Object.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.AnnocationText;
import com.tencent.map.lib.models.AnnocationTextResult;
import com.tencent.map.tools.CallbackRunnable;

/**
 * Asks native to build a bitmap for the annotation text and returns its result from run.
 */
public final class CreateAnnotationTextBitmapRunnable
        implements CallbackRunnable
{
    public CreateAnnotationTextBitmapRunnable(NativeMapCore mapCore_, AnnocationText annocationText_)
    {
        this.mapCore = mapCore_;
        this.annocationText = annocationText_;
    }

    final AnnocationText annocationText;
    final NativeMapCore mapCore;

    /**
     * Same guard and call as run(), typed as AnnocationTextResult.
     */
    private AnnocationTextResult createAnnotationTextBitmap() {
        if (0L == mapCore.nativeHandle) return null;

        return mapCore.nativeApi.nativeCreateAnnotationTextBitmap(mapCore.nativeHandle, annocationText);
    }

    @Override
    public final Object run() {
        // Gives null when the native handle is zero. Callers must also handle whatever native
        // returns.
        if (0L == mapCore.nativeHandle) return null;

        return mapCore.nativeApi.nativeCreateAnnotationTextBitmap(mapCore.nativeHandle, annocationText);
    }
}
