/*
 * A Runnable that calls refreshSelection on the MapOverlayView it was built with, on whatever
 * thread runs it.
 */
package com.tencent.mapsdk.engine;

/**
 * Posted after each marker draw: re-anchors the info window to the selected marker.
 */
final class OverlayRefresher implements Runnable {
    private final MapOverlayView overlayView;

    OverlayRefresher(MapOverlayView overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    public final void run() {
        this.overlayView.refreshSelection();
    }
}
