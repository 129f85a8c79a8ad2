package com.tencent.map.lib.models;

/** An aggregation overlay's description, handed to the engine as it is. */
public class AggregationOverlayInfo {
}
