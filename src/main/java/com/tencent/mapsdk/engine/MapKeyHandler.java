/*
 * Turns input into map camera changes: D-pad key presses scroll the view, and its zoom methods
 * clamp a target level before animating or setting it. Zoom steps go through startAnimation to a
 * ZoomAnimator that is stored on AnimationQueueListener, so that listener's stop() can cancel
 * them. Pans go to CameraAnimator, and centers and levels are written to the renderer's mapState.
 * A redraw is requested after a zoom only while the map's gestureGate is enabled.
 */
package com.tencent.mapsdk.engine;

import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;

final class MapKeyHandler implements View.OnKeyListener {
    MapRenderer mapView;
    /**
     * Hold the spans from zoomToFit while the view has no size yet; nothing in this class reads
     * them back.
     */
    int pendingX;
    int pendingY;
    AnimationQueueListener animationListener;
    CameraAnimator zoomAnimator;

    protected MapKeyHandler(MapRenderer mapView) {
        this.pendingX = 0;
        this.pendingY = 0;
        this.mapView = mapView;
        this.animationListener = new AnimationQueueListener(this);
        this.zoomAnimator = new CameraAnimator(this);
    }

    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down events are handled, so each D-pad press scrolls once by 10 units and all
        // other keys return false.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                this.scrollBy(0, -10);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                this.scrollBy(0, 10);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                this.scrollBy(-10, 0);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                this.scrollBy(10, 0);
                return true;
        }
        return false;
    }

    protected final void setTarget(GeoPoint3 center) {
        this.mapView.mapState.setCenter(center);
    }

    protected final int applyZoom(int zoomLevel) {
        // The level is clamped first, and the clamped value is both stored and returned, so
        // callers learn the level that was actually set.
        int level = this.mapView.mapState.mapView.clampZoomLevel(zoomLevel);
        this.mapView.mapState.setZoomLevel(level);
        if (this.mapView.mapView.gestureGate.isEnabled()) {
            this.mapView.mapView.sendRedrawMessage();
        }
        return level;
    }

    // Number of doublings, starting from 1, needed to exceed the given factor.
    private static int zoomLevelFor(float screenUnits) {
        int pow2 = 1;
        int result = 0;
        float spanMercator = screenUnits;
        // For a factor of 3.0, pow2 goes 1, 2, 4 and stops at 4 > 3, giving 2; a factor of 4.0
        // goes 1, 2, 4, 8 and gives 3.
        while (!(pow2 > spanMercator)) {
            result++;
            pow2 <<= 1;
        }
        return result;
    }

    /**
     * Fits the region into the view. If either span is not positive, the call is ignored. If the
     * view has no width or no height yet, the spans are only stored in pendingX/pendingY.
     */
    protected final void zoomToFit(int spanLat, int spanLng) {
        if (spanLat > 0 && spanLng > 0) {
            int lowerLimit = this.mapView.mapState.getMinZoom();
            int upperLimit = this.mapView.mapState.getMaxZoom();
            int current = this.mapView.mapState.getZoomLevel();
            int mapW = this.mapView.projection.getScreenDistance(true);
            int mapH = this.mapView.projection.getScreenDistance(false);
            if (mapW == 0 || mapH == 0) {
                this.pendingX = spanLat;
                this.pendingY = spanLng;
            } else {
                // The larger of the two span-to-screen ratios decides. For example, spanLat 900 on
                // a height of 300 gives 3.0, zoomLevelFor returns 2, and the level drops by 2. A
                // ratio of 0.25 gives 1/0.25 = 4.0, zoomLevelFor returns 3, and the level rises by
                // 3 - 1 = 2. Ratios from 0.5 to 1.0 keep the level, but applyZoom still runs.
                float ratio = Math.max(((float) spanLat) / ((float) mapH), ((float) spanLng) / ((float) mapW));
                if (((double) ratio) > 1.0) {
                    current -= MapKeyHandler.zoomLevelFor(ratio);
                    // The result is clamped to the min or max zoom, so a large region never goes
                    // below the lower limit.
                    if (current <= lowerLimit) {
                        current = lowerLimit;
                    }
                } else if (((double) ratio) < 0.5) {
                    current += MapKeyHandler.zoomLevelFor(1.0f / ratio) - 1;
                    if (current >= upperLimit) {
                        current = upperLimit;
                    }
                }
                this.applyZoom(current);
            }
        }
    }

    protected final boolean zoomIn() {
        // Zooms around the screen center, using half the screen width and height.
        return this.zoomBy(this.mapView.mapState.getScreenWidth() / 2, this.mapView.mapState.getScreenHeight() / 2, true);
    }

    protected final boolean zoomOut() {
        return this.zoomBy(this.mapView.mapState.getScreenWidth() / 2, this.mapView.mapState.getScreenHeight() / 2, false);
    }

    final boolean zoomOutAt(int hitX, int hitY) {
        return this.zoomBy(hitX, hitY, false);
    }

    protected final boolean zoomInAt(int hitX, int hitY) {
        return this.zoomBy(hitX, hitY, true);
    }

    private boolean zoomBy(int hitX, int hitY, boolean zoomIn) {
        // One level up or down, clamped before animating. zoomBy always returns true, even when
        // clamping leaves the level unchanged.
        int targetZoom = zoomIn ? this.mapView.mapState.getZoomLevel() + 1 : this.mapView.mapState.getZoomLevel() - 1;
        targetZoom = this.mapView.mapState.mapView.clampZoomLevel(targetZoom);
        this.startAnimation(hitX, hitY, targetZoom, zoomIn);
        if (this.mapView.mapView.gestureGate.isEnabled()) {
            this.mapView.mapView.sendRedrawMessage();
        }
        return true;
    }

    protected final void animateTo(GeoPoint3 target, int durationMs) {
        this.zoomAnimator.animateTo(target, durationMs);
    }

    protected final void scrollBy(int deltaX, int deltaY) {
        // A zero move returns early, so no view-change notification is sent.
        if (deltaX == 0 && deltaY == 0) {
            return;
        }
        // The engine moves only when MapConfig.useScrollProjection is set; listeners are notified
        // either way.
        if (MapConfig.useScrollProjection) {
            PointF animationPoint = new PointF(0.0f, 0.0f);
            PointF point = new PointF(deltaX, deltaY);
            this.mapView.mapEngine.scrollBy(animationPoint, point, this.mapView.mapState.getZoomLevel());
        }
        this.mapView.mapState.notifyViewChange(false);
    }

    public final void startAnimation(int hitX, int hitY, int targetZoom, boolean zoomIn) {
        // Both branches create the shared ZoomAnimator on first use and call startZoom the same
        // way, so zoomIn does not change what happens.
        if (zoomIn) {
            if (this.animationListener.animator == null) {
                this.animationListener.animator = new ZoomAnimator(this.animationListener.owner.mapView.mapState.mapView);
            }
            this.animationListener.animator.startZoom(targetZoom, hitX, hitY);
            return;
        }
        if (this.animationListener.animator == null) {
            this.animationListener.animator = new ZoomAnimator(this.animationListener.owner.mapView.mapState.mapView);
        }
        this.animationListener.animator.startZoom(targetZoom, hitX, hitY);
    }
}
