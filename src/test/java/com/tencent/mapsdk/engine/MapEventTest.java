/*
 * Dispatches key events, taps and long presses to the map surface and records what the listeners
 * receive as strings, so one list shows both order and values. D-pad keys pan the camera unless
 * the view is not clickable, taps and long presses report the LatLng under the finger, and an
 * animation produces camera change and finish events.
 */
package com.tencent.mapsdk.engine;

import static android.view.KeyEvent.ACTION_DOWN;
import static android.view.KeyEvent.ACTION_UP;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Keys, taps, long presses and camera listeners on the map view. */
@RunWith(RobolectricTestRunner.class)
public class MapEventTest {
    private final TestMap m = new TestMap();
    private final List<Object> got = new ArrayList<>();
    /**
     * Each callback logs its kind together with the position it was given.
     */
    private final MapListener listener = new MapListener() {
        @Override public void onMapClick(LatLng at) { got.add("click " + at); }
        @Override public void onLongPress(LatLng at) { got.add("press " + at); }
        @Override public void onCameraChange(CameraPosition p) { got.add("change " + p.getTarget()); }
        @Override public void onCameraChangeFinish(CameraPosition p) { got.add("finish " + p.getTarget()); }
    };

    /**
     * Returns whether the surface consumed the key.
     */
    private boolean key(int action, int code) {
        return m.surface.dispatchKeyEvent(new KeyEvent(action, code));
    }

    @Test
    public void dpadPansUnlessTheMapIsNotClickable() {
        double lat = m.lat(), lng = m.lng();
        assertTrue(key(ACTION_DOWN, KEYCODE_DPAD_RIGHT));
        // Only key-down is consumed; key-up falls through.
        assertFalse(key(ACTION_UP, KEYCODE_DPAD_RIGHT));
        assertTrue(key(ACTION_DOWN, KEYCODE_DPAD_UP));
        // DPAD_RIGHT moves 10 px, i.e. 10 × 360 / 262144 ≈ 0.0137 degrees east at level 10;
        // DPAD_UP raises the latitude.
        assertEquals(lng + 10 * 360 / (256 * Math.pow(2, 10)), m.lng(), 1e-4);
        assertTrue(m.lat() > lat);
        m.surface.setClickable(false);
        lng = m.lng();
        // A non-clickable surface leaves the key unconsumed and the camera where it was.
        assertFalse(key(ACTION_DOWN, KEYCODE_DPAD_LEFT));
        assertEquals(lng, m.lng(), 0);
    }

    @Test
    public void tapAndLongPressGiveTheLatLngUnderThem() {
        m.surface.setMapClickListener(listener);
        m.surface.setLongPressListener(listener);
        m.tap(210, 100);
        // The pause keeps the tap from joining the next gesture, so a single click is reported
        // first.
        m.run(400);
        m.longPress(60, 300);
        m.touch(MotionEvent.ACTION_UP, 60, 300);
        m.run(400);
        assertEquals(2, got.size());
        assertEquals("click " + m.at(210, 100), got.get(0));
        assertEquals("press " + m.at(60, 300), got.get(1));
    }

    @Test
    public void cameraListenerHearsAnAnimationEnd() {
        m.surface.setCameraChangeListener(listener);
        LatLng target = new LatLng(31.2, 121.5);
        m.surface.animateCamera(CameraUpdate2.newLatLng(target), 500, null);
        m.run(300);
        assertEquals(2, got.size());
        // One change and one finish with the same target; the latitude prints as 31.19…, i.e. 31.2
        // within rounding.
        assertTrue(got.get(0).toString().startsWith("change latitude=31.19"));
        assertEquals(got.get(0).toString().replace("change", "finish"), got.get(1));
    }
}
