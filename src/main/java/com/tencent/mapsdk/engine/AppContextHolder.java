/*
 * One volatile flag, so a change on any thread is seen everywhere.
 */
package com.tencent.mapsdk.engine;

/**
 * Key state of the SDK. Nothing sets authorized, so the map draws its red key notice.
 */
public final class AppContextHolder {
    public static volatile boolean authorized = false;
}
