package com.tencent.mapsdk.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/** A map shown in an activity the way an app shows it, driven by drawing and touching its view. */
public final class OverlayTestMap {
    public static final int TILE = 0xff88cc88;
    private static HttpServer tileServer;
    public final MapView view;
    public final MapController map;

    public OverlayTestMap() {
        serveTiles();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new MapView(activity);
        view.onCreateView(null);
        map = view.getProjection();
        map.getUiSettings().setMapType(1); // the plain map, as MapActivity.onResume sets it
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
    }

    /** Points the tile setting at a loopback server: tiles of the starting zoom 10 in TILE, others grey. */
    private static synchronized void serveTiles() {
        if (tileServer == null) {
            byte[] current = png(TILE), other = png(0xff888888);
            try {
                tileServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            tileServer.createContext("/", ex -> {
                byte[] body = ex.getRequestURI().getPath().startsWith("/10/") ? current : other;
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            tileServer.start();
        }
        TileUrlProvider.getInstance().setTemplate("http://127.0.0.1:" + tileServer.getAddress().getPort() + "/{z}/{x}/{y}.png");
    }

    private static byte[] png(int color) {
        Bitmap tile = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        tile.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        tile.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** One frame of the map as the screen would get it; posted work runs after it. */
    public Bitmap draw() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ShadowLooper.idleMainLooper();
        return bitmap;
    }

    /** Draws until the tiles of the current zoom fill the four corners. */
    public Bitmap drawLoaded() throws InterruptedException {
        Bitmap frame = draw();
        int w = frame.getWidth() - 5, h = frame.getHeight() - 5;
        for (int i = 0; i < 100 && (frame.getPixel(5, 5) != TILE || frame.getPixel(w, 5) != TILE
                || frame.getPixel(5, h) != TILE || frame.getPixel(w, h) != TILE); i++) {
            Thread.sleep(50);
            frame = draw();
        }
        return frame;
    }

    public LatLng at(int x, int y) {
        GeoPoint p = map.getProjection().fromPixels(x, y);
        return new LatLng(p.getLatitudeE6() / 1E6, p.getLongitudeE6() / 1E6);
    }

    public Point toScreen(LatLng latLng) {
        return map.getProjection().toPixels(new GeoPoint((int) (latLng.getLatitude() * 1E6), (int) (latLng.getLongitude() * 1E6)), null);
    }

    public boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper();
    }

    public void longPress(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
