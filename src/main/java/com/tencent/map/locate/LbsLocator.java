/*
 * Converts a coordinate through a remote service and caches the resulting offset. locate applies
 * the last offset locally when the new point is within 1500 m of the last requested point.
 * Otherwise it builds a JSON request body and starts a DeflectThread. The thread posts the encoded
 * body, decodes the reply, stores the difference between the returned and requested coordinates,
 * and reports through the callback; failures report 360, 360. locate and the thread share the
 * request point, offsets, requesting flag and callback. The static helpers perform the HTTP call,
 * optionally against a randomly chosen server IP.
 */
package com.tencent.map.locate;

import android.location.Location;

import com.tencent.map.logging.ByteCodec;
import com.tencent.mapsdk.net.HttpResult;
import com.tencent.mapsdk.core.NoNetworkException;
import com.tencent.mapsdk.net.RetryConfig;
import com.tencent.mapsdk.core.SdkContext;
import com.tencent.mapsdk.net.http.Canceler;
import com.tencent.mapsdk.net.http.HttpClient;
import com.tencent.mapsdk.net.http.HttpRequestException;
import com.tencent.mapsdk.net.http.HttpResponseException;
import com.tencent.mapsdk.net.http.HttpStatusException;
import com.tencent.mapsdk.serverlist.ServerListManager;
import com.tencent.mapsdk.serverlist.model.DnsEntry;

