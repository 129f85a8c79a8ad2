// Stands in for the raster tile server that TileUrlProvider's template names: a loopback HTTP
// server (port 0) that renders each asked tile /{style}/{z}/{x}/{y}.png as a plain PNG, one solid
// colour per tile with its z/x/y written on it in black.
package com.tencent.mapsdk.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class TileServer implements AutoCloseable {
    private static final int SIZE = 256;
    private static final int SCALE = 3;
    // 3x5 glyphs for 0-9 and '/', one row of three bits per entry
    private static final int[][] GLYPHS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7},
            {1, 1, 2, 4, 4}};

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger failures = new AtomicInteger();

    public TileServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
    }

    /** The URL template for TileUrlProvider.setTemplate. */
    public String template() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/{style}/{z}/{x}/{y}.png";
    }

    /** The paths of the tile requests answered so far, failed ones included, in order. */
    public List<String> requested() {
        synchronized (requested) {
            return new ArrayList<>(requested);
        }
    }

    /** The next n requests fail with 503. */
    public void failNext(int n) {
        failures.set(n);
    }

    /** The solid colour of a tile (opaque ARGB). */
    public static int colorOf(String style, int z, int x, int y) {
        int h = (x * 73856093) ^ (y * 19349663) ^ (z * 83492791) ^ style.hashCode();
        return 0xFF000000 | (96 + (h & 0x7F)) << 16 | (96 + (h >> 8 & 0x7F)) << 8 | (96 + (h >> 16 & 0x7F));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requested.add(path);
        String[] parts = path.replace(".png", "").split("/");
        byte[] body;
        int status = 200;
        try {
            body = failures.getAndUpdate(n -> Math.max(0, n - 1)) > 0 ? new byte[0]
                    : png(parts[1], Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[4]));
            status = body.length == 0 ? 503 : 200;
        } catch (RuntimeException e) {
            body = new byte[0];
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] png(String style, int z, int x, int y) throws IOException {
        int color = colorOf(style, z, x, y);
        int[] pixels = new int[SIZE * SIZE];
        Arrays.fill(pixels, color);
        String label = z + "/" + x + "/" + y;
        int left = (SIZE - label.length() * 4 * SCALE) / 2;
        int top = SIZE / 2 - 5 * SCALE / 2;
        for (int i = 0; i < label.length(); i++) {
            char c = label.charAt(i);
            int[] glyph = GLYPHS[c == '/' ? 10 : c - '0'];
            for (int row = 0; row < 5 * SCALE; row++) {
                for (int col = 0; col < 3 * SCALE; col++) {
                    if ((glyph[row / SCALE] >> (2 - col / SCALE) & 1) != 0) {
                        pixels[(top + row) * SIZE + left + i * 4 * SCALE + col] = 0xFF000000;
                    }
                }
            }
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
            for (int row = 0; row < SIZE; row++) {
                deflate.write(0);
                for (int col = 0; col < SIZE; col++) {
                    int p = pixels[row * SIZE + col];
                    deflate.write(p >> 16);
                    deflate.write(p >> 8);
                    deflate.write(p);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 1, 0, 0, 0, 1, 0, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, data.length);
        out.write(name);
        out.write(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }
}
