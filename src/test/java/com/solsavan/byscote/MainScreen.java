package com.solsavan.byscote;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Test support: logs a new user in through the login screen against the stub server and opens the
 * main screen with the extras the login hands on; waits for network replies.
 */
public final class MainScreen {

    private MainScreen() {
    }

    /** Logs in as a new user named {@code name} and returns the started ByscoteMainActivity. */
    public static ByscoteMainActivity login(String name) {
        Robolectric.setupContentProvider(PicassoProvider.class);
        LoginActivitymvp login = Robolectric.buildActivity(LoginActivitymvp.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_name)).setText(name);
        ((EditText) login.findViewById(R.id.ed_email)).setText("user" + System.nanoTime() + "@example.org");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(ByscoteMainActivity.class, main).setup().get();
    }

    /** Idles the main looper until {@code done} holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
