/*
 * Cannot be instantiated; it only encloses the static nested Text type.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

/** Options of a polyline; the engine tasks use its text along the line. */
public final class PolylineOptions {
    private PolylineOptions() {
    }

    /** Text drawn along a line, and its style. */
    public static class Text {
    }
}
