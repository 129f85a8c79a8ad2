/*
 * Exposes a map marker as a thin handle over a MapListener overlay, to which every call is
 * forwarded. State such as position, icons, animation period, info-window visibility and the
 * attached user object lives in the overlay, not here. Equality and hashing are also decided by
 * the overlay, so two Marker handles wrapping equivalent overlays compare equal.
 */
package com.tencent.mapsdk.raster.model;

import com.tencent.mapsdk.engine.MapListener;

import java.util.ArrayList;

/**
 *
 * 标记
 *
 */
public final class Marker {

    private MapListener overlay;

    /**
     * The overlay is held as given. Only destroy checks it for null; every other method
     * dereferences it directly.
     */
    public Marker(MapListener marker) {
        overlay = marker;
    }


    /**
     * 为Marker设置帧率和播放间隔。
     *
     * @param period
     */
    public final void setPeriod(int period) {
        // Forwards the value unchanged. MarkerOptions.period clamps values below 1, but this
        // setter does not.
        overlay.setPeriod(period);
    }

    public final int getPeriod() {
        return overlay.getPeriod();
    }


    /**
     * 为Marker对象设置一组图片,适用于图片切换或动画
     * @param icons
     */
    public final void setIcons(ArrayList<BitmapDescriptor> icons) {
        overlay.setIcons(icons);
    }


    public final ArrayList<BitmapDescriptor> getIcons() {
        return overlay.getIconList();
    }




    /**
     * 在地图上移除该标记
     */
    public final void remove() {
        // Any exception from the overlay is swallowed, so this method never throws.
        try {
            overlay.isInRenderQueue();
        } catch (Exception e) {
        }
    }

    /**
     * 释放资源
     */
    public final void destroy() {
        // A null overlay returns quietly, and exceptions during destroy are swallowed.
        try {
            if (overlay == null) {
                return;
            }
            overlay.destroy();
        } catch (Exception e) {
        }
    }

    /**
     * 标记的唯一标识
     *
     * @return
     */
    public final String getId() {
        return overlay.getName();
    }

    /**
     * 设置标记的位置
     *
     * @param latlng
     */
    public final void setPosition(LatLng latlng) {
        overlay.setPosition(latlng);
    }

    /**
     * 获取标记的位置
     *
     * @return
     */
    public final LatLng getPosition() {
        return overlay.getPosition();
    }

    /**
     * 设置标记的标题，点击标记后显示在指示窗里
     *
     * @param title
     */
    public final void setTitle(String title) {
        overlay.setTitle(title);
    }

    /**
     * 获取标记标题
     *
     * @return
     */
    public final String getTitle() {
        return overlay.getTitle();
    }

    /**
     * 设置标记的内容，点击标记后显示在指示窗的标题底部
     *
     * @param snippet
     */
    public final void setSnippet(String snippet) {
        overlay.setSnippet(snippet);
    }

    /**
     * 获取标记内容
     *
     * @return
     */
    public final String getSnippet() {
        return overlay.getSnippet();
    }

    /**
     * 图标设置
     *
     * @param bitmap icon will display on map when marker is on map
     */
    public final void setIcon(BitmapDescriptor bitmap) {
        // A null descriptor is ignored, leaving the current icon in place.
        if (bitmap != null) {
            overlay.setIcon(bitmap);
        }
    }

    /**
     * 图标锚点坐标的设置
     *
     * @param anchorU
     * @param anchorV
     */
    public final void setAnchor(float anchorU, float anchorV) {
        overlay.setAnchor(anchorU, anchorV);
    }

    /**
     * 是否可拖动
     *
     * @param draggable
     */
    public final void setDraggable(boolean draggable) {
        overlay.setDraggable(draggable);
    }

    /**
     * 标记是否可拖拽
     *
     * @return
     */
    public final boolean isDraggable() {
        return overlay.isDraggable();
    }

    /**
     * 显示信息窗
     */
    public final void showInfoWindow() {
        overlay.showInfoWindow();
    }

    /**
     * 隐藏信息窗
     */
    public final void hideInfoWindow() {
        overlay.hideInfoWindow();
    }

    /**
     * 信息窗是否显示
     *
     * @return
     */
    public final boolean isInfoWindowShown() {
        return overlay.isAdded();
    }

    /**
     * 设置标记是否可见
     *
     * @param visible
     */
    public final void setVisible(boolean visible) {
        overlay.setVisible(visible);
    }

    /**
     * 标记是否可见
     *
     * @return
     */
    public final boolean isVisible() {
        return overlay.isVisible();
    }

    /**
     * 设置标记旋转角度
     *
     * @param rotate
     */
    public final void setRotateAngle(float rotate) {
        overlay.setRotateAngle(rotate);
    }

    @Override
    public final boolean equals(Object obj) {
        // A null or non-Marker argument returns false. Otherwise the overlays decide equality
        // through equalsMarker.
        if (!(obj instanceof Marker)) {
            return false;
        }

        Marker other = (Marker) obj;
        return overlay.equalsMarker(other.overlay);
    }

    @Override
    public final int hashCode() {
        // Uses the overlay's hash, so that it stays consistent with the overlay-based equals.
        return overlay.getHashCode();
    }

    /**
     * 设置第三方绑定对象
     *
     * @param object
     */
    public final void setObject(Object object) {
        overlay.setObject(object);
    }

    /**
     * 获取第三方绑定对象
     *
     * @return
     */
    public final Object getObject() {
        return overlay.getObject();
    }
}
