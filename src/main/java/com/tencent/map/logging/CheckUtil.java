/*
 * Supplies what the key checks need: the 32-character alphabet, a CRC-16 lookup table built once
 * when the class loads, the number each key character counts as, and format tests for client and
 * GPS keys.
 */
package com.tencent.map.logging;

/**
 * Character set and checksum of the GPS key scheme that GpsVerifier checks.
 */
public final class CheckUtil {

    /** The 32 characters a GPS key is written in; a value of 0 to 31 picks one. */
    public static final String ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** Table of the reflected CRC-16 (polynomial 0xA001), one entry per byte value. */
    public static final int[] CRC_TABLE = new int[256];

    private static final int GPS_KEY_LENGTH = 29;

    static {
        // Each entry shifts its byte right eight times and XORs in 0xA001 whenever a 1 bit drops
        // off; entry 0 stays 0, entry 1 becomes 0xC0C1.
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? crc >>> 1 ^ 0xA001 : crc >>> 1;
            }
            CRC_TABLE[i] = crc;
        }
    }

    private CheckUtil() {
    }

    /** The value that a key character adds to the seed and checksums. */
    public static int charCode(char c) {
        // Returns the UTF-16 code unit, so 'A' counts as 65.
        return c;
    }

    /** A client key is one or more ASCII letters, digits, '-' or '_'. */
    public static boolean isValidLocClient(String locClient) {
        // matches tests the whole string, and the plus makes an empty string fail.
        return locClient != null && locClient.matches("[A-Za-z0-9_-]+");
    }

    /** A GPS key is 29 characters of ALPHABET. */
    public static boolean isValidGps(String gps) {
        if (gps == null || gps.length() != GPS_KEY_LENGTH) {
            return false;
        }
        for (int i = 0; i < gps.length(); i++) {
            // Any character outside ALPHABET rejects the key, including lowercase letters, I, O, 0
            // and 1.
            if (ALPHABET.indexOf(gps.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }
}
