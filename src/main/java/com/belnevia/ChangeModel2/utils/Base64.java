/*
 * Converts between text and Base64 through UTF-8. encode uses NO_WRAP so the result stays on one
 * line. decode returns an empty string instead of throwing on invalid input, so callers test for
 * empty.
 */
package com.belnevia.ChangeModel2.utils;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 文本与 Base64 文本互转
 */
public class Base64 {

    public static String encode(String text) {
        return android.util.Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /**
     * @return 解码后的文本, 不是 Base64 时返回空文本
     */
    public static String decode(String base64) {
        try {
            return new String(android.util.Base64.decode(base64, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
