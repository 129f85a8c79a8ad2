/*
 * Tears down the tile layer that a MapRenderer owns. It recycles the lower, current and upper zoom
 * tile sets, empties the download and decode queues, and stops both executors with shutdownNow.
 * Then it drops the layer, so a second call finds null and does nothing. The released flag starts
 * false and is read by MapState.getCenter; release does not set it.
 */
package com.tencent.mapsdk.engine;

/**
 * 释放器
 *
 */
public final class MapReleaser {

    protected boolean released;
    private MapRenderer owner;

    protected MapReleaser(MapRenderer glRenderer) {
        owner = glRenderer;
        released = false;
    }

    protected final void release() {

        MapState state = this.owner.mapState;
        if (owner.overlayRenderer != null) {

            TileLayer tileLayer = this.owner.overlayRenderer;
            // 清除瓦片数据
            TileLayer.recycleTiles(tileLayer.lowerZoomTiles);
            TileLayer.recycleTiles(tileLayer.currentTiles);
            TileLayer.recycleTiles(tileLayer.upperZoomTiles);

            TileDownloader fileDownloader = tileLayer.downloader;
            // 清空队列并关闭线程池
            fileDownloader.downloadQueue.clear();
            fileDownloader.decodeQueue.clear();
            if (fileDownloader.downloadExecutor != null) {
                fileDownloader.downloadExecutor.shutdownNow();
            }
            if (fileDownloader.diskExecutor != null) {
                fileDownloader.diskExecutor.shutdownNow();
            }
            // After this, MapState.notifyViewChange skips tile loading, because it checks for a
            // null tile layer.
            owner.overlayRenderer = null;
        }

    }

}
