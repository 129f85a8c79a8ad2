/*
 * Keeps an ordered list of overlays and handles their drawing, hit-testing and selection. The list
 * is drawn front to back, so later entries paint on top and onTap checks them first. Selection
 * stores the tapped overlay and a tap point at the top-center of its bounds; the info window shown
 * by MapSurfaceView is re-anchored there by refreshSelection. Removing, reordering or clearing
 * overlays first hides the info window for the overlay being changed.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

final class MapOverlayView extends View {
    /**
     * A CopyOnWriteArrayList, so drawing and tapping iterate over a snapshot while other code adds
     * or removes overlays.
     */
    CopyOnWriteArrayList overlays;
    MapSurfaceView mapView;
    MapListener selectedOverlay;
    ScreenPoint tapPoint;
    private Handler handler = new Handler();

    protected MapOverlayView(Context context, MapSurfaceView overlayView) {
        super(context, null);
        this.overlays = new CopyOnWriteArrayList();
        this.mapView = overlayView;
    }

    protected final void destroyAll() {
        if (this.overlays == null) {
            return;
        }
        Iterator iterator = this.overlays.iterator();
        while (iterator.hasNext()) {
            MapListener overlay = (MapListener) iterator.next();
            overlay.destroy();
        }
        this.overlays.clear();
    }

    protected final void bringToFront(MapListener overlay) {
        this.deselectOverlay(overlay);
        this.overlays.remove(overlay);
        // Removing and then appending moves the overlay to the end, where it is drawn last and
        // hit-tested first.
        this.overlays.add(overlay);
    }

    protected final boolean removeOverlay(MapListener overlay) {
        this.deselectOverlay(overlay);
        return this.overlays.remove(overlay);
    }

    protected final void moveToBack(MapListener overlay) {
        int position = this.overlays.indexOf(overlay);
        int size = this.overlays.size();
        --size;
        // Swaps the overlay with the last entry, so it ends up in the last slot. An overlay not in
        // the list makes indexOf return -1, and set then throws IndexOutOfBoundsException.
        this.overlays.set(position, (MapListener) this.overlays.get(size));
        this.overlays.set(size, overlay);
    }

    protected final void selectOverlay(MapListener overlay) {
        if (this.tapPoint == null) {
            this.tapPoint = new ScreenPoint();
        }
        Rect rect = overlay.getBounds();
        // The tap point is the top-center of the bounds: left 100, width 40 and top 50 give (120,
        // 50).
        this.tapPoint = new ScreenPoint(rect.left + overlay.getWidth() / 2, rect.top);
        this.selectedOverlay = overlay;
        this.mapView.showInfoWindow(this.selectedOverlay);
    }

    protected final void deselectOverlay(MapListener overlay) {
        if (this.isSelected(overlay)) {
            this.mapView.hideInfoWindow();
            this.selectedOverlay = null;
        }
    }

    protected final boolean isSelected(MapListener overlay) {
        MapSurfaceView map = this.mapView;
        // Selection means the map's selected info marker id equals the overlay's name and an info
        // window view exists.
        return map.selectedInfoMarker != null && map.infoWindowView != null && map.selectedInfoMarker.getId().equals(overlay.getName());
    }

    protected final void drawOverlays(Canvas canvas) {
        // A refresher is posted with zero delay on every draw, so it runs on the handler's thread
        // after the current draw returns.
        this.handler.postDelayed(new OverlayRefresher(this), 0L);
        Iterator iterator = this.overlays.iterator();
        while (iterator.hasNext()) {
            MapListener overlay = (MapListener) iterator.next();
            overlay.draw(canvas);
        }
    }

    protected final void clearOverlays() {
        try {
            Iterator iterator = this.overlays.iterator();
            while (iterator.hasNext()) {
                MapListener overlay = (MapListener) iterator.next();
                if (overlay != null) {
                    overlay.destroy();
                }
            }
            // destroyAll calls destroy on every entry a second time and then empties the list. Any
            // exception is logged and swallowed, which can leave the list partly cleared.
            this.destroyAll();
            return;
        } catch (Exception exception) {
            Logger.logVerbose("MapOverlayImageView", "apOverlayImageView clear erro" + exception.getMessage());
            return;
        }
    }

    protected final boolean onTap(MotionEvent motionEvent) {
        boolean interacted = false;
        // Scans from the top-most overlay down and stops at the first hit, so overlapping overlays
        // select only the one on top. Only the selection is recorded here; no info window is
        // shown.
        for (int position = this.overlays.size() - 1; position >= 0; --position) {
            MapListener overlay = (MapListener) this.overlays.get(position);
            Rect bounds = overlay.getBounds();
            if (!bounds.contains((int) motionEvent.getX(), (int) motionEvent.getY())) continue;
            interacted = true;
            this.tapPoint = new ScreenPoint(bounds.left + overlay.getWidth() / 2, bounds.top);
            this.selectedOverlay = overlay;
            break;
        }
        return interacted;
    }

    // Re-anchors the info window to the current bounds of the selected overlay.
    final void refreshSelection() {
        Iterator iterator = this.overlays.iterator();
        while (iterator.hasNext()) {
            MapListener overlay = (MapListener) iterator.next();
            // Overlays are matched by name, so every overlay with the selected overlay's name
            // moves the info window.
            if (this.selectedOverlay != null && this.selectedOverlay.getName().equals(overlay.getName())) {
                Rect bounds = overlay.getBounds();
                this.tapPoint = new ScreenPoint(bounds.left + overlay.getWidth() / 2, bounds.top);
                this.mapView.updateInfoWindowPosition();
            }
        }
    }
}
