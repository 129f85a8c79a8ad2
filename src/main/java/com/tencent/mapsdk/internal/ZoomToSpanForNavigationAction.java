/*
 * A GlTask action that zooms the native map to frame a navigation target. It stores the padding,
 * target point, scale range and animation flag at construction. When execute runs with a non-zero
 * native handle, it passes them on through two native calls in a fixed order.
 */
package com.tencent.mapsdk.internal;

import android.graphics.RectF;

import com.tencent.map.lib.models.GeoPoint;

import javax.microedition.khronos.opengles.GL10;

public final class ZoomToSpanForNavigationAction implements GlTask.Action
{
    /**
     * screenPadding and targetPoint are read later on the GL thread, so screenPadding must be
     * non-null by then.
     */
    public ZoomToSpanForNavigationAction(NativeMapCore mapCore_, RectF screenPadding_, GeoPoint targetPoint_, int minScaleLevel_, int maxScaleLevel_, boolean animated_)
    {
        this.mapCore = mapCore_;
        this.screenPadding = screenPadding_;
        this.targetPoint = targetPoint_;
        this.minScaleLevel = minScaleLevel_;
        this.maxScaleLevel = maxScaleLevel_;
        this.animated = animated_;
    }

    /**
     * Both scale levels go to nativeZoomToSpanForNavigation unchanged; nothing here checks that
     * min is at or below max.
     */
    final int minScaleLevel;
    final int maxScaleLevel;
    final boolean animated;
    final RectF screenPadding;
    final GeoPoint targetPoint;
    /**
     * The core's handle is read at execute time, not at construction, so a handle that has become
     * zero by then drops both native calls.
     */
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        // Padding is sent before the zoom-to-span call so that call runs with it already set.
        // Native takes top, left, bottom, right, not RectF's left, top, right, bottom.
        if (0L != mapCore.nativeHandle) {
            mapCore.nativeApi.nativeSetFlagOfZoomToSpanForLocation(mapCore.nativeHandle,
                    screenPadding.top, screenPadding.left, screenPadding.bottom, screenPadding.right);
            mapCore.nativeApi.nativeZoomToSpanForNavigation(mapCore.nativeHandle, targetPoint,
                    minScaleLevel, maxScaleLevel, animated);
        }
    }
}
