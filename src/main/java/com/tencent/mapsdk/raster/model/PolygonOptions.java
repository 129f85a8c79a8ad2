/*
 * Collects a polygon's vertices and style through chained setters, each returning this, with
 * getters for whoever builds the Polygon. Points are kept in insertion order, duplicates included,
 * in a list created once in the constructor. The defaults are stroke width 10, opaque black for
 * both stroke and fill, zIndex 0 and visible.
 */
package com.tencent.mapsdk.raster.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 *
 * 多边形配置.
 *
 */
public final class PolygonOptions {


    /**
     * The list itself is final, but its contents grow with every add. getPoints hands out this
     * same list, so changes made through it show up here.
     */
    private final List<LatLng> points;


    private float strokeWidth = 10;


    private int strokeColor = 0xff000000;


    /**
     * This is the same opaque black as the default stroke, so an unstyled polygon is solid black.
     */
    private int fillColor = 0xff000000;


    private float zIndex = 0;


    private boolean visible = true;

    public PolygonOptions() {
        this.points = new ArrayList<LatLng>();
    }

    /**
     * 加入latlng成为多边形的点
     *
     * @param latlng
     * @return
     */
    public final PolygonOptions add(LatLng latlng) {
        this.points.add(latlng);
        return this;
    }

    /**
     * 加入 latlng 成为多边形的点
     *
     * @param latLngs
     * @return
     */
    public final PolygonOptions add(LatLng... latLngs) {
        // Appends the array elements in order after any existing points.
        this.points.addAll(Arrays.asList(latLngs));
        return this;
    }

    /**
     * 加入 latlng 成为多边形的点.
     *
     * @param latLngs
     * @return
     */
    public final PolygonOptions addAll(Iterable<LatLng> latLngs) {
        // Points from the iterable are appended one by one in iteration order.
        Iterator<LatLng> iterator = latLngs.iterator();

        while (iterator.hasNext()) {
            LatLng latLng = iterator.next();
            this.points.add(latLng);
        }

        return this;
    }

    /**
     * 决定多边形边界( border )线的宽度(默认为 10)
     *
     * @param width
     * @return
     */
    public final PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    /**
     * 决定多边形边界线的颜色( 默认为黑色 )
     *
     * @param color
     * @return
     */
    public final PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    /**
     * 决定多边形内部填充色( 默认为黑色 )
     *
     * @param color
     * @return
     */
    public final PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    /**
     * 决定多边形的 zIndex.
     *
     * @param zIndex
     * @return
     */
    public final PolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * 决定多边形在地图上的显示或隐藏.
     *
     * @param visible
     * @return
     */
    public final PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * 获取要在地图中渲染的多边形点列表
     *
     * @return
     */
    public final List<LatLng> getPoints() {
        // Returns the live internal list, not a copy.
        return this.points;
    }


    /**
     * 获得多边形边界(border)线宽度
     *
     * @return
     */
    public final float getStrokeWidth() {
        return this.strokeWidth;
    }


    /**
     * 获得多边形边界线颜色
     *
     * @return
     */
    public final int getStrokeColor() {
        return this.strokeColor;
    }


    /**
     * 获得多边形内部填充颜色
     *
     * @return
     */
    public final int getFillColor() {
        return this.fillColor;
    }


    /**
     * 获得多边形的 zIndex
     *
     * @return
     */
    public final float getZIndex() {
        return this.zIndex;
    }


    /**
     * 获得多边形在地图上显示或隐藏的信息.
     *
     * @return
     */
    public final boolean isVisible() {
        return this.visible;
    }
}
