/*
 * Fetches one tile over the network on a download-pool thread. It skips a tile that already has a
 * bitmap or is marked ready, and it gives up when the download generation no longer matches its
 * own. After a download finishes without an exception, it posts a redraw of the map.
 */
package com.tencent.mapsdk.engine;

/**
 * 该类封装从网络下载瓦片数据的任务
 * 
 * @see Runnable
 * @see TileDownloader
 * @see TileDiskLoadTask
 */
final class TileDecodeTask implements Runnable {

    private final TileKey tile;
    private final int requestId;
    private final MapRenderer mapState;

    private TileDiskLoadTask parent;

    TileDecodeTask(TileDiskLoadTask parent, TileKey tile, int requestId,
            MapRenderer mapState) {

        this.parent = parent;
        this.tile = tile;
        this.requestId = requestId;
        this.mapState = mapState;

    }

    @Override
    public final void run() {

        if (tile.ready == true || tile.bitmap != null) {
            return;
        }

        // 下载批次已变化则放弃
        if (requestId != TileDownloader.currentGeneration) {
            return;
        }

        try {

            // ready marks the tile as busy, so a second task for the same tile returns early. The
            // flag is cleared both when the download finishes and when it throws.
            tile.ready = true;
            TileDownloader.downloadTile(tile, requestId);
            tile.ready = false;
            mapState.canvasDrawer.postRedraw();

        } catch (Exception ex) {

            tile.ready = false;

        }

    }

}
