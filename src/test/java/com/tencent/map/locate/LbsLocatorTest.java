/*
 * Robolectric tests of LbsLocator against local DeflectServer stubs, reached through HttpClient's
 * host mapping. Setup sets the SDK context and operator 46001, resets the LbsLocator singleton,
 * and routes deflect.example to a stub. The tests cover server-list IP routing with the Host
 * header, server conversion followed by local reuse of the offset, and a single 360, 360 callback
 * on failure.
 */
package com.tencent.map.locate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;
import com.tencent.map.logging.ByteCodec;
import com.tencent.mapsdk.core.SdkContext;
import com.tencent.mapsdk.engine.CoordinateConverter;
import com.tencent.mapsdk.net.HttpResult;
import com.tencent.mapsdk.net.http.HttpClient;
import com.tencent.mapsdk.serverlist.OperatorDetector;
import com.tencent.mapsdk.serverlist.ServerListManager;
import com.tencent.mapsdk.stubs.DeflectServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LbsLocatorTest {

    private static final String URL = "http://deflect.example/deflect?c=1";
    private final DeflectServer deflect = new DeflectServer();
    /**
     * waitForCallbacks polls for callbacks that may arrive off the test thread, so the list is
     * thread-safe.
     */
    private final List<double[]> located = new CopyOnWriteArrayList<>();
    private LbsLocator locator;

    @Before
    public void setUp() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        SdkContext.setContext(app);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("46001");
        OperatorDetector.getInstance().refresh();
        // Reflection clears the private static instance, so getInstance builds a fresh locator
        // with no offset kept from an earlier test.
        final java.lang.reflect.Field f = LbsLocator.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        locator = LbsLocator.getInstance();
        deflect.start();
        deflect.route();
    }

    @After
    public void tearDown() {
        deflect.stop();
        // Clears any host mapping a test set, so it does not leak into later tests.
        System.clearProperty(HttpClient.HOSTS_PROPERTY);
    }

    private void locate(double lat, double lng) {
        locator.locate(lat, lng, (la, lo) -> located.add(new double[] {la, lo}));
    }

    private void waitForCallbacks(int n, long ms) throws InterruptedException {
        // Polls every 20 ms until n callbacks arrive or ms pass, and never fails on its own.
        // Waiting for 2 and then asserting 1 therefore shows that no second callback came within
        // the wait.
        for (long end = System.currentTimeMillis() + ms; located.size() < n && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
    }

    @Test
    public void requestWithRetryRoutesAMappedHostToAListedIpWithItsHostHeader() throws Exception {
        final DeflectServer listed = new DeflectServer();
        final String body = "{\"update\":1,\"batch\":5,\"operator\":2,\"dns\":[{\"dnsname\":\"deflect.example\",\"used_ip\":%s,\"ips\":[\"%s\"]}]}";
        listed.start();
        final byte[] fix = ByteCodec.encode("{\"location\":{\"latitude\":39.9,\"longitude\":116.4}}".getBytes());
        // Runs once with used_ip true and once with false. The counts below show that one request
        // reached the listed IP and one reached the routed stub, each carrying the Host header the
        // stubs require.
        for (boolean usedIp : new boolean[] {true, false}) {
            ServerListManager.getInstance().onResult(true,
                    String.format(body, usedIp, listed.address()).getBytes(StandardCharsets.UTF_8), "UTF-8");
            // each DeflectServer answers 404 unless the Host header names deflect.example
            final HttpResult result = LbsLocator.requestWithRetry(false, URL, "ua", fix, false, true, null);
            // Decodes with the charset the answer named, and throws unless the body holds a
            // location object.
            new JSONObject(new String(ByteCodec.decode(result.data), result.charset)).getJSONObject("location");
        }
        listed.stop();
        assertEquals(1, listed.requestCount());
        assertEquals(1, deflect.requestCount());
    }

    @Test
    public void locateConvertsThroughTheServerThenReusesTheOffsetNearby() throws Exception {
        locate(39.9, 116.4);
        waitForCallbacks(1, 5000);
        // convert takes and returns longitude first, so the pair is swapped to match the
        // latitude-first callback.
        final double[] lngLat = CoordinateConverter.convert(116.4, 39.9);
        assertArrayEquals(new double[] {lngLat[1], lngLat[0]}, located.get(0), 1e-9);
        // A point 0.004 degrees away reuses the first offset with no new request: the latitude
        // becomes 39.904 + (converted latitude − 39.9). This callback is checked without waiting
        // and the server count stays 1.
        locate(39.904, 116.404);
        assertEquals(2, located.size());
        assertArrayEquals(new double[] {39.904 + lngLat[1] - 39.9, 116.404 + lngLat[0] - 116.4}, located.get(1), 1e-9);
        assertEquals(1, deflect.requestCount());
    }

    @Test
    public void aFailedLookupCallsBack360Once() throws Exception {
        final ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the lookup fails. Waiting up to 7.5 s for two callbacks confirms
        // that the failure gives exactly one 360, 360 callback.
        shadowOf(cm).setActiveNetworkInfo(null);
        locate(39.9, 116.4);
        waitForCallbacks(2, 7500);
        assertEquals(1, located.size());
        assertArrayEquals(new double[] {360, 360}, located.get(0), 0);
    }

    @Test
    public void anAnswerInAnUnknownCharsetCallsBack360Once() throws Exception {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            final byte[] out = ByteCodec.encode("{}".getBytes());
            // x-none is not a charset the JVM knows, so decoding this 200 answer fails and the
            // locator reports 360, 360 once.
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=x-none");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // Maps deflect.example straight to this server, in place of the stub route from setUp.
        System.setProperty(HttpClient.HOSTS_PROPERTY, "deflect.example=127.0.0.1:" + server.getAddress().getPort());
        locate(39.9, 116.4);
        waitForCallbacks(2, 1000);
        server.stop(0);
        assertEquals(1, located.size());
        assertArrayEquals(new double[] {360, 360}, located.get(0), 0);
    }
}
