/*
 * Banner ad view that shows one image ad inside itself as a WebView. loadAdUrl hides the view and
 * collapses it to zero height. It then fetches the ad content in the background and loads
 * generated HTML that wraps the image in a link to the ad destination. The image's onload calls
 * the "Ad" JavaScript bridge, which drives MainHandler through three messages. CALL_RESIZE asks
 * the page for the image's natural size, RESIZE sets the view height to keep that aspect ratio,
 * and SHOW slides the view in and fires the impression tag. Taps go to AdActionUtil, which uses
 * the shared adContent.
 */
package com.obmemex.android.ad.view;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.obmemex.android.ad.common.GlobalInfo;
import com.obmemex.android.ad.model.AdContent;
import com.obmemex.android.ad.util.AdActionUtil;
import com.obmemex.android.ad.util.AdContentManager;
import com.obmemex.android.ad.util.Logger;
import com.obmemex.nowtv.nmaf.adEngine.NMAFAdEngine;
import com.obmemex.nowtv.nmaf.core.R;

import java.util.Date;

public class WebImageAdBannerView extends WebView {

    private static final String TAG = WebImageAdBannerView.class.getSimpleName();

    /**
     * Static, so every banner instance shares it; a second banner starting a load overwrites the
     * time used in the first one's load-time log.
     */
    private static long startTime;

    /**
     * Message codes for MainHandler; the values only need to differ from one another.
     */
    private static final int HANDLER_SHOW_AD = 0x00;
    private static final int HANDLER_CALL_RESIZE_AD = 0x01;
    private static final int HANDLER_RESIZE_AD = 0x02;
    private static final int HANDLER_FILL_AD = 0x03;
    /**
     * With this true, the image stretches to fill the view and gets the onload hook; without the
     * hook, imageDownloadCompleted never fires and the banner never becomes visible.
     */
    private static final boolean IMAGE_AUTO_SCALE = true;
    /**
     * The page reaches JavaScriptInterface under this name, which must match the "Ad." calls in
     * the generated HTML and in the javascript: URL in MainHandler.
     */
    private static final String JavaScriptInterfaceName = "Ad";

    /**
     * Always this view; it is kept as a field so the inner classes can refer to it.
     */
    private WebView mWebView;
    /**
     * Handler's no-argument constructor binds to the looper of the constructing thread, so the
     * view must be created on the main thread for the UI work in MainHandler.
     */
    private Handler mHandler = new MainHandler();
    private Context context;
    /**
     * Written by the background task in loadAdUrl and read on the main thread by the click
     * handlers and the SHOW message.
     */
    private AdContent adContent;

    public WebImageAdBannerView(Context context) {
        super(context);
        init(context);
    }

    public WebImageAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebImageAdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        mWebView = this;
        this.context = context;

