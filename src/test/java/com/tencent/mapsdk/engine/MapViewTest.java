package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.MarkerOptions;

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
    public void showsTheMapContainerAndSendsMapLoadedOnTheFirstRenderedFrame() throws Exception {
        int[] loaded = {0};
        m.surface.setMapStatusListener(new MapListener() {
            @Override
            public void onMapLoaded() {
                loaded[0]++;
            }
        });
        ViewGroup container = (ViewGroup) m.view.getChildAt(0);
        Class<?>[] layers = {MapSurfaceView.class, OverlayView.class, CompassView.class, ScaleBarView.class, MapOverlayView.class};
        assertEquals(layers.length, container.getChildCount());
        for (int i = 0; i < layers.length; i++) {
            assertSame(layers[i], container.getChildAt(i).getClass());
        }
        assertTrue(m.surface.getWidth() > 0);
        assertEquals(m.view.getWidth(), m.surface.getWidth());

        m.drawLoaded();
        m.draw();
        assertEquals(1, loaded[0]);
    }

    @Test
    public void drawnMapCarriesTheRedKeyNotice() throws Exception {
        Bitmap frame = m.drawLoaded();
        assertFalse(AppContextHolder.authorized);
        int red = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = frame.getHeight() / 2 - 80; y < frame.getHeight() / 2 + 10; y++) {
                red += frame.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        assertTrue("red notice pixels: " + red, red > 500);
    }

    @Test
    public void markersAreDrawnByTheMarkerLayer() throws Exception {
        int x = m.surface.getWidth() / 4;
        int y = m.surface.getHeight() * 3 / 4;
        Bitmap blue = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        m.map.addMarker(new MarkerOptions().position(m.at(x, y)).icon(new BitmapDescriptor(blue)));
        assertEquals(Color.BLUE, m.draw().getPixel(x, y - 10));
    }
}
