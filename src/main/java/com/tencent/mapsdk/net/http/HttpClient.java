/*
 * Sends one GET or POST through HttpURLConnection and returns the whole body with its charset. The
 * request phase maps the host through the mapsdk.hosts property, picks either a direct connection
 * or the Android default proxy, sets timeouts and headers, writes any POST body and checks the
 * status. The read phase then copies the body. Each phase wraps its failures in its own exception
 * type, so the type shows which phase failed.
 */
package com.tencent.mapsdk.net.http;

import com.tencent.mapsdk.net.HttpResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * Sends one HTTP request with HttpURLConnection and reads the whole answer.
 */
public final class HttpClient {

    /**
     * The one setting that points named hosts at this machine, for tests and the example:
     * "host=127.0.0.1:port,..." sends requests for each host over plain http to that address, with
     * the host's name in the Host header.
     */
    public static final String HOSTS_PROPERTY = "mapsdk.hosts";

    private HttpClient() {
    }

    /**
     * @param hostHeader the name to send as Host when url names an IP, else null
     * @param lastTry true for the final attempt of a request (nothing follows it)
     */
    public static HttpResult execute(boolean isGet, String url, String userAgent, String hostHeader,
            byte[] postData, boolean keepAlive, boolean lastTry, Canceler canceler) throws Exception {
        HttpURLConnection connection;
        try {
            URL target = new URL(url);
            final String local = localAddress(target.getHost());
            if (local != null) {
                if (hostHeader == null) {
                    hostHeader = target.getHost();
                }
                target = new URL("http://" + local + target.getFile());
            }
            Proxy proxy = Proxy.NO_PROXY;
            // The system proxy applies only to unmapped hosts, so mapped requests go straight to
            // the listed address.
            if (local == null && android.net.Proxy.getDefaultHost() != null) {
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(android.net.Proxy.getDefaultHost(),
                        android.net.Proxy.getDefaultPort()));
            }
            connection = (HttpURLConnection) target.openConnection(proxy);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(isGet ? "GET" : "POST");
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setRequestProperty("Connection", keepAlive ? "keep-alive" : "close");
            if (hostHeader != null) {
                connection.setRequestProperty("Host", hostHeader);
            }
            if (!isGet && postData != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(postData);
                }
            }
            // getResponseCode sends the request. Any status outside 200 to 299 disconnects and
            // throws HttpStatusException, which the next catch rethrows as is, so it is not
            // wrapped as HttpRequestException.
            final int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                connection.disconnect();
                throw new HttpStatusException(status);
            }
        } catch (HttpStatusException e) {
            throw e;
        } catch (Exception e) {
            throw new HttpRequestException(e);
        }
        // Copies through a 4096-byte buffer until read returns 0 or less. The finally block
        // disconnects on success and failure alike.
        try (InputStream in = connection.getInputStream()) {
            final ByteArrayOutputStream body = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            final HttpResult result = new HttpResult();
            result.data = body.toByteArray();
            result.charset = charsetOf(connection.getContentType());
            return result;
        } catch (Exception e) {
            throw new HttpResponseException(e);
        } finally {
            connection.disconnect();
        }
    }

    private static String localAddress(String host) {
        final String hosts = System.getProperty(HOSTS_PROPERTY, "");
        for (String entry : hosts.split(",")) {
            final int eq = entry.indexOf('=');
            if (eq > 0 && entry.substring(0, eq).trim().equalsIgnoreCase(host)) {
                return entry.substring(eq + 1).trim();
            }
        }
        return null;
    }

    /**
     * The charset named in the Content-Type, or UTF-8 when it names none.
     */
    private static String charsetOf(String contentType) {
        // Takes the first ';'-separated part that starts with charset= in any case and removes
        // double quotes, so 'text/html; Charset="GBK"' gives GBK. The name is not checked, so an
        // unknown charset is returned as given.
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    return part.substring(8).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }
}
