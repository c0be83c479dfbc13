/*
 * Stand-in for part of the Samsung Pay SDK (a device payment service that no package registry
 * serves). Written from the callers in com.garrovo.my2c2psdk; only the members they use.
 */
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment sheet is a plain dialog showing merchant, order and amount, with Pay and Cancel.
 * Pay hands the listener a credential describing the payment (no card data: there is no wallet
 * here); Cancel reports ERROR_USER_CANCELED.
 */
public class PaymentManager {

    public static final int ERROR_USER_CANCELED = -7;

    private final Context context;
    private AlertDialog sheet;
    private PaymentInfo paymentInfo;
    private PaymentInfo.Amount amount;
    private TransactionInfoListener listener;

    public interface TransactionInfoListener {

        void onAddressUpdated(PaymentInfo paymentInfo);

        void onCardInfoUpdated(CardInfo cardInfo);

        void onFailure(int errorCode, Bundle errorData);

        void onSuccess(PaymentInfo paymentInfo, String credential, Bundle extraPaymentData);
    }

    public PaymentManager(Context context, PartnerInfo partnerInfo) {
        this.context = context;
    }

    public void startInAppPay(PaymentInfo paymentInfo, TransactionInfoListener listener) {
        this.paymentInfo = paymentInfo;
        this.amount = paymentInfo.amount;
        this.listener = listener;
        sheet = new AlertDialog.Builder(context)
                .setTitle(paymentInfo.merchantName)
                .setMessage(sheetText())
                .setCancelable(false)
                .setPositiveButton("Pay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pay();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        close().onFailure(ERROR_USER_CANCELED, null);
                    }
                })
                .create();
        sheet.show();
    }

    /**
     * Show a new amount on the open sheet.
     *
     * @throws IllegalStateException when no sheet is open
     */
    public void updateAmount(PaymentInfo.Amount newAmount) {
        openSheet();
        amount = newAmount;
        sheet.setMessage(sheetText());
    }

    /**
     * The merchant can't accept the sheet's input: the sheet closes with that error code.
     *
     * @throws IllegalStateException when no sheet is open
     */
    public void updateAmountFailed(int errorCode) {
        openSheet();
        close().onFailure(errorCode, null);
    }

    private void openSheet() {
        if (sheet == null) {
            throw new IllegalStateException("No payment sheet is open");
        }
    }

    private String sheetText() {
        return "Order " + paymentInfo.orderNumber + "\nTotal " + amount.currencyCode + " " + amount.totalPrice;
    }

    private TransactionInfoListener close() {
        if (sheet.isShowing()) {
            sheet.dismiss();
        }
        sheet = null;
        return listener;
    }

    private void pay() {
        String credential;
        try {
            credential = new JSONObject()
                    .put("method", String.valueOf(paymentInfo.paymentProtocol))
                    .put("merchant_id", paymentInfo.merchantId)
                    .put("order_number", paymentInfo.orderNumber)
                    .put("currency_code", amount.currencyCode)
                    .put("amount", amount.totalPrice)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        close().onSuccess(paymentInfo, credential, new Bundle());
    }
}
