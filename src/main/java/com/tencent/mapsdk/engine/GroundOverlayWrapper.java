/*
 * Exposes a ground overlay while every call goes to the one GroundOverlayDelegate fixed at
 * construction. Equality and hashing also come from the delegate, so two wrappers are equal
 * exactly when the delegates' equalsOverlay says so.
 */
package com.tencent.mapsdk.engine;

import com.tencent.mapsdk.raster.model.LatLng;

/**
 * Public handle of a ground overlay. Every call is forwarded to the delegate, as Marker does.
 */
public final class GroundOverlayWrapper {

    private final GroundOverlayDelegate overlay;

    public GroundOverlayWrapper(GroundOverlayDelegate groundOverlayDelegate) {
        this.overlay = groundOverlayDelegate;
    }

    /**
     * 从地图上移除该覆盖物.
     */
    public final void remove() {
        overlay.removeFromMap();
    }

    public final String getId() {
        // The public id is the delegate's name.
        return overlay.getName();
    }

    public final void setPosition(LatLng position) {
        overlay.setPosition(position);
    }

    public final void setAnchor(float anchorU, float anchorV) {
        overlay.setAnchor(anchorU, anchorV);
    }

    public final void setZIndex(float zIndex) {
        overlay.setZIndex(zIndex);
    }

    public final float getZIndex() {
        return overlay.getZIndex();
    }

    public final void setVisible(boolean visible) {
        overlay.setVisible(visible);
    }

    public final boolean isVisible() {
        return overlay.isVisible();
    }

    @Override
    public final boolean equals(Object obj) {
        // Non-wrappers, null included, are never equal, since instanceof is false for null.
        if (!(obj instanceof GroundOverlayWrapper)) {
            return false;
        }
        return overlay.equalsOverlay(((GroundOverlayWrapper) obj).overlay);
    }

    @Override
    public final int hashCode() {
        // Must agree with equalsOverlay for wrappers to work as hash keys.
        return overlay.getHashCode();
    }
}
