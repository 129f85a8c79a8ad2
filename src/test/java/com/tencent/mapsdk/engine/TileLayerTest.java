package com.tencent.mapsdk.engine;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import stubs.TileServer;

import static com.tencent.mapsdk.engine.MapTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileLayerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void fetchesDecodesAndDrawsTilesThenReadsThemFromTheDiskCache() throws Exception {
        try (TileServer server = tileServer()) {
            MapView mapView = show(activity);
            MapSurfaceView map = surface(mapView);
            Bitmap frame = frameWhenLoaded(mapView, map);
            int x = map.getWidth() / 4;
            int y = map.getHeight() - 20;
            TileKey tile = tileAt(map, x, y);
            assertEquals(map.getZoomLevel(), tile.tileZ, 0);
            assertEquals(TileServer.colorOf("map", tile.tileZ, tile.tileX, tile.tileY), frame.getPixel(x, y));
            assertTrue(new File(activity.getCacheDir(), "tiles/" + tile + ".png").isFile());

            int requests = server.requested().size();
            MapView again = show(activity);
            frameWhenLoaded(again, surface(again));
            assertEquals(requests, server.requested().size());
        }
    }

    @Test
    public void retriesAFailedRequestAndStillDraws() throws Exception {
        try (TileServer server = tileServer()) {
            MapView mapView = show(activity);
            MapSurfaceView map = surface(mapView);
            frameWhenLoaded(mapView, map);
            int before = server.requested().size();
            server.failNext(2);
            mapView.getProjection().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.2304, 121.4737)));
            frameWhenLoaded(mapView, map);
            List<String> after = server.requested().subList(before, server.requested().size());
            assertEquals(2, after.size() - new HashSet<>(after).size());
        }
    }
}
