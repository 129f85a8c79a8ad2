/*
 * Layout parameters that MapLayout reads. The LatLng constructor sets positionMode 0 and gravity
 * 81 (bottom, centered horizontally), so the view's bottom-center sits on the point plus its
 * offsets. The copy constructor keeps the source size and sets floating mode 1, gravity 51
 * (top-left) and zero offsets.
 */
package com.tencent.mapsdk.engine;

import android.view.ViewGroup;

import com.tencent.mapsdk.raster.model.LatLng;

public final class MapLayoutParams extends ViewGroup.LayoutParams {
    protected LatLng position;
    int gravity;
    int positionMode;
    int offsetX;
    int offsetY;

    protected MapLayoutParams(int width,int height, LatLng position, int offsetX, int offsetY) {
        super(width, height);
        // The defaults are written first and then overwritten, so this constructor always ends in
        // geo-anchored mode.
        this.gravity = 51;
        this.positionMode = 1;
        this.position = null;
        this.offsetX = 0;
        this.offsetY = 0;
        this.positionMode = 0;
        this.position = position;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.gravity = 81;
    }

    protected MapLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        this.gravity = 51;
        this.positionMode = 1;
        this.position = null;
        this.offsetX = 0;
        this.offsetY = 0;
    }
}
