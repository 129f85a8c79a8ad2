/*
 * Holds a parsed server list: a batch number, the operator type the list was issued for, and its
 * DNS entries. The server response and the cached copy share one JSON layout, and fromJson reads
 * both.
 */
package com.tencent.mapsdk.serverlist.model;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerList {

    public int batch;

    public int operator;

    public LinkedList<DnsEntry> dnsEntries;

    /**
     * Each value is read with a get method, so a missing "batch", "operator", "dns" or per-entry
     * key throws JSONException and the whole list is rejected instead of returning part of it.
     * Entries keep the array order, which decides which entry findDnsEntry matches first.
     */
    public static ServerList fromJson(JSONObject json) throws JSONException {
        final ServerList ret = new ServerList();
        ret.batch = json.getInt("batch");
        ret.operator = json.getInt("operator");
        ret.dnsEntries = new LinkedList<>();
        final JSONArray dns = json.getJSONArray("dns");
        if (dns == null) {
            return ret;
        }
        final int size = dns.length();
        for (int i = 0; i < size; ++i) {
            final JSONObject dnsObj = dns.getJSONObject(i);
            if (dnsObj != null) {
                final DnsEntry entry = new DnsEntry();
                entry.dnsName = dnsObj.getString("dnsname");
                entry.usedIp = dnsObj.getBoolean("used_ip");
                entry.ips = new LinkedList<>();
                final JSONArray ips = dnsObj.getJSONArray("ips");
                if (ips != null) {
                    final int ipSize = ips.length();
                    for (int j = 0; j < ipSize; ++j) {
                        entry.ips.add(ips.getString(j));
                    }
                }
                ret.dnsEntries.add(entry);
            }
        }
        return ret;
    }

}
