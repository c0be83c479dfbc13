package com.garrovo.my2c2psdk.utils;

import android.util.Base64;

public final class CodecUtils {

    private CodecUtils() {
    }

    /**
     * Decode Base64 text; line breaks are ignored.
     */
    public static byte[] decode(String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}
