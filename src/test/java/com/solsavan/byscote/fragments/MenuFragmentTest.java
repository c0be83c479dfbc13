/*
 * Robolectric tests for the four Menu entries: account, promo code, language and payment shop.
 * Each test logs in through Steps and opens an entry with openFromMenu. That helper idles the main
 * looper after both taps, so the fragment transaction has run before views are looked up. Toasts,
 * dialogs, list rows and the web view are awaited with waitFor. Steps.fail makes a named request
 * fail, and Steps.replied gives a check for a named request's reply. dropOverlay deletes
 * Steps.OVERLAY after every test.
 */
package com.solsavan.byscote.fragments;

import static android.os.Looper.getMainLooper;
import static com.solsavan.byscote.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.CustomTypefaceSpan;
import com.solsavan.byscote.Steps;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.PrefManager;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Menu tab's four screens, from the main screen against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    /**
     * Compared as a whole string against the dialog title: the failure test expects exactly this,
     * and the success test expects anything else.
     */
    private static final String PROMO_FAILED = "\u1015\u1090\u102d\u102f\u1019\u102d\u102f\u1038\u1090\u103d\u1004\u1039\u1038\u1000\u102f\u1012\u1039\u103b\u1015\u1014\u1039\u101c\u100a\u1039 \u1005\u1005\u1039\u1031\u1006\u1038\u1015\u102b\u104b";

    /**
     * Each test assigns this from Steps.login; openFromMenu, text and submitCode read views
     * through it, so it must be set before they run.
     */
    private ByscoteMainActivity main;

    /** Taps the Menu tab and then one of its entries. */
    private void openFromMenu(int entry) {
        main.findViewById(R.id.navigation_menu).performClick();
        // Idling runs the posted fragment transaction; without it the entry view looked up on the
        // next line may not exist yet.
        shadowOf(getMainLooper()).idle();
        main.findViewById(entry).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @After
    public void dropOverlay() {
        // JUnit runs @After methods after failed tests too, so the deletion happens whatever the
        // test's outcome.
        Steps.OVERLAY.delete();
    }

    @Test
    public void accountShowsTheLoginAndSavesEmailAndPhone() throws Exception {
        main = Steps.login("Ann Menu");
        openFromMenu(R.id.txt_account);
        assertTrue(Steps.shown(main) instanceof MenuAccountFragment);
        assertEquals("Ann Menu", text(R.id.ed_user_name));
        // Before any edit, ed_user_id and ed_email both show uid; the non-empty check stops the
        // creation-date equality from passing with two empty strings.
        assertEquals(ByscoteMainActivity.uid, text(R.id.ed_user_id));
        assertEquals(ByscoteMainActivity.uid, text(R.id.ed_email));
        assertEquals(ByscoteMainActivity.creation_date, text(R.id.ed_creation_date));
        assertFalse(ByscoteMainActivity.creation_date.isEmpty());

        ((EditText) main.findViewById(R.id.ed_email)).setText("ann.new@example.org");
        ((EditText) main.findViewById(R.id.ed_phone)).setText("09421234567");
        main.findViewById(R.id.save_account).performClick();
        // The toast is awaited before the activity's static email and phone are checked, since the
        // save completes asynchronously.
        waitFor(() -> "Save successfully !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ann.new@example.org", ByscoteMainActivity.email);
        assertEquals("09421234567", ByscoteMainActivity.phone);
        assertEquals("09421234567", text(R.id.ed_phone));

        // With edit_profile failing, saving the same values must end in the failure toast instead.
        Steps.fail("edit_profile");
        main.findViewById(R.id.save_account).performClick();
        waitFor(() -> "Save failed !".equals(ShadowToast.getTextOfLatestToast()));
    }

    private Dialog promoDialog() {
        // A showing dialog that has promo_title is the promo result dialog, not merely whatever
        // dialog was created last.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.promo_title) != null);
        return ShadowDialog.getLatestDialog();
    }

    private void submitCode(String code) {
        // A visible btn_promo with an invisible promo_web is the code entry form; after a code has
        // been applied, the page shows the web view instead (see the valid-code test).
        waitFor(() -> main.findViewById(R.id.btn_promo).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.promo_web).getVisibility());
        ((EditText) main.findViewById(R.id.promo_et_code)).setText(code);
        main.findViewById(R.id.btn_promo).performClick();
    }

    @Test
    public void unknownPromoCodeShowsTheFailureDialog() {
        main = Steps.login("Promo Miss");
        openFromMenu(R.id.txt_promo);
        submitCode("NOSUCHCODE");
        Dialog dialog = promoDialog();
        assertEquals(PROMO_FAILED, ((TextView) dialog.findViewById(R.id.promo_title)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(Steps.shown(main) instanceof MenuPromoFragment);

        // Leaving before the reply: no dialog, and the app goes on.
        BooleanSupplier answered = Steps.replied(main, "mymv_promo");
        submitCode("NOSUCHCODE");
        // Back is pressed while the request is still pending; once the reply has come, the latest
        // dialog must still be the first one, so nothing new was shown after leaving.
        main.findViewById(R.id.img_back).performClick();
        waitFor(answered);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void validPromoCodeGoesHomeAndThenItsPageOpens() {
        main = Steps.login("Promo Hit");
        openFromMenu(R.id.txt_promo);
        submitCode("FRIEND30");
        Dialog dialog = promoDialog();
        // Any title other than the failure text counts as success; OK then leads to HomeFragment
        // rather than back to the promo screen.
        assertFalse(PROMO_FAILED.equals(((TextView) dialog.findViewById(R.id.promo_title)).getText().toString()));
        dialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(Steps.shown(main) instanceof HomeFragment);

        // Reopening the promo entry after the successful code shows that code's page in promo_web
        // and hides the submit button.
        openFromMenu(R.id.txt_promo);
        WebView web = main.findViewById(R.id.promo_web);
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        assertEquals("https://videoapp.example/promo/FRIEND30", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btn_promo).getVisibility());
    }

    private static String fontOf(Typeface typeface) {
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    @Test
    public void languageUseStoresAppliesAndRestylesTheApp() {
        // The two stored values start as en and zaw, and the screen must check radio_zaw from
        // them; after radio_eng and Use they read eng and en, so the test pins both keys as the
        // screen writes them.
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        prefs.setFirstTimeLanguage("en");
        prefs.setFirstTimeRadioButton("zaw");
        main = Steps.login("Lang User");
        openFromMenu(R.id.txt_language);
        assertTrue(((RadioButton) main.findViewById(R.id.radio_zaw)).isChecked());

        main.findViewById(R.id.radio_eng).performClick();
        main.findViewById(R.id.btn_use).performClick();
        assertEquals("eng", prefs.getFirstTimeLanguage());
        assertEquals("en", prefs.getFirstTimeRadioButton());
        // The running activity's configuration locale is changed as well, to language code eng.
        assertEquals("eng", main.getResources().getConfiguration().locale.getLanguage());

        // A main screen opened now shows its menu titles and font views in the stored language.
        main = Robolectric.buildActivity(ByscoteMainActivity.class, main.getIntent()).setup().get();
        MenuItem home = ByscoteMainActivity.navigation.getMenu().findItem(R.id.navigation_home);
        CustomTypefaceSpan[] spans = ((Spanned) home.getTitle()).getSpans(0, 1, CustomTypefaceSpan.class);
        TextPaint paint = new TextPaint();
        // updateDrawState puts the span's typeface on the paint, which is how the font file behind
        // the Home title is read back.
        spans[0].updateDrawState(paint);
        assertEquals("fonts/roboto_regular.ttf", fontOf(paint.getTypeface()));
        openFromMenu(R.id.txt_language);
        main.findViewById(R.id.img_back).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(Steps.shown(main) instanceof MenuFragment);
        // Menu entry views carry the same font after returning from the language screen.
        assertEquals("fonts/roboto_regular.ttf", fontOf(((TextView) main.findViewById(R.id.txt_account)).getTypeface()));
    }

    @Test
    public void paymentShopShowsThePayQrTheShopListAndTheGuide() throws Exception {
        main = Steps.login("Shop User");
        openFromMenu(R.id.txt_payment_shop);
        assertTrue(Steps.shown(main) instanceof PaymentShopFragment);
        // The QR bitmap is read pixel by pixel; every pixel must be one of the two QR colours, and
        // ZXing then decodes the same pixel array.
        Bitmap qr = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.img_ez_qr)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        int black = ContextCompat.getColor(main, R.color.QRCodeBlackColor);
        int white = ContextCompat.getColor(main, R.color.QRCodeWhiteColor);
        for (int p : pixels) {
            assertTrue(p == black || p == white);
        }
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        // Only the part up to key= is checked, with the user id taken from the activity; passing
        // link as the message shows the decoded text when this fails.
        assertTrue(link, link.startsWith("https://qr-pay.example/ez/2004/1/" + ByscoteMainActivity.user_id + "/1000?key="));
        // The key is the MD5 of all the text's bytes, in 32 hex digits.
        assertEquals("025b0c45fe709083af4ddb434fd39aa2", PaymentShopFragment.getHmacMD5("YOUR_SALT_PREFIX\u100122YOUR_SALT_SUFFIX"));

        main.findViewById(R.id.txt_ez_list).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(Steps.shown(main) instanceof PaymentShopListFragment);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The shop list fills asynchronously, and the test expects exactly three rows.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Corner Mobile Shop", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        main.findViewById(R.id.img_back).performClick();
        assertTrue(Steps.shown(main) instanceof PaymentShopFragment);

        main.findViewById(R.id.ez_dinger_guide).performClick();
        shadowOf(getMainLooper()).idle();
        // The guide is read by child position, with child 1 as the image and child 2 as the text,
        // so reordering the guide layout breaks these checks.
        ViewGroup guide = (ViewGroup) Steps.shown(main).getView();
        assertTrue(Steps.shown(main) instanceof PaymentShopGuideFragment);
        assertTrue(((ImageView) guide.getChildAt(1)).getDrawable() != null);
        assertEquals(main.getString(R.string.str_shop_guide), ((TextView) guide.getChildAt(2)).getText().toString());
        main.findViewById(R.id.img_back).performClick();
        assertTrue(Steps.shown(main) instanceof PaymentShopFragment);
        main.findViewById(R.id.img_back).performClick();
        assertTrue(Steps.shown(main) instanceof MenuFragment);
    }
}
