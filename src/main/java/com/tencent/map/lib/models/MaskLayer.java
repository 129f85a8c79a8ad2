package com.tencent.map.lib.models;

/** A mask layer over the map, handed to the engine as it is. */
public class MaskLayer {
}
