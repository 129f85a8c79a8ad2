package com.tencent.mapsdk.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.util.List;

import stubs.TileServer;

import static org.robolectric.Shadows.shadowOf;

/** Shows maps in an activity against the stub tile server and plays their frames as the display would. */
public final class MapTestSupport {

    public static TileServer tileServer() throws IOException {
        TileServer server = new TileServer();
        TileUrlProvider.getInstance().setTemplate(server.template());
        return server;
    }

    static MapView show(Activity activity) {
        MapView mapView = new MapView(activity);
        mapView.onCreateView(null);
        mapView.getProjection().getUiSettings().setMapType(1); // the plain map, as MapActivity.onResume sets it
        activity.setContentView(mapView);
        shadowOf(Looper.getMainLooper()).idle();
        return mapView;
    }

    static MapSurfaceView surface(MapView mapView) {
        return (MapSurfaceView) mapView.getProjection().overlay;
    }

    public static Bitmap frame(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idle();
        return bitmap;
    }

    /** Plays frames until every tile of the current and the lower zoom has its bitmap. */
    static Bitmap frameWhenLoaded(View view, MapSurfaceView map) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            Bitmap bitmap = frame(view);
            TileLayer tiles = map.mapEngine.overlayRenderer;
            if (loaded(tiles.currentTiles) && loaded(tiles.lowerZoomTiles)) {
                return bitmap;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("tiles did not load");
    }

    private static boolean loaded(List tiles) {
        for (Object tile : tiles) {
            if (((TileKey) tile).bitmap == null) {
                return false;
            }
        }
        return !tiles.isEmpty();
    }

    /** The current-zoom tile drawn under the screen point (x, y). */
    static TileKey tileAt(MapSurfaceView map, int x, int y) {
        for (Object o : map.mapEngine.overlayRenderer.currentTiles) {
            TileKey tile = (TileKey) o;
            if (x >= tile.origin.x && x < tile.origin.x + 256 && y >= tile.origin.y && y < tile.origin.y + 256) {
                return tile;
            }
        }
        throw new AssertionError("no tile at " + x + "," + y);
    }
}
