/*
 * Drives SamsungPayPayment against a stubbed SamsungPay status and records each PaymentHost
 * callback as a string in events, so each test compares the exact sequence the payment produced.
 * setUp builds a fresh activity and an SDK configured for amount 12.5 in currency 764.
 * startPayment runs the payment, drains the main looper and returns the latest dialog, which is
 * the payment sheet when one was shown. tearDown resets the stub status to 0 so one test's status
 * cannot leak into the next.
 */
package com.garrovo.my2c2psdk.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.util.Base64;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.model.MerchantInfo;
import com.garrovo.my2c2psdk.model.MobilePaymentInfo;
import com.garrovo.my2c2psdk.ui.PaymentHost;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SamsungPayPaymentTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private My2c2pSDK sdk;

    private final PaymentHost host = new PaymentHost() {
        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public MerchantInfo getMerchantInfo() {
            return null;
        }

        @Override
        public void onPaymentFailed(String errorCode, String errorMessage) {
            // Recorded as "failed <code> <message>", e.g. "failed 501 " followed by the
            // unsupported-device text.
            events.add("failed " + errorCode + " " + errorMessage);
        }

        @Override
        public void onPaymentCanceled(String message) {
            events.add("canceled");
        }

        @Override
        public void onCredentialReceived() {
            events.add("credential");
        }

        @Override
        public void onSamsungPayNotReady() {
            events.add("not ready");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new My2c2pSDK();
        sdk.merchantID = "JT01";
        sdk.uniqueTransactionCode = "INV0001";
        // Numeric ISO 4217 code 764. The credential test expects it back as the letter code "THB".
        sdk.currencyCode = "764";
        sdk.amount = 12.5;
        sdk.paymentUI = true;
        sdk.samsungPayServiceId = "service-1";
    }

    @After
    public void tearDown() {
        SamsungPay.setStatusForTest(0, 0);
    }

    private AlertDialog startPayment() {
        new SamsungPayPayment(host, sdk, new MobilePaymentInfo.SamsungPayInfo("12.50", "0.00", "0.00", "12.50")).start();
        // The payment posts its work to the main looper. Idling runs that work, so callbacks and
        // dialogs exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void unsupportedDeviceFailsThePayment() {
        // At the reset status 0 the device counts as unsupported. Exactly one failure with code
        // 501 is reported.
        startPayment();

        assertEquals("failed 501 " + activity.getString(R.string.my2c2pSDK_err_samsung_pay_device_unsupported), events.get(0));
        assertEquals(1, events.size());
    }

    @Test
    public void paidSheetDeliversTheEncodedCredential() throws Exception {
        // Status 2 lets the payment open its sheet. MerchantPaymentOptionTest shows the same
        // status offering "Pay with Samsung Pay".
        SamsungPay.setStatusForTest(2, 0);
        AlertDialog sheet = startPayment();

        sheet.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's result is posted too, so the looper is drained again before reading events.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[credential]", events.toString());
        // The credential is Base64 of UTF-8 JSON. Decoded, it carries uniqueTransactionCode as
        // order_number, the currency as letters and the amount as the text "12.50", not the double
        // 12.5.
        JSONObject credential = new JSONObject(new String(Base64.decode(sdk.samsungPayCredential, Base64.DEFAULT), "UTF-8"));
        assertEquals("INV0001", credential.getString("order_number"));
        assertEquals("THB", credential.getString("currency_code"));
        assertEquals("12.50", credential.getString("amount"));
    }

    @Test
    public void canceledSheetReachesTheHost() {
        SamsungPay.setStatusForTest(2, 0);
        AlertDialog sheet = startPayment();

        // The negative button cancels. Only "canceled" reaches the host, and no credential is
        // stored.
        sheet.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[canceled]", events.toString());
        assertNull(sdk.samsungPayCredential);
    }
}
