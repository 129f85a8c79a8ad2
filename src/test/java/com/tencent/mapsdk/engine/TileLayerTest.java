/*
 * Checks the tile path end to end against the stub server and the app's cache directory. Tiles are
 * fetched and drawn, written to the disk cache, and a second map then needs no download for them.
 * A failing request is retried. A body that is not an image is never cached. The server's request
 * log is the evidence: each test notes its length before acting and inspects only the requests
 * made since.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.tencent.mapsdk.stubs.TileServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileLayerTest {
    private final TestMap m = new TestMap();
    /**
     * Field order matters: building m already started the shared server, so this only fetches the
     * same instance.
     */
    private final TileServer server = TestMap.tileServer();

    @Test
    public void fetchesDecodesAndDrawsTilesThenReadsThemFromTheDiskCache() throws Exception {
        Bitmap frame = m.drawLoaded();
        // A point a quarter of the way across and 20 px above the bottom edge.
        int x = m.surface.getWidth() / 4;
        int y = m.surface.getHeight() - 20;
        TileKey tile = m.tileAt(x, y);
        assertEquals(m.surface.getZoomLevel(), tile.tileZ, 0);
        assertEquals(m.tileColor(x, y), frame.getPixel(x, y));
        // Cached tiles are written as tiles/<tile>.png under the cache directory, named by the
        // tile's string form.
        assertTrue(new File(m.view.getContext().getCacheDir(), "tiles/" + tile + ".png").isFile());

        // A second map at the same camera must draw every tile it shows without one request for
        // it, so those tiles came from the disk cache.
        int requests = server.requested().size();
        TestMap again = new TestMap();
        again.drawLoaded();
        List<String> fetched = server.requested().subList(requests, server.requested().size());
        List<Object> shown = new ArrayList<>(again.surface.mapEngine.overlayRenderer.currentTiles);
        shown.addAll(again.surface.mapEngine.overlayRenderer.lowerZoomTiles);
        for (Object o : shown) {
            TileKey t = (TileKey) o;
            // The stub logs paths as /map/z/x/y.png, which is the form looked for.
            assertFalse(fetched.contains("/map/" + t.tileZ + "/" + t.tileX + "/" + t.tileY + ".png"));
        }
    }

    @Test
    public void retriesAFailedRequestAndStillDraws() throws Exception {
        m.drawLoaded();
        int before = server.requested().size();
        // The next two requests fail. Moving the camera forces new tiles, so the failures hit real
        // tile requests.
        server.failNext(2);
        m.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.2304, 121.4737)));
        m.drawLoaded();
        List<String> after = server.requested().subList(before, server.requested().size());
        // Total minus distinct paths is 2: exactly two requests repeat a path already asked for,
        // the retries of the failed ones.
        assertEquals(2, after.size() - new HashSet<>(after).size());
    }

    @Test
    public void aBodyThatIsNoImageIsNotCached() throws Exception {
        m.drawLoaded();
        // A loopback server on a free port that answers every path with 200 and a 6-byte body that
        // is not an image.
        HttpServer junk = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger asked = new AtomicInteger();
        junk.createContext("/", exchange -> {
            asked.incrementAndGet();
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("no png".getBytes());
            exchange.close();
        });
        junk.start();
        TileUrlProvider.getInstance().setTemplate("http://127.0.0.1:" + junk.getAddress().getPort() + "/{style}/{z}/{x}/{y}.png");
        m.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.2304, 121.4737)));
        TileDownloader downloader = m.surface.mapEngine.overlayRenderer.downloader;
        // Draws until at least one request has come in and the downloader is idle (no active
        // download, empty queue, no disk work), for at most 200 rounds of 25 ms.
        for (int i = 0; i < 200 && (asked.get() == 0 || downloader.downloadExecutor.getActiveCount() > 0
                || !downloader.downloadQueue.isEmpty() || downloader.diskExecutor.getActiveCount() > 0); i++) {
            m.draw();
            Thread.sleep(25);
        }
        junk.stop(0);
        // Points the template back at the shared stub so later tests fetch from it again.
        TestMap.tileServer();
        assertTrue(asked.get() > 0);
        for (Object tile : m.surface.mapEngine.overlayRenderer.currentTiles) {
            assertFalse(new File(m.view.getContext().getCacheDir(), "tiles/" + tile + ".png").exists());
        }
    }
}
