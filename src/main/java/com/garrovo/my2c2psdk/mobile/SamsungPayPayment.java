package com.garrovo.my2c2psdk.mobile;

import android.content.Context;
import android.os.Bundle;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.model.Country;
import com.garrovo.my2c2psdk.model.MobilePaymentInfo;
import com.garrovo.my2c2psdk.ui.PaymentHost;
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo;

/**
 * <h1>Samsung Pay payment</h1>
 *
 */
public class SamsungPayPayment extends BasePayment {

    PaymentHost paymentHost;
    Context mContext;
    My2c2pSDK m2C2PSDK;
    private MobilePaymentInfo.SamsungPayInfo mSamsungPayInfo;


    /**
     * Leaves paymentHost and mSamsungPayInfo unset, so getAmount falls back to "0.00" for every
     * Samsung Pay price part.
     */
    public SamsungPayPayment(Context context, My2c2pSDK my2c2pSDK) {
        mContext = context;
        m2C2PSDK = my2c2pSDK;
    }

    /**
     * Takes the Context from the host's activity; status and payment callbacks report their
     * results to this paymentHost.
     */
    public SamsungPayPayment(PaymentHost paymentHost, My2c2pSDK my2c2pSDK, MobilePaymentInfo.SamsungPayInfo samsungPayInfo) {

        this.paymentHost = paymentHost;
        mContext = paymentHost.getActivity();
        m2C2PSDK = my2c2pSDK;
        mSamsungPayInfo = samsungPayInfo;
    }

    /**
     * Create Samsung Pay object
     *
     * @return System Instantiation SamsungPay
     */
    private SamsungPay createSamsungPay() {
        // Each call returns a new SamsungPay bound to the same partner info, so build() never
        // shares an instance.
        return new SamsungPay(mContext, getPartnerInfo());
    }

    /**
     * Create a new instance of SamsungPay to get Samsung Pay status and Samsung Pay payment
     *
     * @return System Instantiation SamsungPay
     */
    public SamsungPay build() {
        return createSamsungPay();
    }

    /**
     * Get PartnerInfo used to initialize SamsungPay instance
     */
    final PartnerInfo getPartnerInfo() {
        Bundle serviceInfo = new Bundle();
        serviceInfo.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());
        return new PartnerInfo(m2C2PSDK.samsungPayServiceId, serviceInfo);
    }

    /**
     * Builds the amount for both the initial request and later amount updates. With paymentUI on,
     * the parts come from mSamsungPayInfo, or "0.00" each when it is null. With paymentUI off,
     * shipping and tax are "0.00" and item total equals total, both String.valueOf(amount).
     */
    final PaymentInfo.Amount getAmount() {

        final String itemTotalPrice = mSamsungPayInfo != null ? mSamsungPayInfo.getItemTotalPrice() : "0.00";
        final String shippingPrice = mSamsungPayInfo != null ? mSamsungPayInfo.getShippingPrice() : "0.00";
        final String tax = mSamsungPayInfo != null ? mSamsungPayInfo.getTax() : "0.00";
        final String totalPrice = mSamsungPayInfo != null ? mSamsungPayInfo.getTotalPrice() : "0.00";

        return new PaymentInfo.Amount.Builder()
                .setCurrencyCode(Country.getcurrency(m2C2PSDK.currencyCode))
                .setItemTotalPrice(m2C2PSDK.paymentUI ? itemTotalPrice : String.valueOf(m2C2PSDK.amount))
                .setShippingPrice(m2C2PSDK.paymentUI ? shippingPrice : "0.00")
                .setTax(m2C2PSDK.paymentUI ? tax : "0.00")
                .setTotalPrice(m2C2PSDK.paymentUI ? totalPrice : String.valueOf(m2C2PSDK.amount))
                .build();

    }

    /**
     * To make payment using SamsungPay, you must follow below steps.
     * <p>
     * 1. After create SamsungPay instance, call getSamsungPayStatus to check SasumngPay active status.
     * 2. If SamsungPay payment is possible, create an PaymentManager instance, and call startInAppPay to start payment.
     *
     * @see SamsungPay
     * @see com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
     */
    public final void start() {

        // getSamsungPayStatus answers asynchronously through SamsungPayStatusListener; the payment
        // itself starts only there.
        final SamsungPay samsungPay = createSamsungPay();

        try {
            samsungPay.getSamsungPayStatus(new SamsungPayStatusListener(this, samsungPay));

        } catch (Exception e) {
            final String err = mContext.getResources().getString(R.string.my2c2pSDK_err_samsung_pay_payment_failed);
            paymentHost.onPaymentFailed("501", err);
        }
    }
}
