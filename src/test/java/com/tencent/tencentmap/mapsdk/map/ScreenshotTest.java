/*
 * Uses TestMap frames to check MapEvents. getScreenShot gives its listener a bitmap of the whole
 * view or of a rectangle of it, and the loaded listener is told once. One screenshot is asked for
 * before the tiles are drawn and one after, and each is answered by a later frame.
 */
package com.tencent.tencentmap.mapsdk.map;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.mapsdk.engine.TestMap;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Screenshots and the map-loaded call both wait for a frame with the tiles on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest {
    private final TestMap m = new TestMap();

    @Test
    public void theListenerGetsTheDrawnMapWholeOrCutToARect() throws Exception {
        m.map.addMarker(new MarkerOptions().position(m.at(80, 330)));
        List<Bitmap> shots = new ArrayList<>();
        // Asked for before any frame; the drawLoaded frame answers it.
        MapEvents.getScreenShot(m.map, shots::add, null);
        Bitmap frame = m.drawLoaded();
        // Rect(60, 300, 100, 340) is 40 by 40 pixels with its top-left at (60, 300).
        MapEvents.getScreenShot(m.map, shots::add, new Rect(60, 300, 100, 340));
        m.draw();
        assertEquals(2, shots.size());
        Bitmap whole = shots.get(0), cut = shots.get(1);
        assertEquals(m.view.getWidth(), whole.getWidth());
        assertEquals(m.view.getHeight(), whole.getHeight());
        assertEquals(m.tileColor(5, 5), whole.getPixel(5, 5));
        assertEquals(frame.getPixel(80, 312), whole.getPixel(80, 312));
        assertEquals(0xffe53935, whole.getPixel(80, 312));
        assertEquals(40, cut.getWidth());
        assertEquals(40, cut.getHeight());
        // (80, 312) in the whole frame minus the origin (60, 300) is (20, 12) in the cut, where
        // the marker's colour shows.
        assertEquals(whole.getPixel(80, 312), cut.getPixel(20, 12));
        assertEquals(whole.getPixel(61, 301), cut.getPixel(1, 1));
    }

    @Test
    public void theLoadedListenerIsToldOnceOnTheFirstFrameWithTiles() throws Exception {
        int[] loaded = new int[1];
        MapEvents.setOnLoadedListener(m.map, () -> loaded[0]++);
        Bitmap frame = m.draw();
        // The listener may need several frames. A frame is drawn every 50 ms, at most 100 times,
        // until the listener has been told.
        for (int i = 0; i < 100 && loaded[0] == 0; i++) {
            Thread.sleep(50);
            frame = m.draw();
        }
        // The frame that told it shows the tiles of the current zoom in every corner.
        assertEquals(1, loaded[0]);
        // Each corner is checked 5 pixels in from its edges.
        int w = frame.getWidth() - 5, h = frame.getHeight() - 5;
        for (int[] p : new int[][] {{5, 5}, {w, 5}, {5, h}, {w, h}}) {
            assertEquals(m.tileColor(p[0], p[1]), frame.getPixel(p[0], p[1]));
        }
        // Two more frames must not tell the listener again.
        m.draw();
        m.draw();
        assertEquals(1, loaded[0]);
    }
}
