/*
 * Checks the lat/lng bounding box: building it from points, containment of points and boxes,
 * intersection, growing it with including, its handling of longitudes across the 180th meridian,
 * and the great-circle distance from LatLngBoundsBuilder.calculateDistance. Every box the bounds
 * helper makes goes through the same builder path as the boxes built inline.
 */
package com.tencent.mapsdk.raster.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ModelBoundsTest {

    /**
     * Takes the south, west, north and east edges but extends with the north-west and south-east
     * corners, so the builder has to take each edge from whichever point holds it, not from a
     * fixed corner.
     */
    private static LatLngBounds bounds(double s, double w, double n, double e) {
        return LatLngBounds.builder().extend(new LatLng(n, w)).extend(new LatLng(s, e)).build();
    }

    @Test
    public void builderContainsIntersectsAndIncluding() {
        // Latitudes 10, -5 and 0 give south -5 and north 10; longitudes 20, 40 and 30 give west 20
        // and east 40. The third point lies inside and changes nothing.
        LatLngBounds box = LatLngBounds.builder().extend(new LatLng(10, 20)).extend(new LatLng(-5, 40)).extend(new LatLng(0, 30)).build();
        assertEquals(new LatLngBounds(new LatLng(-5, 20), new LatLng(10, 40)), box);
        // Edges count as inside: (10, 40) is the north-east corner itself.
        assertTrue(box.contains(new LatLng(10, 40)));
        assertFalse(box.contains(new LatLng(11, 30)));
        assertFalse(box.contains(new LatLng(0, 41)));
        assertTrue(box.contains(bounds(0, 25, 5, 35)));
        assertFalse(box.contains(bounds(0, 25, 5, 45)));
        assertTrue(box.intersects(bounds(5, 35, 20, 60)));
        assertTrue(box.intersects(bounds(-20, 0, 20, 60)));
        // bounds(10, 40, 20, 60) meets box only at the corner (10, 40). Touching counts as no
        // intersection, though a point on an edge counts as contained.
        assertFalse(box.intersects(bounds(10, 40, 20, 60)));

        LatLngBounds grown = box.including(new LatLng(20, 50));
        assertEquals(new LatLngBounds(new LatLng(-5, 20), new LatLng(20, 50)), grown);
        assertTrue(grown.contains(box));
        // Including a point already inside gives an equal box.
        assertEquals(box, box.including(new LatLng(0, 30)));
    }

    @Test
    public void longitudesGrowTheShorterWayAcrossTheAntimeridian() {
        // 170 and -170 are 20 degrees apart across the 180th meridian and 340 degrees apart the
        // other way. The builder takes the short way, so the west edge ends up numerically greater
        // than the east edge.
        LatLngBounds pacific = LatLngBounds.builder().extend(new LatLng(0, 170)).extend(new LatLng(10, -170)).build();
        assertEquals(170, pacific.getSouthwest().getLongitude(), 0);
        assertEquals(-170, pacific.getNortheast().getLongitude(), 0);
        assertTrue(pacific.contains(new LatLng(5, 179)));
        assertTrue(pacific.contains(new LatLng(5, -175)));
        assertFalse(pacific.contains(new LatLng(5, 0)));
        // Moving the west edge to 160 makes the span 30 degrees. Reaching 160 by going east would
        // make it 350 degrees, so only the west edge moves.
        LatLngBounds wider = pacific.including(new LatLng(5, 160));
        assertEquals(160, wider.getSouthwest().getLongitude(), 0);
        assertEquals(-170, wider.getNortheast().getLongitude(), 0);
    }

    @Test
    public void calculateDistanceIsTheGreatCircleOnTheSphere() {
        assertEquals(0, LatLngBoundsBuilder.calculateDistance(new LatLng(39.9, 116.4), new LatLng(39.9, 116.4)), 0);
        // A quarter of the equator on the 6371000.79 m sphere.
        assertEquals(Math.PI / 2 * 6371000.79, LatLngBoundsBuilder.calculateDistance(new LatLng(0, 0), new LatLng(0, 90)), 1);
        assertEquals(Math.PI * 6371000.79, LatLngBoundsBuilder.calculateDistance(new LatLng(90, 0), new LatLng(-90, 0)), 1);
        // One degree of latitude is 6371000.79 × π / 180 ≈ 111195 m.
        assertEquals(111195, LatLngBoundsBuilder.calculateDistance(new LatLng(40, 116), new LatLng(41, 116)), 1);
    }
}