import java.net.URL;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class LbsLocator {

    public interface LocationCallback {
        void onLocated(double latitude, double longitude);
    }

    public final class DeflectThread extends Thread {
        private LbsLocator locator;
        public DeflectThread() {
            locator = LbsLocator.this;
        }

        /**
         * Makes one attempt first. Charset and JSON failures report 360, 360 at once without
         * retrying. Any other exception, such as a failed request or decode, leads to up to three
         * retries.
         */
        public final void run() {
            try {
                // requestBody is read when the thread runs, so the thread sends whatever body is
                // current at that moment.
                final byte[] locateRawData = ByteCodec.encode(locator.requestBody.getBytes());
                locator.requesting = true;
                HttpResult result = request("https://deflect.example/deflect?c=1", "Example Map LBS SDK", locateRawData);
                locator.requesting = false;
                final byte[] netResult = ByteCodec.decode(result.data);
                final StringBuffer deflectStr = new StringBuffer();
                try {
                    deflectStr.append(new String(netResult, result.charset));
                }
                catch (Exception e2) {
                    // 360, 360 reports a failed lookup
                    if (locator.callback != null)
                        locator.callback.onLocated(360.0, 360.0);
                    return;
                }
                try {
                    final JSONObject jsonObj = new JSONObject(deflectStr.toString());
                    final JSONObject location = jsonObj.getJSONObject("location");
                    final double locatorLatitude = location.getDouble("latitude");
                    final double locatorLongitude = location.getDouble("longitude");
                    // The offset is the returned minus the requested value. For example, a request
                    // at 30.0 with a reply of 30.002 stores 0.002 for later nearby points. The
                    // cached point is the requested point, not the returned one.
                    locator.deltaLatitude = locatorLatitude - locator.requestLatitude;
                    locator.deltaLongitude = locatorLongitude - locator.requestLongitude;
                    locator.cachedLatitude = locator.requestLatitude;
                    locator.cachedLongitude = locator.requestLongitude;
                    if (locator.callback == null) return;
                    locator.callback.onLocated(locatorLatitude,
                            locatorLongitude);
                }
                catch (JSONException jsonE) {
                    if (locator.callback != null)
                        locator.callback.onLocated(360.0, 360.0);
                }
            }
            catch (Exception e) {
                final int timeout = 2000;
                int netTryTimes = 0;
                // netTryTimes runs 1 to 3, and each try waits 2000 ms first. Exceptions inside a
                // try are swallowed so the next one runs. A decoded reply, good or bad, returns
                // immediately.
                while (++netTryTimes <= 3) {
                    try {
                        sleep(timeout);
                        final byte[] locateRawData = ByteCodec.encode(locator.requestBody.getBytes());
                        HttpResult result = request("https://deflect.example/deflect?c=1",
                                "Example Map LBS SDK", locateRawData);
                        locator.requesting = false;
                        final byte[] netResult = ByteCodec.decode(result.data);
                        final StringBuffer deflectStr = new StringBuffer();
                        try {
                            deflectStr.append(new String(netResult, result.charset));
                        }
                        catch (Exception e2) {
                            if (locator.callback != null)
                                locator.callback.onLocated(360.0, 360.0);
                            return;
                        }
                        try {
                            final JSONObject jsonObj = new JSONObject(deflectStr
                                    .toString());
                            final JSONObject locationObj = jsonObj
                                    .getJSONObject("location");
                            final double locatorLatitude = locationObj
                                    .getDouble("latitude");
                            final double locatorLongitude = locationObj
                                    .getDouble("longitude");
                            locator.deltaLatitude = locatorLatitude
                                    - locator.requestLatitude;
                            locator.deltaLongitude = locatorLongitude
                                    - locator.requestLongitude;
                            locator.cachedLatitude = locator.requestLatitude;
                            locator.cachedLongitude = locator.requestLongitude;
                            if (locator.callback == null) return;
                            locator.callback.onLocated(locatorLatitude,
                                    locatorLongitude);
                            return;
                        }
                        catch (JSONException jsonE) {
                            if (locator.callback != null)
                                locator.callback.onLocated(360.0, 360.0);
                            return;
                        }
                    }
                    catch (Exception exx) {
                    }
                }
                // All three retries failed, so the flag is cleared and the failure value is
                // reported.
                locator.requesting = false;
                if (locator.callback == null) return;
                locator.callback.onLocated(360.0, 360.0);
            }
        }
    }

    /**
     * With autoRetry, the first attempt goes either straight to the URL or to a random IP from the
     * host's DnsEntry, with dnsName passed separately. Request, response and status exceptions are
     * rethrown. Any other failure sleeps for RetryConfig's delay and falls through to the final
     * attempt. Without autoRetry, only the final call runs. Returns null for a malformed URL.
     */
    public static HttpResult requestWithRetry(boolean isGet, String url, String userAgent, byte[] postData,
            boolean keepAlive, boolean autoRetry, Canceler canceler) throws Exception {
        if (autoRetry) {
            try {
                if (SdkContext.shouldResolveHost(url)) {
                    URL url2 = null;
                    try {
                        url2 = new URL(url);
                    }
                    catch (Exception et) {
                        et.printStackTrace();
                        return null;
                    }
                    final DnsEntry dnsEntry = ServerListManager.getInstance().findDnsEntry(url2.getHost());
                    if (dnsEntry.usedIp && dnsEntry.ips != null && dnsEntry.ips.size() > 0) {
                        final int size = dnsEntry.ips.size();
                        final Random random = new Random();
                        // Picks one IP uniformly at random and puts it in place of the host name
                        // in the URL.
                        final String ip = dnsEntry.ips.get(random.nextInt(size));
                        final String tmpurl = url.replaceFirst(dnsEntry.dnsName, ip);
                        return HttpClient.execute(isGet, tmpurl, userAgent, dnsEntry.dnsName, postData,
                                keepAlive, false, null);
                    }
                    return HttpClient.execute(isGet, url, userAgent, null, postData, keepAlive, false, null);
                }
                else {
                    return HttpClient.execute(isGet, url, userAgent, null, postData, keepAlive, false, null);
                }
            }
            catch (HttpRequestException e) {
                throw e;
            }
            catch (HttpResponseException e) {
                throw e;
            }
            catch (HttpStatusException e) {
                throw e;
            }
            catch (Exception e) {
                // wait before the final attempt below
                try {
                    Thread.sleep(RetryConfig.getRetryDelay());
                }
                catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // The final attempt passes true as the seventh argument, where the first attempt passed
        // false.
        return HttpClient.execute(isGet, url, userAgent, null, postData, keepAlive, true, null);
    }

    public static HttpResult request(String url, String userAgent, byte[] postData)
            throws NoNetworkException, HttpStatusException, Exception {
        // Fails fast with NoNetworkException. Since autoRetry is false, only the final execute
        // call of requestWithRetry runs, with isGet false so postData is sent.
        if (!SdkContext.isNetworkAvailable()) throw new NoNetworkException();
        return requestWithRetry(false, url, userAgent, postData, false, false, null);
    }

    public static boolean isBlank(String src) {
        // True for null, empty or whitespace-only strings.
        return src == null || src.trim().length() == 0;
    }

    private static LbsLocator instance;

    public static LbsLocator getInstance() {
        // Creates the shared instance on first call.
        if (instance == null)
            instance = new LbsLocator();
        return instance;
    }

    /**
     * Requested point of the last successful lookup; paired with the deltas below, which stay 0
     * until the first success.
     */
    private double cachedLatitude = 0.0;
    private double cachedLongitude = 0.0;
    private double requestLatitude = 0.0;
    private double requestLongitude = 0.0;
    private double deltaLatitude = 0.0;
    private double deltaLongitude = 0.0;
    private LocationCallback callback;
    private DeflectThread requestThread = null;
    /**
     * Read by locate on the caller's thread and written by DeflectThread; volatile so each side
     * sees the other's writes.
     */
    private volatile boolean requesting = false;
    public String requestBody = "";

    public final void locate(double latitude, double longitude, LocationCallback handler) {
        // The callback is replaced on every call, so an in-flight thread reports to the newest
        // handler, with the result for its own older request.
        callback = handler;
        // The cache is used only when both deltas are nonzero. distanceBetween writes the distance
        // in meters to element 0; within 1500 m, the shifted point is returned synchronously on
        // the caller's thread.
        if (deltaLatitude != 0.0 && deltaLongitude != 0.0) {
            final float[] deflectResult = new float[10];
            Location.distanceBetween(latitude, longitude, cachedLatitude, cachedLongitude,
                    deflectResult);
            if (deflectResult[0] < 1500.0f) {
                callback.onLocated(latitude + deltaLatitude, longitude + deltaLongitude);
                return;
            }
        }
        // While a request is in flight, a cache miss starts nothing new; only the callback was
        // updated.
        if (!requesting) {
            // Builds the JSON body with source, access token and location; the tab before the
            // final brace is whitespace, so the JSON stays valid.
            requestBody = new StringBuilder("{\"source\":101,\"access_token\":\"").append("YOUR_ACCESS_TOKEN")
                    .append("\",").append("\"location\":{\"latitude\":").append(latitude).append(",")
                    .append("\"longitude\":").append(longitude).append("}\t").append("}").toString();
            requestLatitude = latitude;
            requestLongitude = longitude;
            requesting = true;
            requestThread = new DeflectThread();
            requestThread.start();
        }
    }
}
