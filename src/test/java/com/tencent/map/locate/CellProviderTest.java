/*
 * A Robolectric test that fakes a GSM phone on operator 46000 with one serving cell. It starts
 * CellProvider with a list as the callback and checks the reported cell and signal. It then
 * confirms that a cell change after stop adds no report.
 */
package com.tencent.map.locate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CellProviderTest {

    @Test
    public void startGivesTheServingCellAndItsSignalAndStopEndsIt() {
        final Context app = RuntimeEnvironment.getApplication();
        final ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        tm.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        tm.setNetworkOperator("46000");
        final GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(4660, 12345);
        tm.setCellLocation(cell);
        final List<CellProvider.CellData> seen = new ArrayList<>();
        final CellProvider provider = new CellProvider();
        provider.start(app, seen::add);
        // The last report is read rather than the first, so the test holds however many reports
        // start delivers.
        final CellProvider.CellData first = seen.get(seen.size() - 1);
        // Operator 46000 splits into MCC 460 and MNC 0, the digits after the first three.
        assertEquals(460, first.mcc);
        assertEquals(0, first.mnc);
        assertEquals(4660, first.lac);
        assertEquals(12345, first.cid);
        ((CellProvider.CellStateListener) tm.getListener()).onSignalStrengthChanged(20);
        assertEquals(-73, seen.get(seen.size() - 1).rssi);
        provider.stop();
        final int count = seen.size();
        // A listener still registered after stop would add a report here and change the count.
        cell.setLacAndCid(4661, 1);
        tm.setCellLocation(cell);
        assertEquals(count, seen.size());
    }
}