        // The view stays invisible until the SHOW message, so an unloaded or unsized banner is
        // never seen.
        this.setVisibility(View.INVISIBLE);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.addJavascriptInterface(new JavaScriptInterface(), JavaScriptInterfaceName);

        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A "chat" action with no destination has no link in the page, so it is fired
                    // on touch down instead.
                    if (adContent != null && adContent.getAction() != null &&
                            adContent.getAction().equalsIgnoreCase("chat") &&
                            TextUtils.isEmpty(adContent.getDestination())) {
                        // chat action -> open link directly
                        Logger.d(TAG, "onclick listener fot livechat action = chat");
                        AdActionUtil.click(v.getContext(), adContent);
                    }
                }
                // Returning false lets the WebView still process the touch, so links in the page
                // keep working.
                return false;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            boolean nativeClick = false;
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                // When the ad has a destination, the ad content decides the click action;
                // otherwise only the raw URL is offered.
                if (adContent != null && adContent.getDestination() != null) {
                    nativeClick = !AdActionUtil.click(view.getContext(), adContent);
                } else {
                    nativeClick = !AdActionUtil.click(view.getContext(), url);
                }
                // A click AdActionUtil did not handle goes to the in-app callback when one was set
                // on the content, otherwise to clickToURL.
                if (nativeClick) {
                    if(adContent.getInAppUrlCallback()==null) {
                        AdActionUtil.clickToURL(view.getContext(), url);
                    }else{
                        adContent.getInAppUrlCallback().adEngineOpenInAppUrl(url);
                    }
                }
                // Returning true means the banner itself never navigates away from the ad page.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                Logger.d(TAG, "console: " + cm.lineNumber() + " - " + cm.message());
                // Returning true marks the console message as handled after it has been logged.
                return true;
            }
        });
    }

    public void loadAdUrl(final String url, final NMAFAdEngine.NMAFAdEngineInAppUrlCallback callback) {
        if (url == null) return;
        // A banner hidden with GONE ignores load requests, so it stays hidden.
        if (getVisibility() != View.GONE) {
            Logger.d(TAG, "banner ad loadAdUrl");
            startTime = new Date().getTime();
            this.setVisibility(View.INVISIBLE);
            // Height 0 collapses the banner until the RESIZE message gives it the image's height.
            this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
            this.stopLoading();
            this.clearHistory();
            this.clearCache(true);

            new AsyncTask<Object, Integer, String>() {
                @Override
                protected String doInBackground(Object ... command) {
                    // The fetch runs off the main thread, and adContent is replaced even when the
                    // result is null.
                    adContent = AdContentManager.getAdContent(url);
                    // A missing content or image ends here with null, which onPostExecute reports
                    // to the callback as a failed load.
                    if (adContent == null || adContent.getImage() == null) {
                        Logger.i(TAG, "No banner ad content");
                        return null;
                    }
                    adContent.setInAppUrlCallback(callback);

                    StringBuilder sb = new StringBuilder();
                    sb.append("<!DOCTYPE html><html><head><style type=\"text/css\">");
                    sb.append("body{padding:0; margin:0;}");
                    if (IMAGE_AUTO_SCALE) {
                        sb.append("img{position:absolute; width:100%; height:100%;}");
                    }

                    sb.append("</style></head><body>");
                    if (adContent.getDestination() != null && adContent.getDestination().length() > 0) {
                        // htmlEncode escapes quotes and angle brackets, so the URL cannot break
                        // out of the href attribute.
                        sb.append("<a href=\"" + TextUtils.htmlEncode(adContent.getDestination()) + "\">");
                    }
                    if (adContent.getImage() != null && adContent.getImage().length() > 0) {
                         if(IMAGE_AUTO_SCALE) {
                                // The onload hook is what starts the resize-and-show chain through
                                // the JavaScript bridge.
                                sb.append("<img id=\"imgAd\" onload=\"Ad.imageDownloadCompleted();\" src=\"" + TextUtils.htmlEncode(adContent.getImage()) + "\" />");
                         }else {
                             sb.append("<img id=\"imgAd\" src=\"" + TextUtils.htmlEncode(adContent.getImage()) + "\" />");
                         }
                    }
                    if (adContent.getDestination() != null && adContent.getDestination().length() > 0) {
                        sb.append("</a>");
                    }
                    sb.append("</body></html>");
                    return sb.toString();
                }

                @Override
                protected void onPostExecute(String result) {
                    if (result != null) {
                        Logger.d(TAG, "load banner ad");
                        // loadData needs characters such as '#' and '%' percent-encoded, and
                        // Uri.encode encodes all reserved characters.
                        result = Uri.encode(result);
                        mWebView.loadDataWithBaseURL(null, "<html></html>", "text/html", "utf-8", null);
                        mWebView.loadData(result, "text/html", "utf-8");
                    }
                    // This runs on the main thread and reports success as soon as the HTML is
                    // handed to the WebView, before the image has loaded or the banner is shown.
                    // The callback must not be null.
                    callback.adEngineLoaded(result!=null);
                    super.onPostExecute(result);
                }
            }.execute();
        }
    }

    private class JavaScriptInterface {

        @JavascriptInterface
        public void imageDownloadCompleted() {
            Logger.d(TAG, "AdView imageCompleteded");
            // Bridge methods run on a WebView background thread, so the UI work is posted to
            // mHandler.
            mHandler.sendEmptyMessage(HANDLER_CALL_RESIZE_AD);
        }

        @JavascriptInterface
        public void resizeWebView(int w, int h) {
            if (mWebView != null) {
                Message msg = new Message();
                msg.what = HANDLER_RESIZE_AD;
                Bundle bundle = new Bundle();
                bundle.putInt("width", w);
                bundle.putInt("height", h);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        }
    }

    private class MainHandler extends Handler {
		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_CALL_RESIZE_AD:
                    if (mWebView != null) {
                        // ask the page for the natural image size
                        mWebView.loadUrl("javascript:Ad.resizeWebView(document.getElementById('imgAd').naturalWidth, document.getElementById('imgAd').naturalHeight);");
                    }
                    break;
                case HANDLER_RESIZE_AD:
                    try {
                        Bundle bundle = msg.getData();
                        int w = bundle.getInt("width");
                        int h = bundle.getInt("height");

                        int webWidth = 0, webHeight = 0;
                        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
                                .getDefaultDisplay();

                        Point point = new Point();
                        display.getSize(point);
                        webWidth = point.x;
                        mWebView.measure(0, 0);
                        // keep the image aspect ratio at the view's width
                        webHeight = Math.round(h / (float) w * mWebView.getWidth());
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, webHeight);
                        mWebView.setFocusable(false);
                        mWebView.setLayoutParams(params);
                        mWebView.setFocusable(true);
                    } catch (Exception e) {
                        // A failed resize is only logged, and the banner is still shown below.
                        Logger.e(TAG, e.getMessage());
                    }
                    mHandler.sendEmptyMessage(HANDLER_SHOW_AD); // show ad immediately
                    break;
                case HANDLER_SHOW_AD:
                    // The GONE check is repeated because the view may have been hidden with GONE
                    // while the image loaded.
                    if (mWebView != null && mWebView.getVisibility() != View.GONE) {
                        Logger.d(TAG, "show ad banner");
                        Animation slideUpAnim = AnimationUtils.loadAnimation(context, R.anim.ad_slide_up);
                        mWebView.startAnimation(slideUpAnim);
                        mWebView.setVisibility(View.VISIBLE);
                        Logger.d(TAG, "Banner Ad load time = " + (new Date().getTime() - startTime) + "ms");
                        // The impression is reported only after the banner becomes visible.
                        AdActionUtil.performImpressionTag(adContent);
                    }
                    break;
                case HANDLER_FILL_AD:
                    try {
                        // A fixed height of 68 pixels is used here instead of the image's aspect
                        // ratio.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 68);
                        mWebView.setLayoutParams(params);
                    } catch (Exception e) {
                        Logger.e(TAG, "Error when fill ad");
                        if(GlobalInfo.PRINTDEBUG)  e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(HANDLER_SHOW_AD); // show ad immediately
                    break;

            }
        }
    }
}
