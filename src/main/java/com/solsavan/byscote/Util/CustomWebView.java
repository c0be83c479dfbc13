/*
 * WebView client for the Web_view screen that watches navigation for payment result pages. Every
 * URL load first sets the payment fragment's static gotoMenuPaymentFragment flag to 1. A URL
 * containing the success or the failure response path makes the activity go back, and returning
 * true stops the WebView from loading it. Any other URL returns false and loads normally.
 */
package com.solsavan.byscote.Util;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.solsavan.byscote.Web_view;
import com.solsavan.byscote.fragments.PaymentOnlineOoredooFragment;

public class CustomWebView extends WebViewClient {
    Web_view activity;
    Fragment fragment = null;

    public CustomWebView(Web_view webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        PaymentOnlineOoredooFragment.gotoMenuPaymentFragment = 1;
        if (url.contains("/webapp/ooredoo_success_resp")) {
            Log.e("Ooredoo_URL", url);
            activity.GoBack();
            return true;
        }
        Log.e("check url=", url);
        if (url.contains("/webapp/ooredoo_failure_resp")) {
            Log.e("ooredoo_URL", url);
            activity.GoBack();
            return true;
        }
        return false;
    }
}
