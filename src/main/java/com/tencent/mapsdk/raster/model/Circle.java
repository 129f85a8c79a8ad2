/*
 * A public handle for one circle overlay that forwards every call to a CircleDelegate. Identity
 * also goes through the delegate: two Circle wrappers are equal when their delegates report the
 * same overlay, and they hash by the delegate. So separate wrappers around one delegate act as one
 * key in sets and maps.
 */
package com.tencent.mapsdk.raster.model;

import com.tencent.mapsdk.engine.CircleDelegate;

/**
 *
 * 圆形
 *
 */
public final class Circle {

    /**
     * Thin wrapper, as Polygon is: the getters read the delegate's public fields directly, while
     * the setters go through its methods.
     */
    private CircleDelegate overlay;

    /**
     * The delegate is not checked, so a null one fails with NullPointerException on the first
     * call.
     */
    public Circle(CircleDelegate circleDelegate) {
        this.overlay = circleDelegate;
    }

    /**
     * 从地图上移除该圆形.
     */
    public final void remove() {
        // The wrapper keeps its delegate after removal, so later calls still reach it.
        overlay.removeFromMap();
    }

    /**
     * The id is the delegate's name.
     */
    public final String getId() {
        return overlay.getName();
    }

    public final void setCenter(LatLng center) {
        overlay.setCenter(center);
    }

    public final LatLng getCenter() {
        return overlay.center;
    }

    /**
     * 设置半径，单位为米
     *
     * @param radius
     */
    public final void setRadius(double radius) {
        overlay.setRadius(radius);
    }

    public final double getRadius() {
        return overlay.radius;
    }

    public final void setStrokeWidth(float width) {
        overlay.setStrokeWidth(width);
    }

    public final float getStrokeWidth() {
        return overlay.strokeWidth;
    }

    public final void setStrokeColor(int strokeColor) {
        overlay.setStrokeColor(strokeColor);
    }

    public final int getStrokeColor() {
        return overlay.strokeColor;
    }

    public final void setFillColor(int fillColor) {
        overlay.setFillColor(fillColor);
    }

    public final int getFillColor() {
        return overlay.fillColor;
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
        // Only another Circle can be equal; null fails instanceof and gives false.
        if (!(obj instanceof Circle)) {
            return false;
        }
        return overlay.equalsOverlay(((Circle) obj).overlay);
    }

    @Override
    public final int hashCode() {
        return overlay.getHashCode();
    }
}
