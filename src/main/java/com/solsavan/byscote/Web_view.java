package com.solsavan.byscote;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.solsavan.byscote.Util.CustomWebView;

/**
 * Shows the operator's pay page named by the "url" extra. CustomWebView watches its links and
 * calls GoBack() on the success or failure link.
 */
public class Web_view extends AppCompatActivity {

    WebView webView;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new CustomWebView(this));
        webView.loadUrl(url);
    }

    // Closes the pay page and returns to the payment screen that opened it.
    public void GoBack() {
        finish();
    }
}
