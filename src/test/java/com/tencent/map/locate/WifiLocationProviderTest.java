/*
 * Runs WifiLocationProvider against Robolectric's shadowed WifiManager and records every delivered
 * scan and Wi-Fi state change. Start must report the shadow's scan results once, a state broadcast
 * must reach onWifiStateChanged and also bring another scan, and after stop a scan-results
 * broadcast must deliver nothing. Every delivery is counted only after the main looper is idled,
 * because the listener is called there.
 */
package com.tencent.map.locate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiLocationProviderTest {

    @Test
    public void startGivesTheAccessPointsOfEachScanAndStopEndsIt() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        final WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on so that the shadow hands out the scan results set below.
        wm.setWifiEnabled(true);
        final List<ScanResult> aps = new ArrayList<>();
        for (String bssid : new String[] {"00:00:00:00:00:01", "00:00:00:00:00:02", "00:00:00:00:00:03"}) {
            final ScanResult ap = new ScanResult();
            ap.BSSID = bssid;
            aps.add(ap);
        }
        shadowOf(wm).setScanResults(aps);
        final List<List<ScanResult>> scans = new ArrayList<>();
        final List<Integer> states = new ArrayList<>();
        final WifiLocationProvider provider = new WifiLocationProvider();
        provider.start(app, new WifiLocationProvider.WifiLocationListener() {
            public void onWifiLocation(WifiLocationProvider.WifiLocation loc) {
                scans.add(loc.getScanResults());
            }

            public void onWifiStateChanged(int status) {
                states.add(status);
            }
        }, 0);
        // The sleep and the idle let the first delivery from start run on the main looper before
        // the count is read.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, scans.size());
        // The third entry keeps its BSSID, so the list arrives in the shadow's order.
        assertEquals("00:00:00:00:00:03", scans.get(0).get(2).BSSID);
        // One WIFI_STATE_CHANGED broadcast gives both callbacks: the state goes to
        // onWifiStateChanged, and the scan count rises from 1 to 2.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(WifiManager.WIFI_STATE_DISABLING), states);
        assertEquals(2, scans.size());
        // The count stays at 2 after this broadcast, so stop ends delivery even though the system
        // still announces new scan results.
        provider.stop();
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, scans.size());
    }
}
