/*
 * Carries one city's name and whether traffic data exists for it.
 */
package com.tencent.map.lib.models;

/** A city's traffic state, filled in by the engine. */
public class CityTrafficInfo {
    public String cityName;
    public boolean hasTraffic;
}
