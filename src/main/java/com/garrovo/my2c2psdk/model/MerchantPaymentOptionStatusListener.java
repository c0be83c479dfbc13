package com.garrovo.my2c2psdk.model;

import android.os.Bundle;

import com.garrovo.my2c2psdk.R;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;

/**
 * For get SamsungPay status. If SamsungPay can be offered, it adds PaymentTypeInfo with a matching title to the
 * payment type list, then passes the payment options to the payment option listener.
 *
 * @see com.samsung.android.sdk.samsungpay.v2.StatusListener  For get SamsungPay status
 */

class MerchantPaymentOptionStatusListener implements StatusListener {

    private final PaymentTypeInfo paymentTypeInfo;
    final MerchantPaymentOption merchantPaymentOption;

    MerchantPaymentOptionStatusListener(MerchantPaymentOption merchantPaymentOption, PaymentTypeInfo paymentTypeInfo) {
        this.merchantPaymentOption = merchantPaymentOption;
        this.paymentTypeInfo = paymentTypeInfo;

    }

    @Override
    public void onFail(int errorCode, Bundle bundle) {
        // On failure the options are still delivered, without a Samsung Pay entry.
        this.merchantPaymentOption.mPaymentOptionListener.onPaymentOptionsReceived(this.merchantPaymentOption.getPaymentOptionList());
    }

    @Override
    public void onSuccess(int status, Bundle bundle) {

        switch (status) {

            // Samsung Pay is ready to make a payment
            case 2: {

                paymentTypeInfo.setPaymentTypeTitle(this.merchantPaymentOption.mContext.getString(R.string.my2c2pSDK_payment_type_pay_samsung_pay));
                this.merchantPaymentOption.mPaymentTypeInfoList.add(paymentTypeInfo);
                break;
            }

            // Samsung Pay is installed but needs an update or activation
            case 1: {
                // A null bundle adds no entry. An errorReason other than -357 or -356 adds the
                // entry with whatever title it already had.
                if (bundle != null) {
                    int errorReason = bundle.getInt("errorReason");

                    if (-357 == errorReason) {
                        paymentTypeInfo.setPaymentTypeTitle(this.merchantPaymentOption.mContext.getString(R.string.my2c2pSDK_payment_type_update_samsung_pay));
                    } else if (-356 == errorReason) {
                        paymentTypeInfo.setPaymentTypeTitle(this.merchantPaymentOption.mContext.getString(R.string.my2c2pSDK_payment_type_activate_samsung_pay));
                    }
                    this.merchantPaymentOption.mPaymentTypeInfoList.add(paymentTypeInfo);
                }
                break;
            }

            // Samsung Pay is not supported on this device
            case 0: {
                // Unsupported devices, and any status not listed here, add no entry.
                break;
            }
        }
        this.merchantPaymentOption.mPaymentOptionListener.onPaymentOptionsReceived(this.merchantPaymentOption.getPaymentOptionList());
    }
}
