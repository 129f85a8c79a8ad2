/*
 * Builds ground overlay settings with chained setters; each stores its argument unchecked and
 * returns this, so calls can be strung together in any order.
 */
package com.tencent.mapsdk.engine;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.LatLngBounds;

/**
 * Settings of a ground overlay: an image stretched over bounds. The map reads the fields
 * directly.
 */
public final class GroundOverlayOptions {
    /**
     * No default; image and bounds stay null until they are set.
     */
    BitmapDescriptor image;
    LatLngBounds bounds;
    /**
     * The defaults match GroundOverlayDelegate: anchored at the center, opaque and visible.
     */
    float anchorU = 0.5f;
    float anchorV = 0.5f;
    /**
     * 0 is opaque; values outside 0..1 are ignored when the overlay is added.
     */
    float transparency = 0.0f;
    boolean visible = true;

    public final GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public final GroundOverlayOptions bounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    /**
     * Both values are stored together; calling anchor again replaces both.
     */
    public final GroundOverlayOptions anchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }

    public final GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public final GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
