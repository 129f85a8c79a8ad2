/*
 * Applies each CameraUpdateFactory update with MapController.moveCamera and reads the result back
 * through getZoom, getCameraPosition and TestMap's centre. The steps run in sequence on one map,
 * so each expected value follows from the camera the previous step left. The second test shows
 * that a bounds fit asked for while the view has zero height is held until layout gives it a
 * height.
 */
package com.tencent.mapsdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.map.CameraUpdate;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MapController.moveCamera with each CameraUpdateFactory update, read back through the controller. */
@RunWith(RobolectricTestRunner.class)
public class CameraMoveTest {
    private final TestMap m = new TestMap();

    /**
     * Applies an update, runs the clock 100 ms, then checks that both zoom readings agree and the
     * centre is within 1e-4 degrees.
     */
    private void move(CameraUpdate update, float zoom, double lat, double lng) {
        m.map.moveCamera(update);
        m.run(100);
        assertEquals(zoom, m.map.getZoom(), 0);
        assertEquals(zoom, m.map.getCameraPosition().getZoom(), 0);
        assertEquals(lat, m.lat(), 1e-4);
        assertEquals(lng, m.lng(), 1e-4);
    }

    @Test
    public void eachUpdateMovesTheCamera() {
        double lat = m.lat(), lng = m.lng();
        move(CameraUpdateFactory.zoomIn(), 11, lat, lng);
        move(CameraUpdateFactory.zoomTo(14), 14, lat, lng);
        float scale14 = m.map.getScale();
        move(CameraUpdateFactory.zoomBy(-2), 12, lat, lng);
        // Two levels out doubles the scale twice: 2² = 4 times the level-14 value.
        assertEquals(4 * scale14, m.map.getScale(), scale14 / 100);
        // A level of 30 is clamped to 18.
        move(CameraUpdateFactory.zoomTo(30), 18, lat, lng);
        move(CameraUpdateFactory.zoomTo(12), 12, lat, lng);
        // Zooming in about the top-left corner keeps the point there, so the centre moves towards it.
        m.map.moveCamera(CameraUpdateFactory.zoomBy(1, new Point(0, 0)));
        m.run(100);
        assertEquals(13, m.map.getZoom(), 0);
        assertTrue(m.lat() > lat && m.lng() < lng);
        lat = m.lat();
        lng = m.lng();
        // At level 13 the world is 256 × 8192 px, so 100 px is 100 × 360 / 2097152 ≈ 0.0172
        // degrees east.
        move(CameraUpdateFactory.scrollBy(100, 0), 13, lat, lng + 100 * 360 / (256 * Math.pow(2, 13)));
        move(CameraUpdateFactory.newLatLng(new LatLng(31.2, 121.5)), 13, 31.2, 121.5);
        move(CameraUpdateFactory.newLatLngZoom(new LatLng(22.5, 114.1), 12), 12, 22.5, 114.1);
        move(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(30, 120), 8)), 8, 30, 120);
        move(CameraUpdateFactory.changeLatLng(new LatLng(35, 110)), 8, 35, 110);
        // One degree square fits a 320 px wide view at level 8, not at 9; ten degrees at 5.
        move(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(39, 116), new LatLng(40, 117)), 10),
                8, 39.5, 116.5);
        // This overload also takes a width and height of 100 px, with 10 px padding.
        move(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(20, 100), new LatLng(30, 110)),
                100, 100, 10), 5, 25, 105);
        // Zooming out a whole level ends at level 9's own scale, and zoomTo back at level 10's.
        move(CameraUpdateFactory.zoomTo(9), 9, 25, 105);
        float scale9 = m.map.getScale();
        move(CameraUpdateFactory.zoomTo(10), 10, 25, 105);
        float scale10 = m.map.getScale();
        move(CameraUpdateFactory.zoomOut(), 9, 25, 105);
        // The tolerance is a thousandth of the scale, so the level must match exactly, not just
        // roughly.
        assertEquals(scale9, m.map.getScale(), scale9 / 1000);
        move(CameraUpdateFactory.zoomTo(10), 10, 25, 105);
        assertEquals(scale10, m.map.getScale(), scale10 / 1000);
    }

    /**
     * A newLatLngBounds request made while the view is 0 px high leaves the zoom unchanged. When
     * layout restores the height and the clock runs, the fit applies with the same result as at
     * full size.
     */
    @Test
    public void aFitAskedWhileTheViewHasNoHeightWaitsForItsSize() {
        int width = m.surface.getWidth(), height = m.surface.getHeight();
        float zoom = m.map.getZoom();
        m.surface.layout(0, 0, width, 0);
        m.map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(39, 116), new LatLng(40, 117)), 10));
        assertEquals(zoom, m.map.getZoom(), 0);
        m.surface.layout(0, 0, width, height);
        m.run(100);
        assertEquals(8, m.map.getZoom(), 0);
        assertEquals(39.5, m.lat(), 1e-4);
        assertEquals(116.5, m.lng(), 1e-4);
    }
}
