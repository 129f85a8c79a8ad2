/*
 * Keeps three tile lists in step with the map's centre and zoom. currentTiles holds the map's zoom
 * level. lowerZoomTiles holds the level two below, never under MapConfig.minZoomLevel.
 * upperZoomTiles can hold the previous level after a one-step zoom change. loadTiles asks the
 * projection which tiles each level needs, reuses bitmaps from the previous lists by equality, and
 * recycles bitmaps that are no longer needed. The lower and current tiles that still lack bitmaps
 * go to a TileDiskLoadTask on the downloader's disk pool. drawTiles paints one list, scaling the
 * canvas about the centre pixel when the list's level differs from the map zoom.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 该类封装地图栅格的瓦片数据结构与加载策略
 * 
 * @see MapRenderer
 * @see TileDownloader
 * @see TileKey
 */
final class TileLayer {

    /**
     * mergeTiles copies this value into each tile's sourceType. loadTiles does nothing once it
     * exceeds 1024, and the scale reset runs only while it is 0.
     */
    int loadGeneration;

    private MapRenderer map;
    ArrayList lowerZoomTiles;
    ArrayList currentTiles;
    ArrayList upperZoomTiles;
    TileDownloader downloader;

    /**
     * 初始化地图栅格
     */
    public TileLayer(MapRenderer map) {
        this.lowerZoomTiles = null;
        this.currentTiles = null;
        this.upperZoomTiles = null;
        this.loadGeneration = 0;
        this.map = map;
        this.downloader = new TileDownloader();
    }

