/*
 * Keeps the server list for the currently detected operator, fetched over HTTP and cached in the
 * database. init() registers the operator listener, refreshes the operator and then loads the
 * cache, so a cached list is accepted only when it matches the operator just detected. Each
 * operator change calls requestServerList(); its response comes back through onResult(), which
 * parses it, checks it against the current operator, stores it in serverList and persists it by
 * clearing and then saving. findDnsEntry() answers lookups from the list in memory.
 */
package com.tencent.mapsdk.serverlist;

import com.tencent.map.util.StringUtils;
import com.tencent.mapsdk.core.NoNetworkException;
import com.tencent.mapsdk.core.RequestTask;
import com.tencent.mapsdk.core.ResultCallback;
import com.tencent.mapsdk.core.SdkContext;
import com.tencent.mapsdk.core.http.HttpRequest;
import com.tencent.mapsdk.serverlist.model.DnsEntry;
import com.tencent.mapsdk.serverlist.model.ServerList;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerListManager implements ResultCallback {

    private static ServerListManager instance;

    public static ServerListManager getInstance() {
        if (instance == null) {
            instance = new ServerListManager();
        }
        return instance;
    }

    private ServerListManager() {
    }

    private ServerList serverList;

    public final void init() {
        // The listener is set before refresh(), so a change from 0 to a known type during startup
        // triggers a request at once.
        OperatorDetector.getInstance().setListener(operatorListener);
        OperatorDetector.getInstance().refresh();
        loadServerList();
    }

    public final void requestServerList() {
        final int operator = OperatorDetector.getOperatorType();
        if (operator == 0) {
            // 未识别出运营商。
            return;
        }
        // The batch of the list already held is sent as "ba", or 0 when none is held; e.g.
        // operator 2 with batch 5 gives "?fv=1&op=2&ba=5".
        int batch = 0;
        if (serverList != null) {
            batch = serverList.batch;
        }
        final StringBuilder uri = new StringBuilder();
        uri.append("https://sl.map.example/server_list");
        uri.append("?fv=1&op=").append(operator);
        uri.append("&ba=").append(batch);
        try {
            // Without a network connection, the thrown NoNetworkException is caught below, so the
            // call does nothing.
            if (!SdkContext.isNetworkAvailable()) {
                throw new NoNetworkException();
            }
            // This object is passed as the callback, so the response arrives in onResult.
            final HttpRequest request = new HttpRequest(true, uri.toString(), "QQ Map Mobile", null, true, false, this);
            request.start();
            new RequestTask(request);
        } catch (Exception e) {
            // Request failures are ignored.
        }
    }

    @Override
    public final void onResult(boolean bSuccess, byte[] result, String charset) {
        // A response is dropped when it failed, when parseServerList returns null, or when its
        // operator no longer matches the current type.
        if (bSuccess) {
            final ServerList newValue = parseServerList(result, charset);
            if (newValue == null) {
                return;
            }
            if (newValue.operator != OperatorDetector.getOperatorType()) {
                // 检测到的运营商也可能发生变化。
                // 如果这里的运营商与实时运营商不符就抛弃此刻的更新。
                return;
            }
            if (newValue != null) {
                serverList = newValue;
                persistServerList();
            }
        }
    }

    /**
     * Decodes the bytes with the given charset. It returns null when "update" is 0 or on any
     * exception, such as an unknown charset, invalid JSON or a missing key.
     */
    private static ServerList parseServerList(byte[] result, String charset) {
        try {
            final String body = new String(result, charset);
            final JSONObject json = new JSONObject(body);
            boolean update = json.getInt("update") != 0;
            if (!update) {
                return null;
            }
            return ServerList.fromJson(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the same JSON keys that ServerList.fromJson reads: batch, operator and dns, whose
     * entries hold dnsname, used_ip and ips.
     */
    private synchronized void persistServerList() {
        try {
            final ServerList src = serverList;
            final JSONObject json = new JSONObject();
            json.put("batch", src.batch);
            json.put("operator", src.operator);
            if (src.dnsEntries != null) {
                final JSONArray dns = new JSONArray();
                final Iterator<DnsEntry> itr = src.dnsEntries.iterator();
                while (itr.hasNext()) {
                    final DnsEntry dnsEntry = itr.next();
                    final JSONObject entry = new JSONObject();
                    entry.put("dnsname", dnsEntry.dnsName);
                    entry.put("used_ip", dnsEntry.usedIp);
                    if (dnsEntry.ips != null) {
                        final JSONArray ips = new JSONArray();
                        final Iterator<String> itr2 = dnsEntry.ips.iterator();
                        while (itr2.hasNext()) {
                            final String ip = itr2.next();
                            ips.put(ip);
                        }
                        entry.put("ips", ips);
                    }
                    dns.put(entry);
                }
                json.put("dns", dns);
            }
            final String content = json.toString();
            // Content over 8000 characters is not stored; the old cached row stays because
            // clearing has not happened yet.
            if (content.length() > 8000) {
                // Too large to persist.
                return;
            }
            // Clearing first keeps only one 'sosomap' row in the table; if clearing fails, the
            // save is skipped and the old row remains.
            if (!ServerListDb.clearServerList()) {
                return;
            }
            ServerListDb.saveServerList(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private synchronized void loadServerList() {
        String content;
        // A blank or missing cache, or JSON that cannot be parsed, leaves serverList as it was.
        if (StringUtils.isBlank((content = ServerListDb.readServerList()))) {
            return;
        }
        try {
            final JSONObject json = new JSONObject(content);
            final ServerList src = ServerList.fromJson(json);
            // This check depends on the operator having been refreshed first, which init() does
            // before it calls this method.
            if (src.operator != OperatorDetector.getOperatorType()) {
                // 运营商不符就抛弃本次数据。
                return;
            }
            serverList = src;
        } catch (JSONException ignored) {
        }
    }

    public final DnsEntry findDnsEntry(String dnsName) {
        if (serverList == null) {
            return null;
        }
        final ServerList src = serverList;
        final int operator = OperatorDetector.getOperatorType();
        // Returns null when there is no list, or when the list was issued for another operator,
        // e.g. a list for type 2 after a switch to type 3.
        if (src.dnsEntries == null || src.operator != operator) {
            return null;
        }
        final Iterator<DnsEntry> itr = src.dnsEntries.iterator();
        while (itr.hasNext()) {
            final DnsEntry dnsEntry = itr.next();
            final String dnsStr = dnsEntry.dnsName;
            // Match entries whose name starts with the requested name.
            if (dnsStr != null && dnsStr.indexOf(dnsName) == 0) {
                return dnsEntry;
            }
        }
        return null;
    }

    /**
     * Requests a fresh list every time the detected operator changes.
     */
    private OperatorDetector.OperatorListener operatorListener = new OperatorDetector.OperatorListener() {

        @Override
        public final void onOperatorChanged() {
            requestServerList();
        }
    };

}
