/*
 * Returns the app version as a fixed string made from the integer 24.
 */
package com.solsavan.byscote.Util;

public class BuildUtil {
    public static String getVersion(){
        return String.valueOf(24);
    }
}
