package com.tencent.mapsdk.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A map shown in an activity as an app shows it, with helpers that drive its looper, touches and frames. */
class CameraTestMap {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final MapView mapView = new MapView(activity);
    final MapSurfaceView map;
    final MapController controller;
    final List<String> events = new ArrayList<>();

    CameraTestMap() {
        mapView.onCreateView(null);
        activity.setContentView(mapView);
        idle();
        map = (MapSurfaceView) mapView.getDelegate().getMap();
        controller = mapView.getProjection();
    }

    /** Records camera changes and finishes, map clicks and long presses in events. */
    CameraTestMap listen() {
        MapListener listener = new MapListener() {
            @Override public void onCameraChange(CameraPosition p) { events.add("change"); }
            @Override public void onCameraChangeFinish(CameraPosition p) { events.add("finish"); }
        };
        map.setCameraChangeListener(listener);
        return this;
    }

    CancelableCallback callback(String name) {
        return new CancelableCallback() {
            @Override public void onFinish() { events.add(name + ".finish"); }
            @Override public void onCancel() { events.add(name + ".cancel"); }
        };
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the clock in 10 ms steps, drawing the map each step as the window would. */
    void run(long millis) {
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        for (long t = 0; t < millis; t += 10) {
            mapView.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    MotionEvent touch(long downTime, int action, float... xy) {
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
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, n, props, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        map.dispatchTouchEvent(e);
        return e;
    }

    double lat() {
        return controller.getCameraPosition().getTarget().getLatitude();
    }

    double lng() {
        return controller.getCameraPosition().getTarget().getLongitude();
    }
}
