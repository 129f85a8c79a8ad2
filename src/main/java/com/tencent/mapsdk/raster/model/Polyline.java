/*
 * Exposes a map polyline as a handle over a MapListener overlay. Each setter and getter forwards
 * to that overlay, which holds the points, width, colour, zIndex, visibility and the geodesic and
 * dotted flags. Switching geodesic mode captures the current points first and reapplies them after
 * the switch. Equality and hashing are delegated to the overlay.
 */
package com.tencent.mapsdk.raster.model;

import com.tencent.mapsdk.engine.MapListener;

import java.util.List;

/**
 *
 * 折线
 *
 */
public class Polyline {

    private final MapListener overlay;

    /**
     * The overlay is fixed for the lifetime of this handle.
     */
    public Polyline(MapListener polylineOverlay) {
        this.overlay = polylineOverlay;
    }

    /**
     * 从地图上移除该折线
     */
    public void remove() {
        overlay.removeFromMap();
    }

    /**
     * 获取折线的唯一标识
     *
     * @return
     */
    public String getId() {
        return overlay.getName();
    }

    /**
     * 设置折线的点
     *
     * @param points
     */
    public void setPoints(List<LatLng> points) {
        overlay.setPoints(points);
    }

    /**
     * 获取折线的点
     *
     * @return
     */
    public List<LatLng> getPoints() {
        return overlay.getPoints();
    }

    /**
     * 设置线宽
     *
     * @param width
     */
    public void setWidth(float width) {
        overlay.setWidth(width);
    }

    /**
     * 获取线宽
     *
     * @return
     */
    public float getWidth() {
        return overlay.getLineWidth();
    }

    /**
     * 设置线的颜色
     *
     * @param color
     */
    public void setColor(int color) {
        overlay.setColor(color);
    }

    /**
     * 获取线的颜色
     *
     * @return
     */
    public int getColor() {
        return overlay.getColor();
    }

    /**
     * 设置zIndex
     *
     * @param zIndex
     */
    public void setZIndex(float zIndex) {
        overlay.setZIndex(zIndex);
    }

    /**
     * 获取zIndex
     *
     * @return
     */
    public float getZIndex() {
        return overlay.getZIndex();
    }

    /**
     * 设置折线是否可见
     *
     * @param isVisible
     */
    public void setVisible(boolean isVisible) {
        overlay.setVisible(isVisible);
    }

    /**
     * 折线是否可见
     *
     * @return
     */
    public boolean isVisible() {
        return overlay.isVisible();
    }

    /**
     * 设置是否为测地线，切换后按原有的点重新设置
     *
     * @param isGeodesic
     */
    public void setGeodesic(boolean isGeodesic) {
        // Skipped when the mode is unchanged. Otherwise the points are read before the switch, so
        // the same list given earlier is passed back through setPoints under the new mode.
        if(overlay.isGeodesic() != isGeodesic) {
            List<LatLng> points = getPoints();
            overlay.setGeodesic(isGeodesic);
            setPoints(points);
        }
    }

    /**
     * 是否为测地线
     *
     * @return
     */
    public boolean isGeodesic() {
        return overlay.isGeodesic();
    }

    /**
     * 设置是否为虚线
     * @param isDottedLine
     */
    public void setDottedLine(boolean isDottedLine) { overlay.setDottedLine(isDottedLine); }

    /**
     * 是否为虚线
     * @return
     */
    public boolean isDottedLine() { return overlay.isDottedLine(); }

    @Override
    public boolean equals(Object obj) {
        // A null or non-Polyline argument returns false. Otherwise the overlays decide equality,
        // and hashCode follows the same source.
        if(!(obj instanceof Polyline)) {
            return false;
        }

        Polyline other = (Polyline) obj;
        return overlay.equalsOverlay(other.overlay);
    }

    @Override
    public int hashCode() {
        return overlay.getHashCode();
    }
}
