/*
 * Collects a polyline's points and style through chained setters, each returning this, with
 * getters for whoever builds the Polyline. Points are kept in insertion order, duplicates
 * included, in a list created once in the constructor. The defaults are a black line of width 10,
 * zIndex 0, visible, solid and not geodesic. setDottedLine follows the chaining pattern despite
 * its setter-style name.
 */
package com.tencent.mapsdk.raster.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {

  
    /**
     * The reference is final but the contents are mutable. getPoints returns this same list, so
     * changes made through it are visible here.
     */
    private final List<LatLng> points;
    
    
    private int color = Color.BLACK;
    
    
    private float width = 10f;
    
    
    private float zIndex = 0f;
    
    
    private boolean visible = true;
    
    
    private boolean dottedLine = false;
    
    
    private boolean geodesic = false;

    /**
     * PolylineOptions.
     */
    public PolylineOptions() {
        points = new ArrayList<LatLng>();
    }

    /**
     * 加入 latlng 成为线段的点。
     *
     * @param latlng
     * @return
     */
    public final PolylineOptions add(LatLng latlng) {
        points.add(latlng);
        return this;
    }

    /**
     * 加入 latlng 成为线段的点。
     *
     * @param latLngs
     * @return
     */
    public final PolylineOptions add(LatLng... latLngs) {
        // Appends the array elements in order after the existing points.
        points.addAll(Arrays.asList(latLngs));
        return this;
    }

    /**
     * 加入 latlng 成为线段的点。
     *
     * @param latLngs
     * @return
     */
    public final PolylineOptions addAll(Iterable<LatLng> latLngs) {
        // Appends each element in iteration order, keeping duplicates.
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }

        return this;
    }

    /**
     * 决定线段宽度
     *
     * @param lineWidth
     * @return
     */
    public final PolylineOptions width(float lineWidth) {
        width = lineWidth;
        return this;
    }

    /**
     * 决定线段颜色。
     *
     * @param lineColor
     * @return
     */
    public final PolylineOptions color(int lineColor) {
        color = lineColor;
        return this;
    }

    /**
     * 决定线段所在图层的顺序。
     *
     * @param index
     * @return
     */
    public final PolylineOptions zIndex(float index) {
        zIndex = index;
        return this;
    }

    /**
     * 决定线段的显示或隐藏。
     *
     * @param isVisible
     * @return
     */
    public final PolylineOptions visible(boolean isVisible) {
        visible = isVisible;
        return this;
    }

    /**
     * 决定是否显示测地线
     *
     * @param isGeodesic
     * @return
     */
    public final PolylineOptions geodesic(boolean isGeodesic) {
        // Only stored here. The Polyline handle's setGeodesic is what switches mode on an existing
        // line.
        geodesic = isGeodesic;
        return this;
    }

    /**
     * 获取将要在地图上所渲染的线段的点。
     *
     * @return
     */
    public final List<LatLng> getPoints() {
        // Returns the internal list itself, not a copy.
        return points;
    }

    /**
     * 获取线的宽度。
     *
     * @return
     */
    public final float getWidth() {
        return width;
    }

    /**
     * 获取线段的颜色。
     *
     * @return
     */
    public final int getColor() {
        return color;
    }

    /**
     * 获取线段所在图层的顺序。
     *
     * @return
     */
    public final float getZIndex() {
        return zIndex;
    }

    /**
     * 获取线段在地图上显示或隐藏的信息。
     *
     * @return
     */
    public final boolean isVisible() {
        return visible;
    }

   
    /**
     * 决定虚线或者实线，默认为实线
     * @param isDottedLine
     * @return
     */
    public final PolylineOptions setDottedLine(boolean isDottedLine) {
       // Returns this, so it can be chained like the other option setters.
       dottedLine = isDottedLine;
       return this;
    }
    
    /**
     * 是否为虚线，默认为实线。
     * 
     * @return
     */
    public final boolean isDottedLine() {
        return dottedLine;
    }
    
    /**
     * 是否为测地线
     * @return
     */
    public final boolean isGeodesic() { return geodesic; }
}
