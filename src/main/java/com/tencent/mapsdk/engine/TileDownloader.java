/*
 * Owns two thread pools for tile loading. The single-thread disk pool is fed by decodeQueue. The
 * download pool is fed by downloadQueue and has 3 threads, or 4 when at least 4 cores are
 * available. downloadTile fetches one tile's URL with up to three attempts, decodes the body into
 * a Bitmap stored on the tile, and writes the raw bytes to TileDiskCache. currentGeneration is a
 * shared counter: a download whose generation no longer matches stops before its next attempt,
 * which is how a new batch cancels older ones.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * 该类负责下载地图瓦片数据
 * 
 * @see MapRenderer
 * @see TileDiskCache
 */
final class TileDownloader {

    /**
     * 下载线程池的核心线程数
     */
    private final static int CORE_POOL_SIZE;

    /**
     * 下载线程池的最大线程数
     */
    private final static int MAXIMUM_POOL_SIZE;

    /**
     * 线程保持活跃的时间
     */
    private final static int KEEP_ALIVE_SECONDS;

    private static final TimeUnit keepAliveUnit;
    private final static int MAX_TIMEOUT = 3;
    final BlockingQueue downloadQueue;
    final BlockingQueue decodeQueue;

    ThreadPoolExecutor downloadExecutor;
    ThreadPoolExecutor diskExecutor;
    /**
     * Bumped by TileDiskLoadTask for each batch, and read by downloadTile and TileDecodeTask to
     * drop stale work.
     */
    static volatile int currentGeneration = 0;
    private static volatile int activeCount = 0;
    /**
     * Incremented by TileLayer for each load request. A TileDiskLoadTask built with an older id
     * stops walking its tiles.
     */
    int requestId = 0;

    private static int NUMBER_OF_CORES;
    private static String acceptLanguage;

    static {

        NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
        if (NUMBER_OF_CORES < 4) {
            CORE_POOL_SIZE = 3;
            MAXIMUM_POOL_SIZE = 3;
        } else {
            CORE_POOL_SIZE = 4;
            MAXIMUM_POOL_SIZE = 4;
        }

        KEEP_ALIVE_SECONDS = 30;
        keepAliveUnit = TimeUnit.SECONDS;

        // Sent as the Accept-Language header, for example en-US. It is built once from the default
        // locale when the class loads.
        acceptLanguage = Locale.getDefault().getLanguage() + "-"
                + Locale.getDefault().getCountry();

    }

    public TileDownloader() {

        downloadQueue = new LinkedBlockingQueue();
        decodeQueue = new LinkedBlockingQueue();
        // The core and maximum sizes are equal, so the pool keeps a fixed number of threads and
        // queues all extra tasks in the unbounded LinkedBlockingQueue.
        downloadExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, keepAliveUnit, downloadQueue);

        diskExecutor = new ThreadPoolExecutor(
                1, 1, KEEP_ALIVE_SECONDS, keepAliveUnit, decodeQueue);

    }

    public static Bitmap downloadTile(TileKey tile, int generation) {

        Logger.logMessage("TileEngine http download Tiles............");

        Proxy proxy = null;
        Bitmap bitmap = null;

        // Makes up to MAX_TIMEOUT (3) attempts. A generation mismatch at the start of an attempt
        // returns null, because a successful decode has already returned.
        for (int tryTimes = 0; tryTimes < MAX_TIMEOUT; tryTimes++) {

            if (generation != TileDownloader.currentGeneration) {

                // 停止当次的下载行为
                return bitmap;

            }

            HttpURLConnection connection;

            try {

                // 获取系统代理可能抛出异常
                try {

                    // The system proxy is read on each attempt. Once proxy is set, it stays set
                    // for the remaining attempts.
                    if (android.net.Proxy.getDefaultHost() != null) {
                        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                                android.net.Proxy.getDefaultHost(),
                                android.net.Proxy.getDefaultPort()));
                    }

                } catch (Exception ex) {
                }

                URL url = new URL(tile.buildUrl());
                if (proxy != null) {
                    connection = (HttpURLConnection) url.openConnection(proxy);
                } else {
                    connection = (HttpURLConnection) url.openConnection();
                }

                connection.setConnectTimeout(5000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("Accept-Encoding", "gzip");
                connection.setRequestProperty("User-Agent",
                        "QmapSdk/1.1.0 Android");
                connection.setRequestProperty("Accept-Language", acceptLanguage);

            } catch (Exception e) {
                // A failure while building the request moves straight on to the next attempt.
                continue;
            }

            // 该方法可能抛异常，连接失败
            try {

                // The Accept-Encoding header above turns off transparent decompression.
                bitmap = decodeTile("gzip".equalsIgnoreCase(connection.getContentEncoding())
                        ? new GZIPInputStream(connection.getInputStream()) : connection.getInputStream(), tile);
                Logger.logMessage("saveImgToMemory..........."
                        + bitmap);

                // A body that does not decode as an image counts as a failed attempt.
                if (bitmap == null) {
                    continue;
                }

            } catch (Exception e) {

                // An exception while reading or decoding advances TileKey.serverIndex before the
                // next attempt.
                TileKey.serverIndex++;
                continue;

            } finally {

                // Runs on every path out of this try, including continue and return.
                connection.disconnect();

            }

            // Reached only with a non-null bitmap, so the first success ends the loop.
            return bitmap;

        }

        // Reached only after three failed attempts, and returns null.
        return bitmap;

    }

    /**
     * Copies the whole stream in 1 KB chunks. An IOException returns null.
     */
    private static byte[] readStreamToBytes(InputStream input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = input.read(buffer, 0, 1024)) != -1) {
                output.write(buffer, 0, len);
            }

        } catch (IOException e) {
            return null;
        }

        return output.toByteArray();
    }

    /**
     * Read the stream, decode it into a Bitmap and save the data to the disk cache
     */
    private static Bitmap decodeTile(InputStream stream, TileKey tile) {
        if (tile == null || stream == null) {
            return null;
        }

        Bitmap myBitmap = null;
        // When the read fails, data is null; data.length then throws, and the catch turns that
        // into a null result.
        byte[] data = readStreamToBytes(stream);
        try {
            myBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }

        // Set even when decoding gives null, so a failed decode also clears any earlier bitmap on
        // the tile.
        tile.bitmap = myBitmap;

        // save to disk cache, only what decoded as an image
        if (myBitmap != null) {
            TileDiskCache.getInstance().put(data, tile);
        }

        return myBitmap;
    }

}
