/*
 * Stand-in for part of the Samsung Pay SDK (a device payment service that no package registry
 * serves). Written from the callers in com.garrovo.my2c2psdk; only the members they use.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * This device has no Samsung Pay: the status is 0 (not supported) unless test code sets another
 * with setStatusForTest. The status arrives on the main thread, after getSamsungPayStatus returns.
 */
public class SamsungPay {

    private static int status = 0;
    private static int errorReason = 0;

    public SamsungPay(Context context, PartnerInfo partnerInfo) {
    }

    /**
     * For tests only. A status below 0 is reported as an error code through onFail.
     */
    public static void setStatusForTest(int newStatus, int newErrorReason) {
        status = newStatus;
        errorReason = newErrorReason;
    }

    public void getSamsungPayStatus(final StatusListener listener) {
        final int answer = status;
        final Bundle bundle = new Bundle();
        bundle.putInt("errorReason", errorReason);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer < 0) {
                    listener.onFail(answer, bundle);
                } else {
                    listener.onSuccess(answer, bundle);
                }
            }
        });
    }

    /**
     * There is no Samsung Pay app to update here: nothing opens.
     */
    public void goToUpdatePage() {
    }

    /**
     * There is no Samsung Pay app to activate here: nothing opens.
     */
    public void activateSamsungPay() {
    }
}
