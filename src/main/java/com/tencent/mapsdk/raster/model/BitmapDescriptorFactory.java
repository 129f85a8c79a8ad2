/*
 * A static-only factory; defaultMarker wraps the marker_default.png asset that
 * LatLngBoundsBuilder.loadAssetBitmap loads.
 */
package com.tencent.mapsdk.raster.model;

/**
 *
 * 图标描述工厂
 *
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Each call decodes a fresh bitmap from the assets, because a destroyed marker recycles its
     * icons.
     */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(LatLngBoundsBuilder.loadAssetBitmap("marker_default.png"));
    }
}
