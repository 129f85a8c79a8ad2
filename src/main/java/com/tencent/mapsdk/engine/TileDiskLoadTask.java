/*
 * Runs on the single disk thread. It starts a new download generation, checks each requested tile
 * against TileDiskCache, and hands each miss to the download pool as a TileDecodeTask tagged with
 * that generation. If TileDownloader.requestId moves past the id this task was created with, it
 * returns at the next tile without redrawing. Otherwise it posts one redraw and logs the hit
 * count, miss count and elapsed time.
 */
package com.tencent.mapsdk.engine;

import java.util.ArrayList;

/**
 * 该类封装从磁盘读取瓦片数据的任务，未命中的瓦片交由网络下载
 * 
 * @see Runnable
 * @see TileDiskCache
 * @see TileDecodeTask
 */
final class TileDiskLoadTask implements Runnable {

    final TileDownloader tileEngine;
    private final MapRenderer mapState;
    private final ArrayList tiles;
    private final int requestId;

    TileDiskLoadTask(TileDownloader tileEngine, ArrayList tiles,
            int requestId, MapRenderer mapState) {

        this.tileEngine = tileEngine;
        this.tiles = tiles;
        this.requestId = requestId;
        this.mapState = mapState;

    }

    @Override
    public final void run() {
        long timeStart = System.currentTimeMillis();

        int hitCount = 0;
        int misCount = 0;
        // Clearing the pending downloads and bumping the generation makes the older batches give
        // up. Both TileDecodeTask and downloadTile compare their own generation with
        // currentGeneration before doing work.
        tileEngine.downloadQueue.clear();
        final int generation = TileDownloader.currentGeneration + 1;
        TileDownloader.currentGeneration = generation;

        for (int i = 0; i < tiles.size(); i++) {
            // A newer load request makes this batch stale, so the remaining tiles are neither
            // checked nor queued.
            if (requestId != tileEngine.requestId) {
                return;
            }

            final TileKey tile = (TileKey) tiles.get(i);
            TileDiskCache diskCache = TileDiskCache.getInstance();

            if (diskCache.get(tile) != null) {

                hitCount += 1;

            } else {

                misCount += 1;

                // 网络拉取磁盘保存
                tileEngine.downloadExecutor
                        .execute(new TileDecodeTask(this, tile, generation, mapState));

                Logger.logMessage("num...."
                        + tileEngine.downloadQueue.size());
            }

        }

        mapState.canvasDrawer.postRedraw();

        Logger.logMessage("num...."
                + tileEngine.downloadQueue.size());

        long timeEnd = System.currentTimeMillis();
        Logger.logMessage("read SD cahe time:...."
                + (timeEnd - timeStart) + "...HitCount:" + hitCount
                + "miss:" + misCount);

    }

}
