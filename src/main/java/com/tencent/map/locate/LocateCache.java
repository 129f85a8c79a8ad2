/*
 * Holds one previous cell and WiFi scan together with the result string returned for it, so a
 * caller can reuse that result while the device seems not to have moved. update records the cell
 * ids and BSSIDs and drops the old result, and setResult stores the new one. getCachedResult
 * returns it only if it is recent, reports accuracy under 500, matches the cell ids exactly and
 * comes with a similar enough WiFi scan. One lazily created instance is shared.
 */
package com.tencent.map.locate;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class LocateCache {

    static final class CellInfo {
        public int mcc = -1;
        public int mnc = -1;
        public int lac = -1;
        public int cid = -1;
    }

    static final class WifiInfo {
        public String bssid = null;
    }

    private static LocateCache instance;

    public static LocateCache getInstance() {
        if (instance == null) instance = new LocateCache();
        return instance;
    }

    private long lastUpdateTime = 0;
    private List<CellInfo> cells = new ArrayList<CellInfo>();
    private List<WifiInfo> wifis = new ArrayList<WifiInfo>();
    private String cachedResult;

    /**
     * cells always holds exactly one entry. wifis is replaced only when scanWifi is non-null, so a
     * null scan keeps the earlier BSSIDs.
     */
    public final void update(int mcc, int mnc, int lac, int cid, List<ScanResult> scanWifi) {
        lastUpdateTime = System.currentTimeMillis();
        cachedResult = null;
        cells.clear();
        final CellInfo newCell = new CellInfo();
        newCell.mcc = mcc;
        newCell.mnc = mnc;
        newCell.lac = lac;
        newCell.cid = cid;
        cells.add(newCell);
        if (scanWifi != null) {
            wifis.clear();
            for (int i = 0; i < scanWifi.size(); i++) {
                final WifiInfo newWifi = new WifiInfo();
                newWifi.bssid = scanWifi.get(i).BSSID;
                wifis.add(newWifi);
            }
        }
    }

    public final void setResult(String result) {
        cachedResult = result;
    }

    public final String getCachedResult(int mcc, int mnc, int lac, int cid, List<ScanResult> scanWifi) {
        StringBuffer finalResult;
        CellInfo tmp;
        long currentTimeMillis;
        long abs;
        // Results shorter than 10 characters are never returned.
        if (cachedResult == null || cachedResult.length() < 10) return null;
        else {
            String s = cachedResult;
            if (s != null && scanWifi != null) {
                currentTimeMillis = System.currentTimeMillis();
                abs = Math.abs(currentTimeMillis - lastUpdateTime);
                // Expires after 30 s when more than 2 APs are visible and after 45 s with 2 or
                // fewer. A null scan always misses. A rejected result is cleared, so later calls
                // also miss until setResult.
                if ((abs > 30000 && scanWifi.size() > 2) || (abs > 45000 && scanWifi.size() <= 2))
                    s = null;
                else {
                    finalResult = new StringBuffer(s);
                    if (!isAccurate(finalResult)) s = null;
                }
            }
            else s = null;
            cachedResult = s;
            if (cachedResult == null) return null;
            if (cells != null && cells.size() > 0) {
                tmp = cells.get(0);
                // Any change in cell identity is a miss; when both the stored and the new scan are
                // empty, the cell match alone is enough.
                if (tmp.mcc != mcc || tmp.mnc != mnc || tmp.lac != lac || tmp.cid != cid)
                    return null;
                if ((wifis == null || wifis.size() == 0)
                        && (scanWifi == null || scanWifi.size() == 0))
                    return cachedResult;
                if (isSimilarWifi(scanWifi)) return cachedResult;
            }
            if (isSimilarWifi(scanWifi)) return cachedResult;
            return null;
        }
    }

    public final void clearResult() {
        cachedResult = null;
    }

    /**
     * Counts stored BSSIDs that appear in the new scan. With 6 or more new APs it needs a strict
     * majority, e.g. 5 of 8. With fewer it needs 2 matches. Failing that, it accepts when both
     * scans have at most 2 APs and the last update was within 30 s.
     */
    private boolean isSimilarWifi(List<ScanResult> scanWifi) {
        int sameApCount = 0;
        if (scanWifi == null) return false;
        if (wifis != null)
            for (int i = 0; i < wifis.size(); i++) {
                final String tmpWifi = wifis.get(i).bssid;
                for (int j = 0; tmpWifi != null && j < scanWifi.size(); j++) {
                    if (tmpWifi.equals(scanWifi.get(j).BSSID)) {
                        sameApCount++;
                        break;
                    }
                }
            }
        final int newSize = scanWifi.size();
        long currentTime;
        long lastTime;
        if (newSize >= 6 && sameApCount >= newSize / 2 + 1) return true;
        if (newSize < 6 && sameApCount >= 2) return true;
        else if (wifis.size() <= 2 && scanWifi.size() <= 2) {
            currentTime = System.currentTimeMillis();
            lastTime = Math.abs(currentTime - lastUpdateTime);
            if (lastTime <= 30000L) return true;
        }
        return false;
    }

    private static boolean isAccurate(StringBuffer result) {
        // Returns false when the JSON, its location object or the accuracy value is missing or
        // malformed.
        try {
            final JSONObject jsonObj = new JSONObject(result.toString());
            final JSONObject locationObj = jsonObj.getJSONObject("location");
            final double accuracy = locationObj.getDouble("accuracy");
            if (accuracy < 500.0) return true;
            return false;
        }
        catch (Exception e) {
            return false;
        }
    }
}
