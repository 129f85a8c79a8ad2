/*
 * Describes one requested camera change as a plain record. Each static factory creates an
 * instance, sets an integer type code and fills only the fields that code uses, leaving the rest
 * at their defaults. A reader of the object must go by type to know which fields carry meaning.
 * For example, a type 8 update has meaningful scrollX and scrollY but zero zoom and null bounds.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;

public final class CameraUpdate2 {
    protected CameraPosition cameraPosition;
    protected LatLngBounds bounds;
    protected int padding;
    protected int width;
    protected int height;
    protected float zoom;
    protected float zoomDelta;
    protected float scrollX;
    protected float scrollY;

    /**
     * Stays 1 only for an instance made with the package-private constructor. Every factory below
     * overwrites it: 2 zoom in, 5 zoom out, 6 zoomTo, 7 zoomBy, 8 scroll, 3 and 9 camera target or
     * position, 10 and 11 bounds, 12 zoomLevel.
     */
    protected int type = 1;
    /**
     * Set only by zoomByAt; null means a type 7 update without a focus point.
     */
    protected Point focus = null;

    CameraUpdate2() {
    }

    public static CameraUpdate2 zoomIn() {
        CameraUpdate2 cameraUpdate = new CameraUpdate2();
        cameraUpdate.type = 2;
        return cameraUpdate;
    }

    public static CameraUpdate2 zoomOut() {
        CameraUpdate2 cameraUpdate = new CameraUpdate2();
        cameraUpdate.type = 5;
        return cameraUpdate;
    }

    public static CameraUpdate2 scrollBy(float xPixel, float yPixel) {
        CameraUpdate2 cameraUpdate = new CameraUpdate2();
        cameraUpdate.type = 8;
        cameraUpdate.scrollX = xPixel;
        cameraUpdate.scrollY = yPixel;
        return cameraUpdate;
    }

    public static CameraUpdate2 zoomTo(float zoom) {
        CameraUpdate2 cameraUpdate = new CameraUpdate2();
        cameraUpdate.type = 6;
        cameraUpdate.zoom = zoom;
        return cameraUpdate;
    }

    public static CameraUpdate2 zoomBy(float amount) {
        // Delegates with a null focus, so the result is a type 7 update without a focus point.
        return zoomByAt(amount, null);
    }

    public static CameraUpdate2 zoomByAt(float amount, Point point) {
        CameraUpdate2 cameraUpdate = new CameraUpdate2();
        cameraUpdate.type = 7;
        cameraUpdate.zoomDelta = amount;
        cameraUpdate.focus = point;
        return cameraUpdate;
    }

    public static CameraUpdate2 newCameraPosition(CameraPosition cameraPosition) {
        CameraUpdate2 cameraUpdate = new CameraUpdate2();
        cameraUpdate.type = 9;
        cameraUpdate.cameraPosition = cameraPosition;
        return cameraUpdate;
    }

    public static CameraUpdate2 newLatLng(LatLng latLng) {
        CameraUpdate2 cameraUpdate = new CameraUpdate2();
        cameraUpdate.type = 3;
        // Wraps the target in a CameraPosition whose second constructor argument is 0 and tags it
        // type 3. The builder-based factories below use type 9 instead.
        cameraUpdate.cameraPosition = new CameraPosition(latLng, 0.000000f);
        return cameraUpdate;
    }

    public static CameraUpdate2 newLatLngDefaultZoom(LatLng target) {
        // Anything not set on the builder keeps the default that CameraPosition.builder supplies.
        return newCameraPosition(CameraPosition.builder().target(target).build());
    }

    public static CameraUpdate2 newLatLngZoom(LatLng target, float zoom) {
        return newCameraPosition(CameraPosition.builder().target(target).zoom(zoom).build());
    }

    /**
     * Builds the same type 9 update as newLatLngZoom, but callers must be in the package or a
     * subclass.
     */
    protected static CameraUpdate2 newLatLngZoomInternal(LatLng target, float zoom) {
        return newCameraPosition(CameraPosition.builder().target(target).zoom(zoom).build());
    }

    /**
     * Stores zoom just as zoomTo does, but under type 12 rather than 6, so a reader can treat the
     * two differently.
     */
    protected static CameraUpdate2 zoomLevel(float zoom) {
        CameraUpdate2 cameraUpdate = new CameraUpdate2();
        cameraUpdate.type = 12;
        cameraUpdate.zoom = zoom;
        return cameraUpdate;
    }

    /**
     * Leaves width and height at 0; a type 11 update from newLatLngBoundsWithSize is the one that
     * carries a size.
     */
    public static CameraUpdate2 newLatLngBounds(LatLngBounds bounds, int padding) {
        CameraUpdate2 cameraUpdate = new CameraUpdate2();
        cameraUpdate.type = 10;
        cameraUpdate.bounds = bounds;
        cameraUpdate.padding = padding;
        return cameraUpdate;
    }

    public static CameraUpdate2 newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) {
        CameraUpdate2 cameraUpdate = new CameraUpdate2();
        cameraUpdate.type = 11;
        cameraUpdate.bounds = bounds;
        cameraUpdate.padding = padding;
        cameraUpdate.width = width;
        cameraUpdate.height = height;
        return cameraUpdate;
    }
}
