/*
 * Immutable holder for one indoor building's details. The floorNames array is stored as passed,
 * not copied.
 */
package com.tencent.mapsdk.internal;

/** The active indoor building: its GUID, name, floor names and active floor. */
public final class IndoorBuildingInfo {
    public final String id;
    public final String name;
    public final String[] floorNames;
    /**
     * GetIndoorBuildingInfoRunnable fills this from the engine's current floor id.
     */
    public final int activeIndex;

    public IndoorBuildingInfo(String id, String name, String[] floorNames, int activeIndex) {
        this.id = id;
        this.name = name;
        this.floorNames = floorNames;
        this.activeIndex = activeIndex;
    }
}
