/*
 * In-app browser activity that opens the "url" extra in a WebView, with a close button that
 * finishes it. Every link navigation is offered to AdActionUtil.click first, and the WebView loads
 * the URL itself only when that returns false. The activity lifecycle is mirrored onto the
 * WebView: pause stops loading and timers, resume restarts them, and destroy frees the view.
 */
package com.obmemex.android.ad.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.obmemex.android.ad.util.AdActionUtil;
import com.obmemex.android.ad.util.Logger;
import com.obmemex.nowtv.nmaf.core.R;

public class AdWebViewActivity extends Activity {

    private static final String TAG = AdWebViewActivity.class.getSimpleName();
    private WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad_web_view);
        Bundle extras = getIntent().getExtras();
        // A launching intent without extras makes getExtras return null and this line throw.
        String url = extras.getString("url");

        Button closeButton = (Button)findViewById(R.id.btn_popupad_close);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView)findViewById(R.id.wv_popupad_ad);
        // Clearing the cache with true also removes disk files, and clearing history means back
        // navigation can never return to an earlier ad page.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.setHorizontalScrollbarOverlay(true);
        mWebView.setVerticalScrollbarOverlay(true);

        WebSettings settings = mWebView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Geolocation is switched on here, but every permission prompt is refused by the chrome
        // client below.
        settings.setGeolocationEnabled(true);

        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // AdActionUtil.click reports whether it handled the URL; a false result keeps the
                // navigation inside this WebView.
                if (!AdActionUtil.click(view.getContext(), url)) {
                    view.loadUrl(url);
                }
                // Returning true stops the WebView from navigating on its own, so every link goes
                // through the branch above.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Each origin is denied location access, and false for retain means the denial is
                // not remembered.
                callback.invoke(origin, false, false);
            }
        });
        mWebView.loadUrl(url);
        mWebView.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            try {
                // WebView.onResume is called through reflection; any failure is logged and
                // ignored, and timers are resumed anyway.
                Class.forName("android.webkit.WebView")
                        .getMethod("onResume", (Class<?>[]) null)
                        .invoke(mWebView, (Object[]) null);
            } catch (Exception e) {
                Logger.e(TAG, "InAppBrowser error while onResume");
                e.printStackTrace();
            }
            // resumeTimers is process-wide, restarting JavaScript timers for all WebViews in the
            // app that were paused in onPause.
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Loading is stopped before pausing, so a half-loaded page does no further work while
            // the activity is hidden.
            mWebView.stopLoading();
            try {
                Class.forName("android.webkit.WebView")
                        .getMethod("onPause", (Class<?>[])null)
                        .invoke(mWebView, (Object[])null);
            } catch (Exception e) {
                Logger.e(TAG, "InAppBrowser error while onPause");
                e.printStackTrace();
            }
            // pauseTimers halts JavaScript timers for every WebView in the process, not just this
            // one.
            mWebView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // destroy runs after super.onDestroy; the field is not cleared, so the view must not
            // be used after this.
            mWebView.destroy();
        }
    }
}
