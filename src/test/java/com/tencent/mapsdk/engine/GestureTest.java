/*
 * Sends real MotionEvent sequences to the map view through TestMap, advancing the clock between
 * events so gesture timing is honoured. Helpers build drag, pinch, double tap and two-finger tap
 * from touch calls, and an instance initializer records camera change and finish events. The tests
 * check how far each gesture pans or zooms, that a fling coasts and then stops, that the scroll
 * and zoom toggles block every gesture, and that the scale bar fades in during a touch and out
 * after it.
 */
package com.tencent.mapsdk.engine;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.tencent.mapsdk.raster.model.CameraPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Real MotionEvents dispatched to the map view. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    /**
     * Android packs the pointer index above bit 8, so these values are ACTION_POINTER_DOWN (5) and
     * ACTION_POINTER_UP (6) for the pointer at index 1.
     */
    private static final int POINTER_2_DOWN = 0x105, POINTER_2_UP = 0x106;
    private final TestMap m = new TestMap();
    private final List<String> events = new ArrayList<>();

    {
        // Runs before each test body, so every gesture's camera events are logged.
        m.surface.setCameraChangeListener(new MapListener() {
            @Override public void onCameraChange(CameraPosition p) { events.add("change"); }
            @Override public void onCameraChangeFinish(CameraPosition p) { events.add("finish"); }
        });
    }

    /** Dispatches action at (x, y) [and a second pointer], then lets wait ms pass. */
    private void touch(int action, long wait, float... xy) {
        m.touch(action, xy);
        m.run(wait);
    }

    /**
     * Five steps of dx/5 spaced 50 ms apart, so the drag is slow enough to pan exactly dx and
     * nothing more, as the first test checks.
     */
    private void drag(float dx) {
        touch(ACTION_DOWN, 50, 100, 200);
        for (int i = 1; i <= 5; i++) touch(ACTION_MOVE, 50, 100 + dx * i / 5, 200);
        touch(ACTION_UP, 0, 100 + dx, 200);
    }

    /**
     * The fingers start 100 px apart and end 220 px apart (40 to 260), so the zoom grows by a
     * factor of 2.2.
     */
    private void pinch() {
        touch(ACTION_DOWN, 10, 100, 200);
        touch(POINTER_2_DOWN, 300, 100, 200, 200, 200);
        touch(ACTION_MOVE, 10, 80, 200, 220, 200);
        touch(ACTION_MOVE, 10, 40, 200, 260, 200);
        touch(POINTER_2_UP, 10, 40, 200, 260, 200);
        touch(ACTION_UP, 100, 40, 200);
    }

    /**
     * Two taps at the top-left corner 100 ms apart; the final 400 ms lets the zoom finish before
     * anything is read.
     */
    private void doubleTap() {
        touch(ACTION_DOWN, 50, 0, 0);
        touch(ACTION_UP, 50, 0, 0);
        touch(ACTION_DOWN, 100, 0, 0);
        touch(ACTION_UP, 400, 0, 0);
    }

    /**
     * Both pointers go down and up without moving, which zooms out one level.
     */
    private void twoFingerTap() {
        touch(ACTION_DOWN, 10, 100, 200);
        touch(POINTER_2_DOWN, 10, 100, 200, 200, 200);
        touch(POINTER_2_UP, 10, 100, 200, 200, 200);
        touch(ACTION_UP, 400, 100, 200);
    }

    @Test
    public void dragPansFlingCoastsAndStops() {
        double lng = m.lng();
        drag(50);
        m.run(500);
        // The map follows the finger, so a 50 px drag right moves the centre west by 50 × 360 /
        // 262144 ≈ 0.069 degrees.
        assertEquals(lng - 50 * 360 / (256 * Math.pow(2, 10)), m.lng(), 2e-4);
        assertTrue(events.contains("change") && events.contains("finish"));
        events.clear();
        lng = m.lng();
        // 120 px in about 20 ms is fast enough to fling: the centre keeps moving after release.
        touch(ACTION_DOWN, 10, 100, 200);
        touch(ACTION_MOVE, 10, 140, 200);
        touch(ACTION_MOVE, 10, 180, 200);
        touch(ACTION_UP, 0, 220, 200);
        double released = m.lng();
        m.run(3000);
        double stopped = m.lng();
        m.run(500);
        // The map keeps coasting more than 0.01 degrees past the release point, stops within 3 s,
        // and does not move in the next 500 ms.
        assertTrue(released < lng && stopped < released - 0.01);
        assertEquals(stopped, m.lng(), 0);
        assertEquals("finish", events.get(events.size() - 1));
    }

    @Test
    public void pinchDoubleTapAndTwoFingerTapZoom() {
        float scale = m.map.getScale();
        pinch();
        // The span grows 100 to 220 px, so a metre takes 2.2 times the pixels.
        assertEquals(scale / 2.2, m.map.getScale(), scale / 100);
        // A 2.2× pinch settles on whole level 11 even though the scale follows the exact span
        // ratio.
        assertEquals(11, m.map.getZoom(), 0);
        m.map.moveCamera(com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory.zoomTo(10));
        double lat = m.lat(), lng = m.lng();
        float scale10 = m.map.getScale();
        doubleTap();
        assertEquals(11, m.map.getZoom(), 0);
        // Zooming about the top-left corner pulls the centre towards it: latitude rises and
        // longitude falls.
        assertTrue(m.lat() > lat && m.lng() < lng);
        // One level out again, back to the scale of level 10.
        twoFingerTap();
        assertEquals(10, m.map.getZoom(), 0);
        assertEquals(scale10, m.map.getScale(), scale10 / 100);
    }

    @Test
    public void gesturesObeyTheirToggles() {
        // With both toggles off, none of the four gestures may change the camera or the scale.
        m.map.getUiSettings().setScrollGesturesEnabled(false);
        m.map.getUiSettings().setZoomGesturesEnabled(false);
        String before = m.map.getCameraPosition().toString();
        float scale = m.map.getScale();
        drag(50);
        pinch();
        doubleTap();
        twoFingerTap();
        assertEquals(before, m.map.getCameraPosition().toString());
        assertEquals(scale, m.map.getScale(), 0);
    }

    @Test
    public void scaleBarShowsWhileTouched() {
        Transformation t = new Transformation();
        // Held 600 ms after touch-down, the scale bar's fade animation is fully opaque; 2100 ms
        // after release it is fully transparent.
        touch(ACTION_DOWN, 600, 100, 200);
        m.surface.scaleView.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
        assertEquals(1, t.getAlpha(), 0);
        touch(ACTION_UP, 2100, 100, 200);
        m.surface.scaleView.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
        assertEquals(0, t.getAlpha(), 0);
    }
}
