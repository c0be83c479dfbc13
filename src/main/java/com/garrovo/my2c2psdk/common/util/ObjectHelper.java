/*
 * Tells whether a value holds something: null is empty, text is empty at length zero, and any
 * other object counts as present.
 */
package com.garrovo.my2c2psdk.common.util;

public final class ObjectHelper {

    private ObjectHelper() {
    }

    /**
     * False for null and for empty text.
     */
    public static boolean isNotEmpty(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() > 0;
        }
        // Any non-text object counts as present, even an empty collection or a zero number.
        return true;
    }
}
