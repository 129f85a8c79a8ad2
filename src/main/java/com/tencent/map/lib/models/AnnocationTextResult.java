package com.tencent.map.lib.models;

/** The bitmap the engine built for an annotation text. */
public class AnnocationTextResult {
}
