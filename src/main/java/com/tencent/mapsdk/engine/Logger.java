/*
 * Static wrappers over android.util.Log. The level is chosen by a char code, the tag falls back to
 * "tencentSdk" when it is null or empty, and nothing is written while the enabled flag is false.
 */
package com.tencent.mapsdk.engine;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {


    /**
     * One flag shared by every caller; when it is false, every log method returns without writing.
     */
    private static Boolean enabled = true;

    public static void logError(String tag, String tip) {
        log(tag, tip, 'e');

    }

    public static void logDebug(String tag, String tip) {
        log(tag, tip, 'd');
    }

    public static void logVerbose(String tag, String tip) {
        log(tag, tip, 'v');
    }

    public static void logMessage(String tip) {
        log(null, tip, 'v');
    }

    private static void log(String tag, String tip, char level) {
        if (!enabled) return;
        String LOG_TAG = "tencentSdk";
        if (!TextUtils.isEmpty(tag)) LOG_TAG = tag;
        // No public wrapper passes 'w' or 'i', and any char that matches no case is logged at
        // verbose level.
        switch (level) {
            case 'e': {
                Log.e(LOG_TAG, tip);
                break;
            }
            case 'w': {
                Log.w(LOG_TAG, tip);
                break;
            }
            case 'd': {
                Log.d(LOG_TAG, tip);
                break;
            }
            case 'i': {
                Log.i(LOG_TAG, tip);
                break;
            }
            default:
                Log.v(LOG_TAG, tip);
        }
    }
}
