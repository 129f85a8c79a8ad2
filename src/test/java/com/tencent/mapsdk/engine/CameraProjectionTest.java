/*
 * Checks MapController.getProjection against the camera: the view centre pixel maps to the camera
 * target, a pixel survives a trip through geo coordinates, and metre and pixel conversions agree
 * with each other. GeoPoint values are in millionths of a degree, hence the divisions by 1e6.
 */
package com.tencent.mapsdk.engine;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.Projection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MapController.getProjection(): screen and geo round trips and metre conversions. */
@RunWith(RobolectricTestRunner.class)
public class CameraProjectionTest {
    @Test
    public void pixelsAndGeoRoundTripAndMetresAgree() {
        TestMap m = new TestMap();
        Projection projection = m.map.getProjection();
        // Pixel (160, 207) is the centre of the test view, so it must map to the camera target
        // within 1e-3 degrees.
        GeoPoint centre = projection.fromPixels(160, 207);
        assertEquals(m.lat(), centre.getLatitudeE6() / 1e6, 1e-3);
        assertEquals(m.lng(), centre.getLongitudeE6() / 1e6, 1e-3);
        GeoPoint corner = projection.fromPixels(260, 107);
        Point back = projection.toPixels(corner, new Point());
        assertEquals(260, back.x, 1);
        assertEquals(107, back.y, 1);
        // Adding 100000 millionths moves the point 0.1 degree east. A null Point is passed to
        // toPixels, which still returns a result here.
        Point right = projection.toPixels(new GeoPoint(centre.getLatitudeE6(), centre.getLongitudeE6() + 100000), null);
        double metres = projection.distanceBetween(centre, projection.fromPixels(right.x, 207));
        // 0.1 degree of longitude at latitude 39.9 is about 8.5 km; metres and pixels agree both ways.
        assertEquals(8530, metres, 30);
        assertEquals(right.x - 160, projection.metersToPixels(metres, centre.getLatitudeE6() / 1e6), 1.5);
        // At latitude 39.9 a metre covers 1 / cos(39.9°) ≈ 1.30 times the pixels it covers at the
        // equator.
        assertEquals(projection.metersToEquatorPixels(1000) / Math.cos(Math.toRadians(39.9)),
                projection.metersToPixels(1000, 39.9), 0.01);
    }
}
