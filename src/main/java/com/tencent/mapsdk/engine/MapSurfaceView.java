/*
 * Implements an Android map view that draws through a MapRenderer, turns touch, key and gesture
 * callbacks into camera moves, and manages overlays, markers, one info window and snapshots. The
 * constructor builds the renderer, the camera controller (MapKeyHandler), the overlay views and a
 * MapLayout container. The container holds this view at index 0, with zoom controls, compass,
 * scale bar and the marker overlay above it. Camera requests from animateCamera, drags, flings,
 * double taps and keys go to cameraController, the FlingScroller animator or the platform
 * Scroller, and computeScroll and onDraw then move and redraw the map state. Camera change and
 * finish notifications, load and snapshot results are posted as messages to messageHandler, while
 * click, long-press and drag listeners are called directly. animationCallback holds the callback
 * of the single animation in flight, which is cancelled or finished as new motion begins.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;
import com.tencent.mapsdk.raster.model.LatLngBoundsBuilder;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

final class MapSurfaceView extends View implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, MapListener {
    /**
     * Set by onScroll when a drag actually moved the map. On ACTION_UP, onTouchEvent uses it to
     * send a camera-finish notification and queue an empty CameraUpdate2, then clears it. Down,
     * tap, long-press and fling events also reset it.
     */
    private boolean scrolled;
    /**
     * Set after a long press when a long-press listener exists. The next onSingleTapUp then
     * returns early without tap handling, and ACTION_UP clears it as well.
     */
    private boolean longPressed;
    ScaleBarView scaleView;
    protected OverlayView zoomControls;
    CompassView compassView;
    private MapStateMonitor stateMonitor;
    /**
     * Indexed by mapState.getZoomLevel() in updateScaleBar. It has 23 entries, so that index must
     * stay in 0..22.
     */
    final int[] zoomScales = {
            12000000, 6000000, 3000000, 1500000, 800000, 400000, 200000, 100000,
            50000, 25000, 12000, 6000, 3000, 1500, 800, 400, 200, 100,
            50, 25, 17, 8, 4
    };
    /**
     * Owns mapState, the projection (its mapEngine field), canvasDrawer, overlayManager and
     * releaser. Most methods dereference it without a null check; onKeyDown, onKeyUp, onTouchEvent
     * and the scroll case of animateCamera test it first.
     */
    protected MapRenderer mapEngine;
    /**
     * Executes zoom, scroll and animated moves. Its animationListener and zoomAnimator are stopped
     * by animateCamera and stopMotion before a new motion starts.
     */
    MapKeyHandler cameraController;
    MapUpdateQueue updateQueue = new MapUpdateQueue(this);
    /**
     * Callback of the one animation in flight. Each animateCamera call cancels the previous
     * callback if the animator was still running and then replaces it. finishAnimation calls
     * onFinish and then clears it.
     */
    private CancelableCallback animationCallback;
    private MapListener mapClickCallback;
    private MapListener longPressListener;
    private MapListener markerClickListener;
    private MapListener markerDragListener;
    MapListener cameraChangeListener;
    // The default adapter builds the title-over-snippet window.
    private MapListener infoWindowAdapter = new MapListener() { };
    /**
     * Supplies the isScrollEnabled and isRotateEnabled checks that gate double tap, two-finger
     * tap, scroll and fling. The constructor sets it to a MapStateDelegate, and those handlers
     * call it without a null check.
     */
    MapListener gestureGate = null;
    private GestureDetector gestureDetector;
    private MapProjection projection;
    private MapLayout overlayContainer;
    protected MapOverlayView overlayManager;
    /**
     * Built lazily from an asset the first time an info window is shown, then reused for every
     * later window. If building fails it stays null and is built again on the next showInfoWindow.
     */
    private Drawable infoWindowBackground = null;
    private CameraUpdateHandler cameraListenerHolder = null;
    /**
     * Marker whose info window is on screen. updateInfoWindowPosition re-reads its position, and
     * hideInfoWindow clears it.
     */
    Marker selectedInfoMarker;
    /**
     * infoWindow View
     */
    View infoWindowView;
    /**
     * Marker picked up by a long press on a draggable overlay. While markerDragging is true,
     * onTouchEvent moves it on ACTION_MOVE; on ACTION_UP it reports the drag end and clears both
     * fields.
     */
    private Marker draggedMarker = null;
    private boolean markerDragging = false;
    /**
     * pendingSnapshot and snapshotRect request a capture of a coming frame. onDraw takes it only
     * once mapRendered reports that the renderer drew successfully, so a request can wait across
     * several frames until the map has content.
     */
    private boolean pendingSnapshot = false;
    private boolean mapRendered = false;
    private Rect snapshotRect = null;
    /**
     * Mirrors setClickable. When false, touch and key handlers return false and scroll-by-pixel
     * camera updates are ignored. The constructor's setClickable(true) sets it to true.
     */
    private boolean gesturesEnabled = false;
    /**
     * Makes sure message 11 is sent only once, on the first frame the renderer reports as drawn.
     */
    private boolean mapLoadedSent = false;
    MapListener mapStatusListener;
    private MapListener clickListener;
    /**
     * Overlay recorded by showOverlayInfoIn; clearPendingOverlay resets it to null.
     */
    MapListener pendingOverlay = null;
    /**
     * Camera-change, camera-finish, load, redraw and snapshot notifications are posted here as
     * messages rather than called directly on the current stack.
     */
    private final Handler messageHandler = new MapHandler(this);
    /**
     * Extra gesture listeners. onSingleTapUp forwards every tap to them before its own handling,
     * and onDestroy clears the list.
     */
    private ArrayList gestureListeners = new ArrayList();
    private TouchHandler touchHandler;
    private Matrix matrix;
    /**
     * Divisor applied to touch coordinates in onDown and onScroll when positive. It starts at 1.0,
     * which leaves coordinates unchanged.
     */
    private float touchScale;
    /**
     * Last touch position in view pixels, divided by touchScale when that is positive. onDown sets
     * it; dragTo scrolls by the distance from it and then moves it to the new point. dragTo does
     * nothing while it is null.
     */
    private Point lastTouchPoint;
    private int pivotX, pivotY;
    /**
     * Set by onDoubleTap, which runs before onDown for the second tap's down event, so that onDown
     * does not stop a running FlingScroller animation. onDown clears it.
     */
    private boolean doubleTapPending;
    /**
     * Platform Scroller driven by onFling and read in computeScroll. scrollX and scrollY hold its
     * last position and start at half the display size. Only the per-frame difference from them
     * moves the map, so the start value only has to match what fling is given.
     */
    private Scroller scroller;
    private int scrollX = 0;
    private int scrollY = 0;
    /**
     * Camera animator whose finished flag tells whether an animation is in flight. The bounds case
     * of animateCamera sets its fields directly, and onDraw keeps sending message 13 while it is
     * unfinished.
     */
    FlingScroller animator;
    private Context context;
    /**
     * secondPointer and firstPointer hold both pointer positions taken when the second finger went
     * down. ACTION_UP uses them to detect a quick two-finger tap.
     */
    private float secondPointerX, secondPointerY;
    private float firstPointerX, firstPointerY;
    /**
     * Set when touchHandler reports it consumed an event. While it is true the gesture detector is
     * skipped for the rest of the gesture, and ACTION_UP resets it.
     */
    private boolean touchConsumed;
    /**
     * Event time of the last second-pointer down. ACTION_UP resets it to 0, so an up without a new
     * second-pointer down measures its delay from 0.
     */
    private long lastTouchTime;
    /**
     * When false, onDoubleTap skips the zoom but still sets doubleTapPending.
     */
    private boolean doubleTapZoomEnabled = true;

    @Override
    public final MapProjection getProjection() {
        return this.projection;
    }

    @Override
    public final int getMinZoomBound() {
        MapState state = this.mapEngine.mapState;
        // Returns the static MapState screen width, last stored by setScreenSize in onSizeChanged
        // or onDraw.
        return MapState.getScreenWidth();
    }

    @Override
    public final int getMaxZoomBound() {
        MapState state = this.mapEngine.mapState;
        // Returns the static MapState screen height, stored the same way as the width.
        return MapState.getScreenHeight();
    }

    @Override
    public final View getOverlayContainer() {
        return this.overlayContainer;
    }

    public final boolean containsFeature(String id) {
        // Passes the id to the renderer's overlay manager removeOverlay and returns its boolean
        // result.
        return this.mapEngine.overlayManager.removeOverlay(id);
    }

    /**
     * Keeps level between getMinZoom() and getMaxZoom(). If the lower bound exceeds the upper,
     * getMaxZoom() wins because it is checked last.
     */
    public final int clampZoomLevel(int level) {
        // For example, with a range of 3 to 18, 20 becomes 18 and 1 becomes 3, while values inside
        // the range come back unchanged.
        if (level < this.mapEngine.mapState.getMinZoom()) {
            level = this.mapEngine.mapState.getMinZoom();
        }
        if (level > this.mapEngine.mapState.getMaxZoom()) {
            level = this.mapEngine.mapState.getMaxZoom();
        }
        return level;
    }

    public final void toScreenPoint(double latitude, double longitude, ScreenPoint out) {
        MapProjection projection = this.projection;
        // Coordinates are scaled by 1E6 and truncated to int, so 31.25 becomes 31250000, before
        // mercatorToLonLat converts them. The result's lonE6 goes to out.x and its latE6 to out.y.
        GeoPoint3 mercator = new GeoPoint3((int) (latitude * 1E6), (int) (longitude * 1E6));
        GeoPoint3 lonLat = MapProjection.mercatorToLonLat(mercator);
        out.x = (int) lonLat.lonE6;
        out.y = (int) lonLat.latE6;
    }

    public static void fromScreenPoint(int x, int y, GeoPoint2 out) {
        // x is read as longitude and y as latitude, both in E6 units. For example, x = 116400000
        // gives a longitude of 116.4.
        out.longitude = x / 1E6;
        out.latitude = y / 1E6;
    }

    @Override
    public final float getZoomLevel() {
        // Returns mapState.getZoomLevel(), the same value screenToGeo and updateScaleBar use as the
        // zoom index.
        return this.mapEngine.mapState.getZoomLevel();
    }

    @Override
    public final CameraPosition getCameraPosition() {
        // Built fresh from the current center and zoom on each call; nothing is cached.
        LatLng center = getCenter();
        return CameraPosition.builder().target(center).zoom(getZoomLevel()).build();
    }

    @Override
    public final float getMinZoom() {
        return this.mapEngine.mapState.getMinZoom();
    }

    @Override
    public final float getMaxZoom() {
        return this.mapEngine.mapState.getMaxZoom();
    }

    @Override
    public final void queueCameraUpdate(CameraUpdate2 update) {
        // Hands the update to the CameraUpdateHandler created in the constructor.
        this.cameraListenerHolder.applyUpdate(update);
    }

    @Override
    public final void animateCamera(CameraUpdate2 update, long duration, CancelableCallback callback) {
        // Fitting bounds to the view size (type 10) needs a laid-out view, so the request is
        // dropped while the width or height is still 0.
        if (update.type == 10 && (getWidth() <= 0 || getHeight() <= 0))
            return;
        // A running FlingScroller animation is marked finished and the old callback is told of the
        // cancellation before the new request replaces animationCallback.
        if (!this.animator.finished) {
            this.animator.finished = true;
            if (this.animationCallback != null)
                this.animationCallback.onCancel();
        }
        // The zoom animation and the controller's own animation are stopped too. If the controller
        // animation was running, cancelAnimation runs on the callback that is still stored at this
        // point.
        this.cameraController.zoomAnimator.cancelAnimation();
        if (this.cameraController.animationListener.stop())
            cancelAnimation();
        // From here the new callback belongs to this request. Cases that return without starting
        // anything leave it stored.
        this.animationCallback = callback;

        // Scroll by pixels: the new center is the view center shifted by update.scrollX and
        // update.scrollY. In a 1080×1920 view with scrollX 100 and scrollY -50, the target is
        // screen point (640, 910).
        if (update.type == 8) {
            if (this.mapEngine == null)
                return;
            if (!this.gesturesEnabled)
                return;
            int scrollX = getWidth() / 2 + (int) update.scrollX;
            int scrollY = getHeight() / 2 + (int) update.scrollY;
            GeoPoint2 target = new GeoPoint2();
            screenToGeo(scrollX, scrollY, target);
            GeoPoint3 targetE6 = new GeoPoint3(
                    (int) (target.latitude * 1E6), (int) (target.longitude * 1E6));
            LatLng currentTarget = getCameraPosition().getTarget();
            // If the target is within 0.0001 degrees of the current center on both axes, the
            // controller scrolls directly and a redraw is posted. Otherwise it animates to the
            // target over duration milliseconds.
            if (Math.abs(target.latitude - currentTarget.getLatitude()) < 0.0001
                    && Math.abs(target.longitude - currentTarget.getLongitude()) < 0.0001) {
                this.cameraController.scrollBy((int) update.scrollX, (int) update.scrollY);
                postInvalidate();
            } else {
                this.cameraController.animateTo(targetE6, (int) duration);
            }
            return;
        }

        // Zoom in (type 2) or out (type 5) by one step only inside the allowed range. At the limit
        // the request ends here without queuing anything.
        if (update.type == 2) {
            if (getZoomLevel() < getMaxZoom()) {
                this.cameraController.zoomIn();
                return;
            }
        } else if (update.type == 5) {
            if (getZoomLevel() > getMinZoom()) {
                this.cameraController.zoomOut();
                return;
            }
        } else {
            if (update.type == 6) {
                // Absolute zoom: the float is truncated, applied at once, and the callback
                // finished immediately. For example, 14.7 applies level 14.
                int zoom = (int) update.zoom;
                this.cameraController.applyZoom(zoom);
                finishAnimation();
                return;
            }

            if (update.type == 7) {
                float zoomDelta = update.zoomDelta;
                // Only the sign of zoomDelta matters. Any positive delta zooms in one step at the
                // focus, and zero or a negative delta zooms out. Without a focus, the view center
                // is used.
                Point focus = update.focus != null ? update.focus : new Point(getWidth() / 2, getHeight() / 2);
                if (zoomDelta > 0.0F) {
                    this.cameraController.zoomInAt(focus.x, focus.y);
                } else {
                    this.cameraController.zoomOutAt(focus.x, focus.y);
                }
                return;
            }

            if (update.type == 9) {
                CameraPosition position = update.cameraPosition;
                // The zoom applies at once, and a zoom of 0 keeps the current one. Only the center
                // moves over the duration.
                if ((int) position.getZoom() > 0)
                    this.cameraController.applyZoom((int) position.getZoom());
                int latE6 = (int) (position
                        .getTarget().getLatitude() * 1E6);
                int lonE6 = (int) (position
                        .getTarget().getLongitude() * 1E6);
                this.cameraController.animateTo(new GeoPoint3(latE6, lonE6), (int) duration);
                return;
            }

            // Moves the center to the position's target over duration; the position's zoom is not
            // applied in this case.
            if (update.type == 3) {
                CameraPosition position = update.cameraPosition;
                int centerLatE6 = (int) (position
                        .getTarget().getLatitude() * 1E6);
                int centerLonE6 = (int) (position
                        .getTarget().getLongitude() * 1E6);
                this.cameraController.animateTo(new GeoPoint3(centerLatE6, centerLonE6), (int) duration);
                return;
            }

            // Fit bounds: type 10 uses the view size, and type 11 uses the width and height
            // carried by the update.
            if (update.type == 10 || update.type == 11) {
                int viewWidth;
                int viewHeight;
                if (update.type == 10) {
                    viewWidth = getWidth();
                    viewHeight = getHeight();
                } else {
                    viewWidth = update.width;
                    viewHeight = update.height;
                }
                LatLngBounds bounds = update.bounds;
                int padding = update.padding;
                new ScreenPoint();
                GeoPoint3 newCenter = getCenterPixel();
                ScreenPoint from = new ScreenPoint();
                from.x = (int) newCenter.getMercatorX();
                from.y = (int) newCenter.getMercatorY();
                float startZoom = this.mapEngine.mapState.getZoomLevel();
                this.animator.interpolator = new AccelerateInterpolator();
                // BoundsAnimateCallback wraps the callback stored above, so the caller hears about
                // the result through it.
                this.animationCallback = new BoundsAnimateCallback(this,
                        bounds, viewWidth, viewHeight, padding, duration, this.animationCallback);
                FlingScroller scroller = this.animator;
                // short zero-distance animation; the bounds callback runs when it ends
                scroller.mode = 2;
                scroller.finished = false;
                scroller.durationMillis = 250L;
                scroller.startTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                scroller.startX = from.x;
                scroller.startY = from.y;
                // Start and end are the same center. The current mapState.getZoomLevel() value is
                // stored in currVelocity and startVelocity.
                scroller.currVelocity = startZoom;
                scroller.finalX = from.x;
                scroller.finalY = from.y;
                scroller.startVelocity = startZoom + 0.0F;
                scroller.splineStart = 0.0F;
                scroller.splineEnd = 0.0F;
                scroller.splineScale = 0.0F;
                // deltaTime is the reciprocal of the duration, 1/250 = 0.004 per millisecond.
                scroller.deltaTime = 1.0F / scroller.durationMillis;
                return;
            }
            // Any other update type is queued on updateQueue for later processing.
            this.updateQueue.add(update);
        }
    }

    @Override
    public final void stopMotion() {
        // Stopping a running FlingScroller animation counts as a camera finish. A finish
        // notification is posted, and runOnCameraFinish's animator check passes because finished
        // was just set. The callback is then cancelled and dropped.
        if (!this.animator.finished) {
            this.animator.finished = true;
            if (this.cameraChangeListener != null)
                runOnCameraFinish(buildCameraPosition());
            if (this.animationCallback != null)
                this.animationCallback.onCancel();
            this.animationCallback = null;
        }
        MapKeyHandler controller = this.cameraController;
        // A running controller animation also cancels and drops the callback. The zoom animator is
        // cancelled last in every case.
        if (controller.animationListener.stop()) {
            cancelAnimation();
            this.animationCallback = null;
        }
        controller.zoomAnimator.cancelAnimation();
    }

    @Override
    public final MapListener addPolyline(PolylineOptions options) {
        // Every option is copied onto a new PolylineOverlay before it is registered with the
        // renderer, and the same object is returned as the caller's handle.
        PolylineOverlay delegate = new PolylineOverlay(this);
        delegate.setColor(options.getColor());
        delegate.setDottedLine(options.isDottedLine());
        delegate.setGeodesic(options.isGeodesic());
        delegate.setPoints(options.getPoints());
        delegate.setVisible(options.isVisible());
        delegate.setWidth(options.getWidth());
        delegate.setZIndex(options.getZIndex());
        this.mapEngine.overlayManager.addOverlay(delegate);
        return delegate;
    }

    @Override
    public final CircleDelegate addCircle(CircleOptions options) {
        // Same pattern as addPolyline: the circle is fully configured from the options before
        // addOverlay registers it.
        CircleDelegate delegate = new CircleDelegate(this);
        delegate.setFillColor(options.getFillColor());
        delegate.setCenter(options.getCenter());
        delegate.setVisible(options.isVisible());

        delegate.setStrokeWidth(options.getStrokeWidth());
        delegate.setZIndex(options.getZIndex());

        delegate.setStrokeColor(options.getStrokeColor());
        delegate.setRadius(options.getRadius());
        this.mapEngine.overlayManager.addOverlay(delegate);
        return delegate;
    }

    public final void refreshRenderer() {
        // Re-sorts the renderer's overlays, and does nothing when its overlay manager is null.
        if (this.mapEngine.overlayManager != null) {
            this.mapEngine.overlayManager.sortOverlays();
        }
    }

    @Override
    public final GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlayDelegate delegate = new GroundOverlayDelegate(this);
        // The anchor comes from the options. Width and height are then reset to 0, and
        // updateBounds runs only when both were non-zero before.
        float anchorU = options.anchorU;
        float anchorV = options.anchorV;
        delegate.anchorU = anchorU;
        delegate.anchorV = anchorV;
        delegate.mapView.postInvalidate();
        delegate.mapView.postInvalidate();

        if (delegate.width != 0.0F && delegate.height != 0.0F) {
            delegate.width = 0.0F;
            delegate.height = 0.0F;
            delegate.updateBounds();
        } else {
            delegate.width = 0.0F;
            delegate.height = 0.0F;
        }
        delegate.mapView.postInvalidate();
        BitmapDescriptor image = options.image;
        delegate.image = image;
        BitmapDescriptor newImage = delegate.image;
        delegate.mapView.postInvalidate();

        // The position is cleared to null, so placement comes from the bounds set next.
        if (delegate.position != null && !delegate.position.equals(null)) {
            delegate.position = null;
            delegate.updateBounds();
        } else {
            delegate.position = null;
        }
        delegate.mapView.postInvalidate();

        LatLngBounds bounds = options.bounds;
        // updatePositionFromBounds runs only when the delegate already had bounds that differ from
        // the new ones; otherwise the bounds are just stored.
        if (delegate.bounds != null && !delegate.bounds.equals(bounds)) {
            delegate.bounds = bounds;
            delegate.updatePositionFromBounds();
        } else {
            delegate.bounds = bounds;
        }
        delegate.mapView.postInvalidate();

        float transparency = options.transparency;
        // A transparency outside 0..1 is ignored, and the delegate keeps its own value.
        if (transparency >= 0.0F && transparency <= 1.0F) {
            delegate.transparency = transparency;
            delegate.mapView.postInvalidate();
        }

        delegate.setVisible(options.visible);
        // The z-index is set to 0 here, not read from the options.
        delegate.setZIndex(0.0F);

        this.mapEngine.overlayManager.addOverlay(delegate);

        return delegate;
    }

    @Override
    public final PolygonOverlay addPolygon(PolygonOptions options) {
        PolygonOverlay delegate = new PolygonOverlay(this);
        delegate.setFillColor(options.getFillColor());
        delegate.setPoints(options.getPoints());
        delegate.setVisible(options.isVisible());
        delegate.setStrokeWidth(options.getStrokeWidth());
        delegate.setZIndex(options.getZIndex());
        delegate.setStrokeColor(options.getStrokeColor());
        this.mapEngine.overlayManager.addOverlay(delegate);
        return delegate;
    }

    @Override
    public final Marker addMarker(MarkerOptions options) {
        // The MarkerDelegate receives the overlayManager and this view. bringToFront is applied to
        // it, and callers get a Marker that wraps the delegate.
        MarkerDelegate delegate = new MarkerDelegate(options, this.overlayManager, this);
        this.overlayManager.bringToFront(delegate);
        return new Marker(delegate);
    }

    @Override
    public final void clearMap() {
        try {
            // Hides the info window first, then empties the renderer's overlays and the marker
            // overlay view. An exception is logged and swallowed, so a failed step stops the
            // remaining ones.
            hideInfoWindow();
            this.mapEngine.overlayManager.clear();
            this.overlayManager.clearOverlays();
            invalidate();
        } catch (Exception e) {
            Logger.logError("QMapDelegateImpGLSurfaceView", "QMapDelegateImpGLSurfaceView clear erro" + e.getMessage());
        }
    }

    @Override
    public final void setMapMode(int mode) {
        // Only mode 2 selects satellite tiles and shows the compass. Every other value selects the
        // normal map and hides the compass.
        if (mode == 2) {
            setSatelliteMode(true);
            this.compassView.setVisible(true);
        } else {
            setSatelliteMode(false);
            this.compassView.setVisible(false);
        }
        postInvalidate();
    }

    @Override
    public final MapListener getGestureGate() {
        return this.gestureGate;
    }

    @Override
    public final void setCameraChangeListener(MapListener listener) {
        this.cameraChangeListener = listener;
    }

    @Override
    public final void setMapClickListener(MapListener listener) {
        this.mapClickCallback = listener;
    }

    @Override
    public final void setLongPressListener(MapListener listener) {
        this.longPressListener = listener;
    }

    @Override
    public final void setMarkerClickListener(MapListener listener) {
        this.markerClickListener = listener;
    }

    @Override
    public final void setMarkerDragListener(MapListener listener) {
        this.markerDragListener = listener;
    }

    @Override
    public final void setMapStatusListener(MapListener listener) {
        this.mapStatusListener = listener;
    }

    @Override
    public final void setClickListener(MapListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void setInfoWindowAdapter(MapListener listener) {
        this.infoWindowAdapter = listener;
    }

    public final void showInfoWindow(MapListener delegate) {
        if (delegate == null) return;
        // A delegate with neither a title nor a snippet gets no window; one with only one of them
        // still gets one.
        if (delegate.getTitle() == null && delegate.getSnippet() == null)
            return;
        // Nothing is shown when the adapter is set to null.
        if (this.infoWindowAdapter != null) {
            // Any current window is removed first, so at most one info window is attached to
            // overlayContainer.
            hideInfoWindow();
            final Marker marker = new Marker(delegate);
            MapListener adapter = this.infoWindowAdapter;
            this.infoWindowView = null;
            try {
                // The background asset is decoded once, and its nine-patch chunk is built by hand.
                // The raw asset still has its 1-pixel marker border, so its top row and left
                // column are scanned for marker runs. Any exception in this block is swallowed and
                // the background stays null.
                if (this.infoWindowBackground == null) {
                    Context context = this.context;
                    String filename = "infowindow_bg.9.png";
                    InputStream inputStream = context.getAssets().open(filename);
                    Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();

                    int width = bmp.getWidth();
                    int height = bmp.getHeight();
                    int xDivCount = 0;
                    int yDivCount = 0;

                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    // room for the nine-patch chunk header, filled in below
                    for (int i = 0; i < 32; i++) {
                        buffer.write(0);
                    }

                    // The top border row is read without its two corner pixels. Each colour
                    // change, starting from 0, is written as a div boundary, so a black run from
                    // x=3 to x=7 adds the boundaries 3 and 8.
                    int[] rowColors = new int[width - 2];
                    bmp.getPixels(rowColors, 0, width, 1, 0, width - 2, 1);
                    // -16777216 is opaque black (0xFF000000), the nine-patch marker colour. A run
                    // that touches either end of the row changes the region count below.
                    boolean hasLeft = rowColors[0] == -16777216;
                    boolean hasRight = rowColors[(rowColors.length - 1)] == -16777216;

                    int previous = 0;
                    int rowLength = rowColors.length;
                    for (int x = 0; x < rowLength; x++) {
                        if (previous != rowColors[x]) {
                            xDivCount++;
                            LatLngBoundsBuilder.writeInt(buffer, x);
                            previous = rowColors[x];
                        }
                    }
                    // A run that reaches the right edge never changes back, so its closing
                    // boundary, the row length, is added here.
                    if (hasRight) {
                        xDivCount++;
                        LatLngBoundsBuilder.writeInt(buffer, rowLength);
                    }
                    // Regions are boundaries + 1, minus one if a run starts at the left edge and
                    // minus one if a run reaches the right edge. Boundaries 3 and 8 in a 20-pixel
                    // row give 3 regions.
                    int xCount = xDivCount + 1;
                    if (hasLeft) {
                        xCount--;
                    }
                    if (hasRight) {
                        xCount--;
                    }

                    // The same scan runs down the left border column, without its corners, for the
                    // vertical divs and region count.
                    int[] colColors = new int[height - 2];
                    bmp.getPixels(colColors, 0, 1, 0, 1, 1, height - 2);
                    boolean hasTop = colColors[0] == -16777216;
                    boolean hasBottom = colColors[(colColors.length - 1)] == -16777216;

                    previous = 0;
                    int colLength = colColors.length;
                    for (int y = 0; y < colLength; y++) {
                        if (previous != colColors[y]) {
                            yDivCount++;
                            LatLngBoundsBuilder.writeInt(buffer, y);
                            previous = colColors[y];
                        }
                    }
                    if (hasBottom) {
                        yDivCount++;
                        LatLngBoundsBuilder.writeInt(buffer, colLength);
                    }
                    int yCount = yDivCount + 1;
                    if (hasTop) {
                        yCount--;
                    }
                    if (hasBottom) {
                        yCount--;
                    }

                    // One colour entry with value 1 is written per region, xCount × yCount entries
                    // after the div lists.
                    for (int m = 0; m < xCount * yCount; m++) {
                        LatLngBoundsBuilder.writeInt(buffer, 1);
                    }
                    // Header: byte 0 is set to 1, and bytes 1 to 3 get the x-div, y-div and colour
                    // counts, each cast to a byte. writeNinePatchPadding then fills in the padding
                    // from the bitmap.
                    byte[] chunk = buffer.toByteArray();
                    chunk[0] = 1;
                    chunk[1] = ((byte) xDivCount);
                    chunk[2] = ((byte) yDivCount);
                    chunk[3] = ((byte) (xCount * yCount));
                    LatLngBoundsBuilder.writeNinePatchPadding(bmp, chunk);
                    // If the platform accepts the chunk, the marker border is cropped off and the
                    // chunk is stored in Bitmap's private mNinePatchChunk field by reflection, so
                    // getNinePatchChunk returns it afterwards.
                    if (NinePatch.isNinePatchChunk(chunk)) {
                        Bitmap final_bmp = Bitmap.createBitmap(bmp, 1, 1, bmp.getWidth() - 2, bmp.getHeight() - 2);
                        bmp.recycle();
                        bmp = final_bmp;
                        Class<?> extend = bmp.getClass();
                        Field field = extend.getDeclaredField("mNinePatchChunk");
                        field.setAccessible(true);
                        field.set(bmp, chunk);
                    }
                    Bitmap finalBitmap = bmp;
                    // With no chunk attached, the uncropped image becomes a plain BitmapDrawable.
                    // Otherwise padding is read from chunk offsets 12, 16, 20 and 24 as left,
                    // right, top and bottom.
                    if (finalBitmap.getNinePatchChunk() == null) {
                        this.infoWindowBackground = new BitmapDrawable(finalBitmap);
                    } else {
                        Rect paddingRect = new Rect();
                        paddingRect.left = LatLngBoundsBuilder.readIntLittleEndian(finalBitmap.getNinePatchChunk(), 12);
                        paddingRect.right = LatLngBoundsBuilder.readIntLittleEndian(finalBitmap.getNinePatchChunk(), 16);
                        paddingRect.top = LatLngBoundsBuilder.readIntLittleEndian(finalBitmap.getNinePatchChunk(), 20);
                        paddingRect.bottom = LatLngBoundsBuilder.readIntLittleEndian(finalBitmap.getNinePatchChunk(), 24);
                        this.infoWindowBackground = new NinePatchDrawable(
                                context.getResources(), finalBitmap, finalBitmap.getNinePatchChunk(),
                                paddingRect, null);
                    }
                }
            } catch (Exception localException) {
            }

            // infoWindowView was set to null above, so the adapter is always asked. A null result
            // selects the built-in title and snippet layout below.
            if (this.infoWindowView == null) {
                adapter = this.infoWindowAdapter;
                this.infoWindowView = adapter.getInfoWindow(marker);
            }

            if (this.infoWindowView != null) {
                View view = this.infoWindowView;
                // A custom view keeps its own background; the shared background is applied only
                // when it has none.
                if (view.getBackground() == null) {
                    view.setBackgroundDrawable(this.infoWindowBackground);
                }
            } else {
                CharSequence titleText = delegate.getTitle();
                CharSequence snippetText = delegate.getSnippet();
                LinearLayout container = new LinearLayout(this.context);
                container.setBackgroundDrawable(this.infoWindowBackground);
                TextView titleView = new TextView(this.context);
                titleView.setText(titleText);
                // Both texts are opaque black so they read on the shared background.
                titleView.setTextColor(-16777216);
                TextView snippetView = new TextView(this.context);
                snippetView.setTextColor(-16777216);
                snippetView.setText(snippetText);
                container.setOrientation(LinearLayout.VERTICAL);
                container.addView(titleView);
                container.addView(snippetView);
                this.infoWindowView = container;
            }
            // The size comes from the view's own layout params when present, and otherwise is -2
            // (WRAP_CONTENT) in both directions.
            ViewGroup.LayoutParams layoutParams = this.infoWindowView.getLayoutParams();
            this.infoWindowView.setDrawingCacheEnabled(true);
            this.infoWindowView.setDrawingCacheQuality(0);
            AnchorOffset anchor = delegate.getAnchor();
            int width = -2;
            int height = -2;

            if (layoutParams != null) {
                width = layoutParams.width;
                height = layoutParams.height;
            }

            // The window is placed at the marker position. Its x offset is half the marker width
            // minus the anchor x, and its y offset is 2 minus the anchor y. An anchor of (24, 48)
            // with width 48 gives offsets (0, -46).
            MapLayoutParams params = new MapLayoutParams(width, height, delegate.getPosition(),
                    -(int) anchor.x + delegate.getWidth() / 2, -(int) anchor.y + 2);

            // The stored marker is the wrapper made above, and updateInfoWindowPosition reads its
            // position later.
            this.selectedInfoMarker = marker;
            this.overlayContainer.addView(this.infoWindowView, params);
        }
    }

    public final void hideInfoWindow() {
        if (this.infoWindowView != null) {
            // Focus is cleared and the view removed before its background's callback is detached,
            // so the shared background no longer points at the removed view. selectedInfoMarker is
            // cleared even when no window was shown.
            this.infoWindowView.clearFocus();
            this.overlayContainer.removeView(this.infoWindowView);
            Drawable d = this.infoWindowView.getBackground();
            if (d != null) {
                d.setCallback(null);
            }
            this.infoWindowView = null;
        }
        this.selectedInfoMarker = null;
    }

    @Override
    public final void screenToGeo(int screenX, int screenY, GeoPoint2 out) {
        MapState state = this.mapEngine.mapState;
        // The getZoomLevel() value selects the resolution.
        int index = state.getZoomLevel();
        PointF positionScreen = new PointF(screenX, screenY);
        // Converts using the projection's center mercator point, center pixel, the resolution for
        // that zoom index and the map bounds. The E6 result is truncated to int and divided by
        // 1E6, and an index outside the resolutions array throws.
        GeoPoint3 positionE6 = this.projection.pixelToLonLat(positionScreen,
                this.projection.centerMercator, this.projection.centerPixel,
                this.projection.resolutions[index], this.projection.mapBounds);
        out.latitude = ((int) positionE6.latE6) / 1E6;
        out.longitude = ((int) positionE6.lonE6) / 1E6;
    }

    public final void updateInfoWindowPosition() {
        // Does nothing unless both a window and its marker are present. Only the stored position
        // changes; overlayContainer.layoutChildren then moves the window to it.
        if ((this.infoWindowView != null) && (this.selectedInfoMarker != null)) {
            View infoWindow = this.infoWindowView;
            Marker marker = this.selectedInfoMarker;
            MapLayoutParams layoutParams = (MapLayoutParams) infoWindow.getLayoutParams();

            if (layoutParams != null) {
                layoutParams.position = marker.getPosition();
            }

            this.overlayContainer.layoutChildren();
        }
    }

    @Override
    public final void setScaleBarVisible(boolean visible) {
        if (visible) {
            // 0 is View.VISIBLE. Showing the bar also posts message 15 so it is redrawn, and
            // hiding uses 8, View.GONE.
            this.scaleView.setVisibility(0);
            sendRedrawMessage();
        } else {
            ScaleBarView scaleBarView = this.scaleView;
            ScaleBarView v = this.scaleView;
            v.setVisibility(8);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Every step runs inside one try, so an exception silently skips the rest of the
            // teardown. Unregistering mirrors the three registrations made in the constructor.
            Logger.logVerbose("js", "surfaceView onDestroy");

            InvalidateListenerRegistry.getInstance().unregister(this);
            AnimatorRegistry.getInstance().unregister(this);
            FrameListenerRegistry.getInstance().unregister(this);
            ScaleBarView scale = this.scaleView;
            scale.linePaint = null;
            scale.textPaint = null;
            scale.textBounds = null;
            scale.scaleText = null;
            scale.outlinePaint = null;
            CompassView compass = this.compassView;
            // The compass bitmaps are recycled and dropped in their own try, so a failure there
            // does not stop the outer teardown.
            try {
                if ((compass.compassBitmap != null))
                    compass.compassBitmap.recycle();
                if ((compass.compassBitmapRotated != null))
                    compass.compassBitmapRotated.recycle();
                compass.compassBitmap = null;
                compass.compassBitmapRotated = null;
                compass.compassMatrix = null;
            } catch (Exception localException) {
            }
            // Overlays are destroyed and the container emptied before hideInfoWindow clears the
            // window state. The renderer's resources are released last, and then System.gc() is
            // requested.
            this.mapEngine.overlayManager.destroy();
            this.overlayManager.clearOverlays();
            if (this.infoWindowBackground != null) {
                this.infoWindowBackground.setCallback(null);
            }
            this.overlayContainer.removeAllViews();
            hideInfoWindow();
            this.touchHandler = null;
            if (this.gestureListeners != null) {
                this.gestureListeners.clear();
            }
            if (this.mapEngine != null) {
                this.mapEngine.releaser.release();
            }
            System.gc();
        } catch (Exception localException) {
        }
    }

    @Override
    public final void showOverlayInfo(MapListener delegate) {
        showOverlayInfoIn(delegate, null);
    }

    @Override
    public final void showOverlayInfoIn(MapListener marker, Rect rect) {
        // Records a snapshot request for a coming frame; a null rect captures the whole view.
        // mapRendered is reset so the captured frame is one drawn after this call.
        this.pendingOverlay = marker;
        this.pendingSnapshot = true;
        this.snapshotRect = rect;
        this.mapRendered = false;
        invalidate();
    }

    @Override
    public final void setCompassAngle(int angle) {
        if (this.compassView != null) {
            // Nothing happens without a compass. The angle is stored on the compass, the compass
            // is redrawn, and the scale bar is redrawn too while it is visible.
            this.compassView.angle = angle;
            this.compassView.invalidate();
            if (this.scaleView.getVisibility() == View.VISIBLE) {
                this.scaleView.invalidate();
            }
        }
    }

    @Override
    public final void setScaleBarWidth(int width) {
        // The value is written to the scale bar's gravity field only while the bar is visible;
        // while it is hidden the call is ignored.
        if (this.scaleView.getVisibility() == View.VISIBLE) {
            if (this.scaleView != null) {
                this.scaleView.gravity = width;
                this.scaleView.invalidate();
            }
        }
    }

    @Override
    public final float getMetersPerPixel() {
        // Measures the distance between the top-left and top-right corners and divides it by the
        // view width. 2160 m across a 1080-pixel view gives 2.0. With width 0 the double division
        // yields NaN or infinity.
        int width = getWidth();
        GeoPoint2 pos1 = new GeoPoint2();
        GeoPoint2 pos2 = new GeoPoint2();
        screenToGeo(0, 0, pos1);
        screenToGeo(width, 0, pos2);
        double distance = LatLngBoundsBuilder.calculateDistance(
                new LatLng(pos1.latitude, pos1.longitude),
                new LatLng(pos2.latitude, pos2.longitude));
        return (float) (distance / width);
    }

    @Override
    public final void onResumeMap() {
        if (this.mapEngine != null) {
            MapReleaser releaser = this.mapEngine.releaser;
        }
    }

    @Override
    public final void onPauseMap() {
        if (this.mapEngine != null) {
            MapReleaser releaser = this.mapEngine.releaser;
        }
    }

    @Override
    public final MapStateMonitor getStateMonitor() {
        return this.stateMonitor;
    }

    @Override
    public final MapRenderer getMapEngine() {
        return this.mapEngine;
    }

    @Override
    public final MapListener getOverlayRenderer() {
        return this.mapEngine.projection;
    }

    @Override
    public final void invalidateAll() {
        // Posts redraws for this view and for the container so overlays and the info window
        // repaint with the map. postInvalidate can be called off the UI thread.
        postInvalidate();
        this.overlayContainer.postInvalidate();
    }

    public final boolean onDown(MotionEvent event) {
        this.scrolled = false;
        // A new touch stops a running FlingScroller animation and drops its callback after
        // cancelling it, unless this down belongs to the second tap of a double tap.
        if (!this.doubleTapPending && !this.animator.finished) {
            this.animator.finished = true;
            if (this.animationCallback != null)
                this.animationCallback.onCancel();
            this.animationCallback = null;
        }
        this.doubleTapPending = false;
        if (this.lastTouchPoint == null) {
            this.lastTouchPoint = new Point((int) event.getX(), (int) event.getY());
        } else {
            this.lastTouchPoint.set((int) event.getX(), (int) event.getY());
        }

        // With a positive touchScale the stored point is divided by it, matching the scaled points
        // onScroll passes to dragTo. (300, 600) with scale 1.5 becomes (200, 400).
        if (this.touchScale > 0.0F) {
            this.lastTouchPoint.set((int) (event.getX() / this.touchScale),
                    (int) (event.getY() / this.touchScale));
        }
        return true;
    }

    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        final CanvasDrawer canvasDrawer = this.mapEngine.canvasDrawer;
        // Every registered gesture listener sees the tap first, even when this method then ignores
        // it.
        for (GestureDetector.OnGestureListener listener : (ArrayList<GestureDetector.OnGestureListener>) this.gestureListeners) {
            listener.onSingleTapUp(event);
        }

        this.scrolled = false;
        // The up that ends a long press also arrives here, and it is swallowed once.
        if (this.longPressed) {
            this.longPressed = false;
            return true;
        }

        try {
            if (this.infoWindowView != null) {
                View view = this.infoWindowView;
                Rect rect = new Rect(view.getLeft(), view.getTop(),
                        view.getRight(), view.getBottom());

                MapOverlayView manager = this.overlayManager;
                float x = event.getX();
                int xInt = (int) x;
                float y = event.getY();
                int yInt = (int) y;

                // A tap inside the info window's bounds goes to clickListener with the selected
                // overlay, if that overlay is visible. Without a clickListener the tap falls
                // through to overlay hit-testing.
                if (rect.contains(xInt, yInt) && this.clickListener != null) {
                    MapListener delegate = this.overlayManager.selectedOverlay;
                    if (!delegate.isVisible()) {
                        return true;
                    }
                    final Marker marker = new Marker(delegate);
                    this.clickListener.onClick(marker);
                    return true;
                }
            }

            // When the overlay view reports a hit, the selected visible overlay goes to
            // markerClickListener, if set, and moveToBack is applied to it. A hit always consumes
            // the tap.
            if (this.overlayManager.onTap(event)) {
                MapListener delegate = this.overlayManager.selectedOverlay;

                if ((delegate != null) && delegate.isVisible()) {
                    final Marker marker = new Marker(delegate);

                    if (this.markerClickListener != null) {
                        this.markerClickListener.onMarkerClick(marker);
                        this.overlayManager.moveToBack(delegate);
                        return true;
                    }
                    this.overlayManager.moveToBack(delegate);
                    return true;
                }
                return true;
            }

            // Otherwise the tap becomes a map click at the converted coordinate. The view then
            // takes focus and hides the soft keyboard if the input method is active.
            if (this.mapClickCallback != null) {
                final GeoPoint2 mapCoordinate = new GeoPoint2();
                float clickX = event.getX();
                float clickY = event.getY();
                screenToGeo((int) clickX, (int) clickY, mapCoordinate);

                MapListener mapListener = this.mapClickCallback;
                LatLng lat = new LatLng(mapCoordinate.latitude, mapCoordinate.longitude);

                mapListener.onMapClick(lat);

                setFocusable(true);
                setFocusableInTouchMode(true);
                requestFocus();

                Context context = this.context;
                InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");

                boolean isActive = imm.isActive();

                if (isActive) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
            // Every path returns true, including the exception path, so taps are always reported
            // as handled.
            return true;
        } catch (Exception error) {
            return true;
        }
    }

    public final boolean onScroll(MotionEvent motionEvent, MotionEvent currentMotionEvent, float deltaX, float deltaY) {
        // Ignored while touchHandler reports its own movement, and within 30 ms of its last event.
        // An event 20 ms after touchHandler's last one is dropped, while one 40 ms after is
        // handled.
        if (this.touchHandler.moved) {
        } else {
            long currentTime = currentMotionEvent.getEventTime();
            long lastEventTime = this.touchHandler.lastEventTime;
            if (currentTime - lastEventTime < 30L) {
            } else {
                // Panning is gated by gestureGate.isRotateEnabled(); when it is false, scrolled
                // stays false and nothing moves.
                boolean rotateEnabled = this.gestureGate.isRotateEnabled();
                if (!rotateEnabled) {
                    this.scrolled = false;
                    return true;
                } else {
                    this.scrolled = true;
                    float x = currentMotionEvent.getX();
                    int xInt = (int) x;
                    float y = currentMotionEvent.getY();
                    int yInt = (int) y;

                    Logger.logVerbose("QMapDelegateImpGLSurfaceView", "drag " + motionEvent + " " + currentMotionEvent);

                    float scale = this.touchScale;
                    float scaleLimit = 0.0F;
                    int scaleX;
                    int scaleY;

                    // Coordinates are divided by touchScale when it is positive and the action is
                    // not ACTION_DOWN (0). This keeps them in the same units as lastTouchPoint
                    // from onDown.
                    if (scale > scaleLimit && currentMotionEvent.getAction() != 0) {
                        Logger.logVerbose("QMapDelegateImpGLSurfaceView", "aaaaa  " + this.touchScale);
                        if (MapConfig.mapMode == 2 && MapConfig.scaleFactor > 1.0F) {
                            scaleX = (int) (xInt / this.touchScale);
                            scaleY = (int) (yInt / this.touchScale);
                            dragTo(scaleX, scaleY);
                        } else {
                            scaleX = (int) (xInt / this.touchScale);
                            scaleY = (int) (yInt / this.touchScale);
                            dragTo(scaleX, scaleY);
                        }
                    } else {
                        dragTo(xInt, yInt);
                    }

                    // After the drag a redraw is posted and a camera change message is sent with
                    // the new center and zoom. The finish notification waits for ACTION_UP.
                    postInvalidate();

                    LatLng latLng = getCenter();
                    float zoom = getZoomLevel();
                    CameraPosition position = new CameraPosition(latLng, zoom);

                    runOnCameraChange(position);
                }
            }
        }
        return true;
    }

    public final void onLongPress(MotionEvent event) {
        this.scrolled = false;
        // The long-press listener gets the geo point under the finger, and longPressed is set so
        // the following tap-up is ignored.
        if (this.longPressListener != null) {
            GeoPoint2 geoPoint = new GeoPoint2();
            float x = event.getX();
            int intX = (int) x;
            float y = event.getY();
            int intY = (int) y;
            screenToGeo(intX, intY, geoPoint);
            LatLng latlng = new LatLng(geoPoint.latitude, geoPoint.longitude);
            this.longPressListener.onLongPress(latlng);
            this.longPressed = true;
        }
        MapOverlayView overlayView = this.overlayManager;
        // Overlays are hit-tested from the last in the list to the first, and the first one whose
        // bounds contain the point is chosen.
        int i = overlayView.overlays.size() - 1;
        MapListener tempListener = null;

        for (; i >= 0; i--) {
            MapListener listener = (MapListener) overlayView.overlays.get(i);
            Rect boundsRect = listener.getBounds();
            float x = event.getX();
            int intX = (int) x;
            float y = event.getY();
            int intY = (int) y;
            if (boundsRect.contains(intX, intY)) {
                tempListener = listener;
                break;
            }
        }
        MapListener listener = tempListener;
        // A drag starts only when a drag listener is set and the hit overlay is draggable.
        if (this.markerDragListener != null) {
            if (listener == null) {
            } else if (!listener.isDraggable()) {
            } else {
                final Marker draggedMarkerObj = new Marker(listener);
                this.draggedMarker = draggedMarkerObj;
                Marker marker = this.draggedMarker;
                LatLng position = marker.getPosition();

                ScreenPoint markerScreenPoint = new ScreenPoint();
                double latitude = position.getLatitude();
                double longitude = position.getLongitude();
                Marker markerScreen = this.draggedMarker;
                MapState mapState = this.mapEngine.mapState;
                int zoomIndex = mapState.getZoomLevel();
                // The marker position is projected to pixels at the current zoom resolution,
                // lifted 60 pixels and converted back, so the marker jumps 60 pixels up when the
                // drag begins. onTouchEvent keeps the same 60-pixel lift while moving.
                GeoPoint3 screenPoint3 = new GeoPoint3((int) (long) (latitude * 1E6), (int) (long) (longitude * 1E6));

                MapProjection mapProjection = this.projection;
                GeoPoint3 pointFPercent = this.projection.centerMercator;
                Point pointFCenter = this.projection.centerPixel;
                PointF pixel = mapProjection.lonLatToPixel(screenPoint3, pointFPercent, pointFCenter, mapProjection.resolutions[zoomIndex]);

                markerScreenPoint.x = (int) pixel.x;
                markerScreenPoint.y = (int) pixel.y;
                markerScreenPoint.y -= 60;
                GeoPoint2 realPoint = new GeoPoint2();
                screenToGeo(markerScreenPoint.x, markerScreenPoint.y, realPoint);
                LatLng realPosition = new LatLng(realPoint.latitude, realPoint.longitude);
                markerScreen.setPosition(realPosition);
                this.overlayManager.moveToBack(listener);
                this.markerDragListener.onMarkerDragStart(markerScreen);
                this.markerDragging = true;
            }
        }
    }

    public final boolean onFling(MotionEvent motionEvent, MotionEvent currentMotionEvent, float velocityX, float velocityY) {
        invalidate();
        this.scrolled = false;
        // Fling is also gated by isRotateEnabled. Any stored animation callback is dropped without
        // notice. Velocity is negated, doubled, truncated to int and integer-divided by 5:
        // velocityX 1001.7 gives -2003.4, then -2003, then -400 for the Scroller.
        boolean rotateEnabled = this.gestureGate.isRotateEnabled();
        if (!rotateEnabled) {
            return true;
        } else {
            this.animationCallback = null;
            Scroller scroller = this.scroller;
            int startX = this.scrollX;
            int startY = this.scrollY;
            float velXFloat = -velocityX * 2.0F;
            int velX = (int) velXFloat / 5;
            float velYFloat = -velocityY * 2.0F;
            int velY = (int) velYFloat / 5;
            // The limits are effectively unbounded, so the fling ends only by friction;
            // computeScroll applies the movement frame by frame.
            int minX = -2147483647;
            int maxX = Integer.MAX_VALUE;
            int minY = -2147483647;
            int maxY = Integer.MAX_VALUE;
            scroller.fling(startX, startY, velX, velY, minX, maxX, minY, maxY);
            return true;
        }
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    public final boolean onDoubleTap(MotionEvent event) {
        // When gestureGate.isScrollEnabled() is false the double tap is consumed with no zoom, and
        // doubleTapPending is left unchanged.
        boolean scrollEnabled = this.gestureGate.isScrollEnabled();
        if (!scrollEnabled) {
            return true;
        } else {
            boolean doubleTapZoomEnabled = this.doubleTapZoomEnabled;
            if (!doubleTapZoomEnabled) {
            } else {
                float currentZoom = getZoomLevel();
                float maxZoom = getMaxZoom();
                // Zooms in at the tap point only while getZoomLevel() is below getMaxZoom().
                if (currentZoom < maxZoom) {
                    int viewWidth = getWidth() / 2;
                    int viewHeight = getHeight() / 2;
                    PointF center = new PointF(viewWidth, viewHeight);
                    Logger.logVerbose("js", "endOutScale");

                    CanvasDrawer canvasDrawer = this.mapEngine.canvasDrawer;
                    LatLng latLng = getCenter();
                    CameraPosition position = new CameraPosition(latLng, getZoomLevel());

                    // A camera change message carrying the pre-zoom position is sent, and a redraw
                    // is posted 8 ms later, before the controller zooms in at the tap point.
                    runOnCameraChange(position);

                    long steps = 8L;
                    postInvalidateDelayed(steps);

                    MapRenderer engine = this.mapEngine;
                    engine.enableDraw();

                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    MapKeyHandler handler = this.cameraController;
                    handler.zoomInAt(x, y);
                }
            }

            this.doubleTapPending = true;
            return true;
        }
    }

    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }


    /**
     * Cancels the current animation callback
     */
    @Override
    public final void cancelAnimation() {
        // Unlike finishAnimation this keeps the callback stored; callers that want it dropped set
        // animationCallback to null themselves.
        if (this.animationCallback != null)
            this.animationCallback.onCancel();
    }

    /**
     * Finishes the current animation callback, once
     */
    @Override
    public final void finishAnimation() {
        if (this.animationCallback != null)
            this.animationCallback.onFinish();
        this.animationCallback = null;
    }

    /**
     * Posts a camera change and, with a camera listener set, a camera finish message
     */
    @Override
    public final void notifyCameraChanged() {
        LatLng currentCenter = getCenter();
        CameraPosition position = new CameraPosition(currentCenter, getZoomLevel());

        // The change message is always sent. The finish message goes out only with a listener and
        // when runOnCameraFinish's own checks pass.
        runOnCameraChange(position);

        if (this.cameraChangeListener != null)
            runOnCameraFinish(buildCameraPosition());
    }

    /**
     * Restores the saved state of this view
     */
    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Saves the current state of this view
     */
    @Override
    protected final Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * Called when this view is attached to a window
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Computes and applies scroll offset
     */
    @Override
    public final void computeScroll() {
        // Each frame, the Scroller's movement since the previous frame (dx, dy) is added to the
        // projection's center pixel and converted to a geo point. A Scroller at (560, 980) after
        // (540, 960) gives dx 20 and dy 20.
        boolean scrollOffset = this.scroller.computeScrollOffset();
        if (!scrollOffset) {
            super.computeScroll();
        } else {
            int currX = this.scroller.getCurrX();
            int dx = currX - this.scrollX;
            int currY = this.scroller.getCurrY();
            int dy = currY - this.scrollY;
            this.scrollX = this.scroller.getCurrX();
            this.scrollY = this.scroller.getCurrY();
            MapRenderer engine = this.mapEngine;
            MapProjection centerInfo = engine.mapEngine;
            int newX = centerInfo.centerPixel.x + dx;
            centerInfo = engine.mapEngine;
            int newY = centerInfo.centerPixel.y + dy;
            GeoPoint3 latLonGeoPoint = engine.projection.toGeoPoint(newX, newY);
            // On the last frame a finish notification and a view-change notification are sent, and
            // that frame's step is not applied through moveTo.
            boolean finished = this.scroller.isFinished();
            if (finished) {
                Logger.logDebug("System.out", "COMPUTE SCROLL.....!!!Finished...");
                if (this.cameraChangeListener != null)
                    runOnCameraFinish(buildCameraPosition());
                this.mapEngine.mapState.notifyViewChange(false);
            } else {
                // Steps under 6 pixels on both axes only notify a view change and do not move the
                // center. A step of 6 or more on either axis moves the map, so (3, 4) only
                // notifies while (3, 7) moves.
                int absDx = Math.abs(dx);
                if ((absDx < 6)) {
                    int absDy = Math.abs(dy);
                    if ((absDy < 6)) {
                        this.mapEngine.mapState.notifyViewChange(false);
                    } else {
                        MapState state = this.mapEngine.mapState;
                        state.moveTo(latLonGeoPoint);
                    }
                } else {
                    MapState state = this.mapEngine.mapState;
                    state.moveTo(latLonGeoPoint);
                }
            }
        }
    }

    /**
     * Sets the clickable property of this view
     */
    @Override
    public final void setClickable(boolean clickable) {
        this.gesturesEnabled = clickable;
        super.setClickable(clickable);
    }

    /**
     * Handles window focus change
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Handles key down event
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Without a renderer, key events are claimed (true); with gestures disabled they are left
        // to other handlers (false). Otherwise the camera controller decides.
        if (this.mapEngine == null) return true;
        if (!this.gesturesEnabled) return false;

        CanvasDrawer canvasDrawer = this.mapEngine.canvasDrawer;

        MapKeyHandler controller = this.cameraController;
        boolean handled = controller.onKey(this, keyCode, keyEvent);

        if (!handled)
            return false;
        return true;
    }

    /**
     * Handles key up event
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Same routing as onKeyDown; the controller receives both down and up events through the
        // same onKey.
        if (this.mapEngine == null) return true;
        if (!this.gesturesEnabled) return false;

        CanvasDrawer canvasDrawer = this.mapEngine.canvasDrawer;

        MapKeyHandler controller = this.cameraController;
        boolean handled = controller.onKey(this, keyCode, keyEvent);

        if (!handled)
            return false;
        return true;
    }

    /**
     * Handles touch event
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The scale bar fades in over 500 ms on every ACTION_DOWN, restarting any running fade,
        // and fades out on ACTION_UP. This happens even when touch handling is disabled below.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ScaleBarView scaleBarView = this.scaleView;
                if (scaleBarView.fadeAnimation != null) {
                    scaleBarView.fadeAnimation.cancel();
                }
                scaleBarView.fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
                scaleBarView.fadeAnimation.setDuration(500L);
                scaleBarView.fadeAnimation.setFillAfter(true);
                scaleBarView.startAnimation(scaleBarView.fadeAnimation);
                break;
            case MotionEvent.ACTION_UP:
                this.scaleView.fadeOut();
                break;
            default:
                break;
        }
        // When MapConfig.touchEnabled is false, or there is no renderer, the event is claimed
        // without any action. Disabled gestures return false. Every other event first stops all
        // camera motion through stopMotion.
        boolean touchEnabled = MapConfig.touchEnabled;
        if (!touchEnabled) return true;
        if (this.mapEngine == null) return true;
        boolean gesturesEnabled = this.gesturesEnabled;
        if (!gesturesEnabled) return false;
        stopMotion();

        boolean consumed = false;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                // a quick two-finger tap zooms out
                long upTime = motionEvent.getEventTime();
                long deltaTime = upTime - this.lastTouchTime;
                boolean twoFingerTap = false;
                // A two-finger tap is an up under 200 ms after the second pointer went down, with
                // the remaining pointer within 10 pixels of either recorded start point. 150 ms
                // and 4 px of movement zoom out one step if scrolling is enabled.
                if (deltaTime < 200L
                        && (Math.abs(motionEvent.getX(0) - this.firstPointerX) < 10.0F
                        && Math.abs(motionEvent.getY(0) - this.firstPointerY) < 10.0F
                        || Math.abs(motionEvent.getX(0) - this.secondPointerX) < 10.0F
                        && Math.abs(motionEvent.getY(0) - this.secondPointerY) < 10.0F)) {
                    boolean scrollEnabled = this.gestureGate.isScrollEnabled();
                    if (scrollEnabled) {
                        this.cameraController.zoomOut();
                    }
                    twoFingerTap = true;
                }
                // After logging the timing and distances, the second-pointer state is cleared so
                // the test cannot match again until another second pointer goes down.
                long elapsedTime = motionEvent.getEventTime();
                long duration = elapsedTime - this.lastTouchTime;
                String tag = "ZOOM";
                String message = "time:" + duration;
                float firstX = this.secondPointerX;
                float nextX = motionEvent.getX(0);
                float dx = nextX - firstX;
                float dxAbs = Math.abs(dx);
                message += "dx:" + dxAbs;
                float secondY = this.secondPointerY;
                float firstY = motionEvent.getY(0);
                float dy = firstY - secondY;
                float dyAbs = Math.abs(dy);
                message += "dy:" + dyAbs;
                Logger.logDebug(tag, message);
                this.lastTouchTime = 0;

                this.secondPointerX = 0.00F;
                this.secondPointerY = 0.00F;
                consumed = twoFingerTap;
                break;
            }
            // Records the time and both pointer positions for the two-finger tap test above.
            case MotionEvent.ACTION_POINTER_2_DOWN:
                long evtTime = motionEvent.getEventTime();
                this.lastTouchTime = evtTime;
                this.firstPointerX = motionEvent.getX(0);
                this.firstPointerY = motionEvent.getY(0);
                this.secondPointerX = motionEvent.getX(1);
                this.secondPointerY = motionEvent.getY(1);
                break;
            default:
                break;
        }

        // A normal event goes to touchHandler, and a consuming result sets touchConsumed for the
        // rest of the gesture. After a two-finger tap, touchHandler is told the gesture was
        // released instead.
        if (!consumed) {
            boolean touchConsumed = this.touchHandler.onTouch(motionEvent);
            if (touchConsumed)
                this.touchConsumed = true;
        } else {
            this.touchHandler.onTouchRelease(motionEvent);
        }

        // The gesture detector sees events only while neither the two-finger tap nor touchHandler
        // has taken the gesture.
        if (!consumed && !this.touchConsumed) {
            this.gestureDetector.onTouchEvent(motionEvent);
        }

        int action = motionEvent.getAction();
        // A drag done through onScroll sends its finish notification on ACTION_UP. touchConsumed
        // is reset right after, so the next gesture starts with it false.
        if (action == MotionEvent.ACTION_UP && this.scrolled && !this.touchConsumed && this.cameraChangeListener != null) {
            runOnCameraFinish(buildCameraPosition());
        }

        action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_UP)
            this.touchConsumed = false;

        action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            // While a marker is being dragged, each move places it at the geo point 60 pixels
            // above the finger and reports onMarkerDrag.
            if (!this.markerDragging)
            {

            } else {
                Marker marker = this.draggedMarker;
                if (marker == null) {

                } else {
                    float eventX = motionEvent.getX();
                    int x = (int) eventX;
                    float eventY = motionEvent.getY() - 60.00F;
                    int y = (int) eventY;
                    GeoPoint2 geoPoint = new GeoPoint2();
                    screenToGeo(x, y, geoPoint);

                    LatLng latLng = new LatLng(geoPoint.latitude, geoPoint.longitude);
                    marker.setPosition(latLng);

                    markerDragListener.onMarkerDrag(marker);
                }
            }
        }

        action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_UP) {
            if (this.longPressed)
                this.longPressed = false;
            // On ACTION_UP a drag queues an empty CameraUpdate2, and a marker drag ends with
            // onMarkerDragEnd before draggedMarker is cleared.
            if (this.scrolled) {
                this.scrolled = false;
                CameraUpdate2 update = new CameraUpdate2();
                this.updateQueue.add(update);
            }
            this.markerDragging = false;
            if (this.markerDragListener != null && this.draggedMarker != null) {
                MapListener draggedMarker = this.markerDragListener;
                draggedMarker.onMarkerDragEnd(this.draggedMarker);
                this.draggedMarker = null;
            }
        }

        // After a two-finger tap the detector gets the same event as ACTION_CANCEL so it reports
        // no tap. super.onTouchEvent receives the changed event.
        if (consumed) {
            int cancelAction = MotionEvent.ACTION_CANCEL;
            motionEvent.setAction(cancelAction);
            this.gestureDetector.onTouchEvent(motionEvent);
        }

        return super.onTouchEvent(motionEvent);
    }

    /**
     * Measures this view
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Handles size changes
     */
    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The projection center becomes the middle of the new size, and mapState stores the size.
        int centerX = width / 2;
        int centerY = height / 2;
        Point center = new Point(centerX, centerY);

        MapProjection centerInfo = this.mapEngine.mapEngine;
        centerInfo.setCenterPixel(center);

        MapState state = this.mapEngine.mapState;
        state.setScreenSize(width, height);

        // A fit stored in pendingX and pendingY before layout is applied now. It runs only when
        // both values are non-zero, and both are then cleared.
        if (this.cameraController.pendingX != 0 && this.cameraController.pendingY != 0) {
            this.cameraController.zoomToFit(this.cameraController.pendingX,
                    this.cameraController.pendingY);
            this.cameraController.pendingX = 0;
            this.cameraController.pendingY = 0;
        }
    }

    /**
     * Draws this view
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The screen size is refreshed each frame before drawing, and canvasDrawer.onDraw's result
        // records whether map content was drawn.
        MapState state = this.mapEngine.mapState;
        state.setScreenSize(width, height);

        CanvasDrawer canvasDrawer = this.mapEngine.canvasDrawer;
        Matrix matrix = this.matrix;

        boolean rendered = canvasDrawer.onDraw(canvas);
        this.mapRendered = rendered;

        // Message 13 is sent on every frame while the animator is running.
        if (!this.animator.finished) {
            Handler handler = this.messageHandler;
            int msgId = 13;
            handler.sendEmptyMessage(msgId);
        }

        if (!this.mapLoadedSent && this.mapRendered) {
            this.messageHandler.sendEmptyMessage(11);
            Logger.logVerbose("js", "ON_MAP_LOADED");
            this.mapLoadedSent = true;
        }

        // Child views are laid out again each frame, so the info window follows the map.
        this.overlayContainer.layoutChildren();

        // A pending snapshot is taken only from a rendered frame. The drawing cache is copied
        // whole or cropped to snapshotRect, sent with message 16, and then destroyed. A rect
        // reaching outside the view makes Bitmap.createBitmap throw IllegalArgumentException.
        if (this.pendingSnapshot && this.mapRendered) {
            this.pendingSnapshot = false;
            setDrawingCacheEnabled(true);
            buildDrawingCache();

            Message message = Message.obtain();
            Bitmap cachedBitmap = getDrawingCache();
            if (this.snapshotRect == null) {
                message.obj = Bitmap.createBitmap(cachedBitmap);
            } else {
                int left = this.snapshotRect.left;
                int top = this.snapshotRect.top;
                int rectWidth = this.snapshotRect.width();
                int rectHeight = this.snapshotRect.height();

                Bitmap croppedBitmap = Bitmap.createBitmap(cachedBitmap, left, top, rectWidth, rectHeight);
                message.obj = croppedBitmap;
            }
            int msgId = 16;
            message.what = msgId;
            this.messageHandler.sendMessage(message);
            destroyDrawingCache();
        }
    }

    /**
     * Handles focus change
     */
    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Gets the center LatLng position of the map
     */
    private LatLng getCenter() {
        GeoPoint3 centerPixel = getCenterPixel();
        // E6 values are truncated to int before the division, so 31250000 gives 31.25.
        double latitude = ((int) centerPixel.latE6) / 1E6;
        double longitude = ((int) centerPixel.lonE6) / 1E6;
        return new LatLng(latitude, longitude);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (this.mapEngine != null) {
            MapState state = this.mapEngine.mapState;
        }
    }

    protected MapSurfaceView(Context context) {
        super(context);
        this.scrolled = false;
        this.longPressed = false;
        this.matrix = new Matrix();
        this.touchScale = 1.0F;
        this.doubleTapPending = false;
        this.animationCallback = null;
        this.touchConsumed = false;
        // The software layer is requested before anything is drawn, and setClickable(true) turns
        // gesturesEnabled on.
        this.enableSoftwareLayer();
        this.setClickable(true);
        this.context = context;

        MapStateMonitor stateMonitor = new MapStateMonitor(this);
        this.stateMonitor = stateMonitor;

        int bgColor = Color.rgb(242, 239, 238);
        this.setBackgroundColor(bgColor);

        // These registrations are undone in onDestroy.
        InvalidateListenerRegistry.getInstance().register(this);
        AnimatorRegistry.getInstance().register(this);
        FrameListenerRegistry.getInstance().register(this);

        CameraUpdateHandler cameraListenerHolder = new CameraUpdateHandler(this);
        this.cameraListenerHolder = cameraListenerHolder;

        FlingScroller animator = new FlingScroller(context);
        this.animator = animator;

        OverlayView zoomControls = new OverlayView(this.context);
        this.zoomControls = zoomControls;

        // The renderer must exist before projection and cameraController are taken from it.
        MapRenderer mapEngine = new MapRenderer(this.context, this);
        this.mapEngine = mapEngine;

        zoomControls.start();

        this.projection = mapEngine.mapEngine;

        MapKeyHandler cameraController = new MapKeyHandler(this.mapEngine);
        this.cameraController = cameraController;

        MapStateDelegate gestureGate = new MapStateDelegate(this);
        this.gestureGate = gestureGate;

        MapOverlayView overlayManager = new MapOverlayView(this.context, this);
        this.overlayManager = overlayManager;

        MapLayout overlayContainer = new MapLayout(this.context, this);
        this.overlayContainer = overlayContainer;

        CompassView compassView = new CompassView(this.context, this);
        this.compassView = compassView;

        ScaleBarView scaleView = new ScaleBarView(this.context, this);
        this.scaleView = scaleView;

        // overlayManager is assigned a second MapOverlayView here. This later instance is the one
        // added to the layout and used by the rest of the class.
        MapOverlayView overlayManager2 = new MapOverlayView(this.context, this);
        this.overlayManager = overlayManager2;

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);

        Context appContext = this.context;
        this.lastTouchPoint = null;
        // This view is both the gesture and the double-tap listener, because GestureDetector picks
        // up OnDoubleTapListener from the listener it is given.
        GestureDetector gestureDetector = new GestureDetector(this);
        this.gestureDetector = gestureDetector;

        TouchHandler touchHandler = TouchHandler.create(this);
        this.touchHandler = touchHandler;

        Scroller scroller = new Scroller(appContext);
        this.scroller = scroller;

        // The Scroller's reference point starts at half the display size, matching the initial
        // scrollX and scrollY.
        DisplayMetrics metrics = appContext.getApplicationContext().getResources().getDisplayMetrics();
        int halfWidth = metrics.widthPixels / 2;
        this.scrollX = halfWidth;
        int halfHeight = metrics.heightPixels / 2;
        this.scrollY = halfHeight;

        ViewGroup.LayoutParams selfLayoutParams = new ViewGroup.LayoutParams(-1, -1);
        MapLayout layout = this.overlayContainer;
        // This view sits at index 0 of overlayContainer, under the zoom controls, compass, scale
        // bar and marker overlay, which are added in that order.
        layout.addView(this, 0, selfLayoutParams);

        layout.addView(this.zoomControls, layoutParams);

        layout.addView(this.compassView, layoutParams);

        layout.addView(this.scaleView, layoutParams);

        MapLayoutParams overlayLayoutParams = new MapLayoutParams(layoutParams);
        layout.addView(this.overlayManager, overlayLayoutParams);

        MapFragmentDelegateImpl.appContext.getApplicationContext();

        long delayMillis = 1000;
        // Message 18 is posted one second after construction.
        this.messageHandler.sendEmptyMessageDelayed(18, delayMillis);
    }

    /**
     * Enables software layer type for this view
     */
    private void enableSoftwareLayer() {
        // setLayerType is looked up by name, so nothing happens where it does not exist. The Paint
        // argument is left null, and any reflection error is swallowed.
        final Method[] viewMethods = View.class.getMethods();
        Method setLayerTypeMethod = null;
        for (final Method method : viewMethods) {
            if (method.getName().equals("setLayerType")) {
                setLayerTypeMethod = method;
                break;
            }
        }

        if (null != setLayerTypeMethod) {
            try {
                final Field softwareField = View.class.getField("LAYER_TYPE_SOFTWARE");
                Object[] args = new Object[2];
                args[0] = softwareField.getInt(null);
                setLayerTypeMethod.invoke(this, args);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Gets the center pixel position of the map
     */
    private GeoPoint3 getCenterPixel() {
        MapState mapState = this.mapEngine.mapState;
        // Callers read latE6 and lonE6 from this value to build LatLng and CameraPosition objects.
        return mapState.getCenter();
    }

    /**
     * Sets the satellite view mode
     */
    private void setSatelliteMode(boolean satellite) {
        // The map type is stored in the tile layer's loadGeneration as 1 or 0. Only an actual
        // change triggers a view-change notification, so repeating the current mode does nothing.
        int mapType = satellite ? 1 : 0;
        MapRenderer renderer = this.mapEngine;
        TileLayer overlayRenderer = renderer.overlayRenderer;

        if (overlayRenderer.loadGeneration != mapType) {
            overlayRenderer.loadGeneration = mapType;
            renderer.mapState.notifyViewChange(false);
        }
    }

    /**
     * Drags the map to a specific screen point
     */
    private void dragTo(int newX, int newY) {
        // The map scrolls by the previous point minus the new one, and the new point then becomes
        // the previous. Moving from (200, 400) to (230, 390) calls scrollBy(-30, 10).
        if (this.lastTouchPoint == null)
            return;

        this.pivotX = newX;
        this.pivotY = newY;

        if (this.lastTouchPoint != null) {
            int deltaX = this.lastTouchPoint.x - this.pivotX;
            int deltaY = this.lastTouchPoint.y - this.pivotY;

            this.lastTouchPoint.x = this.pivotX;
            this.lastTouchPoint.y = this.pivotY;

            MapKeyHandler cameraController = this.cameraController;
            cameraController.scrollBy(deltaX, deltaY);
        }
    }

    private CameraPosition buildCameraPosition() {
        // Latitude and longitude are E6 values truncated to int and divided by 1E6, then combined
        // with the current zoom through CameraPosition.fromLatLngZoom.
        GeoPoint3 centerPixel = getCenterPixel();
        int centerLatE6 = (int) centerPixel.latE6;
        double centerLat = centerLatE6 / 1E6;
        centerPixel = getCenterPixel();
        int centerLonE6 = (int) centerPixel.lonE6;
        double centerLon = centerLonE6 / 1E6;
        LatLng latLng = new LatLng(centerLat, centerLon);
        float zoom = getZoomLevel();
        return CameraPosition.fromLatLngZoom(latLng, zoom);
    }

    final void notifyCameraListener(boolean finished) {
        // Builds the current position and picks the finish path or the change path from the flag.
        CameraPosition position = buildCameraPosition();
        if (finished)
            runOnCameraFinish(position);
        else
            runOnCameraChange(position);
    }

    private void runOnCameraFinish(CameraPosition p1) {
        // No message is sent without a listener, while the FlingScroller animation runs, or while
        // the view is disabled. A null position is replaced by the current camera, and the message
        // is 17 with the position as obj.
        if (this.cameraChangeListener == null) return;
        if (!this.animator.finished) return;
        if (!isEnabled()) return;
        if (p1 == null) {
            p1 = getCameraPosition();
        }
        Logger.logVerbose("js", "runOnCameraFinishListener");

        Message msg = new Message();
        msg.what = 17;
        msg.obj = p1;
        this.messageHandler.sendMessage(msg);
    }

    private void runOnCameraChange(CameraPosition position) {
        // Unlike the finish path there are no checks: message 10 is always sent with the given
        // position, even when no listener is set.
        Logger.logVerbose("js", "runOnCameraChangeListener");

        Message msg = new Message();
        msg.what = 10;
        msg.obj = position;
        this.messageHandler.sendMessage(msg);
    }

    protected final void sendRedrawMessage() {
        // Posts message 15; setScaleBarVisible uses it after showing the bar.
        int msgId = 15;
        this.messageHandler.sendEmptyMessage(msgId);
    }

    /**
     * Updates the scale bar value for the current zoom level
     */
    static void updateScaleBar(MapSurfaceView view) {
        if (view.scaleView != null) {
            // Runs only when a scale bar exists. The bar value comes from zoomScales at the
            // current zoom index.
            int width = view.getWidth();
            GeoPoint2 pos1 = new GeoPoint2();
            GeoPoint2 pos2 = new GeoPoint2();
            view.screenToGeo(0, 0, pos1);
            view.screenToGeo(width, 0, pos2);
            LatLngBoundsBuilder.calculateDistance(
                    new LatLng(pos1.latitude, pos1.longitude),
                    new LatLng(pos2.latitude, pos2.longitude));
            int zoomIndex = view.mapEngine.mapState.getZoomLevel();
            int[] scales = view.zoomScales;
            int meters = scales[zoomIndex];
            if (meters < 1000) {
                new StringBuilder(String.valueOf(meters)).append(" m");
            } else {
                new StringBuilder(String.valueOf(meters / 1000)).append(" km");
            }
            ScaleBarView scaleBar = view.scaleView;
            float value = view.zoomScales[zoomIndex];
            // Values above 1000 are divided by 1000, so 6000 becomes 6 and 12000 becomes 12, while
            // 800 stays as it is.
            if (value > 1000) {
                value /= 1000;
            }
            // The bar shows half the scale, keeping the fraction for odd values. Examples: 25 gives
            // "12.5", 3000 gives 3 then "1.5", 1500 gives 1.5 then "0.75", 800 gives "400".
            scaleBar.halfScaleLength = (int) (value / 2);
            scaleBar.halfScaleText = String.valueOf(scaleBar.halfScaleLength);
            if (value % 2.0F > 0.0F) {
                scaleBar.halfScaleText = String.valueOf(value / 2.0F);
            }
            view.scaleView.invalidate();
        }
    }

    static void clearPendingOverlay(MapSurfaceView view) {
        // Drops the overlay recorded by showOverlayInfoIn.
        view.pendingOverlay = null;
    }
}
