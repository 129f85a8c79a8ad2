/*
 * Identifies a map tile by x, y, zoom, source type and URL type, and builds the address its image
 * is fetched from. Equality and the string form use all five identity fields. The hash leaves out
 * the URL type, so keys that differ only there collide but stay unequal. Bitmap, origin and the
 * ready and cancelled flags hold per-load state outside that identity.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.PointF;

//瓦片切片参数
final class TileKey {
    public final int tileX;
    public final int tileY;
    public final int tileZ;
    public int sourceType;
    public Bitmap bitmap;
    public PointF origin;
    public volatile boolean ready;
    private volatile boolean cancelled;
    public int urlType;
    private String urlPrefix;
    static int serverIndex = 0;

    public TileKey(int i, int i2, int i3) {
        this.sourceType = 0;
        this.bitmap = null;
        this.ready = false;
        this.cancelled = false;
        this.urlType = 1;
        // The host number is serverIndex mod 4, so 5 picks 1; the static field is shared by every
        // key.
        this.urlPrefix = "http://mt" + (serverIndex % 4) + ".google.com/vt/x=";
        this.tileX = i;
        this.tileY = i2;
        this.tileZ = i3;
        // This replaces the 0 set above, so a new key starts with source type -1 until a caller
        // assigns one.
        this.sourceType = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileKey)) {
            return false;
        }
        TileKey tileKey = (TileKey) obj;
        return this.tileX == tileKey.tileX && this.tileY == tileKey.tileY && this.tileZ == tileKey.tileZ && this.sourceType == tileKey.sourceType && this.urlType == tileKey.urlType;
    }

    @Override
    public final int hashCode() {
        // Example: x=2, y=3, z=4 and source 1 give 14+33+52+1 = 100.
        return (((this.tileX * 7) + (this.tileY * 11)) + (this.tileZ * 13)) + this.sourceType;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(24);
        stringBuilder.append(this.tileX);
        stringBuilder.append("-");
        stringBuilder.append(this.tileY);
        stringBuilder.append("-");
        stringBuilder.append(this.tileZ);
        stringBuilder.append("-");
        stringBuilder.append(this.sourceType);
        stringBuilder.append("-");
        stringBuilder.append(this.urlType);
        return stringBuilder.toString();
    }

    //拼接图片的url
    public final String buildUrl() {
        // Source type 1 always takes the provider's tile URL whatever the URL type, and the
        // provider is asked twice, once just for logging.
        if (this.sourceType == 1) {
            //查找瓦片的url地址
            Logger.logMessage(TileUrlProvider.getInstance().getTileUrl(this.tileX, this.tileY, this.tileZ));
            return TileUrlProvider.getInstance().getTileUrl(this.tileX, this.tileY, this.tileZ);
        }
        // URL type 2 builds the address from this key's prefix and coordinates; any other URL type
        // falls through to the provider's fallback address.
        if (this.urlType == 2) {
            String str = urlPrefix + this.tileX + "&y=" + this.tileY + "&z=" + this.tileZ + "&scale=1";
            Logger.logMessage("GGURL:" + str);
            return str;
        }
        String fallbackUrl = TileUrlProvider.getInstance().getFallbackUrl(this.tileX, this.tileY, this.tileZ);
        Logger.logMessage(fallbackUrl);
        return fallbackUrl;
    }
}
