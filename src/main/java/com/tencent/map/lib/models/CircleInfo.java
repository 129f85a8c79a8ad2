package com.tencent.map.lib.models;

/** A circle's description, handed to the engine as it is. */
public class CircleInfo {
}
