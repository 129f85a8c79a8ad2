/*
 * Checks that the map view holds one container with the five layer views in a fixed order, sized
 * to the view, and that a loaded frame draws. The second test counts pure red pixels in a band
 * around the middle of the drawn frame while AppContextHolder.authorized is false.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapViewTest {
    private final TestMap m = new TestMap();

    @Test
    public void showsTheMapContainerAndDrawsIt() throws Exception {
        ViewGroup container = (ViewGroup) m.view.getChildAt(0);
        // Order matters: the child at each index must be exactly this class.
        Class<?>[] layers = {MapSurfaceView.class, OverlayView.class, CompassView.class, ScaleBarView.class, MapOverlayView.class};
        assertEquals(layers.length, container.getChildCount());
        for (int i = 0; i < layers.length; i++) {
            assertSame(layers[i], container.getChildAt(i).getClass());
        }
        assertTrue(m.surface.getWidth() > 0);
        assertEquals(m.view.getWidth(), m.surface.getWidth());

        m.drawLoaded();
    }

    @Test
    public void drawnMapCarriesTheRedKeyNotice() throws Exception {
        Bitmap frame = m.drawLoaded();
        assertFalse(AppContextHolder.authorized);
        int red = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            // The band runs from 80 px above the middle to 10 px below it, and more than 500
            // pixels in it must be Color.RED.
            for (int y = frame.getHeight() / 2 - 80; y < frame.getHeight() / 2 + 10; y++) {
                red += frame.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        assertTrue("red notice pixels: " + red, red > 500);
    }
}
