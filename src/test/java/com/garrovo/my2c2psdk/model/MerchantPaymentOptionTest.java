/*
 * Checks which Samsung Pay entry MerchantPaymentOption offers for each stubbed status and error
 * reason. optionsFor collects the titles of the options the listener receives. Counting the
 * deliveries makes a missing or repeated callback fail the test, not just a wrong title.
 */
package com.garrovo.my2c2psdk.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MerchantPaymentOptionTest {

    @After
    public void tearDown() {
        SamsungPay.setStatusForTest(0, 0);
    }

    /**
     * Titles of the options delivered for a Samsung Pay status; fails unless delivered once.
     */
    private List<String> optionsFor(int status, int errorReason) {
        // Each call sets the stub afresh, so the five calls in one test do not depend on one
        // another. tearDown resets the stub to 0.
        SamsungPay.setStatusForTest(status, errorReason);
        final List<List<PaymentTypeInfo>> deliveries = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        new MerchantPaymentOption(context, new My2c2pSDK(), new MerchantPaymentOption.PaymentOptionListener() {
            @Override
            public void onPaymentOptionsReceived(List<PaymentTypeInfo> paymentOptions) {
                deliveries.add(paymentOptions);
            }
        }).requestPaymentOptions();
        // Delivery may be posted to the main looper; idling it first is what makes the count check
        // meaningful.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, deliveries.size());
        List<String> titles = new ArrayList<>();
        for (PaymentTypeInfo info : deliveries.get(0)) {
            titles.add(info.getPaymentTypeTitle());
        }
        return titles;
    }

    @Test
    public void samsungPayEntryFollowsItsStatus() {
        // Statuses 0 and -1 add no entry, and 2 offers payment. Status 1 splits on the error
        // reason: -357 gives the update entry and -356 the activation entry.
        assertEquals("[]", optionsFor(0, 0).toString());
        assertEquals("[Pay with Samsung Pay]", optionsFor(2, 0).toString());
        assertEquals("[Update Samsung Pay]", optionsFor(1, -357).toString());
        assertEquals("[Activate Samsung Pay]", optionsFor(1, -356).toString());
        assertEquals("[]", optionsFor(-1, 0).toString());
    }
}
