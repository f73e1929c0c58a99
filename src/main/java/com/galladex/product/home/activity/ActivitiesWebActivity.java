/*
 * Shows a page in a WebView under a title bar. The static starters put the url and title extras
 * into an intent. onCreate reads them back, sets the title, wires the back button to finish and
 * loads the url.
 */
package com.galladex.product.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;

/**
 * A web page under a title bar. The callers' type and share data change nothing here: the
 * screen has no share entry.
 */
public class ActivitiesWebActivity extends BaseActivity {

    public static void startActivity(Context context, String url, String title, String type) {
        Intent intent = new Intent(context, ActivitiesWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url, String title, String isShare, String shareUrl, String shareImg) {
        startActivity(context, url, title, "1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_web);
        ((TextView) findViewById(R.id.text_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.rel_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // JavaScript is enabled for the loaded pages. The plain WebViewClient keeps link taps
        // inside this WebView instead of handing them to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
