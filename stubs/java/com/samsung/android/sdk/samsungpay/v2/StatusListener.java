/*
 * Stand-in for part of the Samsung Pay SDK (a device payment service that no package registry
 * serves). Written from the callers in com.garrovo.my2c2psdk; only the members they use.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public interface StatusListener {

    /**
     * @param status 0 not supported, 1 not ready (bundle "errorReason" tells why), 2 ready
     */
    void onSuccess(int status, Bundle bundle);

    void onFail(int errorCode, Bundle bundle);
}
