/*
 * Carries a bitmap and its two corner points; checkValid is true only when the bitmap and both
 * corners are set, whatever their values.
 */
package com.tencent.map.lib.models;

import android.graphics.Bitmap;

/** An image laid on the ground between two corners. */
public class GroundOverlayInfo {
    public Bitmap bitmap;
    public GeoPoint southWest;
    public GeoPoint northEast;

    public boolean checkValid() {
        return bitmap != null && southWest != null && northEast != null;
    }
}
