// Stands in for the operator server-list host (https://sl.map.example/server_list): it holds one
// list (a batch number and its DNS entries) and answers GET ?fv=1&op=N&ba=B with update 0 when B is
// that batch, else with the list for operator N.
package com.tencent.mapsdk.stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class ServerListServer extends LoopbackServer {

    private volatile int batch;
    private volatile JSONArray dns;

    public ServerListServer(int batch, JSONArray dns) {
        super("sl.map.example", "/server_list");
        hold(batch, dns);
    }

    /** Replaces the held list, as a new batch published on the server. */
    public void hold(int batch, JSONArray dns) {
        this.batch = batch;
        this.dns = dns;
    }

    @Override
    protected byte[] answer(String query, byte[] body) throws Exception {
        int operator = -1;
        int askedBatch = -1;
        for (String pair : query.split("&")) {
            final String[] kv = pair.split("=", 2);
            if (kv[0].equals("op")) {
                operator = Integer.parseInt(kv[1]);
            } else if (kv[0].equals("ba")) {
                askedBatch = Integer.parseInt(kv[1]);
            }
        }
        if (operator < 0 || askedBatch < 0) {
            throw new IllegalArgumentException("op and ba are required");
        }
        final JSONObject json = new JSONObject();
        final int held = batch;
        json.put("update", askedBatch == held ? 0 : 1);
        if (askedBatch != held) {
            json.put("batch", held).put("operator", operator).put("dns", dns);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
