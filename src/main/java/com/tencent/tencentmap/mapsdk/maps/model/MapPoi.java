package com.tencent.tencentmap.mapsdk.maps.model;

/** A POI that the engine shows on the screen. */
public class MapPoi {
}
