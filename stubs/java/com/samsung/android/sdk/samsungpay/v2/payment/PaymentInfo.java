/*
 * Stand-in for part of the Samsung Pay SDK (a device payment service that no package registry
 * serves). Written from the callers in com.garrovo.my2c2psdk; only the members they use.
 */
package com.samsung.android.sdk.samsungpay.v2.payment;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

import java.util.ArrayList;

/**
 * What the payment sheet shows and pays for.
 */
public class PaymentInfo {

    public enum PaymentProtocol {
        PROTOCOL_3DS
    }

    final String merchantId;
    final String merchantName;
    final String orderNumber;
    final PaymentProtocol paymentProtocol;
    final ArrayList<SpaySdk.Brand> allowedCardBrands;
    final boolean cardHolderNameEnabled;
    final boolean recurringEnabled;
    final Amount amount;

    private PaymentInfo(Builder builder) {
        merchantId = builder.merchantId;
        merchantName = builder.merchantName;
        orderNumber = builder.orderNumber;
        paymentProtocol = builder.paymentProtocol;
        allowedCardBrands = builder.allowedCardBrands;
        cardHolderNameEnabled = builder.cardHolderNameEnabled;
        recurringEnabled = builder.recurringEnabled;
        amount = builder.amount;
    }

    /**
     * The sheet asks for a billing address only when told to, which the callers never do: null.
     */
    public Address getBillingAddress() {
        return null;
    }

    public static class Builder {

        private String merchantId;
        private String merchantName;
        private String orderNumber;
        private PaymentProtocol paymentProtocol;
        private ArrayList<SpaySdk.Brand> allowedCardBrands;
        private boolean cardHolderNameEnabled;
        private boolean recurringEnabled;
        private Amount amount;

        public Builder setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
            return this;
        }

        public Builder setPaymentProtocol(PaymentProtocol paymentProtocol) {
            this.paymentProtocol = paymentProtocol;
            return this;
        }

        public Builder setAllowedCardBrands(ArrayList<SpaySdk.Brand> allowedCardBrands) {
            this.allowedCardBrands = allowedCardBrands;
            return this;
        }

        public Builder setCardHolderNameEnabled(boolean cardHolderNameEnabled) {
            this.cardHolderNameEnabled = cardHolderNameEnabled;
            return this;
        }

        public Builder setRecurringEnabled(boolean recurringEnabled) {
            this.recurringEnabled = recurringEnabled;
            return this;
        }

        public Builder setAmount(Amount amount) {
            this.amount = amount;
            return this;
        }

        public PaymentInfo build() {
            return new PaymentInfo(this);
        }
    }

    public static class Amount {

        final String currencyCode;
        final String itemTotalPrice;
        final String shippingPrice;
        final String tax;
        final String totalPrice;

        private Amount(Builder builder) {
            currencyCode = builder.currencyCode;
            itemTotalPrice = builder.itemTotalPrice;
            shippingPrice = builder.shippingPrice;
            tax = builder.tax;
            totalPrice = builder.totalPrice;
        }

        public static class Builder {

            private String currencyCode;
            private String itemTotalPrice;
            private String shippingPrice;
            private String tax;
            private String totalPrice;

            public Builder setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
                return this;
            }

            public Builder setItemTotalPrice(String itemTotalPrice) {
                this.itemTotalPrice = itemTotalPrice;
                return this;
            }

            public Builder setShippingPrice(String shippingPrice) {
                this.shippingPrice = shippingPrice;
                return this;
            }

            public Builder setTax(String tax) {
                this.tax = tax;
                return this;
            }

            public Builder setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
                return this;
            }

            public Amount build() {
                return new Amount(this);
            }
        }
    }

    /**
     * A billing address entered on the payment sheet.
     */
    public static class Address {

        private final String addressLine1;
        private final String city;
        private final String postalCode;
        private final String countryCode;

        public Address(String addressLine1, String city, String postalCode, String countryCode) {
            this.addressLine1 = addressLine1;
            this.city = city;
            this.postalCode = postalCode;
            this.countryCode = countryCode;
        }

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getCity() {
            return city;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}
