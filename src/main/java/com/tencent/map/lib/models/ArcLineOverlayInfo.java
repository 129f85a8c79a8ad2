package com.tencent.map.lib.models;

/** An arc line overlay's description, handed to the engine as it is. */
public class ArcLineOverlayInfo {
}
