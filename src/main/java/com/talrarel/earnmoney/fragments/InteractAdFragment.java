package com.talrarel.earnmoney.fragments;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import drink.water.keep.health.R;

import unnamed.BaseFragment;

/**
 * Shows an interactive ad page in a web view, with a spinner until the page has loaded. The page
 * address comes from the "url" argument.
 */
public class InteractAdFragment extends BaseFragment {
    WebView webView;
    View loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interact_ad;
    }

    @Override
    protected void initViews() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
        Bundle args = getArguments();
        String url = args == null ? null : args.getString("url");
        if (url != null) {
            webView.loadUrl(url);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }
}
