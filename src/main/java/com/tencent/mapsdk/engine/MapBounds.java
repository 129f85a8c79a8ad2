/*
 * Four public doubles, the lowest and highest X and Y, filled by callers.
 */
package com.tencent.mapsdk.engine;

/**
 * Extent of the map in Web Mercator meters; coordinates outside it wrap around.
 */
public final class MapBounds {
    public double minX;
    public double maxX;
    public double minY;
    public double maxY;
}
