package com.tencent.map.logging;

/**
 * Log工具类
 * 
 */
public final class LogUtil {
	
	/**
	 * Logging is disabled; the message is discarded.
	 * @param msg
	 */
	public static void log(String msg) {
	}
	
	private static boolean enabled = false;

}
