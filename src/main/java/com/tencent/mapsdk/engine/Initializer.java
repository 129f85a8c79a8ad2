/*
 * Sets SdkContext from MapFragmentDelegateImpl.appContext first, then starts the server list, so
 * code reached from that init can already use SdkContext.
 */
package com.tencent.mapsdk.engine;

import com.tencent.mapsdk.core.SdkContext;
import com.tencent.mapsdk.serverlist.ServerListManager;

/**
 * Runs once per map, after MapRenderer has built the map's parts: the SDK's services get the
 * map's application context, and the operator's server list is loaded.
 */
public final class Initializer {
    public static void init() {
        SdkContext.setContext(MapFragmentDelegateImpl.appContext);
        ServerListManager.getInstance().init();
    }
}
