package com.garrovo.my2c2psdk.cores;

/**
 * <h1>Payment request</h1>
 * The merchant fills these fields before starting a payment; a Samsung Pay payment puts the
 * credential it receives in samsungPayCredential.
 */
public class My2c2pSDK {

    public String merchantID;
    public String uniqueTransactionCode;
    /**
     * ISO 4217 numeric currency code, e.g. "764".
     */
    public String currencyCode;
    public double amount;
    /**
     * Whether the prices come from the payment UI's SamsungPayInfo instead of amount.
     */
    public boolean paymentUI;
    public String samsungPayServiceId;
    public String samsungPayMerchantName;
    /**
     * Base64 encoded Samsung Pay payment credential, set when the payment sheet succeeds.
     */
    public String samsungPayCredential;
}
