package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.tencent.mapsdk.stubs.TileServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileLayerTest {
    private final TestMap m = new TestMap();
    private final TileServer server = TestMap.tileServer();

    @Test
    public void fetchesDecodesAndDrawsTilesThenReadsThemFromTheDiskCache() throws Exception {
        Bitmap frame = m.drawLoaded();
        int x = m.surface.getWidth() / 4;
        int y = m.surface.getHeight() - 20;
        TileKey tile = m.tileAt(x, y);
        assertEquals(m.surface.getZoomLevel(), tile.tileZ, 0);
        assertEquals(m.tileColor(x, y), frame.getPixel(x, y));
        assertTrue(new File(m.view.getContext().getCacheDir(), "tiles/" + tile + ".png").isFile());

        int requests = server.requested().size();
        TestMap again = new TestMap();
        again.drawLoaded();
        List<String> fetched = server.requested().subList(requests, server.requested().size());
        List<Object> shown = new ArrayList<>(again.surface.mapEngine.overlayRenderer.currentTiles);
        shown.addAll(again.surface.mapEngine.overlayRenderer.lowerZoomTiles);
        for (Object o : shown) {
            TileKey t = (TileKey) o;
            assertFalse(fetched.contains("/map/" + t.tileZ + "/" + t.tileX + "/" + t.tileY + ".png"));
        }
    }

    @Test
    public void retriesAFailedRequestAndStillDraws() throws Exception {
        m.drawLoaded();
        int before = server.requested().size();
        server.failNext(2);
        m.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.2304, 121.4737)));
        m.drawLoaded();
        List<String> after = server.requested().subList(before, server.requested().size());
        assertEquals(2, after.size() - new HashSet<>(after).size());
    }
}
