/*
 * Drives animateCamera through TestMap's surface and records every CancelableCallback as
 * "name.finish" or "name.cancel" in one shared list, so order is checked too. Camera state is read
 * back through the map after TestMap.run advances the clock. The first test has each update reach
 * its target and finish exactly once, and the second has each running animation cancelled by the
 * next one or by a touch.
 */
package com.tencent.mapsdk.engine;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** animateCamera on the map the MapView's delegate gives, with CancelableCallbacks. */
@RunWith(RobolectricTestRunner.class)
public class CameraAnimateTest {
    private final TestMap m = new TestMap();
    private final List<String> events = new ArrayList<>();

    /**
     * Logs which callback fired and whether it finished or was cancelled, so one list shows the
     * order of all animations.
     */
    private CancelableCallback callback(String name) {
        return new CancelableCallback() {
            @Override public void onFinish() { events.add(name + ".finish"); }
            @Override public void onCancel() { events.add(name + ".cancel"); }
        };
    }

    @Test
    public void panZoomPositionAndBoundsEndAtTheTargetAndFinish() {
        double lng = m.lng();
        m.surface.animateCamera(CameraUpdate2.scrollBy(100, 0), 500, callback("pan"));
        m.run(200);
        // At level 10 the world is 256 × 1024 px wide, so 100 px equals 100 × 360 / 262144 ≈ 0.137
        // degrees of longitude.
        assertEquals(lng + 100 * 360 / (256 * Math.pow(2, 10)), m.lng(), 1e-4);
        m.surface.animateCamera(CameraUpdate2.zoomBy(1), 500, callback("zoom"));
        m.run(200);
        assertEquals(11, m.map.getZoom(), 0);
        m.surface.animateCamera(CameraUpdate2.newCameraPosition(new CameraPosition(new LatLng(31.2, 121.5), 9)), 500,
                callback("position"));
        m.run(200);
        assertEquals(9, m.map.getZoom(), 0);
        assertEquals(31.2, m.lat(), 1e-4);
        assertEquals(121.5, m.lng(), 1e-4);
        // A one degree square with 10 px padding centres on 39.5, 116.5 at level 8, as in
        // CameraMoveTest.
        m.surface.animateCamera(CameraUpdate2.newLatLngBounds(new LatLngBounds(new LatLng(39, 116), new LatLng(40, 117)), 10),
                500, callback("bounds"));
        m.run(50);
        // Fifty milliseconds into a 500 ms animation the bounds callback has not yet fired, so it
        // is still running.
        assertEquals(Arrays.asList("pan.finish", "zoom.finish", "position.finish"), events);
        m.run(300);
        assertEquals(39.5, m.lat(), 1e-4);
        assertEquals(116.5, m.lng(), 1e-4);
        assertEquals(8, m.map.getZoom(), 0);
        assertEquals(Arrays.asList("pan.finish", "zoom.finish", "position.finish", "bounds.finish"), events);
        // zoomTo finishes as it applies; changeLatLng keeps the zoom.
        m.surface.animateCamera(CameraUpdate2.zoomTo(12), 500, callback("zoomTo"));
        // No clock is run before this check, so the new level is set at once.
        assertEquals(12, m.map.getZoom(), 0);
        m.surface.animateCamera(CameraUpdate2.newLatLngDefaultZoom(new LatLng(30, 120)), 800, callback("change"));
        m.run(200);
        assertEquals(12, m.map.getZoom(), 0);
        assertEquals(30, m.lat(), 1e-4);
        assertEquals(120, m.lng(), 1e-4);
        assertEquals(Arrays.asList("pan.finish", "zoom.finish", "position.finish", "bounds.finish", "zoomTo.finish",
                "change.finish"), events);
    }

    @Test
    public void anotherAnimationOrATouchCancelsTheRunningOne() {
        LatLngBounds bounds = new LatLngBounds(new LatLng(39, 116), new LatLng(40, 117));
        m.surface.animateCamera(CameraUpdate2.newLatLngBounds(bounds, 0), 500, callback("bounds"));
        m.run(50);
        // A zoom stopped part way leaves the level as it was.
        m.surface.animateCamera(CameraUpdate2.zoomIn(), 500, callback("zoom"));
        m.run(10);
        m.surface.animateCamera(CameraUpdate2.newLatLng(new LatLng(30, 120)), 5000, callback("first"));
        m.run(50);
        // Still level 10 after the zoom is cut off by the newLatLng animation, so an interrupted
        // zoom does not leave a part-way level.
        assertEquals(10, m.map.getZoom(), 0);
        m.surface.animateCamera(CameraUpdate2.newLatLng(new LatLng(31, 121)), 5000, callback("second"));
        m.run(50);
        m.touch(MotionEvent.ACTION_DOWN, 100, 100);
        m.touch(MotionEvent.ACTION_UP, 100, 100);
        m.surface.animateCamera(CameraUpdate2.zoomOut(), 500, callback("zoomOut"));
        m.run(10);
        m.touch(MotionEvent.ACTION_DOWN, 100, 100);
        m.touch(MotionEvent.ACTION_UP, 100, 100);
        // The long run proves that nothing cancelled finishes later: each callback gets exactly
        // one cancel and no finish.
        m.run(1000);
        assertEquals(Arrays.asList("bounds.cancel", "zoom.cancel", "first.cancel", "second.cancel", "zoomOut.cancel"),
                events);
    }
}
