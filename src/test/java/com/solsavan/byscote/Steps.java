package com.solsavan.byscote;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Test support: logs a user in through the login form against the stub server, waits for network
 * replies, taps list rows the way a finger does, reads the screen shown in mainFrame, and sets the
 * stub server's test overlay (a user's fields, the networks, or a failing API path).
 */
public final class Steps {

    /** The stub server's test overlay (STUB_DATA_EXTRA), read again whenever it changes. */
    public static final File OVERLAY = new File(System.getenv("STUB_DATA_EXTRA") != null
            ? System.getenv("STUB_DATA_EXTRA") : "stubs/server/.run/extra.json");

    private Steps() {
    }

    /** Overlays the logged-in user's record with the given fields and, if any, the networks. */
    public static void overlay(String userFields, String networks) throws IOException {
        Files.write(OVERLAY.toPath(), ("{\"users\":[{\"user_id\":\"" + ByscoteMainActivity.user_id + "\","
                + userFields + "}],\"networks\":[" + networks + "]}").getBytes(StandardCharsets.UTF_8));
    }

    /** Has the stub server answer the API path with a server error (HTTP 500). */
    public static void fail(String path) throws IOException {
        Files.write(OVERLAY.toPath(), ("{\"fail\":[\"" + path + "\"]}").getBytes(StandardCharsets.UTF_8));
    }

    /** Logs in as a new user named {@code name} and returns the started ByscoteMainActivity. */
    public static ByscoteMainActivity login(String name) {
        return login(name, "user" + System.nanoTime() + "@example.org");
    }

    /** Logs in through the login form and returns the ByscoteMainActivity it starts. */
    public static ByscoteMainActivity login(String name, String email) {
        Robolectric.setupContentProvider(PicassoProvider.class);
        LoginActivitymvp login = Robolectric.buildActivity(LoginActivitymvp.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_name)).setText(name);
        ((EditText) login.findViewById(R.id.ed_email)).setText(email);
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

    /** Holds once the app's request queue has delivered the reply to a URL containing urlPart. */
    public static BooleanSupplier replied(ByscoteMainActivity main, String urlPart) {
        AtomicBoolean answered = new AtomicBoolean();
        ((ByscoteApp) main.getApplication()).getRequestQueue().addRequestFinishedListener(
                request -> answered.compareAndSet(false, request.getUrl().contains(urlPart)));
        return answered::get;
    }

    /** The fragment shown in mainFrame. */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    /** Waits until mainFrame shows a fragment of the given class and returns it. */
    public static <T extends Fragment> T waitShown(FragmentActivity activity, Class<T> type) {
        waitFor(() -> type.isInstance(shown(activity)) && shown(activity).getView() != null);
        return type.cast(shown(activity));
    }

    /** Waits until the list has a row at the position laid out. */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> list.getLayoutManager() != null
                && list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the row at the position with a finger down and up on its centre. */
    public static void tap(RecyclerView list, int position) {
        View child = row(list, position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Drags a finger up the list from its bottom to its top, as to see what lies below. */
    public static void dragUp(RecyclerView list) {
        float x = list.getWidth() / 2f;
        float from = list.getHeight() - 1;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x, from - from * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, 0, 0));
    }
}
