package com.garrovo.my2c2psdk.model;

/**
 * Prices the payment UI hands to a mobile payment.
 */
public final class MobilePaymentInfo {

    private MobilePaymentInfo() {
    }

    /**
     * Amount parts shown on the Samsung Pay payment sheet, as decimal text (e.g. "10.00").
     */
    public static class SamsungPayInfo {

        private final String itemTotalPrice;
        private final String shippingPrice;
        private final String tax;
        private final String totalPrice;

        public SamsungPayInfo(String itemTotalPrice, String shippingPrice, String tax, String totalPrice) {
            this.itemTotalPrice = itemTotalPrice;
            this.shippingPrice = shippingPrice;
            this.tax = tax;
            this.totalPrice = totalPrice;
        }

        public String getItemTotalPrice() {
            return itemTotalPrice;
        }

        public String getShippingPrice() {
            return shippingPrice;
        }

        public String getTax() {
            return tax;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
