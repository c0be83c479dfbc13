package com.garrovo.my2c2psdk.model;

import android.content.Context;

import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.mobile.SamsungPayPayment;

import java.util.ArrayList;
import java.util.List;

/**
 * Express payment types the merchant can offer on this device. The list is delivered once to the
 * PaymentOptionListener, after Samsung Pay's status is known.
 *
 * @see MerchantPaymentOptionStatusListener
 */
public class MerchantPaymentOption {

    final Context mContext;
    final List<PaymentTypeInfo> mPaymentTypeInfoList = new ArrayList<>();
    final PaymentOptionListener mPaymentOptionListener;
    private final My2c2pSDK mMy2c2pSDK;

    public interface PaymentOptionListener {
        void onPaymentOptionsReceived(List<PaymentTypeInfo> paymentOptions);
    }

    public MerchantPaymentOption(Context context, My2c2pSDK my2c2pSDK, PaymentOptionListener paymentOptionListener) {
        mContext = context;
        mMy2c2pSDK = my2c2pSDK;
        mPaymentOptionListener = paymentOptionListener;
    }

    /**
     * Ask Samsung Pay's status; the options arrive in onPaymentOptionsReceived.
     */
    public void requestPaymentOptions() {
        new SamsungPayPayment(mContext, mMy2c2pSDK).build()
                .getSamsungPayStatus(new MerchantPaymentOptionStatusListener(this, new PaymentTypeInfo()));
    }

    public List<PaymentTypeInfo> getPaymentOptionList() {
        return mPaymentTypeInfoList;
    }
}
