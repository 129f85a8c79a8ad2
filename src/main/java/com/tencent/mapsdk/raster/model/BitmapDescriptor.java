/*
 * Holds one bitmap, possibly null, for use as an icon, and reports its size. clone gives a
 * descriptor with its own bitmap copy, so recycling the clone's bitmap leaves the original intact.
 */
package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;

/**
 *
 * 图标描述
 *
 */
public final class BitmapDescriptor implements Cloneable {

    private final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Width and height are 0 without a bitmap.
     */
    public final int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public final int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /**
     * The clone holds a copy of the bitmap: a marker recycles its icons' bitmaps when it is
     * destroyed, and the caller's descriptor must stay usable for other markers.
     */
    @Override
    public final BitmapDescriptor clone() {
        if (bitmap == null) {
            return new BitmapDescriptor(null);
        }
        // getConfig can return null for bitmaps whose format has no public Config, so those are
        // copied as ARGB_8888. The false flag makes the copy immutable.
        Bitmap.Config config = bitmap.getConfig();
        return new BitmapDescriptor(bitmap.copy(config != null ? config : Bitmap.Config.ARGB_8888, false));
    }
}
