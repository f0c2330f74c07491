/*
 * Null-tolerant emptiness checks. containsEmpty is true if any argument is null or empty, and
 * false when it is given no arguments.
 */
package com.belnevia.ChangeModel2.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean containsEmpty(String... strings) {
        for (String s : strings) {
            if (isEmpty(s)) return true;
        }
        return false;
    }
}
