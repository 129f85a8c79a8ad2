/*
 * Maps the device's current network operator code to a small operator type, with 0 meaning
 * unrecognised, and keeps it in one lazily created instance. refresh() recomputes the type and
 * calls the single registered listener only when the value changes. Other code reads the cached
 * type through the static getOperatorType().
 */
package com.tencent.mapsdk.serverlist;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.map.util.StringUtils;
import com.tencent.mapsdk.core.SdkContext;

/**
 * 运营商检测。
 */
public final class OperatorDetector {

    private static OperatorDetector instance;
    /**
     * 0 means unrecognised; refresh() sets 1, 2 or 3 from the network code, and it is the only
     * method that writes this field.
     */
    private int operatorType = 0;
    private OperatorListener listener;

    @SuppressWarnings("WeakerAccess")
    public interface OperatorListener {

        void onOperatorChanged();
    }

    public static OperatorDetector getInstance() {
        if (instance == null) {
            instance = new OperatorDetector();
        }
        return instance;
    }

    private OperatorDetector() {
    }

    public final void setListener(OperatorListener listener) {
        this.listener = listener;
    }

    /**
     * The operator string is split into a three-digit country code and a network code, e.g.
     * "46001" gives "460" and "01", which parses to 1 and gives type 2. When the string is blank
     * or the country code is not "460", the method returns early and leaves the type unchanged.
     */
    public final void refresh() {
        final TelephonyManager tm = (TelephonyManager) SdkContext.getContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        String mnc = tm.getNetworkOperator();
        if (StringUtils.isBlank(mnc)) {
            return;
        }
        final String mcc = mnc.substring(0, 3);
        if (mcc == null || !mcc.equals("460")) {
            return;
        }
        mnc = mnc.substring(3);
        int mncValue = 0;
        try {
            mncValue = Integer.parseInt(mnc);
        } catch (NumberFormatException e) {
            // Keep 0 when the MNC is not numeric.
        }
        // Network codes that are not in the case list leave the type at 0, so an unknown network
        // counts as unrecognised.
        int newType = 0;
        switch (mncValue) {
            case 0:
            case 2:
            case 7: {
                newType = 1;
            }
            break;
            case 1:
            case 6: {
                newType = 2;
            }
            break;
            case 3:
            case 5: {
                newType = 3;
            }
            break;
        }
        // Only a real change fires the listener, so refreshing repeatedly on the same network
        // triggers no further server-list requests.
        if (operatorType != newType) {
            operatorType = newType;
            if (listener != null) {
                listener.onOperatorChanged();
            }
        }
    }

    public static int getOperatorType() {
        return getInstance().operatorType;
    }

}
