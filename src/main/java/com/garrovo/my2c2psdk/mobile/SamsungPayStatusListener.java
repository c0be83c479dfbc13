/*
 * Handles the status check started by SamsungPayPayment.start and, when the device is ready,
 * builds the in-app PaymentInfo and launches the payment. The PaymentManager created here goes to
 * a PaymentTransactionListener, which handles the rest of the transaction. For other statuses the
 * host is told that Samsung Pay is unsupported or not ready. In the not-ready case the same
 * SamsungPay instance may open the update page or start activation. Every failure path reports
 * "501" with a localized message.
 */
package com.garrovo.my2c2psdk.mobile;

import android.os.Bundle;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.common.util.ObjectHelper;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

import java.util.ArrayList;

import com.garrovo.my2c2psdk.model.MerchantInfo;

/**
 * <h1>Samsung Pay Status Listener Class</h1>
 *
 */

final class SamsungPayStatusListener implements StatusListener {

    /**
     * Kept so that the not-ready branch can call goToUpdatePage or activateSamsungPay on the
     * instance that ran the status query.
     */
    private final SamsungPay samsungPay;
    private SamsungPayPayment payment;


    SamsungPayStatusListener(SamsungPayPayment payment, SamsungPay samsungPayInstance) {

        this.payment = payment;
        this.samsungPay = samsungPayInstance;
    }

    /**
     * Business Logic according to the Samsung Pay device status
     *
     * @see StatusListener
     */
    @Override
    public final void onSuccess(int status, Bundle bundle) {

        switch (status) {
            // Samsung Pay is installed but not ready: update or activate it
            case 1: {
                final Bundle errorData = bundle;
                // With a null bundle nothing happens and the host is not notified.
                if (errorData != null) {
                    payment.paymentHost.onSamsungPayNotReady();

                    // The host is notified whatever the reason is; a reason that matches neither
                    // constant triggers no further action.
                    int errorReason = errorData.getInt("errorReason");
                    if (-357 == errorReason) {
                        samsungPay.goToUpdatePage();
                    } else if (-356 == errorReason) {
                        samsungPay.activateSamsungPay();
                    }
                }
                break;

            }
            // Samsung Pay is not supported on this device
            case 0: {
                String err = payment.mContext.getResources().getString(R.string.my2c2pSDK_err_samsung_pay_device_unsupported);
                payment.paymentHost.onPaymentFailed("501", err);
                break;
            }


            // Samsung Pay is ready to make a payment
            case 2: {
                try {
                    // Uses the same PartnerInfo as the SamsungPay instance: the service id plus
                    // the in-app payment service type.
                    final PaymentManager paymentManager = new PaymentManager(payment.mContext, payment.getPartnerInfo());

                    MerchantInfo merchantInfo = payment.paymentHost.getMerchantInfo();
                    // Uses the trading name when paymentUI is on and merchant info is present,
                    // otherwise samsungPayMerchantName if it is not empty, otherwise merchantID.
                    // For example, with paymentUI off and an empty samsungPayMerchantName, the
                    // name shown is the merchantID.
                    String merchantName = payment.m2C2PSDK.paymentUI && merchantInfo != null && merchantInfo.getMerchant() != null ? merchantInfo.getMerchant().getTradingName() :
                            ObjectHelper.isNotEmpty(payment.m2C2PSDK.samsungPayMerchantName) ? payment.m2C2PSDK.samsungPayMerchantName : payment.m2C2PSDK.merchantID;

                    PaymentInfo.Builder builder = new PaymentInfo.Builder();
                    builder = builder.setMerchantId(payment.m2C2PSDK.merchantID);
                    builder = builder.setMerchantName(merchantName);
                    builder = builder.setOrderNumber(payment.m2C2PSDK.uniqueTransactionCode);
                    builder = builder.setPaymentProtocol(PaymentInfo.PaymentProtocol.PROTOCOL_3DS);

                    // Only Mastercard and Visa cards can be chosen.
                    ArrayList<SpaySdk.Brand> availableBrands = new ArrayList<>();
                    availableBrands.add(SpaySdk.Brand.MASTERCARD);
                    availableBrands.add(SpaySdk.Brand.VISA);

                    builder = builder.setAllowedCardBrands(availableBrands);
                    builder = builder.setCardHolderNameEnabled(true);
                    builder = builder.setRecurringEnabled(false);

                    // With paymentUI off, the item total and total are both the SDK amount, and
                    // shipping and tax are "0.00".
                    builder = builder.setAmount(payment.getAmount());

                    PaymentInfo paymentInfo = builder.build();
                    // The transaction listener gets this PaymentManager so that its address and
                    // card updates are answered on it.
                    paymentManager.startInAppPay(paymentInfo, new PaymentTransactionListener(payment, paymentManager));

                } catch (Exception e) {
                    String err = payment.mContext.getResources().getString(R.string.my2c2pSDK_err_samsung_pay_payment_failed);
                    payment.paymentHost.onPaymentFailed("501", err);
                }
                break;
            }

            // Any status other than 0, 1 or 2 is treated as an unsupported device.
            default: {
                final String err = payment.mContext.getResources().getString(R.string.my2c2pSDK_err_samsung_pay_device_unsupported);
                payment.paymentHost.onPaymentFailed("501", err);
            }
        }
    }

    @Override
    public final void onFail(int errorCode, Bundle bundle) {
        // The error code and bundle are ignored; a failed status query always gives the generic
        // payment-failed message.
        final String err = payment.mContext.getResources().getString(R.string.my2c2pSDK_err_samsung_pay_payment_failed);
        payment.paymentHost.onPaymentFailed("501", err);
    }
}