    /**
     * 从网络或磁盘等方式加载地图栅格
     */
    public final void loadTiles(boolean isStillTile) {

        // 加载次数过多
        if (loadGeneration > 1024) {
            return;
        }

        // 首次加载时统一瓦片类型，并清空各层瓦片
        if (!isStillTile && loadGeneration == 0) {
            // Forces map.scale back to 1 and empties all three lists, so no tile from before the
            // change is reused.
            if (map.scale != 1) {
                map.scale = 1;

                if (lowerZoomTiles != null) {
                    lowerZoomTiles.clear();
                }
                if (currentTiles != null) {
                    currentTiles.clear();
                }
                if (upperZoomTiles != null) {
                    upperZoomTiles.clear();
                }

            }
        }

        int zoomLevel = map.mapEngine.zoomLevel;

        // 缓存瓦片等级
        int minLoadLevel = zoomLevel - 2;

        // 缓存当前，上下层级瓦片数据
        ArrayList currentTiles = null;
        // -1 marks a level as unknown because its list is missing or empty. Each reuse check below
        // requires a level other than -1.
        int currentLevel = -1;
        ArrayList lowerZoomTiles = null;
        int lowerLevel = -1;
        ArrayList upperZoomTiles = null;
        int upperLevel = -1;

        // 重置最小层级
        if (minLoadLevel < MapConfig.minZoomLevel) {
            minLoadLevel = MapConfig.minZoomLevel;
        }

        // 当前层级瓦片数据
        if (this.currentTiles != null && this.currentTiles.size() > 0) {
            currentLevel = ((TileKey) this.currentTiles.get(0)).tileZ;
            currentTiles = this.currentTiles;
        }

        // 缓存的当前层级与实际层级不一致
        if (currentLevel - zoomLevel != 0) {

            // 如果重用瓦片层级，则在此组织结构
            if (this.lowerZoomTiles != null && this.lowerZoomTiles.size() > 0) {
                lowerLevel = ((TileKey) this.lowerZoomTiles.get(0)).tileZ;
                lowerZoomTiles = this.lowerZoomTiles;
            }
            if (this.upperZoomTiles != null && this.upperZoomTiles.size() > 0) {
                upperLevel = ((TileKey) this.upperZoomTiles.get(0)).tileZ;
                upperZoomTiles = this.upperZoomTiles;
            }

            if (zoomLevel == upperLevel && upperLevel != -1) {
                this.currentTiles = upperZoomTiles;
            } else if (zoomLevel == lowerLevel && lowerLevel != -1) {
                this.currentTiles = lowerZoomTiles;
            }
            // When the upper list sits at the new minimum, it becomes the lower list and upper is
            // cleared. Otherwise the old current list does, for example when zooming from 12 to 14
            // gives a minimum of 12.
            if (minLoadLevel == upperLevel && upperLevel != -1) {
                this.lowerZoomTiles = upperZoomTiles;
                this.upperZoomTiles = null;
            } else if (minLoadLevel == currentLevel && currentLevel != -1) {
                this.lowerZoomTiles = currentTiles;
            }
            if (Math.abs(currentLevel - zoomLevel) == 1) {
                this.upperZoomTiles = currentTiles;
            }

        }

        // 需要加载的瓦片
        ArrayList bmpTiles = new ArrayList();

        // low zoom level
        if (minLoadLevel != zoomLevel) {
            // Skipped when the minimum was clamped up to the zoom level itself, which happens when
            // the zoom equals MapConfig.minZoomLevel.
            ArrayList tempLowerTiles = fetchTiles(minLoadLevel);
            mergeTiles(tempLowerTiles, this.lowerZoomTiles, bmpTiles);
            this.lowerZoomTiles = tempLowerTiles;
        }

        // upper zoom level
        if (this.upperZoomTiles != null && this.upperZoomTiles.size() > 0) {
            // Refetched at its own level so the list follows the new centre. Tiles present in both
            // lists keep their bitmaps, and the rest are recycled.
            ArrayList tempUpperTiles = fetchTiles(((TileKey) this.upperZoomTiles.get(0)).tileZ);
            mergeTiles(tempUpperTiles, this.upperZoomTiles, null);
            this.upperZoomTiles = tempUpperTiles;
        }

        // current zoom level
        ArrayList tempCurrentTiles = fetchTiles(zoomLevel);
        mergeTiles(tempCurrentTiles, this.currentTiles, bmpTiles);
        this.currentTiles = tempCurrentTiles;

        // 加载瓦片代码
        Logger.logMessage("TileEngine get Tiles............");
        // A new batch clears the pending disk tasks and bumps requestId, so an older
        // TileDiskLoadTask that is still running stops at its next tile. When every tile reused a
        // bitmap, nothing is queued, but the view is still invalidated.
        if (bmpTiles.size() != 0) {
            downloader.decodeQueue.clear();
            ++downloader.requestId;
            TileDiskLoadTask loadTask = new TileDiskLoadTask(
                    downloader, bmpTiles, downloader.requestId, map);
            downloader.diskExecutor.execute(loadTask);

            Logger.logMessage("num...."
                    + downloader.downloadQueue.size());
        }

        // 瓦片添加完毕，重绘地图栅格
        map.mapState.mapView.invalidate();

    }

    /**
     * Recycles each bitmap in the list, clears the references and then empties the list. A null
     * list is ignored.
     */
    static void recycleTiles(ArrayList tiles) {

        if (tiles == null) {
            return;
        }

        for (Iterator it = tiles.iterator(); it.hasNext();) {
            TileKey tile = (TileKey) it.next();
            if (tile != null && tile.bitmap != null) {

                tile.bitmap.recycle();
                tile.bitmap = null;

            }
        }

        tiles.clear();

    }

