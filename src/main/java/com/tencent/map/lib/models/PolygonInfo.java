/*
 * Pairs the engine ids of a polygon's filled area and its outline.
 */
package com.tencent.map.lib.models;

/** A polygon with the engine ids of its area and its border line. */
public class PolygonInfo {
    public int polygonId;
    public int borderLineId;
}
