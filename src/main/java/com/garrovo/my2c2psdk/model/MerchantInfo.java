/*
 * Wraps a merchant's trading name in a nested Merchant, which a payment host can hand over for
 * display; both fields are final, so neither changes after construction.
 */
package com.garrovo.my2c2psdk.model;

/**
 * Merchant data shown to the payer.
 */
public class MerchantInfo {

    private final Merchant merchant;

    public MerchantInfo(Merchant merchant) {
        this.merchant = merchant;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public static class Merchant {

        private final String tradingName;

        /**
         * Nothing checks the name, so null or empty text is stored as given.
         */
        public Merchant(String tradingName) {
            this.tradingName = tradingName;
        }

        public String getTradingName() {
            return tradingName;
        }
    }
}
