/*
 * Holds the engine handle and the shared state that every task reads through its owner reference.
 * createEngine must run before any task does real work, and onSurfaceCreated must run before tasks
 * that need mapContext. onDrawFrame then drains the queued actions each frame before it draws.
 * glActions is a concurrent queue, so any thread can queue actions while the GL thread polls them.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.opengles.GL10;

/**
 * Owns one native map engine: its handle, the native API, and the queue of GL actions. Its tasks
 * each make one engine call; GL actions (the ...Action classes) wait for the next frame, result
 * tasks (the ...Runnable classes) run at once.
 */
public class NativeMapCore {
    /**
     * Guards engine creation. RefreshTrafficDataRunnable also holds it around its native call.
     */
    final Object lock = new Object();
    final NativeMapApi nativeApi = new NativeMapApi();
    /** Zero until createEngine; every task then does nothing or gives its fallback. */
    long nativeHandle;
    /** Set once the GL surface exists; the tasks that need the map wait for it. */
    MapContext mapContext;
    /**
     * The indoor building the map shows at its centre, refreshed after each frame; floor changes
     * are dropped while it is null.
     */
    IndoorBuildingInfo indoorBuilding;
    long lastFrameTime;
    final Queue<GlTask.Action> glActions = new ConcurrentLinkedQueue<>();

    /** What the engine's tasks need of the map once its surface is ready. */
    static final class MapContext {
        final MapProjection projection = new MapProjection();
    }

    public void createEngine() {
        synchronized (lock) {
            // The check sits inside the lock, so two concurrent createEngine calls create only one
            // engine and later calls keep the first handle.
            if (nativeHandle == 0) {
                nativeHandle = nativeApi.nativeCreateEngine();
            }
        }
    }

    public void onSurfaceCreated(GL10 gl) {
        mapContext = new MapContext();
    }

    /**
     * Runs the queued GL actions, also those that they queue themselves, then advances the frame
     * clock, draws the frame and reads the building it shows.
     */
    public void onDrawFrame(GL10 gl) {
        GlTask.Action action;
        while ((action = glActions.poll()) != null) {
            action.execute(gl);
        }
        new UpdateFrameAction(this).execute(gl);
        run(new DrawFrameRunnable(this));
        IndoorBuildingInfo building = (IndoorBuildingInfo) run(new GetIndoorBuildingInfoRunnable(this, getCenterGeoPoint()));
        // A building whose id is null counts as no building, so SetIndoorFloorAction drops floor
        // changes until a building with an id is seen.
        indoorBuilding = building == null || building.id == null ? null : building;
    }

    public void queueGlAction(GlTask.Action action) {
        glActions.add(action);
    }

    /**
     * Runs the task synchronously on the caller's thread and returns its result; nothing is
     * queued.
     */
    public <T> T run(CallbackRunnable<T> task) {
        return task.run();
    }

    GeoPoint getCenterGeoPoint() {
        return (GeoPoint) run(new GetCenterMapPointRunnable(this));
    }

    /** Creates the line in the engine, or updates it when it has a handle; keeps the handle. */
    static Integer createOrUpdateLine(NativeMapCore core, MapLine line) {
        // With no engine, the line's current handle comes back unchanged: -1 for a line that was
        // never created.
        if (core.nativeHandle == 0) {
            return line.lineHandle;
        }
        MapLine.Options options = line.options;
        // For example, colors {a} or null sends singleColor true, while colors {a, b} sends false.
        boolean singleColor = line.colors == null || line.colors.length < 2;
        line.lineHandle = (Integer) core.run(new CreateOrUpdateLineRunnable(core, line, options.lineType,
                options.drawCap, singleColor, options.borderColors, options.pattern));
        return line.lineHandle;
    }
}
