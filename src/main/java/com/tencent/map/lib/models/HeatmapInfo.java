package com.tencent.map.lib.models;

/** A heatmap overlay's description, handed to the engine as it is. */
public class HeatmapInfo {
}
