/*
 * Stores one process-wide application Context in a static field and answers, from it and from a
 * URL alone, whether a request can go out now and whether its host needs resolving. Until
 * setContext runs with a non-null Context, isNetworkAvailable always returns false.
 */
package com.tencent.mapsdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.URL;

/**
 * Holds the application Context that the SDK's services and databases are opened with.
 */
public final class SdkContext {

    private static Context context;

    private SdkContext() {
    }

    /**
     * Called when the map is created; the application context is kept, never an Activity.
     */
    public static void setContext(Context ctx) {
        // A null argument clears the stored Context.
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * True when a connected network is active. Without a Context no request is sent.
     */
    public static boolean isNetworkAvailable() {
        if (context == null) {
            return false;
        }
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        final NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Only plain http can be sent to an IP from the server list with the name in the Host header
     * (https would fail its certificate check), and a URL that already names an IP needs no lookup.
     */
    public static boolean shouldResolveHost(String url) {
        try {
            final URL u = new URL(url);
            // A host of only digits and dots, or a bracketed IPv6 host, gives false, as does every
            // https URL.
            return "http".equalsIgnoreCase(u.getProtocol())
                    && !u.getHost().matches("[0-9.]+|\\[.*\\]");
        } catch (Exception e) {
            // A URL that cannot be parsed ends here as false.
            return false;
        }
    }
}
