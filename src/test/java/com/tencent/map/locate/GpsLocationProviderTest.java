/*
 * Robolectric tests of GpsLocationProvider start and stop. The first test uses a shadow
 * LocationManager that keeps GpsStatus listeners, so it can feed satellite status. It sends one
 * fix before and one after a status report with three used satellites, disables GPS, and checks
 * the fixes, their validity, the state, and that stop unregisters both listeners. The second test
 * uses the default shadow and checks that start fails and leaves nothing registered.
 */
package com.tencent.map.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class GpsLocationProviderTest {

    /** A LocationManager that still keeps GpsStatus listeners, as devices before Android 12 do. */
    @Implements(LocationManager.class)
    public static class OldGpsLocationManager extends ShadowLocationManager {
        /**
         * These fields are static, so they outlive a single test. The first test reads index 0 and
         * expects the list to be empty after stop.
         */
        static final List<GpsStatus.Listener> statusListeners = new ArrayList<>();
        static GnssStatus satellites;

        @Implementation
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            return statusListeners.add(listener);
        }

        @Implementation
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
            statusListeners.remove(listener);
        }

        @Implementation
        protected GpsStatus getGpsStatus(GpsStatus status) {
            // Builds a GpsStatus from the satellites the test set, with a time to first fix of 0.
            return GpsStatus.create(satellites, 0);
        }
    }

    private final LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.LOCATION_SERVICE);
    private final List<GpsLocationProvider.GpsLocation> fixes = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();
    private final GpsLocationProvider.GpsLocationListener listener = new GpsLocationProvider.GpsLocationListener() {
        public void onGpsStatus(int status) {
            states.add(status);
        }

        public void onGpsLocation(GpsLocationProvider.GpsLocation loc) {
            fixes.add(loc);
        }
    };

    /**
     * Advances the main looper by 1.1 s, so consecutive fixes are more than a second apart. It
     * then simulates a GPS Location at 39.9, 116.4 with current wall and elapsed times, and runs
     * the queued callbacks.
     */
    private void fix() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        final Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(39.9);
        loc.setLongitude(116.4);
        loc.setTime(System.currentTimeMillis());
        loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(loc);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = OldGpsLocationManager.class)
    public void startDeliversFixesAndSatelliteStatusAndStopRemovesBoth() {
        final GnssStatus.Builder sats = new GnssStatus.Builder();
        for (int svid = 1; svid <= 5; svid++) {
            // Five GPS satellites with C/N0 30, elevation 45 and azimuth 90. The used-in-fix flag
            // is true only for svid 1 to 3, so three of the five count as used.
            sats.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 30, 45, 90, true, true, svid <= 3, false, 0, false, 0);
        }
        OldGpsLocationManager.satellites = sats.build();
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final GpsLocationProvider provider = new GpsLocationProvider();
        assertTrue(provider.start(listener, RuntimeEnvironment.getApplication()));
        fix();
        // The status event comes between the two fixes. The first fix therefore precedes any
        // satellite count and the second follows three used satellites; the test expects the first
        // to be valid and the second not.
        OldGpsLocationManager.statusListeners.get(0).onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        fix();
        // Disabling the provider should reach onGpsStatus as OUT_OF_SERVICE, which is checked
        // below.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fixes.size());
        assertEquals(39.9, fixes.get(0).getLocation().getLatitude(), 0);
        assertTrue(fixes.get(0).isValid());
        assertFalse("3 used satellites are too few", fixes.get(1).isValid());
        assertTrue(states.contains(LocationProvider.OUT_OF_SERVICE));
        provider.stop();
        assertTrue(OldGpsLocationManager.statusListeners.isEmpty());
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void whereGpsStatusIsRefusedStartFailsAndLeavesNothingRegistered() {
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The default shadow does not take the GpsStatus listener, so start returns false. The fix
        // that follows must reach no listener, and no location listener may remain.
        assertFalse(new GpsLocationProvider().start(listener, RuntimeEnvironment.getApplication()));
        fix();
        assertTrue(fixes.isEmpty());
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }
}
