/*
 * Plain mutable holder for one traffic block's bounds and metadata. Every field starts at zero.
 */
package com.tencent.mapsdk.internal;

/** A traffic block the engine lacks, as FetchLackedTrafficBlocksRunnable decodes it. */
public final class TrafficBlock {
    public int left;
    public int top;
    public int bottom;
    public int right;
    public int version;
    public int level;
    public int status;
    public int timestamp;
    public int type;
}
