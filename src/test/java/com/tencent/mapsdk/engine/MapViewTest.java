package com.tencent.mapsdk.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.TileServer;

import static com.tencent.mapsdk.engine.MapTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsTheMapContainerAndSendsMapLoadedOnTheFirstRenderedFrame() throws Exception {
        try (TileServer server = tileServer()) {
            MapView mapView = show(activity);
            MapSurfaceView map = surface(mapView);
            int[] loaded = {0};
            map.setMapStatusListener(new MapListener() {
                @Override
                public void onMapLoaded() {
                    loaded[0]++;
                }
            });
            ViewGroup container = (ViewGroup) mapView.getChildAt(0);
            Class<?>[] layers = {MapSurfaceView.class, OverlayView.class, CompassView.class, ScaleBarView.class, MapOverlayView.class};
            assertEquals(layers.length, container.getChildCount());
            for (int i = 0; i < layers.length; i++) {
                assertSame(layers[i], container.getChildAt(i).getClass());
            }
            assertTrue(map.getWidth() > 0);
            assertEquals(mapView.getWidth(), map.getWidth());

            frameWhenLoaded(mapView, map);
            frame(mapView);
            assertEquals(1, loaded[0]);
        }
    }

    @Test
    public void drawnMapCarriesTheRedKeyNotice() throws Exception {
        try (TileServer server = tileServer()) {
            MapView mapView = show(activity);
            Bitmap frame = frameWhenLoaded(mapView, surface(mapView));
            assertFalse(AppContextHolder.authorized);
            int red = 0;
            for (int x = 0; x < frame.getWidth(); x++) {
                for (int y = frame.getHeight() / 2 - 80; y < frame.getHeight() / 2 + 10; y++) {
                    red += frame.getPixel(x, y) == Color.RED ? 1 : 0;
                }
            }
            assertTrue("red notice pixels: " + red, red > 500);
        }
    }

    @Test
    public void markersAreDrawnByTheMarkerLayer() throws Exception {
        try (TileServer server = tileServer()) {
            MapView mapView = show(activity);
            MapSurfaceView map = surface(mapView);
            int x = map.getWidth() / 4;
            int y = map.getHeight() * 3 / 4;
            GeoPoint2 at = new GeoPoint2();
            map.screenToGeo(x, y, at);
            Bitmap blue = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            blue.eraseColor(Color.BLUE);
            mapView.getProjection().addMarker(new MarkerOptions().position(new LatLng(at.latitude, at.longitude))
                    .icon(new BitmapDescriptor(blue)));
            assertEquals(Color.BLUE, frame(mapView).getPixel(x, y - 10));
        }
    }
}
