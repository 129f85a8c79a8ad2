/*
 * Holds a pixel offset; a 40 by 60 icon anchored at (0.5, 1) gives (20, 60).
 */
package com.tencent.mapsdk.engine;

/**
 * Pixel offset of a marker's anchor inside its icon (icon size times anchor); 0 without an icon.
 */
public final class AnchorOffset {
    public float x;
    public float y;
}
