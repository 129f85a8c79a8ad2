/*
 * Static helpers that connect this package's listeners to a MapController. Each helper wraps the
 * listener in an adapter, or in an anonymous MapListener for info-window clicks, and passes it to
 * one method of map.overlay. The class keeps no state of its own.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Rect;

import com.tencent.mapsdk.engine.MapController;
import com.tencent.mapsdk.engine.MapListener;
import com.tencent.mapsdk.raster.model.Marker;

/**
 * Hands this package's listeners to the map's setters, each through its adapter.
 */
public final class MapEvents {

    private MapEvents() {
    }

    /**
     * This adapter also receives the map, unlike the loaded and screenshot adapters.
     */
    public static void setOnMarkerDragListener(MapController map, OnMarkerDragedListener listener) {
        map.overlay.setMarkerDragListener(new MarkerDragListenerAdapter(map, listener));
    }

    /**
     * Told once, on the first rendered frame, so set it before the map is drawn.
     */
    public static void setOnLoadedListener(MapController map, OnLoadedListener listener) {
        map.overlay.setMapStatusListener(new MapLoadedListenerAdapter(listener));
    }

    /**
     * The next rendered frame goes to the listener, cut to rect, or whole when rect is null.
     */
    public static void getScreenShot(MapController map, OnScreenShotListener listener, Rect rect) {
        map.overlay.showOverlayInfoIn(new ScreenShotListenerAdapter(listener), rect);
    }

    public static void setOnInforWindowClickListener(MapController map, final OnInforWindowClickListener listener) {
        // A null listener is passed through as null instead of being wrapped. The other helpers
        // always wrap, even a null listener.
        map.overlay.setClickListener(listener == null ? null : new MapListener() {
            @Override
            public void onClick(Marker marker) {
                listener.onInforWindowClick(marker);
            }
        });
    }
}
