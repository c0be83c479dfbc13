/*
 * Relays the Samsung Pay in-app transaction callbacks for one SamsungPayPayment to that payment's
 * host. When the billing address or card changes, it answers the PaymentManager with the payment's
 * amount, or with a failure code if the address does not validate. On success it stores the
 * credential, Base64-encoded, on the SDK object and then notifies the host. On failure it tells a
 * user cancellation apart from other errors.
 */
package com.garrovo.my2c2psdk.mobile;

import android.os.Bundle;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.utils.MobilePaymentUtils;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

import org.spongycastle.util.encoders.Base64;

import java.io.UnsupportedEncodingException;

/**
 * <h1>Payment Transaction Listener Class</h1>
 *
 */
final class PaymentTransactionListener implements PaymentManager.TransactionInfoListener {

    /**
     * The same PaymentManager that started the in-app payment, so updates answer the sheet that
     * raised them.
     */
    private final PaymentManager manager;
    private SamsungPayPayment payment;


    PaymentTransactionListener(SamsungPayPayment payment, PaymentManager paymentManager) {

        this.payment = payment;
        manager = paymentManager;
    }

    @Override
    public final void onAddressUpdated(PaymentInfo paymentInfo) {
        // Exceptions from validating or updating are only printed, and the host is not told.
        try {
            final PaymentInfo.Address address = paymentInfo.getBillingAddress();
            final int addressValidationResult = MobilePaymentUtils.SamsungPay.validateBillingAddress(address);

            // A result of 0 passes the address; any other value is passed to the manager as the
            // failure code.
            if (addressValidationResult == 0) {
                manager.updateAmount(payment.getAmount());
            } else {
                manager.updateAmountFailed(addressValidationResult);
            }
        } catch (IllegalStateException | NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onCardInfoUpdated(CardInfo cardInfo) {
        try {
            // A card change does not change the price, so the same amount from payment.getAmount()
            // is sent again.
            manager.updateAmount(payment.getAmount());
        } catch (IllegalStateException | NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int errorCode, Bundle errorData) {
        // Only user cancellation goes to onPaymentCanceled; every other error code becomes a "501"
        // failure with a localized message.
        if (errorCode == PaymentManager.ERROR_USER_CANCELED) {
            String err = "The transaction is canceled";
            payment.paymentHost.onPaymentCanceled(err);
        } else {
            String err = payment.mContext.getResources().getString(R.string.my2c2pSDK_err_samsung_pay_payment_failed);
            payment.paymentHost.onPaymentFailed("501", err);
        }
    }

    @Override
    public final void onSuccess(PaymentInfo paymentInfo, String creditString, Bundle extraPaymentData) {

        // A null or empty credential, or an encoding exception, falls through to the
        // empty-credential failure below.
        if (creditString != null && !creditString.isEmpty()) {
            try {
                // getBytes uses the platform default charset before Base64 encoding.
                // The credential is stored before the host is notified, so it is already set when
                // onCredentialReceived runs.
                payment.m2C2PSDK.samsungPayCredential = new String(Base64.encode(creditString.getBytes()), "UTF-8");
                payment.paymentHost.onCredentialReceived();
                // Returning here keeps a success from also reporting the failure below.
                return;
            } catch (UnsupportedEncodingException e) {
                // reported as an empty credential below
            }
        }
        String err = payment.mContext.getResources().getString(R.string.my2c2pSDK_err_samsung_pay_payment_credential_empty);
        payment.paymentHost.onPaymentFailed("501", err);
    }
}
