package com.garrovo.my2c2psdk.model;

import java.util.Currency;
import java.util.Locale;

public final class Country {

    private Country() {
    }

    /**
     * ISO 4217 currency text for a numeric currency code, e.g. "764" gives "THB" and "036" gives "AUD". A code that is
     * not numeric, or not known, is returned as it is.
     */
    public static String getcurrency(String code) {
        for (Currency currency : Currency.getAvailableCurrencies()) {
            if (String.format(Locale.US, "%03d", currency.getNumericCode()).equals(code)) {
                return currency.getCurrencyCode();
            }
        }
        return code;
    }
}
