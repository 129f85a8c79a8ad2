/*
 * Holds only the unit's center, set once at construction and read through the public field.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

/** The aggregation unit of an overlay at a tapped point. */
public final class VectorHeatAggregationUnit {
    public final LatLng center;

    public VectorHeatAggregationUnit(LatLng center) {
        this.center = center;
    }
}
