package com.tencent.map.lib.models;

/** A trail overlay's description, handed to the engine as it is. */
public class TrailOverlayInfo {
}
