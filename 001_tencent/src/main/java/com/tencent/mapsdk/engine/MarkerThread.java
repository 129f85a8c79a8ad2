package com.tencent.mapsdk.engine;

/**
 * Marker 动画播放器.
 *
 */
final class MarkerThread extends Thread {

    /**
     * Only names the thread; run then returns and the thread ends.
     */
    @Override
    public final void run() {
        super.setName("TencentMarkerThread");
    }

}
