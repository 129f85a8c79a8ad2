// Stand-in base for the SDK's outside HTTP hosts: a plain-http server on 127.0.0.1 that answers
// only requests whose Host header names the host it stands in for, and points that host at itself
// through HttpClient's host setting (mapsdk.hosts).
package com.tencent.mapsdk.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mapsdk.net.http.HttpClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LoopbackServer {

    private final String hostName;
    private final String path;
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    protected LoopbackServer(String hostName, String path) {
        this.hostName = hostName;
        this.path = path;
    }

    /** The answer body to a request with this query and body; an exception answers 400. */
    protected abstract byte[] answer(String query, byte[] body) throws Exception;

    /** Starts on a free loopback port; returns "127.0.0.1:port". */
    public final synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(path, this::handle);
        server.start();
        return address();
    }

    /** Points the host setting at this server (replacing an earlier entry for the same host). */
    public final void route() {
        final StringBuilder hosts = new StringBuilder(hostName + "=" + address());
        for (String entry : System.getProperty(HttpClient.HOSTS_PROPERTY, "").split(",")) {
            if (!entry.isEmpty() && !entry.startsWith(hostName + "=")) {
                hosts.append(',').append(entry);
            }
        }
        System.setProperty(HttpClient.HOSTS_PROPERTY, hosts.toString());
    }

    public final String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Requests answered so far. */
    public final int requestCount() {
        return requests.get();
    }

    public final synchronized void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String host = exchange.getRequestHeaders().getFirst("Host");
        int status = 200;
        byte[] out = new byte[0];
        if (host == null || !host.replaceFirst(":\\d+$", "").equalsIgnoreCase(hostName)) {
            status = 404;
        } else {
            requests.incrementAndGet();
            try {
                out = answer(exchange.getRequestURI().getRawQuery(), exchange.getRequestBody().readAllBytes());
            } catch (Exception e) {
                status = 400;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }
}
