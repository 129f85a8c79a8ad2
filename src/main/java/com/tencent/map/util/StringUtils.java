/*
 * Text helpers; isBlank trims before measuring, so only-spaces text counts as blank.
 */
package com.tencent.map.util;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String src) {
        return src == null || src.trim().length() == 0;
    }
}
