/*
 * Shows one web page. For page 10001 it shows the intent's title and HTML; otherwise it loads
 * Api.HOST plus agreement.html when page is 1 or absent, or privacy.html for any other value.
 */
package com.evterio.usercenter.agreement;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.evterio.base.ui.BaseActivity;
import com.evterio.usercenter.network.Api;

public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WebView webView = new WebView(this);
        int page = intent.getIntExtra("page", 1);
        if (page == 10001) {
            setTitle(intent.getStringExtra("title"));
            // A null base URL loads the HTML as about:blank, so relative links in it don't resolve
            // against any site.
            webView.loadDataWithBaseURL(null, intent.getStringExtra("content"), "text/html", "utf-8", null);
        } else {
            // HOST is read when the screen opens, so a changed HOST applies to later openings.
            webView.loadUrl(Api.HOST + (page == 1 ? "agreement.html" : "privacy.html"));
        }
        setContentView(webView);
    }
}
