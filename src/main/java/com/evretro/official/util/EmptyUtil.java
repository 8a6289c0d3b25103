package com.evretro.official.util;

public class EmptyUtil {

    /**
     * True for null and for empty text.
     */
    public static boolean isEmpty(Object object) {
        return object == null || (object instanceof CharSequence && ((CharSequence) object).length() == 0);
    }
}
