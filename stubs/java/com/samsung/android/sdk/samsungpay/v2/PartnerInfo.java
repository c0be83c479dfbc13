/*
 * Stand-in for part of the Samsung Pay SDK (a device payment service that no package registry
 * serves). Written from the callers in com.garrovo.my2c2psdk; only the members they use.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

/**
 * The merchant's Samsung Pay service id and service data.
 */
public class PartnerInfo {

    private final String serviceId;
    private final Bundle data;

    public PartnerInfo(String serviceId, Bundle data) {
        this.serviceId = serviceId;
        this.data = data;
    }
}
