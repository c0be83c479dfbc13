package com.solsavan.byscote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.solsavan.byscote.fragments.EpisodeFragmentmvpTest;
import com.solsavan.byscote.fragments.MenuFragment;
import com.solsavan.byscote.fragments.PaymentOnlineOoredooFragment;
import com.solsavan.byscote.fragments.PaymentOnlineTelenorFragment;
import com.solsavan.byscote.fragments.PaymentSelectFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A paid user who may not play taps Download on an episode page; the network's header
 * enrichment picks the operator dialog, whose buttons open the billing routes.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatorBillingTest {

    private ByscoteMainActivity page;
    private ByscoteMainActivity main;

    @After
    public void dropOverlay() {
        Steps.OVERLAY.delete();
    }

    /** Logs in a paid user who may not play, on a network of the given org and MSISDN. */
    private void onNetwork(String name, String org, String msisdn) throws Exception {
        page = Steps.login(name);
        Steps.overlay("\"is_paid\":\"true\",\"is_play\":\"false\"",
                "{\"prefix\":\"127.\",\"org\":\"" + org + "\",\"ooredoo_msisdn\":\"" + msisdn + "\"}");
        EpisodeFragmentmvpTest.openPage(page, 0, 0);
    }

    /** Taps Download on the episode page and returns the operator dialog holding the view. */
    private Dialog download(int view) {
        Dialog before = ShadowDialog.getLatestDialog();
        Steps.shown(page).getView().findViewById(R.id.btDownload).performClick();
        Steps.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(view) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the ByscoteMainActivity that the episode page asked for, with the given key. */
    private ActivityController<ByscoteMainActivity> started(String key) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(key, intent.getStringExtra("key"));
        ActivityController<ByscoteMainActivity> controller = Robolectric.buildActivity(ByscoteMainActivity.class, intent).setup();
        main = controller.get();
        return controller;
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

    /** Opens the pay page in Web_view and follows its success link, which closes it. */
    private void followSuccessLink(Intent intent) throws Exception {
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
    }

    @Test
    public void ooredooNetworkPaysOnItsPageAndThenShowsTheMenu() throws Exception {
        onNetwork("Ooredoo Payer", "AS64498 Ooredoo Test", "09970000001");
        download(R.id.ooredoo_layout).findViewById(R.id.ooredoo_layout).performClick();
        ActivityController<ByscoteMainActivity> controller = started("player_ooredoo");
        assertTrue(Steps.shown(main) instanceof PaymentOnlineOoredooFragment);
        Intent intent = pay("http://backend.example/webapp/ooredoo_pay");
        controller.pause();
        followSuccessLink(intent);
        controller.resume();
        shadowOf(getMainLooper()).idle();
        assertTrue(Steps.shown(main) instanceof MenuFragment);
        assertEquals(0, PaymentOnlineOoredooFragment.gotoMenuPaymentFragment);
    }

    @Test
    public void otherNetworkOffersTelenorAndTheOtherOptions() throws Exception {
        onNetwork("Telenor Payer", "AS64499 Other Test", "");
        download(R.id.layout_confirm).findViewById(R.id.layout_confirm).performClick();
        started("player");
        assertTrue(Steps.shown(main) instanceof PaymentOnlineTelenorFragment);
        followSuccessLink(pay("http://backend.example/webapp/telenor_pay"));

        download(R.id.other_option).findViewById(R.id.other_option).performClick();
        started("player_option");
        assertTrue(Steps.shown(main) instanceof PaymentSelectFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_telenor).getVisibility());
        main.findViewById(R.id.txt_ooredoo).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(Steps.shown(main) instanceof PaymentOnlineOoredooFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_pay).getVisibility());
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(Steps.shown(main) instanceof PaymentSelectFragment);
    }
}