    /**
     * Stamps sourceType and urlType on each new tile, then takes the bitmap of the first equal old
     * tile and removes that old tile from oldTiles. A tile with no match, or whose match had no
     * bitmap, goes to bmpTiles when bmpTiles is not null. Bitmaps still left in oldTiles are
     * recycled, so callers must not keep using them. When newTiles is null or empty, the method
     * returns before recycling and oldTiles is left untouched.
     */
    private void mergeTiles(ArrayList newTiles, ArrayList oldTiles, ArrayList bmpTiles) {

        if (newTiles == null || newTiles.size() == 0) {
            return;
        }

        for (int i = 0; i < newTiles.size(); i++) {

            final TileKey newTile = (TileKey) newTiles.get(i);
            if (newTile == null) {
                continue;
            }

            newTile.sourceType = loadGeneration;
            newTile.urlType = map.scale;

            Bitmap b = null;
            if (oldTiles != null && oldTiles.size() > 0) {

                for (int j = 0; j < oldTiles.size(); j++) {

                    // 复用旧瓦片中相同瓦片的图像
                    TileKey oldTile = (TileKey) oldTiles.get(j);
                    if (oldTile.equals(newTile)) {
                        b = oldTile.bitmap;
                        oldTiles.remove(j);
                        break;
                    }

                }
            }

            if (b != null) {
                newTile.bitmap = b;
            } else {
                if (bmpTiles != null) {
                    // 没有可复用的图像，加入加载任务
                    bmpTiles.add(newTile);
                }
            }

        }

        // 回收多余的瓦片
        if (oldTiles != null && oldTiles.size() > 0) {
            for (Iterator it = oldTiles.iterator(); it.hasNext();) {
                TileKey oldTile = (TileKey) it.next();
                if (oldTile != null && oldTile.bitmap != null) {

                    try {
                        Bitmap bitmap = oldTile.bitmap;
                        // The field is cleared before recycle, so it never points at a recycled
                        // bitmap even if recycle throws.
                        oldTile.bitmap = null;
                        bitmap.recycle();

                    } catch (Exception e) {
                    }

                }
            }
        }

    }

    /**
     * Returns false if any tile in the list lacks a bitmap or an origin. It returns true
     * otherwise, including for a null or empty list. A tile whose draw throws loses its bitmap but
     * does not change the result.
     */
    final boolean drawTiles(Canvas canvas, ArrayList currentTiles) {

        boolean canRefresh = true;

        double scale = map.mapEngine.scale;
        Point centerPixels = map.mapEngine.centerPixel;

        if (currentTiles == null || currentTiles.size() <= 0) {
            return canRefresh; // canReloadTile
        }

        TileKey firstTiles = (TileKey) currentTiles.get(0);
        int zoomLevel = firstTiles.tileZ;

        // This is the scale that shows the list's level at the map's zoom. For example, an engine
        // scale of 1.0, a map zoom of 14 and a list level of 12 give 1.0 × 2² = 4.
        double realScale = scale * Math.pow(2, map.mapEngine.zoomLevel - zoomLevel);
        Matrix matrix = null;

        if (realScale != 1.0) {
            matrix = new Matrix();
            // save is paired with the restore below only when the scale is applied, so the canvas
            // is returned in the state it was received.
            canvas.save();
            matrix.reset();
            matrix.postScale((float) realScale, (float) realScale, centerPixels.x, centerPixels.y);
            canvas.concat(matrix);
        }

        for (Iterator iter = currentTiles.iterator(); iter.hasNext();) {

            TileKey mapTile = (TileKey) iter.next();
            Bitmap bitmap = mapTile.bitmap;
            PointF origin = mapTile.origin;

            if (bitmap != null && origin != null) {

                try {

                    canvas.drawBitmap(bitmap, origin.x, origin.y, null);

                } catch (Exception e) {
                    mapTile.bitmap = null;
                }

                continue;

            }

            canRefresh = false; // 仍有瓦片未就绪

        }

        if (realScale != 1.0) {
            canvas.restore();
        }

        return canRefresh;

    }

    /**
     * Asks the projection for the tiles at the given level around the current Mercator centre,
     * covering the screen size and using the map's scale level and tile size.
     */
    private ArrayList fetchTiles(int zoomLevel) {
        return map.mapEngine.collectTiles(
                map.mapEngine.centerMercator,
                zoomLevel,
                MapState.getScreenWidth(),
                MapState.getScreenHeight(),
                map.scaleLevel,
                map.tileSize);
    }

}
