package com.solsavan.byscote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.solsavan.byscote.fragments.PaymentOnlineOoredooFragment;
import com.solsavan.byscote.fragments.PaymentOnlineTelenorFragment;
import com.solsavan.byscote.fragments.PaymentSelectFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 8: the main screen's operator billing routes and the pay page in Web_view. */
@RunWith(RobolectricTestRunner.class)
public class OperatorBillingTest {

    private ByscoteMainActivity main;

    private ByscoteMainActivity start(String key, String option) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ByscoteMainActivity.class)
                .putExtra("key", key).putExtra("option", option);
        main = Robolectric.buildActivity(ByscoteMainActivity.class, intent).setup().get();
        return main;
    }

    /** Taps the operator screen's pay button and returns the Web_view it starts. */
    private Intent pay(String page) {
        assertNotNull(((ImageView) main.findViewById(R.id.img_operator_logo)).getDrawable());
        main.findViewById(R.id.btn_pay).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Web_view.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(page));
        return web;
    }

    @Test
    public void playerKeyShowsTelenorWhosePayButtonOpensItsPage() {
        start("player", null);
        assertTrue(Steps.shown(main) instanceof PaymentOnlineTelenorFragment);
        pay("http://backend.example/webapp/telenor_pay");
    }

    @Test
    public void ooredooPayPageSuccessLinkClosesWebView() throws Exception {
        PaymentOnlineOoredooFragment.gotoMenuPaymentFragment = 0;
        start("player_ooredoo", null);
        assertTrue(Steps.shown(main) instanceof PaymentOnlineOoredooFragment);
        Intent intent = pay("http://backend.example/webapp/ooredoo_pay");

        Web_view web = Robolectric.buildActivity(Web_view.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        String page = shadowOf(view).getLastLoadedUrl();
        assertEquals(intent.getStringExtra("url"), page);
        // Robolectric's WebView loads nothing: read the page from the stub server and follow its
        // success link the way the WebView would.
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("href=\"([^\"]*/webapp/ooredoo_success_resp[^\"]*)\"").matcher(html);
        assertTrue(html, link.find());
        WebViewClient client = shadowOf(view).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(view, new URL(new URL(page), link.group(1)).toString()));
        assertTrue(web.isFinishing());
        assertEquals(1, PaymentOnlineOoredooFragment.gotoMenuPaymentFragment);
    }

    @Test
    public void playerOptionOffersTheBillingOptionsOperators() {
        start("player_option", "ooredoo");
        assertTrue(Steps.shown(main) instanceof PaymentSelectFragment);
        assertEquals(View.GONE, main.findViewById(R.id.txt_telenor).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_ooredoo).getVisibility());
        main.findViewById(R.id.txt_ooredoo).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(Steps.shown(main) instanceof PaymentOnlineOoredooFragment);
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(Steps.shown(main) instanceof PaymentSelectFragment);
    }
}
