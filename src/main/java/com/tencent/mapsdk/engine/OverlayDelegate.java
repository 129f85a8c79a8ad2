/*
 * One public, mutable field pointing at the engine-side overlay.
 */
package com.tencent.mapsdk.engine;

/**
 * Holds the engine overlay behind a public Overlay.
 */
public final class OverlayDelegate {
    public MapListener overlay;
}
