package com.garrovo.my2c2psdk.utils;

import com.garrovo.my2c2psdk.common.util.ObjectHelper;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo;

public final class MobilePaymentUtils {

    private MobilePaymentUtils() {
    }

    public static final class SamsungPay {

        /**
         * Billing address missing or incomplete; sent back to the payment sheet.
         */
        public static final int ERROR_BILLING_ADDRESS_INVALID = -1;

        private SamsungPay() {
        }

        /**
         * Check the billing address entered on the Samsung Pay payment sheet.
         *
         * @return 0 when the address can be billed, else ERROR_BILLING_ADDRESS_INVALID
         */
        public static int validateBillingAddress(PaymentInfo.Address address) {
            if (address != null
                    && ObjectHelper.isNotEmpty(address.getAddressLine1())
                    && ObjectHelper.isNotEmpty(address.getCity())
                    && ObjectHelper.isNotEmpty(address.getPostalCode())
                    && ObjectHelper.isNotEmpty(address.getCountryCode())) {
                return 0;
            }
            return ERROR_BILLING_ADDRESS_INVALID;
        }
    }
}
