/*
 * Screen that shows a single web page. `openUrl` packs a URL and a title into an intent, and
 * `onCreate` unpacks both: the title goes to the toolbar and the URL to the `WebView`. The web
 * chrome client drives the progress bar while the page loads. The back button finishes the
 * activity and the refresh button reloads the page.
 */
package com.aimobappdz.cruo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.BrowserPageBinding;

/**
 * In-app browser screen: shows a title over a WebView that loads one URL.
 */
public class browser extends AppCompatActivity {

    public BrowserPageBinding binding;

    /**
     * The extra keys `"url"` and `"title"` must match the ones `onCreate` reads. A null title or
     * URL is passed through unchanged.
     */
    public static void openUrl(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, browser.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_page);
        binding = new BrowserPageBinding(findViewById(R.id.root_layout), findViewById(R.id.back_button),
                findViewById(R.id.title), findViewById(R.id.toolbar), findViewById(R.id.progress_bar),
                findViewById(R.id.bottom_bar), findViewById(R.id.refresh_button), findViewById(R.id.icon),
                findViewById(R.id.web_view));
        binding.titleView.setText(getIntent().getStringExtra("title"));
        binding.backButton.setOnClickListener(v -> finish());
        binding.refreshButton.setOnClickListener(v -> binding.webView.reload());
        // With a `WebViewClient` set, links the user follows load inside this `WebView` instead of
        // being handed to another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                binding.progressBar.setProgress(progress);
                // The bar stays visible below 100 and is removed from layout once the load reports
                // 100. For example, 40 shows it and 100 hides it.
                binding.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // The load starts last, after both clients are installed, so progress from the very first
        // page reaches the bar.
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
