package com.tencent.mapsdk.engine;

/**
 * Marker 动画播放器.
 *
 */
final class MarkerThread extends Thread {

    private final MarkerDelegate marker;

    MarkerThread(MarkerDelegate marker) {
        this.marker = marker;
    }

    /**
     * Shows the marker's next icon every period milliseconds, until the marker drops this thread.
     */
    @Override
    public final void run() {
        super.setName("TencentMarkerThread");
        try {
            do {
                Thread.sleep(marker.getPeriod());
            } while (marker.nextFrame(this));
        } catch (InterruptedException e) {
        }
    }

}
