/*
 * Checks that the shared LocateCache hands back a stored location answer only when asked about the
 * same surroundings, and only while the stored accuracy is fine enough. Each query passes four
 * numbers plus an access point list built from BSSIDs, and the answer must first be set with
 * setResult after update.
 */
package com.tencent.map.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocateCacheTest {

    private static final String RESULT = "{\"location\":{\"latitude\":39.9,\"longitude\":116.4,\"accuracy\":%d}}";

    /**
     * Builds one ScanResult per BSSID, in the given order, with only BSSID set.
     */
    private static List<ScanResult> aps(String... bssids) {
        final List<ScanResult> list = new ArrayList<>();
        for (String bssid : bssids) {
            final ScanResult ap = new ScanResult();
            ap.BSSID = bssid;
            list.add(ap);
        }
        return list;
    }

    @Test
    public void answersTheStoredResultOnlyForTheSameSurroundings() {
        final LocateCache cache = LocateCache.getInstance();
        cache.update(460, 0, 1, 2, aps("a", "b", "c"));
        cache.setResult(String.format(RESULT, 80));
        // Sharing two of three BSSIDs still matches here, in any order, while one of three does
        // not, and any change in the four numbers fails.
        assertEquals(String.format(RESULT, 80), cache.getCachedResult(460, 0, 1, 2, aps("c", "b", "x")));
        assertNull(cache.getCachedResult(460, 0, 1, 3, aps("a", "b", "c")));
        assertNull(cache.getCachedResult(460, 0, 1, 2, aps("a", "x", "y")));
        cache.setResult(String.format(RESULT, 500));
        assertNull("too coarse to reuse", cache.getCachedResult(460, 0, 1, 2, aps("a", "b", "c")));
    }
}
