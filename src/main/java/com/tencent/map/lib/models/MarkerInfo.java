package com.tencent.map.lib.models;

/** A marker's description, handed to the engine as it is. */
public class MarkerInfo {
}
