/*
 * Checks that a gps key matches a client key. Both must first pass CheckUtil's format checks.
 * Seven fixed positions of the gps key must equal ALPHABET characters derived from a seed computed
 * over the client key. Characters 0 and 1 must encode a table-driven checksum of the client key,
 * and characters 27 and 28 must encode the same kind of checksum over the gps key's first 27
 * characters. Any mismatch returns false.
 */
package com.tencent.map.locate;

import com.tencent.map.logging.CheckUtil;

public final class GpsVerifier {

	final class AccessTag {
	}

	private static GpsVerifier instance = null;

	private GpsVerifier() {
	}

	/**
	 * Lazily creates the single shared instance; synchronized so concurrent first calls cannot
	 * create two.
	 */
	public static synchronized GpsVerifier getInstance() {
		if (instance == null)
			instance = new GpsVerifier();
		return instance;
	}

	public final boolean verify(String locClient, String gps) {
		if (!CheckUtil.isValidLocClient(locClient))
			return false;
		if (!CheckUtil.isValidGps(gps))
			return false;
		// characters of the gps key are derived from a seed computed over the client key
		final int length = locClient.length();
		int sum = 0;
		for (int i = 0; i < length; i++)
			sum += CheckUtil.charCode(locClient.charAt(i));
		// + binds tighter than ^, so seed is sum XOR (length * 129). Each index below is masked
		// with 0x1f, so only its low five bits pick an ALPHABET character.
		final int seed = sum ^ length + (length << 7);
		if (gps.charAt(4) != CheckUtil.ALPHABET.charAt((seed * 9 + 10) / 3 + 36 & 0x1f))
			return false;
		if (gps.charAt(7) != CheckUtil.ALPHABET.charAt((5 * seed + 11) / 5 & 0x1f))
			return false;
		if (gps.charAt(12) != CheckUtil.ALPHABET.charAt((seed + 10) / 3 << 3 & 0x1f))
			return false;
		if (gps.charAt(14) != CheckUtil.ALPHABET.charAt((3 * seed + 19) / 9 & 0x1f))
			return false;
		if (gps.charAt(19) != CheckUtil.ALPHABET.charAt((3 * seed + 39) / 8 & 0x1f))
			return false;
		if (gps.charAt(21) != CheckUtil.ALPHABET.charAt((seed / 23 + 67) / 7 & 0x1f))
			return false;
		if (gps.charAt(26) != CheckUtil.ALPHABET.charAt(((seed + 23) / 6 + 3) * 7 & 0x1f))
			return false;
		// the first two characters hold a checksum of the client key
		int clientCrc = 0;
		// Each character code is folded into the running value through CRC_TABLE. Only bits 0-9
		// are then used, split into two 5-bit ALPHABET indices.
		for (int i = 0; i < locClient.length(); i++)
			clientCrc = clientCrc >> 8 & 0xff
					^ CheckUtil.CRC_TABLE[(CheckUtil.charCode(locClient.charAt(i)) ^ clientCrc) & 0xff];
		if (gps.charAt(0) != CheckUtil.ALPHABET.charAt(clientCrc & 0x1f)
				|| gps.charAt(1) != CheckUtil.ALPHABET.charAt(clientCrc >> 5 & 0x1f))
			return false;
		// the last two characters hold a checksum of the first 27
		int gpsCrc = 0;
		for (int i = 0; i < 27; i++)
			gpsCrc = gpsCrc >> 8 & 0xff
					^ CheckUtil.CRC_TABLE[(CheckUtil.charCode(gps.charAt(i)) ^ gpsCrc) & 0xff];
		return gps.charAt(27) == CheckUtil.ALPHABET.charAt(gpsCrc & 0x1f)
				&& gps.charAt(28) == CheckUtil.ALPHABET.charAt(gpsCrc >> 5 & 0x1f);
	}
}
