/*
 * Drives the login form against the stub backend. A good login must start ByscoteMainActivity with
 * key "home" and each field of the user record as a string extra, and that activity must take the
 * user id and show HomeFragment. A login without an email is refused with a toast, and a failing
 * login_api call shows its HTTP error, leaving the form open. dropOverlay deletes the overlay file
 * after each test so stub changes cannot carry into the next.
 */
package com.solsavan.byscote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.solsavan.byscote.fragments.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivitymvpTest {

    @Test
    public void loginHandsTheUserRecordToTheMainScreen() {
        // setup takes the activity through create, start and resume, so its views and click
        // handlers are live.
        LoginActivitymvp login = Robolectric.buildActivity(LoginActivitymvp.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_name)).setText("Ann Lee");
        ((EditText) login.findViewById(R.id.ed_email)).setText("ann@example.org");
        login.findViewById(R.id.btn_login).performClick();
        // The login call completes asynchronously, so the test waits for the started activity
        // before reading it.
        Steps.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(ByscoteMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("home", main.getStringExtra("key"));
        // Fields other than name and email come from the stub's user record, e.g. user_id "1001".
        assertEquals("1001", main.getStringExtra("user_id"));
        assertEquals("Ann Lee", main.getStringExtra("user_name"));
        assertEquals("ann@example.org", main.getStringExtra("email"));
        assertEquals("09420000001", main.getStringExtra("phone"));
        assertEquals("telenor,ooredoo", main.getStringExtra("phonebill_option"));
        assertEquals("unpaid", main.getStringExtra("pay_status"));
        // These extras must exist but their values are not fixed, except that deviceid must not be
        // empty.
        for (String key : new String[]{"uid", "creation_date", "amount", "last_paid_date", "expiry_date",
                "pay_date", "deviceid", "uuid", "show"}) {
            assertTrue(key, main.hasExtra(key));
        }
        assertFalse(main.getStringExtra("deviceid").isEmpty());

        // Feeding the same intent to the main screen checks the hand-off end to end, including the
        // static user_id it stores.
        ByscoteMainActivity activity = Robolectric.buildActivity(ByscoteMainActivity.class, main).setup().get();
        assertEquals("1001", ByscoteMainActivity.user_id);
        assertTrue(Steps.shown(activity) instanceof HomeFragment);
    }

    @After
    public void dropOverlay() {
        Steps.OVERLAY.delete();
    }

    @Test
    public void refusedOrFailedLoginStaysOnTheFormWithAMessage() throws Exception {
        LoginActivitymvp login = Robolectric.buildActivity(LoginActivitymvp.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_name)).setText("No Mail");
        login.findViewById(R.id.btn_login).performClick();
        Steps.waitFor(() -> ShadowToast.getLatestToast() != null);
        // Without an email the form is refused with this exact text.
        assertEquals("email or uid required", ShadowToast.getTextOfLatestToast());

        // A server error is told too.
        Steps.fail("login_api");
        ((EditText) login.findViewById(R.id.ed_email)).setText("ann@example.org");
        login.findViewById(R.id.btn_login).performClick();
        // Waiting for the second toast, not just any toast, separates this failure from the
        // earlier refusal.
        Steps.waitFor(() -> ShadowToast.shownToastCount() == 2);
        // The server error is reported by its HTTP status text, e.g. starting "HTTP 500".
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
        // Neither attempt may start another screen or close the form.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
