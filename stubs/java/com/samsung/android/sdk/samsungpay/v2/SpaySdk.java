/*
 * Stand-in for part of the Samsung Pay SDK (a device payment service that no package registry
 * serves). Written from the callers in com.garrovo.my2c2psdk; only the members they use.
 */
package com.samsung.android.sdk.samsungpay.v2;

public class SpaySdk {

    public enum ServiceType {
        INAPP_PAYMENT
    }

    public enum Brand {
        MASTERCARD,
        VISA
    }
}
