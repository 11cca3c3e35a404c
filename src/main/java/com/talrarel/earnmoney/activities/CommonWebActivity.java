package com.talrarel.earnmoney.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import drink.water.keep.health.R;

/**
 * Shows a web page, such as the agreements among the app's assets, under a title bar.
 */
public class CommonWebActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    WebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        // A context that is no activity can start one only in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_bar_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.title_bar_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.common_web_view);
        // Links on the page open here rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
