/*
 * Serializable age bounds, kept as strings that both default to "0".
 */
package com.solsavan.byscote.model;

import java.io.Serializable;

public class AgeRange implements Serializable {
    public String min = "0";
    public String max = "0";

}
