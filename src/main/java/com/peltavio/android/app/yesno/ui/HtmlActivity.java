/*
 * Shows a web page in a WebView under a title. Callers pass a title string resource id and a URL
 * through start, and onCreate reads both back from the intent.
 */
package com.peltavio.android.app.yesno.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;

public class HtmlActivity extends BaseActivity {
    private WebView webView;
    private String url;

    public static void start(final Context context, int titleId, String url) {
        final Intent intent = new Intent(context, HtmlActivity.class)
                .putExtra("arg_title_res_id", titleId)
                .putExtra("arg_url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2130968607;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String title = getString(getIntent().getIntExtra("arg_title_res_id", 0));
        setTitleText(title);
        setNavigationIconRes(2130837708);
        // Views and the URL must be set before loadPage, which uses both.
        initViews();
        loadPage();
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.webview);
        url = getIntent().getStringExtra("arg_url");
    }

    private void loadPage() {
        // Without a URL extra the WebView stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
