/*
 * Tracks the phone's serving cell and signal strength and pushes each change to one listener as a
 * CellData snapshot. start gets the TelephonyManager, reads the country code once from the network
 * operator string, and registers a CellStateListener for cell-location and signal-strength events.
 * stop unregisters that listener. The listener keeps the latest values in its own fields between
 * callbacks, builds a new snapshot on each location change or large enough signal change, stores
 * it in the provider's cellData and hands it to the listener. start and stop are serialized on
 * lock, and no events arrive until start has succeeded.
 */
package com.tencent.map.locate;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.tencent.map.logging.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class CellProvider {

    private Context context = null;
    private TelephonyManager telephonyManager = null;
    private CellStateListener stateListener = null;
    private CellListener listener = null;
    /**
     * Latest snapshot; a new CellData object replaces it on every reported change.
     */
    private CellData cellData = null;
    /**
     * True only after start has registered the listener; start returns it and stop clears it.
     */
    private boolean started = false;
    /**
     * Zero-length array used only as the monitor that serializes start and stop.
     */
    private byte[] lock = new byte[0];

    public interface CellListener {
        void onCellChanged(CellData data);
    }

    /**
     * Keeps the last known values between callbacks, so a signal-only update reuses the last cell
     * identity and a location update reuses the last rssi slot.
     */
    public final class CellStateListener extends PhoneStateListener {
        private CellProvider owner;

        /**
         * After a location update, -1 in the id fields means unknown; Integer.MAX_VALUE in the
         * coordinates means no base-station position is known.
         */
        private int phoneType = 0;
        private int mcc = 0;
        private int mnc = 0;
        private int lac = 0;
        private int cid = 0;
        private int rssi = 0;
        private int baseLatitude = Integer.MAX_VALUE;
        private int baseLongitude = Integer.MAX_VALUE;
        private List<NeighboringCellInfo> neighbors = null;

        /**
         * Reflected CdmaCellLocation getters; they are looked up on a CDMA update while
         * baseStationIdMethod is still null, then reused.
         */
        private Method baseStationIdMethod = null;
        private Method systemIdMethod = null;
        private Method networkIdMethod = null;
        private Method baseStationLatitudeMethod = null;
        private Method baseStationLongitudeMethod = null;

        /**
         * mcc is computed once in start and stays fixed for this listener's lifetime; phoneType
         * selects the GSM or CDMA branch below.
         */
        public CellStateListener(int mcc, int phoneType) {
            owner = CellProvider.this;
            this.mcc = mcc;
            this.phoneType = phoneType;
        }

        /**
         * rssi and the ids are reset to -1 first, so a branch that fails or does not apply reports
         * unknown values. A snapshot is built and sent even for a null location or
         * PHONE_TYPE_NONE. Coordinates and neighbors keep their earlier values unless the CDMA
         * branch resets them.
         */
        public final void onCellLocationChanged(CellLocation location) {
            rssi = -1;
            cid = lac = mnc = -1;
            if (location != null)
                switch (phoneType) {
                case TelephonyManager.PHONE_TYPE_NONE:
                default:
                    break;
                case TelephonyManager.PHONE_TYPE_GSM:
                    String networkOperator = null;
                    LogUtil.log("Cell Location Update");
                    boolean isTranformationSucceeded = false;
                    GsmCellLocation gsmLocation = null;
                    try {
                        gsmLocation = (GsmCellLocation) location;
                        // If the event carries neither a positive lac nor a positive cid, the
                        // current location is polled from telephonyManager instead. A failed cast
                        // leaves the ids at -1.
                        if (gsmLocation.getLac() <= 0 && gsmLocation.getCid() <= 0)
                            gsmLocation = (GsmCellLocation) owner.telephonyManager
                                    .getCellLocation();
                        isTranformationSucceeded = true;
                    }
                    catch (Exception e) {
                        LogUtil.log("GSM Cell Transformation Failed");
                    }
                    if (isTranformationSucceeded && gsmLocation != null) {
                        networkOperator = owner.telephonyManager
                                .getNetworkOperator();
                        try {
                            // The operator string starts with three MCC digits, so the rest is
                            // parsed as the MNC; for example "12345" gives mnc 45.
                            if (networkOperator != null && networkOperator.length() > 3)
                                mnc = Integer
                                        .valueOf(networkOperator.substring(3));
                            lac = gsmLocation.getLac();
                            cid = gsmLocation.getCid();
                            LogUtil.log("Get GSM Value OK");
                        }
                        catch (Exception ex) {
                            // Any parse or read failure puts all three ids back to -1 together.
                            cid = lac = mnc = -1;
                            LogUtil.log(new StringBuilder("Get GSM Exception ")
                                    .append(ex.toString()).toString());
                        }
                        // The neighbor list is refreshed only on GSM updates where the location
                        // could be read.
                        if (owner.telephonyManager != null)
                            neighbors = owner.telephonyManager
                                    .getNeighboringCellInfo();
                    }
                    break;
                case TelephonyManager.PHONE_TYPE_CDMA:
                    boolean isTranformationSucceeded2 = false;
                    LogUtil.log("Cell Location Update");
                    // CDMA values are read by reflection
                    if (location != null)
                        isTranformationSucceeded2 = true;
                    if (isTranformationSucceeded2 && location != null)
                        try {
                            if (baseStationIdMethod == null) {
                                baseStationIdMethod = Class.forName(
                                        "android.telephony.cdma.CdmaCellLocation").getMethod(
                                        "getBaseStationId");
                                systemIdMethod = Class.forName(
                                        "android.telephony.cdma.CdmaCellLocation").getMethod(
                                        "getSystemId");
                                networkIdMethod = Class.forName(
                                        "android.telephony.cdma.CdmaCellLocation").getMethod(
                                        "getNetworkId");
                                baseStationLatitudeMethod = Class.forName(
                                        "android.telephony.cdma.CdmaCellLocation").getMethod(
                                        "getBaseStationLatitude");
                                baseStationLongitudeMethod = Class.forName(
                                        "android.telephony.cdma.CdmaCellLocation").getMethod(
                                        "getBaseStationLongitude");
                                LogUtil.log("Get CDMA Method OK");
                            }
                            // System id is stored as mnc, network id as lac and base station id as
                            // cid, so CDMA cells fill the same CellData fields as GSM cells.
                            mnc = (Integer) systemIdMethod
                                    .invoke(location);
                            lac = (Integer) networkIdMethod
                                    .invoke(location);
                            cid = (Integer) baseStationIdMethod
                                    .invoke(location);
                            baseLatitude = (Integer) baseStationLatitudeMethod
                                    .invoke(location);
                            baseLongitude = (Integer) baseStationLongitudeMethod
                                    .invoke(location);
                            LogUtil.log("Get CDMA Value OK");
                        }
                        catch (Exception ex) {
                            cid = lac = mnc = -1;
                            // On a reflection failure the coordinates also return to the MAX_VALUE
                            // "unknown" value.
                            baseLatitude = baseLongitude = Integer.MAX_VALUE;
                            LogUtil.log(new StringBuilder("Get CDMA Exception ").append(
                                    ex.toString()).toString());
                        }
                    break;
                }
            cellData = new CellData(phoneType, mcc, mnc, lac, cid, rssi, baseLatitude,
                    baseLongitude, neighbors);
            if (listener != null)
                listener.onCellChanged(cellData);
        }

        public final void onSignalStrengthChanged(int asu) {
            // Notifies only when the new asu differs by more than 3 from the asu implied by the
            // stored rssi. The stored rssi is 2*asu - 113: asu 20 gives -73, and a later asu 22
            // compares with (-73+113)/2 = 20, a difference of 2, so it is ignored. After a
            // location reset to -1, the implied asu is 56, so most readings trigger a snapshot.
            if (Math.abs(asu - (rssi + 113) / 2) > 3) {
                rssi = (asu << 1) - 113;
                cellData = new CellData(phoneType, mcc, mnc, lac, cid, rssi, baseLatitude,
                        baseLongitude, neighbors);
                if (listener != null)
                    listener.onCellChanged(cellData);
            }
        }
    }

    /**
     * Immutable-by-convention snapshot. The neighbor list is copied into a new ArrayList, so later
     * additions to the source list do not change it; the elements themselves are shared.
     */
    public final class CellData {
        public int type = 0;
        public int mcc = 0;
        public int mnc = 0;
        public int lac = 0;
        public int cid = 0;
        public int rssi = 0;
        public int latitude = Integer.MAX_VALUE;
        public int longitude = Integer.MAX_VALUE;
        public List<NeighboringCellInfo> neighbors = null;

        public CellData(int type, int mcc, int mnc, int lac, int cid, int rssi, int latitude,
                int longitude, List<NeighboringCellInfo> neighbors) {
            this.type = type;
            this.mcc = mcc;
            this.mnc = mnc;
            this.lac = lac;
            this.cid = cid;
            this.rssi = rssi;
            this.latitude = latitude;
            this.longitude = longitude;
            if (neighbors != null) {
                this.neighbors = new ArrayList<NeighboringCellInfo>();
                for (final NeighboringCellInfo nb : neighbors)
                    this.neighbors.add(nb);
            }
            else
                this.neighbors = null;
        }
    }

    /**
     * Returns true at once if already started, without registering again. Returns false for a null
     * context or listener, a missing TelephonyManager, or any exception during setup.
     */
    public final boolean start(Context ctx, CellListener cellListener) {
        synchronized (lock) {
            if (!started) {
                if (ctx != null) {
                    if (cellListener != null) {
                        LogUtil.log("startExampleLocCellProvider");
                        context = ctx;
                        listener = cellListener;
                        try {
                            telephonyManager = (TelephonyManager) context
                                    .getSystemService(Context.TELEPHONY_SERVICE);
                            if (telephonyManager != null) {
                                final int phoneType = telephonyManager.getPhoneType();
                                // The country code is read once here from the current network
                                // operator and is not refreshed afterwards.
                                final int mcc = getMcc(phoneType);
                                stateListener = new CellStateListener(mcc, phoneType);
                                if (stateListener != null)
                                    telephonyManager.listen(stateListener,
                                            PhoneStateListener.LISTEN_CELL_LOCATION
                                                    | PhoneStateListener.LISTEN_SIGNAL_STRENGTH);
                                else
                                    return false;
                            }
                            else
                                return false;
                        }
                        catch (Exception ex) {
                            return false;
                        }
                        started = true;
                    }
                    else
                        return false;
                }
                else
                    return false;
            }
            return started;
        }
    }

    /**
     * Unregisters by listening with LISTEN_NONE. started is cleared even if that call throws, so a
     * later start builds a fresh listener.
     */
    public final void stop() {
        synchronized (lock) {
            if (!started)
                return;
            if (telephonyManager != null && stateListener != null)
                try {
                    telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_NONE);
                }
                catch (final Exception e) {
                    started = false;
                }
            started = false;
        }
    }

    /**
     * Parses the first three characters of the operator string. It returns -1 when the string is
     * too short or not numeric, except on CDMA, where -1 becomes 0; for example "12345" gives 123.
     */
    private int getMcc(int type) {
        final String opString = telephonyManager.getNetworkOperator();
        int mcc = -1;
        if (opString != null && opString.length() >= 3)
            try {
                mcc = Integer.valueOf(opString.substring(0, 3));
            }
            catch (final Exception e) {
            }
        if (type == TelephonyManager.PHONE_TYPE_CDMA && mcc == -1)
            mcc = 0;
        return mcc;
    }
}
