/*
 * Wraps a PolygonOverlay as the public polygon handle. Setters and most reads are forwarded to the
 * overlay, while stroke width, stroke colour and fill colour are read straight from its fields.
 * contains() runs a point-in-polygon test on the overlay's current points using the static segment
 * test in LatLngBoundsBuilder. Equality and hashing are delegated to the overlay.
 */
package com.tencent.mapsdk.raster.model;

import com.tencent.mapsdk.engine.PolygonOverlay;

import java.util.List;

/**
 *
 * 多边形
 *
 */
public final class Polygon {

    private PolygonOverlay overlay;

    public Polygon(PolygonOverlay polygonOverlay) {
        this.overlay = polygonOverlay;
    }

    /**
     * 从地图上移除该多边形.
     */
    public final void remove() {
        overlay.removeFromMap();
    }


    public final String getId() {
        return overlay.getName();
    }

    /**
     * 设置多变形的点
     *
     * @param points
     */
    public final void setPoints(List<LatLng> points) {
        overlay.setPoints(points);
    }

    /**
     * 得到多边形的点
     *
     * @return
     */
    public final List<LatLng> getPoints() {
        return overlay.getPoints();
    }

    /**
     * 设置多边形边框宽度
     *
     * @param width
     */
    public final void setStrokeWidth(float width) {
        overlay.setStrokeWidth(width);
    }

    /**
     * 得到多边形边框宽度
     *
     * @return
     */
    public final float getStrokeWidth() {
        return overlay.strokeWidth;
    }

    /**
     * 设置多边形边框颜色
     *
     * @param strokeColor
     */
    public final void setStrokeColor(int strokeColor) {
        overlay.setStrokeColor(strokeColor);
    }

    /**
     * 返回多变形边框的颜色
     *
     * @return
     */
    public final int getStrokeColor() {
        return overlay.strokeColor;
    }

    /**
     * 设置多边形填充颜色
     *
     * @param fillColor
     */
    public final void setFillColor(int fillColor) {
        overlay.setFillColor(fillColor);
    }

    /**
     * 返回多边形填充色
     *
     * @return
     */
    public final int getFillColor() {
        return overlay.fillColor;
    }

    /**
     * 设置多边形zIndex
     *
     * @param zIndex
     */
    public final void setZIndex(float zIndex) {
        overlay.setZIndex(zIndex);
    }

    /**
     * 获取多边形zIndex.
     *
     * @return
     */
    public final float getZIndex() {
        return overlay.getZIndex();
    }

    /**
     * 设置多边形是否可见
     *
     * @param visible
     */
    public final void setVisible(boolean visible) {
        overlay.setVisible(visible);
    }

    /**
     * 多边形是否显示
     *
     * @return
     */
    public final boolean isVisible() {
        return overlay.isVisible();
    }

    /**
     * 判断点是否在polygon内部
     * 射线法判断，
     * 从检测点发出一条水平射线（向东至经度180），计算射线与多边形的交点数，
     * 如果交点数为奇数则点在多边形内部，如果交点数为偶数则点在多边形外部（含边界验证）。
     *
     * @param point
     * @return
     */
    public final boolean contains(LatLng point) {
        // Each point is paired with the next, and the last with the first, so the ring is closed
        // whether or not the list repeats its first point. An empty list gives false.
        List<LatLng> points = overlay.getPoints();
        // The ray runs east from the point to longitude 180 at the same latitude, so rayEndY
        // equals y.
        int crossings = 0;
        double x = point.getLongitude();
        double y = point.getLatitude();
        double rayEndY = point.getLatitude();
        for (int i = 0; i < points.size(); i++) {
            double x1 = points.get(i).getLongitude();
            double y1 = points.get(i).getLatitude();
            double x2 = points.get((i + 1) % points.size()).getLongitude();
            double y2 = points.get((i + 1) % points.size()).getLatitude();
            // A point lying on any edge counts as inside, returning immediately.
            if (LatLngBoundsBuilder.isPointOnSegment(x, y, x1, y1, x2, y2)) {
                return true;
            }
            // 忽略水平边
            if (!(Math.abs(y2 - y1) < 1e-9)) {
                // When the ray passes through a vertex, the edge counts only if that vertex is its
                // upper end. A vertex between an upper and a lower neighbour is therefore counted
                // once, while a tip with both neighbours below counts twice and one with both
                // above counts zero. Both of those keep the parity correct.
                if (LatLngBoundsBuilder.isPointOnSegment(x1, y1, x, y, 180.0, rayEndY)) {
                    if (y1 > y2) {
                        crossings++;
                    }
                } else if (LatLngBoundsBuilder.isPointOnSegment(x2, y2, x, y, 180.0, rayEndY)) {
                    if (y2 > y1) {
                        crossings++;
                    }
                } else {
                    // 判断边与射线两条线段是否相交
                    boolean intersects = false;
                    // Intersects the edge and the ray parametrically, with r along the edge and s
                    // along the ray. Since the ray is horizontal and horizontal edges were
                    // skipped, the denominator reduces to -(y2-y1)(180-x) and is zero only when
                    // the point sits at longitude 180. Example: point (0,0) and edge
                    // (10,-5)-(10,5) give a denominator of -1800, r=0.5 and s≈0.056, both within
                    // [0,1], so the edge is counted.
                    double denominator = (x2 - x1) * (rayEndY - y) - (y2 - y1) * (180.0 - x);
                    if (denominator != 0.0) {
                        double r = ((y1 - y) * (180.0 - x) - (x1 - x) * (rayEndY - y)) / denominator;
                        double s = ((y1 - y) * (x2 - x1) - (x1 - x) * (y2 - y1)) / denominator;
                        if (r >= 0.0 && r <= 1.0 && s >= 0.0 && s <= 1.0) {
                            intersects = true;
                        }
                    }
                    if (intersects) {
                        crossings++;
                    }
                }
            }
        }
        // An odd number of crossings means inside.
        return crossings % 2 != 0;
    }


    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Polygon)) {
            return false;
        }

        Polygon other = (Polygon) obj;
        // Identity is decided by the overlays, matching hashCode.
        return overlay.equalsOverlay(other.overlay);
    }

    @Override
    public final int hashCode() {
        return overlay.getHashCode();
    }
}
