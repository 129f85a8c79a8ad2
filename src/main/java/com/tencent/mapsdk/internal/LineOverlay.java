/*
 * Plain holder that pairs an engine line id with a fresh set of drawing options.
 */
package com.tencent.mapsdk.internal;

/** A line overlay: its engine line id and how it is drawn. */
public class LineOverlay {
    public int lineId = -1;
    public MapLine.Options lineOptions = new MapLine.Options();
}
