package com.tencent.map.lib.callbacks;

/** What a tile overlay registers with the engine. */
public interface TileOverlayCallback {
}
