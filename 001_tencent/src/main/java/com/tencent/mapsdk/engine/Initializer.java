package com.tencent.mapsdk.engine;

/**
 * Runs once per map, after MapRenderer has built the map's parts.
 */
public final class Initializer {
    public static void init() {
    }
}
