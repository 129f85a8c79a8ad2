/*
 * Drives the server-list code under Robolectric against a local ServerListServer that answers as
 * batch 7 with one DNS entry. Each test starts with fresh OperatorDetector and ServerListManager
 * singletons and an empty stored list, so nothing fetched or stored in one test carries into the
 * next. Shadows of TelephonyManager and ConnectivityManager set the operator code and whether a
 * network is up. The tests follow a list through the first request, storage in ServerListDb,
 * reloading on a later start, ignoring bad answers, and lookup of entries for the current operator
 * only.
 */
package com.tencent.mapsdk.serverlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.tencent.mapsdk.core.SdkContext;
import com.tencent.mapsdk.stubs.ServerListServer;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerListManagerTest {

    /**
     * One entry whose name starts with "deflect", marked used_ip, with a single address. The
     * server serves it and some answers reuse it.
     */
    private static final String DNS = "[{\"dnsname\":\"deflect.example\",\"used_ip\":true,\"ips\":[\"127.0.0.7\"]}]";
    private Context app;
    private ServerListServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkContext.setContext(app);
        // With instance nulled, the next getInstance in the test builds a new object instead of
        // reusing one from an earlier test.
        reset(OperatorDetector.class);
        reset(ServerListManager.class);
        ServerListDb.clearServerList();
        server = new ServerListServer(7, new JSONArray(DNS));
        server.start();
        server.route();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Nulls the private static field named instance by reflection. A class without that field
     * throws NoSuchFieldException, which fails setUp.
     */
    static void reset(Class<?> singleton) throws Exception {
        final java.lang.reflect.Field f = singleton.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private void setOperator(String op) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator(op);
    }

    private void setNetwork(boolean on) {
        final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null);
    }

    /**
     * Polls every 50 ms for at most 100 tries, about five seconds. It returns silently on timeout,
     * so a slow fetch shows up only as a failure at the next assertion.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void operatorIsReadFromTelephonyAndChangesCallTheListener() {
        // Here 46001 and 31026 both give type 2 and 46005 gives 3. The listener counts two
        // changes: one into 2 at the first refresh and one into 3 at the last. The repeated
        // refresh and the move to 31026 keep type 2, so they do not count.
        final int[] changes = {0};
        OperatorDetector.getInstance().setListener(() -> changes[0]++);
        setOperator("46001");
        OperatorDetector.getInstance().refresh();
        OperatorDetector.getInstance().refresh();
        assertEquals(2, OperatorDetector.getOperatorType());
        setOperator("31026");
        OperatorDetector.getInstance().refresh();
        assertEquals(2, OperatorDetector.getOperatorType());
        setOperator("46005");
        OperatorDetector.getInstance().refresh();
        assertEquals(3, OperatorDetector.getOperatorType());
        assertEquals(2, changes[0]);
    }

    @Test
    public void creatingAMapStartsTheServerList() throws Exception {
        setOperator("46001");
        // Clearing the context first shows that creating the map sets it back to the application.
        SdkContext.setContext(null);
        new com.tencent.mapsdk.engine.TestMap();
        assertEquals(app, SdkContext.getContext());
        waitFor(() -> String.valueOf(ServerListDb.readServerList()).contains("\"batch\":7"));
        assertEquals(1, server.requestCount());
    }

    @Test
    public void initFetchesTheListStoresItAndANewStartReadsItBack() throws Exception {
        setOperator("46001");
        ServerListManager.getInstance().init();
        waitFor(() -> String.valueOf(ServerListDb.readServerList()).contains("\"batch\":7"));
        assertEquals("127.0.0.7", ServerListManager.getInstance().findDnsEntry("deflect.example").ips.get(0));

        // With the network off, a fresh manager can only take the list from storage: the entry is
        // still found and the server still counts one request.
        setNetwork(false);
        reset(ServerListManager.class);
        ServerListManager.getInstance().init();
        assertTrue(ServerListManager.getInstance().findDnsEntry("deflect.example").usedIp);
        assertEquals(1, server.requestCount());

        // a stored list of operator 2 is dropped by a start under operator 3, and stays dropped
        reset(ServerListManager.class);
        // Starting under 46003 drops the stored operator-2 list. Going back to 46001 and
        // refreshing does not restore it, so the lookup gives null.
        setOperator("46003");
        ServerListManager.getInstance().init();
        setOperator("46001");
        OperatorDetector.getInstance().refresh();
        assertNull(ServerListManager.getInstance().findDnsEntry("deflect.example"));
    }

    @Test
    public void badAnswersAndNoNetworkLeaveTheHeldList() throws Exception {
        setOperator("46001");
        final ServerListManager manager = ServerListManager.getInstance();
        manager.init();
        waitFor(() -> String.valueOf(ServerListDb.readServerList()).contains("\"batch\":7"));
        final String other = "[{\"dnsname\":\"deflect.example\",\"used_ip\":false,\"ips\":[]}]";
        // Three answers the manager must ignore: truncated JSON, a complete answer with update 0,
        // and an update for operator 3 while the operator is 2. Taking any of them would replace
        // the entry with one whose used_ip is false.
        for (String answer : new String[] {"{\"update\":1,\"batch\":", "{\"update\":0,\"batch\":8,\"operator\":2,\"dns\":" + other + "}",
                "{\"update\":1,\"batch\":8,\"operator\":3,\"dns\":" + other + "}"}) {
            manager.onResult(true, answer.getBytes(StandardCharsets.UTF_8), "UTF-8");
        }
        // The server now holds batch 8, but with no network requestServerList never reaches it, so
        // the count stays 1 and storage keeps batch 7.
        setNetwork(false);
        server.hold(8, new JSONArray(other));
        manager.requestServerList();
        assertEquals(1, server.requestCount());
        assertTrue(manager.findDnsEntry("deflect").usedIp);
        assertTrue(ServerListDb.readServerList().contains("\"batch\":7"));
    }

    @Test
    public void findDnsEntryMatchesByPrefixForTheCurrentOperatorOnly() {
        setOperator("46001");
        OperatorDetector.getInstance().refresh();
        final ServerListManager manager = ServerListManager.getInstance();
        // No init has run and the store is empty, so there is nothing to find.
        assertNull(manager.findDnsEntry("deflect"));
        manager.onResult(true, ("{\"update\":1,\"batch\":3,\"operator\":2,\"dns\":" + DNS + "}")
                .getBytes(StandardCharsets.UTF_8), "UTF-8");
        assertEquals("deflect.example", manager.findDnsEntry("deflect").dnsName);
        // Lookup is by prefix of the name. "example" is only a suffix of "deflect.example", so it
        // finds nothing.
        assertNull(manager.findDnsEntry("example"));
        // 46000 gives an operator type other than 2, so the operator-2 entry is no longer
        // returned.
        setOperator("46000");
        OperatorDetector.getInstance().refresh();
        assertNull(manager.findDnsEntry("deflect"));
    }
}
