/*
 * Thin facade over a MapListener. Each setter passes its argument unchanged to the matching method
 * on the delegate given at construction, and the class adds no checks or state of its own.
 * hideCompass only turns the compass off; nothing here turns it back on.
 */
package com.tencent.mapsdk.engine;

/**
 * 该类地图控件或地图渲染的设置
 */
public final class MapSettings {

    /**
     * Must be non-null, because every setter calls a method on it without checking.
     */
    private final MapListener delegate;

    protected MapSettings(MapListener delegate) {
        this.delegate = delegate;
    }

    /**
     * 设置地图控件是否可以监听用户的滑动手势
     * 
     * @param enabled 是否可以监听用户的滑动手势
     */
    public final void setScrollGesturesEnabled(boolean enabled) {
        delegate.setScrollGesturesEnabled(enabled);
    }

    /**
     * 设置地图控件不显示指南针
     */
    public final void hideCompass() {
        delegate.setCompassEnabled(false);
    }

    /**
     * 设置地图控件是否可以监听用户的缩放手势
     * 
     * @param enabled 是否可以监听用户的缩放手势
     */
    public final void setZoomGesturesEnabled(boolean enabled) {
        delegate.setZoomGesturesEnabled(enabled);
    }

    /**
     * 设置地图控件标志的位置
     * 
     * @param position 位置
     */
    public final void setLogoPosition(int position) {
        delegate.setLogoPosition(position);
    }

    /**
     * 设置地图控件是否可以监听用户的俯视手势
     * 
     * @param enabled 是否可以监听用户的俯视手势
     */
    public final void setTiltGesturesEnabled(boolean enabled) {
        delegate.setTiltGesturesEnabled(enabled);
    }

    /**
     * 设置地图控件的底图类型
     * 
     * @param mapType 底图类型
     */
    public final void setMapType(int mapType) {
        delegate.setMapType(mapType);
    }

}
