/*
 * Saves downloaded tile bytes as files in a "tiles" folder under the app cache directory and
 * decodes them back into bitmaps. Both put and get find a tile's file through fileOf, which names
 * it after the tile's string form plus ".png", so two keys with the same toString share one file.
 * put writes a ".part" side file and renames it over the real one, and get decodes the file and
 * also stores the bitmap on the tile.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Raw tile bytes kept under the app's cache dir, one file per TileKey.
 */
final class TileDiskCache {
    private static final TileDiskCache INSTANCE = new TileDiskCache();

    static TileDiskCache getInstance() {
        return INSTANCE;
    }

    private static File fileOf(TileKey tile) {
        File dir = new File(MapFragmentDelegateImpl.appContext.getCacheDir(), "tiles");
        dir.mkdirs();
        return new File(dir, tile + ".png");
    }

    /**
     * A hit decodes the file into tile.bitmap and returns it; a miss returns null.
     */
    final Bitmap get(TileKey tile) {
        File file = fileOf(tile);
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A file that BitmapFactory cannot decode gives null, which leaves tile.bitmap as it
            // was and looks the same as a miss to the caller.
            if (bitmap != null) {
                tile.bitmap = bitmap;
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Written to a temporary file first, so a reader never sees half a tile.
     */
    final void put(byte[] data, TileKey tile) {
        File file = fileOf(tile);
        File part = new File(file.getPath() + ".part");
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(data);
        } catch (Exception e) {
            Logger.logError("TileDiskCache", "write " + file + " failed: " + e.getMessage());
            return;
        }
        part.renameTo(file);
    }
}
