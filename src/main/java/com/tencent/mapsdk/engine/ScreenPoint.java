/*
 * Mutable pair of public int fields, x and y; the no-argument constructor leaves both at zero.
 */
package com.tencent.mapsdk.engine;

/**
 * Integer pair: a screen pixel, a pixel offset, or E6 coordinates (x = lonE6, y = latE6).
 */
public final class ScreenPoint {
    public int x;
    public int y;

    public ScreenPoint() {
    }

    public ScreenPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
