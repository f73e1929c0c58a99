/*
 * Inflates a layout holding a WebView; init then enables JavaScript and loads the news address
 * into it.
 */
package com.galladex.product.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galladex.product.R;
import com.galladex.product.common.BaseFragment;
import com.galladex.product.constants.Contants;

/**
 * The lead-news tab: the news page of the server (Contants.LEAD_NEWS), whose links open in it.
 */
public class LeadNewsFragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lead_news, container, false);
    }

    @Override
    public void init() {
        // getView() must be non-null here, so init has to run after the layout from createView is
        // attached.
        WebView webView = getView().findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Contants.LEAD_NEWS);
    }
}
