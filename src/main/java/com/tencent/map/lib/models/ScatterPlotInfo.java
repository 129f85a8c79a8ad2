package com.tencent.map.lib.models;

/** A scatter plot overlay's description, handed to the engine as it is. */
public class ScatterPlotInfo {
}
