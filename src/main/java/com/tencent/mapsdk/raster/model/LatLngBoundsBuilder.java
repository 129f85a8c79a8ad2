/*
 * Accumulates a latitude/longitude box point by point, then turns it into LatLngBounds through
 * build(). Latitude keeps a plain min/max. Longitude uses NaN to mean that no point has been added
 * yet, and it grows toward whichever side needs the shorter move, so the span may wrap past 180.
 * The same class also carries unrelated static helpers used elsewhere in the model package: bitmap
 * scaling and asset loading, spherical distance, a point-on-segment test (used by
 * Polygon.contains), little-endian int reads and writes, and the string formatting used by
 * LatLngBounds.toString.
 */
package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class LatLngBoundsBuilder {

    /**
     * The latitude limits start at +∞ and -∞ so that the first extend replaces both. Calling
     * build() before any extend passes these infinities and NaN longitudes straight into LatLng.
     */
    double minLatitude = Double.POSITIVE_INFINITY;

    double maxLatitude = Double.NEGATIVE_INFINITY;

    double minLongitude = Double.NaN;

    double maxLongitude = Double.NaN;

    /**
     * The first point sets both longitude edges. Later points already inside the current span,
     * including a wrapped one, leave it unchanged.
     */
    public final LatLngBoundsBuilder extend(LatLng latLng) {
        this.minLatitude = Math.min(this.minLatitude, latLng.getLatitude());
        this.maxLatitude = Math.max(this.maxLatitude, latLng.getLatitude());
        double longitude = latLng.getLongitude();
        if (!Double.isNaN(this.minLongitude)) {
            boolean containsLongitude;
            if (this.minLongitude <= this.maxLongitude) {
                containsLongitude = this.minLongitude <= longitude && longitude <= this.maxLongitude;
            } else {
                containsLongitude = this.minLongitude <= longitude || longitude <= this.maxLongitude;
            }

            if (containsLongitude) {
                return this;
            }

            // 向西或向东扩展，取扩展距离较小的一侧
            double westDistance = (this.minLongitude - longitude + 360.0D) % 360.0D;
            double eastDistance = (longitude - this.maxLongitude + 360.0D) % 360.0D;
            if (westDistance < eastDistance) {
                this.minLongitude = longitude;
            } else {
                this.maxLongitude = longitude;
            }
        } else {
            this.minLongitude = longitude;
            this.maxLongitude = longitude;
        }

        return this;
    }


    public final LatLngBounds build() {
       return new LatLngBounds(new LatLng(this.minLatitude, this.minLongitude)
                , new LatLng(this.maxLatitude, this.maxLongitude));
    }




    /**
     * Width and height are truncated by the int cast, so 101 px at rate 0.5 becomes 50. A null
     * input returns null.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float rate) {
        if (null == origin) {
            return null;
        }

        int w = (int) (origin.getWidth() * rate);
        int h = (int) (origin.getHeight() * rate);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(origin, w, h, true);
        return scaledBitmap;
    }


    /**
     * 计算两个经纬度之间的球面距离，结果单位为米
     *
     * @param latLng1 点1
     * @param latLng2 点2
     * @return 返回两个经纬度之间的大地距离，返回值以米为单位
     */
    public static double calculateDistance(LatLng latLng1, LatLng latLng2) {

        double g1x = latLng1.getLongitude();
        double g1y = latLng1.getLatitude();
        double g2x = latLng2.getLongitude();
        double g2y = latLng2.getLatitude();

        // The constant converts degrees to radians (π/180).
        double ux = g1x * 0.01745329251994329D;
        double uy = g1y * 0.01745329251994329D;
        double ex = g2x * 0.01745329251994329D;
        double ey = g2y * 0.01745329251994329D;
        double sx = Math.sin(ux);
        double sy = Math.sin(uy);
        double cx = Math.cos(ux);
        double cy = Math.cos(uy);
        double sex = Math.sin(ex);
        double sey = Math.sin(ey);
        double cex = Math.cos(ex);
        double cey = Math.cos(ey);
        // Each point becomes a unit vector on the sphere.
        double[] xyz1 = {cy * cx, cy * sx, sy};
        double[] xyz2 = {cey * cex, cey * sex, sey};
        // The straight-line chord between the unit vectors, halved, is the sine of half the
        // central angle. Applying asin and multiplying by the constant, which acts as the sphere's
        // diameter in metres, gives the arc length that the Javadoc describes.
        double distance = Math.asin(Math.sqrt((xyz1[0] - xyz2[0]) * (xyz1[0] - xyz2[0]) + (xyz1[1] - xyz2[1]) * (xyz1[1] - xyz2[1]) + (xyz1[2] - xyz2[2]) * (xyz1[2] - xyz2[2])) / 2) * 1.27420015798544E7;

        return distance;
    }

    /**
     * 判断点是否在线段上。
     *
     * @param x  点坐标
     * @param y  点坐标
     * @param x1 线段起点坐标
     * @param y1 线段起点坐标
     * @param x2 线段终点坐标
     * @param y2 线段终点坐标
     * @return true：在线段上，false：不在线段上。
     */
    public static boolean isPointOnSegment(double x, double y, double x1, double y1, double x2, double y2) {
        // First, the cross product must be zero within 1e-9, meaning the three points are
        // collinear. Then the products ≤ 0 confirm that x and y each lie between the endpoints.
        // Example: (1,1) on (0,0)-(2,2) gives a cross product of (-1)(1)-(1)(-1)=0, and
        // (1-0)(1-2)=-1 ≤ 0, so the result is true.
        if (Math.abs((x1 - x) * (y2 - y) - (x2 - x) * (y1 - y)) < 1E-9D) {
            if ((x - x1) * (x - x2) <= 0 && (y - y1) * (y - y2) <= 0) {
                return true;
            }
        }
        return false;
    }

    // 根据位图底边和右边的黑色像素写入padding值
    public static void writeNinePatchPadding(Bitmap bitmap, byte[] buffer) {
        // Reads the bottom row without its two corner pixels and records the first and last
        // opaque-black positions. Example: with width 10, eight pixels are scanned. If black runs
        // over indices 2..5, offset 0xc gets 2 and offset 0x10 gets 8-5-1=2. When no black pixel
        // is found, the buffer is left untouched at that offset.
        int[] pixels = new int[bitmap.getWidth() - 2];
        bitmap.getPixels(pixels, 0, pixels.length, 1, bitmap.getHeight() - 1, pixels.length, 1);
        for (int i = 0; i < pixels.length; i++) {
            if (0xff000000 == pixels[i]) {
                putIntLittleEndian(buffer, 0xc, i);
                break;
            }
        }
        for (int i = pixels.length - 1; i >= 0; i--) {
            if (0xff000000 == pixels[i]) {
                putIntLittleEndian(buffer, 0x10, pixels.length - i - 1);
                break;
            }
        }
        // Does the same down the right column, again excluding the corners, and writes to offsets
        // 0x14 and 0x18.
        pixels = new int[bitmap.getHeight() - 2];
        bitmap.getPixels(pixels, 0, 1, bitmap.getWidth() - 1, 1, 1, pixels.length);
        for (int i = 0; i < pixels.length; i++) {
            if (0xff000000 == pixels[i]) {
                putIntLittleEndian(buffer, 0x14, i);
                break;
            }
        }
        for (int i = pixels.length - 1; i >= 0; i--) {
            if (0xff000000 == pixels[i]) {
                putIntLittleEndian(buffer, 0x18, pixels.length - i - 1);
                break;
            }
        }
    }

    // 以小端序写int
    public static void writeInt(OutputStream stream, int value) throws IOException {
        // Writes the low byte first. The unsigned shift keeps the last byte in 0..255.
        stream.write(value & 0xff);
        stream.write((value >> 8) & 0xff);
        stream.write((value >> 16) & 0xff);
        stream.write((value) >>> 24);
    }

    // 以小端序把int写入字节数组
    private static void putIntLittleEndian(byte[] buffer, int i, int value) {
        buffer[i] = (byte) value;
        buffer[i + 1] = (byte) (value >> 8);
        buffer[i + 2] = (byte) (value >> 16);
        buffer[i + 3] = (byte) (value >> 24);
    }

    // 以小端序从字节数组读取int
    public static int readIntLittleEndian(byte[] bytes, int offset) {
        // Each byte is sign-extended when shifted, so the mask keeps only its own eight bits.
        // Example: byte -1 shifted by 8 is 0xFFFFFF00, which the mask reduces to 0x0000FF00.
        int flag = (bytes[offset] << 0) & 0x000000FF;
        flag = flag | (bytes[offset + 1] << 8) & 0x0000FF00;
        flag = flag | (bytes[offset + 2] << 16) & 0x00FF0000;
        flag = flag | (bytes[offset + 3] << 24) & 0xff000000;
        return flag;
    }


    public static Bitmap loadAssetBitmap(String assetName) {
        // Looks up "/assets/"+name on the class path. Any exception ends in null, including the
        // one from closing a null stream when the resource is missing.
        try {
            Class inClass = BitmapDescriptorFactory.class;
            InputStream is = inClass.getResourceAsStream("/assets/" + assetName);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception ex) {
            return null;
        }
    }

    public static String formatPair(String arg, Object value) {
        return arg + "=" + String.valueOf(value);
    }

    /**
     * Commas go between items only, never after the last one, and no parts yields "".
     */
    public static String joinWithCommas(String... parts) {
        StringBuilder builder = new StringBuilder();

        int i = 0;
        String[] items = parts;
        int count = parts.length;
        for (int k = 0; k < count; k++) {
            builder.append(items[k]);

            if (i != parts.length - 1) {
                builder.append(",");
            }
            i++;
        }
        return builder.toString();
    }
}
