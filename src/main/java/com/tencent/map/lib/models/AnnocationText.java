package com.tencent.map.lib.models;

/** An annotation text whose bitmap the engine builds. */
public class AnnocationText {
}
