package com.garrovo.my2c2psdk.ui;

import android.app.Activity;

import com.garrovo.my2c2psdk.model.MerchantInfo;

/**
 * <h1>Payment host</h1>
 * The screen that starts a payment and receives its outcome.
 */
public interface PaymentHost {

    Activity getActivity();

    /**
     * Merchant data shown on the payment sheet when paymentUI is on; may be null.
     */
    MerchantInfo getMerchantInfo();

    void onPaymentFailed(String errorCode, String errorMessage);

    void onPaymentCanceled(String message);

    /**
     * The credential is in My2c2pSDK.samsungPayCredential.
     */
    void onCredentialReceived();

    /**
     * Samsung Pay needs an update or activation first.
     */
    void onSamsungPayNotReady();
}
