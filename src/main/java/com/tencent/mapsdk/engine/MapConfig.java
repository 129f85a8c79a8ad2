/*
 * Keeps map settings as package-private static fields with no synchronisation, so every map and
 * thread reads the same values, and a change made for one map affects all of them. The values
 * shown are only starting points that the listed writers overwrite.
 */
package com.tencent.mapsdk.engine;

/**
 * Settings shared by every map in the process.
 */
final class MapConfig {
    // UI drawing scale, set from densityDpi when a map is created
    static float density = 1.0F;
    // 1, 2 or 3, set by MapRenderer; nothing reads it
    static int densityLevel = 1;
    // Current map view size, pushed by MapState.setScreenSize
    static int screenWidth = 0;
    /**
     * Width and height stay 0 until the first setScreenSize.
     */
    static int screenHeight = 0;
    // MapState moves the centre only while this is set
    static boolean mercatorCenter = true;
    // Zoom range; zoomScales and zoomLengths hold levels 0..22, so the maximum stays at or below 22
    static int minZoomLevel = 4;
    static int maxZoomLevel = 18;
    // scaleMode 2 on a screen denser than 1 starts MapProjection at scale 1.3
    static int scaleMode = 1;
    static float screenDensity = 1.0F;
    static int mapMode = 1;
    static float scaleFactor = 1.0F;
    // false swallows every touch on the map
    static boolean touchEnabled = true;
    // MapKeyHandler.scrollBy moves the map only while this is set
    static boolean useScrollProjection = true;
}
