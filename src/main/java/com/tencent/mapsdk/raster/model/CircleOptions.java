/*
 * A mutable builder of circle settings: each setter stores one value and returns this for
 * chaining, and the getters return the values unchanged. Nothing is validated, so a negative
 * radius or a null center passes straight through.
 */
package com.tencent.mapsdk.raster.model;

/**
 *
 * 圆形配置.
 *
 */
public final class CircleOptions {


    /**
     * There is no default center; getCenter returns null until center() is called.
     */
    private LatLng center;


    /**
     * 半径，单位为米
     */
    private double radius = 0;


    private float strokeWidth = 10;


    /**
     * The defaults match CircleDelegate: an opaque black stroke and a fully transparent fill.
     */
    private int strokeColor = 0xff000000;


    /**
     * Colors are packed ARGB ints with alpha in the top byte, so 0 is fully transparent and
     * 0x80ff0000 is half-transparent red.
     */
    private int fillColor = 0;


    private float zIndex = 0;


    /**
     * A circle is visible unless visible(false) is called.
     */
    private boolean visible = true;

    public final CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public final CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public final CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public final CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public final CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public final CircleOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public final CircleOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public final LatLng getCenter() {
        return this.center;
    }

    public final double getRadius() {
        return this.radius;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final int getStrokeColor() {
        return this.strokeColor;
    }

    public final int getFillColor() {
        return this.fillColor;
    }

    public final float getZIndex() {
        return this.zIndex;
    }

    public final boolean isVisible() {
        return this.visible;
    }
}
