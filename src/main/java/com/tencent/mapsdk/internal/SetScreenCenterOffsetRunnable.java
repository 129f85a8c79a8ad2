/*
 * Applies an x/y screen center offset through the native engine, run as a CallbackRunnable whose
 * result says whether anything was done. The values are captured at construction, while run reads
 * the owner's handle, map context and projection when it executes. In the non-moving case it
 * samples the center in planar coordinates before and after the offset call, then re-centers by
 * the same delta. That gives three steps in a fixed order: measure, offset, correct.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;

/**
 * Applies a screen center offset. With moveMap, native moves the view itself. Otherwise the center
 * is re-set afterwards from the measured shift.
 */
final class SetScreenCenterOffsetRunnable implements CallbackRunnable
{
    /**
     * Only stores the offsets and mode. Nothing reaches native until run is called.
     */
    SetScreenCenterOffsetRunnable(NativeMapCore mapCore_, boolean moveMap_, float xOffset_, float yOffset_)
    {
        this.mapCore = mapCore_;
        this.moveMap = moveMap_;
        this.xOffset = xOffset_;
        this.yOffset = yOffset_;
    }

    final float xOffset;
    final float yOffset;
    final boolean moveMap;
    final NativeMapCore mapCore;

    /**
     * Performs the same steps as run and gives the same answer: false for a zero native handle,
     * true otherwise.
     */
    private Boolean applyScreenCenterOffset() {
        if (0L == mapCore.nativeHandle) return false;

        if (moveMap) {
            mapCore.nativeApi.nativeSetScreenCenterOffset(mapCore.nativeHandle, xOffset, yOffset, true);
        } else {

            MapProjection projection = mapCore.mapContext.projection;
            // The center is projected before the offset call, so that the shift it causes can be
            // measured.
            PlanarPoint oldPoint = projection.toPlanarPoint(mapCore.getCenterGeoPoint());

            mapCore.nativeApi.nativeSetScreenCenterOffset(mapCore.nativeHandle, xOffset, yOffset, false);

            PlanarPoint currPoint = projection.toPlanarPoint(mapCore.getCenterGeoPoint());

            // Shift the center once more by the same delta so the visible map stays in place.
            double dx = currPoint.x - oldPoint.x;
            double dy = currPoint.y - oldPoint.y;

            PlanarPoint newPoint = new PlanarPoint(currPoint.x + dx, currPoint.y + dy);
            GeoPoint newGeoPoint = projection.toGeoPoint(newPoint);
            mapCore.nativeApi.nativeSetCenter(mapCore.nativeHandle, newGeoPoint, false);

        }

        return true;
    }

    @Override
    public final Object run() {
        // Gives false when the native handle is zero and true after either branch.
        if (0L == mapCore.nativeHandle) return false;

        if (moveMap) {
            // This branch makes a single native call and never touches mapContext or the
            // projection.
            mapCore.nativeApi.nativeSetScreenCenterOffset(mapCore.nativeHandle, xOffset, yOffset, true);
        } else {

            // This branch dereferences mapContext, so it must be non-null here. The moveMap branch
            // does not need it.
            MapProjection projection = mapCore.mapContext.projection;
            // The center is sampled before and after the offset call. The delta only means
            // something if this order is kept.
            PlanarPoint oldPoint = projection.toPlanarPoint(mapCore.getCenterGeoPoint());

            // Must sit between the two center samples. Moving it earlier or later makes dx and dy
            // zero or wrong.
            mapCore.nativeApi.nativeSetScreenCenterOffset(mapCore.nativeHandle, xOffset, yOffset, false);

            PlanarPoint currPoint = projection.toPlanarPoint(mapCore.getCenterGeoPoint());

            // Shift the center once more by the same delta so the visible map stays in place.
            double dx = currPoint.x - oldPoint.x;
            double dy = currPoint.y - oldPoint.y;

            // The new center is the current center plus the delta. With old x 100 and current x
            // 110, dx is 10 and the new x is 120.
            PlanarPoint newPoint = new PlanarPoint(currPoint.x + dx, currPoint.y + dy);
            // Converts the corrected planar point back to a geographic point, because
            // nativeSetCenter takes a GeoPoint.
            GeoPoint newGeoPoint = projection.toGeoPoint(newPoint);
            // The correction uses the same false trailing flag as the offset call above.
            mapCore.nativeApi.nativeSetCenter(mapCore.nativeHandle, newGeoPoint, false);

        }

        return true;
    }
}
