/*
 * Builds CameraUpdate values by calling the matching static factory on the engine's CameraUpdate2
 * and wrapping the result, so callers of this package never build engine objects themselves. Every
 * method is a one-line pass-through, and any argument checks happen in the engine factories.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Point;

import com.tencent.mapsdk.engine.CameraUpdate2;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate zoomIn() {
        return new CameraUpdate(CameraUpdate2.zoomIn());
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(CameraUpdate2.zoomOut());
    }

    /**
     * Offsets are screen pixels, passed to the engine unchanged.
     */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate(CameraUpdate2.scrollBy(xPixel, yPixel));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(CameraUpdate2.zoomTo(zoom));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(CameraUpdate2.zoomBy(amount));
    }

    /**
     * The focus is a screen point, handed to the engine's zoomByAt, unlike the one-argument
     * zoomBy.
     */
    public static CameraUpdate zoomBy(float amount, Point focus) {
        return new CameraUpdate(CameraUpdate2.zoomByAt(amount, focus));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(CameraUpdate2.newCameraPosition(position));
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(CameraUpdate2.newLatLng(latLng));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(CameraUpdate2.newLatLngZoom(latLng, zoom));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(CameraUpdate2.newLatLngBounds(bounds, padding));
    }

    /**
     * Maps to the engine's newLatLngDefaultZoom, not newLatLng, so the zoom used is whatever that
     * engine method picks.
     */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(CameraUpdate2.newLatLngDefaultZoom(latLng));
    }

    /**
     * Width and height are given explicitly here, routed to newLatLngBoundsWithSize instead of the
     * plain bounds variant.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(CameraUpdate2.newLatLngBoundsWithSize(bounds, width, height, padding));
    }
}
