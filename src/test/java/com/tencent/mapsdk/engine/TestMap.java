/*
 * Test helper that shows a MapView in a Robolectric activity with its tiles from one shared stub
 * server. tileServer() points the tile URL template at that server and must run before a map is
 * built, which both constructors and Host do. Frames are drawn into bitmaps with view.draw, with
 * the main looper idled before and after. The shadow's invalidation flag, cleared before each
 * draw, tells nextFrame whether the map asked for a new frame. Touch helpers build MotionEvents
 * for dispatchTouchEvent, and at/toScreen convert between screen pixels and LatLng through the
 * controller's projection.
 */
package com.tencent.mapsdk.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.tencent.mapsdk.stubs.TileServer;

/** A map shown in an activity as an app shows it, its tiles from the stub tile server, driven by frames and touches. */
public final class TestMap {
    /**
     * One server for the whole JVM, created on first use and reused by every map.
     */
    private static TileServer server;
    public final MapView view;
    public final MapController map;
    final MapSurfaceView surface;
    /**
     * Time of the last ACTION_DOWN; later events of the same gesture reuse it as their down time.
     */
    private long down;
    /**
     * Last frame drawn; nextFrame hands it back when nothing was invalidated since.
     */
    private Bitmap shown;

    /** A MapActivity that shows one map, as an app's does. */
    public static class Host extends MapActivity {
        MapView mapView;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            // The template must point at the stub before the MapView exists, so its tile requests
            // go there.
            tileServer();
            mapView = new MapView(this);
            setContentView(mapView);
            setMapView(mapView);
        }
    }

    /** Shows a new map in an activity: the plain map, as MapActivity.onResume sets it. */
    public TestMap() {
        this(show());
    }

    private static MapView show() {
        tileServer();
        // setup() runs the activity through create, start and resume, so it has a window to show
        // the view in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView view = new MapView(activity);
        view.onCreateView(null);
        // Type 1 is the plain map, the type the onResume test expects MapActivity to set.
        view.getProjection().getUiSettings().setMapType(1);
        activity.setContentView(view);
        // Lets layout and posted work finish, so the view has its size before frames are drawn.
        ShadowLooper.idleMainLooper();
        return view;
    }

    /** The map that an activity shows. */
    public TestMap(MapView view) {
        this.view = view;
        map = view.getProjection();
        // The surface is taken from the delegate; the cast fails if the delegate's map is some
        // other type.
        surface = (MapSurfaceView) view.getDelegate().getMap();
    }

    /** The one stub tile server of the test JVM, started on first use; the tile setting points at it. */
    public static synchronized TileServer tileServer() {
        try {
            // Created once; a failure to start it is rethrown unchecked so callers need no throws
            // clause.
            server = server == null ? new TileServer() : server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Set on every call, not just the first, so calling it again restores the template after a
        // test points it elsewhere.
        TileUrlProvider.getInstance().setTemplate(server.template());
        return server;
    }

    /** One frame of the map as the screen would get it: the work that is due runs before and after it. */
    public Bitmap draw() {
        ShadowLooper.idleMainLooper();
        return frame();
    }

    private Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Cleared before drawing, so wasInvalidated later reports only redraw requests made during
        // or after this frame.
        shadowOf(surface).clearWasInvalidated();
        view.draw(new Canvas(frame));
        ShadowLooper.idleMainLooper();
        return shown = frame;
    }

    /** The frame the screen shows next: the last one again unless the map asked to be redrawn since. */
    Bitmap nextFrame() {
        ShadowLooper.idleMainLooper();
        return shadowOf(surface).wasInvalidated() ? frame() : shown;
    }

    /** Lets millis pass in 10 ms steps, the window drawing a frame each step, the first one right away (after a touch, its frame). */
    void run(long millis) {
        // For millis 25 this draws frames at 0, 10 and 20 ms and advances the looper clock by 30
        // ms in all.
        for (long t = 0; t < millis; t += 10) {
            frame();
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /** Draws until every tile of the current and the lower zoom has its bitmap: the first frame that shows them all. */
    public Bitmap drawLoaded() throws InterruptedException {
        // Up to 400 tries 25 ms apart, about 10 s. Loading is checked before the frame is drawn,
        // so the frame returned was drawn with every bitmap present.
        for (int i = 0; i < 400; i++, Thread.sleep(25)) {
            ShadowLooper.idleMainLooper();
            TileLayer tiles = surface.mapEngine.overlayRenderer;
            boolean loaded = loaded(tiles.currentTiles) && loaded(tiles.lowerZoomTiles);
            Bitmap frame = frame();
            if (loaded) {
                return frame;
            }
        }
        throw new AssertionError("tiles did not load");
    }

    private static boolean loaded(List<?> tiles) {
        // An empty or missing list counts as not loaded, so the loop keeps drawing until the layer
        // has tiles at all.
        if (tiles == null || tiles.isEmpty()) {
            return false;
        }
        for (Object tile : tiles) {
            if (((TileKey) tile).bitmap == null) {
                return false;
            }
        }
        return true;
    }

    /** The current-zoom tile drawn under the screen point (x, y). */
    TileKey tileAt(int x, int y) {
        for (Object o : surface.mapEngine.overlayRenderer.currentTiles) {
            TileKey tile = (TileKey) o;
            // Tiles are 256 px squares from their screen origin; the ranges are half-open, so a
            // point on a shared border belongs to only one tile.
            if (x >= tile.origin.x && x < tile.origin.x + 256 && y >= tile.origin.y && y < tile.origin.y + 256) {
                return tile;
            }
        }
        throw new AssertionError("no tile at " + x + "," + y);
    }

    /** The stub server's colour of the plain-map tile under the screen point (x, y). */
    public int tileColor(int x, int y) {
        TileKey tile = tileAt(x, y);
        return TileServer.colorOf("map", tile.tileZ, tile.tileX, tile.tileY);
    }

    /** Sends a touch to the map view as the window would, one pointer per (x, y) pair; ACTION_DOWN starts a gesture. */
    void touch(int action, float... xy) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN resets the down time; any other action keeps the one from the gesture's
        // start.
        down = action == MotionEvent.ACTION_DOWN ? now : down;
        // Coordinates come in pairs; with an odd count the last value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Pointer ids are 0..n-1; meta state, buttons, device, edge flags, source and flags are
        // all 0, with precision 1.
        view.dispatchTouchEvent(MotionEvent.obtain(down, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Idles the looper so that work posted by the gesture, such as the click callback, runs
        // before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    void longPress(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The finger stays down while the looper clock moves 2 s on, past the long-press timeout;
        // the caller sends the later events itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    public LatLng at(int x, int y) {
        GeoPoint p = map.getProjection().fromPixels(x, y);
        // The projection works in millionths of a degree; dividing by 1E6 gives degrees.
        return new LatLng(p.getLatitudeE6() / 1E6, p.getLongitudeE6() / 1E6);
    }

    Point toScreen(LatLng latLng) {
        // The cast truncates toward zero, so up to one millionth of a degree is lost; the drag
        // test allows 1 px for this.
        return map.getProjection().toPixels(new GeoPoint((int) (latLng.getLatitude() * 1E6), (int) (latLng.getLongitude() * 1E6)), null);
    }

    double lat() {
        return map.getCameraPosition().getTarget().getLatitude();
    }

    double lng() {
        return map.getCameraPosition().getTarget().getLongitude();
    }
}
