/*
 * Shows a splash ad in a WebView dialog, keeping the single dialog, WebView and ad content in
 * static fields. createSplashDialog builds the dialog and fetches ad content on a background task,
 * then loads generated HTML whose image onload calls the "Ad" JavaScript bridge. The bridge posts
 * to MainHandler, which asks the page for the image's natural size, resizes the dialog to keep its
 * aspect ratio, then shows the dialog and fires the impression. Each close path (skip button,
 * cancel, missing content) clears the dialog, releases the WebView and calls the stored close
 * listener.
 */
package com.obmemex.android.ad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obmemex.android.ad.common.GlobalInfo;
import com.obmemex.android.ad.model.AdContent;
import com.obmemex.android.ad.util.AdActionUtil;
import com.obmemex.android.ad.util.AdContentManager;
import com.obmemex.android.ad.util.Logger;
import com.obmemex.nowtv.nmaf.adEngine.NMAFAdEngine;
import com.obmemex.nowtv.nmaf.core.R;

import java.util.Date;

/**
 * Every member is static, so the class acts as one shared controller for the splash.
 */
public class AdSplashDialog {
    private final static String TAG = AdSplashDialog.class.getSimpleName();

    /**
     * The current splash dialog: null when none exists, assigned before it is shown and cleared on
     * each close path so isShowingSplashDialog can gate new dialogs.
     */
    private static Dialog dialog = null;
    
    // Handler action to show ad
    private final static int HANDLER_SHOW_AD = 0;
    // Handler action to resize ad
    private final static int HANDLER_CALL_RESIZE_AD = 1;
    // Handler action to resize the dialog to fit ad 
    private final static int HANDLER_RESIZE_DIALOG = 2;
    // Handler action to fit ad image to dialog width
    private final static int HANDLER_FIT_AD_WITH_WIDTH = 3;
    // Handler action to fit ad image to dialog height
    private final static int HANDLER_FIT_AD_WITH_HEIGHT = 4;

    // true - dialog window size will be resized to fit the actual ad size
    // false - webview will fit dialog screen size
    private final static boolean DIALOG_AUTO_RESIZE = true;

    /**
     * Must match the "Ad." prefix used by the generated page's onload handler and by the resize
     * javascript: URL, otherwise the bridge calls never arrive.
     */
    private static final String JavaScriptInterfaceName = "Ad"; //Do not change this
    
    private static WebView mWebView = null;

    /**
     * Kept for the resize step, which needs the display size; cleared in releaseWebView.
     */
    private static Context CONTEXT;
    private static String AD_URL;
    /**
     * Set when the dialog is built and compared in HANDLER_SHOW_AD to log how long the ad took to
     * appear.
     */
    private static long startTime;
    /**
     * Written by the background task and read by the touch, click and impression code; null until
     * fetched and again after release.
     */
    private static AdContent adContent;

    public interface AdSplashDialogCloseListener {
        public void onClosed();
    }

    /**
     * True only while a dialog exists and is on screen; a dialog that is built but still waiting
     * for its image reports false.
     */
    public static boolean isShowingSplashDialog() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Shortcut with no click callback and no close listener.
     */
    public static void showSplashDialog(Context context, String adUrl) {
        showSplashDialog(context, adUrl, null, null);
    }

    private static AdSplashDialogCloseListener mAdSplashDialogCloseListener;
    /**
     * A dialog that exists but is not yet showing counts as absent here, so a new dialog replaces
     * the reference. The listener is stored after createSplashDialog returns, which works because
     * the close paths read it only from later callbacks.
     */
    public static void showSplashDialog(Context context, String adUrl, NMAFAdEngine.NMAFAdEngineInAppUrlCallback callback, AdSplashDialogCloseListener listener) {
        if (!isShowingSplashDialog()) {
            dialog = createSplashDialog(context, adUrl, callback);
        }
        mAdSplashDialogCloseListener = listener;
    }
    
    /**
     * Acts only on a showing dialog: pauses the WebView, dismisses, clears the reference before
     * releasing, then notifies the listener last so it sees no splash showing.
     */
    public static void dismissSplashDialog() {
        if (isShowingSplashDialog()) {
            Logger.d(TAG, "dismissSplashDialog");

            if (mWebView != null)
                stopSplashDialog();

            dialog.dismiss();
            dialog = null;
            releaseWebView();

            if (mAdSplashDialogCloseListener != null)
                mAdSplashDialogCloseListener.onClosed();
        }
    }

    /**
     * Stops loading and calls WebView.onPause reflectively; any failure is printed and ignored,
     * and nothing happens unless the dialog is showing.
     */
    public static void stopSplashDialog() {
        if (isShowingSplashDialog()) {            
            if (mWebView != null) {

                if (GlobalInfo.PRINTDEBUG)
                    Logger.d(TAG, "stopSplashDialog");

                try {
                    mWebView.stopLoading();
                    Class.forName("android.webkit.WebView")
                          .getMethod("onPause", (Class[]) null)
                          .invoke(mWebView, (Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Create a webView dialog showing ad image
     * @param adUrl ad server url
     * @param inAppUrlCallback callback to call when click ad
     * @return the dialog, or null if adUrl is null
     */
    public static Dialog createSplashDialog(Context context, String adUrl, NMAFAdEngine.NMAFAdEngineInAppUrlCallback inAppUrlCallback) {

        // Returns before any shared state changes, so showSplashDialog then stores null in dialog.
        if (adUrl == null)
            return null;

        CONTEXT = context;
        AD_URL = adUrl;

        Dialog mDialog = new Dialog (context, R.style.ad_dialog_noTitle);
        // Cancel clears shared state only if d is still the current dialog, so cancelling a
        // replaced dialog cannot release the newer one's WebView.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (d == dialog) {
                    dialog = null;
                    releaseWebView();
                    if (mAdSplashDialogCloseListener != null)
                        mAdSplashDialogCloseListener.onClosed();
                }
            }
        });
        LinearLayout rLayout = (LinearLayout) LinearLayout.inflate (context, R.layout.ad_splash_dialog, null);

        ((Button) rLayout.findViewById(R.id.btn_popupad_close)).setText(context.getString(R.string.ad_skip));
        
        // Timing starts before the content request, so the logged load time covers fetch, page
        // load and resize.
        startTime = new Date().getTime();
        
        ((Button) rLayout.findViewById(R.id.btn_popupad_close)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissSplashDialog();
            }
        });

        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        //set default size = 90%(Width) * 80%(Height) of screen resolution
        LinearLayout llayout = (LinearLayout) rLayout.findViewById(R.id.linearlayout);
        // Starting size before the image is known; for example a 1080x1920 screen gives 972x1536,
        // which HANDLER_RESIZE_DIALOG later adjusts to the image.
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams((int)(screenWidth*0.90),(int)(screenHeight*0.80),1);
        llayout.setLayoutParams(lparam);

        // Held in a static field so the JavaScript bridge and MainHandler can reach it;
        // releaseWebView destroys and clears it.
        mWebView = (WebView) rLayout.findViewById(R.id.wv_popupad_ad);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.setScrollBarStyle(8);
        mWebView.clearCache(true);
        mWebView.clearHistory();

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        // Needed for the image onload bridge call and for the javascript: and evaluateJavascript
        // resize steps.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);        
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        JavaScriptInterface jsi = new JavaScriptInterface();
        mWebView.addJavascriptInterface(jsi, JavaScriptInterfaceName);
        
        mWebView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A chat action with no destination is clicked on touch down, because the
                // generated page wraps the image in a link only when a destination exists;
                // returning false lets the WebView still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (adContent != null && adContent.getAction() != null && adContent.getAction().equalsIgnoreCase("chat")
                            && TextUtils.isEmpty(adContent.getDestination())) {
                        Logger.d (TAG, "onclick listener fot livechat action = chat");
                        AdActionUtil.click(v.getContext(), adContent);
                    }
                }
                return false;
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d(TAG, "splash click url:" + url);
                if (url == null) {
                    return false;

                } else {
                    // Non-null URLs are always handled here: with a destination the ad's own
                    // action runs, otherwise the raw URL is passed, and only when
                    // AdActionUtil.click reports false is the URL loaded in the WebView itself.
                    boolean b = false;
                    if (adContent != null && adContent.getDestination() != null)
                        b = !AdActionUtil.click(view.getContext(), adContent);
                    else
                        b = !AdActionUtil.click(view.getContext(), url);
                    if (b)
                        view.loadUrl(url);
                    return true;
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Denies each geolocation request without remembering the answer.
                callback.invoke(origin, false, false);
            }
                    
            // Routes page console output to the log and returns true to mark it handled.
            public boolean onConsoleMessage(ConsoleMessage cm) {
                Logger.d(TAG, "console: " + cm.lineNumber() + " - " + cm.message());
                return true;
            }
        });
        
        // Fetches content off the main thread; onPostExecute then runs on the main thread, where
        // the WebView may be touched.
        new AsyncTask<Object, Integer, String>(){
            @Override
            protected String doInBackground(Object... params) {
                // Get ad content
                adContent = AdContentManager.getAdContent(AD_URL);
                // No content means nothing to show; onPostExecute treats the null result as a
                // close.
                if (adContent == null) {
                    Logger.i(TAG, "No splash ad content");
                    return null;
                }
                // Stored on adContent so AdActionUtil receives the callback and splash flag with
                // each click.
                adContent.setInAppUrlCallback(inAppUrlCallback);
                adContent.setSplash(true);

                // Get ad image and format webview to fit in screen but have ratio kept
                String viewport = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\" /><style type=\"text/css\">body {height:100%; width:100%; padidng:0; margin:0; text-align:center}img.fit_width {width:100%; vertical-align:middle;}img.fit_height {position:absolute; height:100%; top:0; bottom:0; left:0; right:0; margin:auto;}</style></head>"; 
                //webView only support display one image and set it onload callback
                StringBuilder sb = new StringBuilder(viewport);
                sb.append("<body bgcolor=\"#000000\">");
        
                // Destination and image are HTML-escaped before going into attributes, and the
                // link is opened and closed under the same condition so the markup stays balanced.
                if (adContent.getDestination() != null && adContent.getDestination().length() > 0) {
                    sb.append("<a href=\"" + TextUtils.htmlEncode(adContent.getDestination()) + "\">");
                }

                // The image starts as fit_width; without an image there is no onload call, so the
                // bridge never fires and MainHandler never shows the dialog.
                if (adContent.getImage() != null && adContent.getImage().length() > 0) {
                    sb.append("<img id=\"imgAd\" class=\"fit_width\" onload=\"Ad.imageDownloadCompleted();\" src=\"" + TextUtils.htmlEncode(adContent.getImage()) + "\" />");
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
                    // loadData expects percent-encoded text when base64 is not used, so the whole
                    // page is encoded first.
                    result = Uri.encode(result);
                    // Replaces whatever the view held with an empty page before the ad markup is
                    // loaded.
                    mWebView.loadDataWithBaseURL(null, "<html></html>", "text/html", "utf-8", null); 
                    mWebView.loadData(result, "text/html", "utf-8");
                    Logger.d (TAG, "load splash ad");
                } else {
                    // Ends the splash without showing it, with the same cleanup and listener call
                    // as a dismiss.
                    dialog = null;
                    releaseWebView();
                    if (mAdSplashDialogCloseListener != null)
                        mAdSplashDialogCloseListener.onClosed();
                }
                super.onPostExecute(result);
            }
        }.execute();

        // Returned unshown; HANDLER_SHOW_AD shows it once the image has loaded and been sized.
        mDialog.setContentView(rLayout);
        return mDialog;
    }


    /**
     * Destroys the WebView and drops context and ad content; each close path calls it after
     * clearing dialog.
     */
    private static void releaseWebView() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        CONTEXT = null;
        adContent = null;
    }

    /**
     * JavaScript bridge methods run off the main thread, so they only post messages here and all
     * view work happens on this handler's looper, one step at a time.
     */
    private static class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // First step after the image loads: asks the page to pass the image's natural
                // width and height back through Ad.resizeWebView.
                case HANDLER_CALL_RESIZE_AD: {
                    if (DIALOG_AUTO_RESIZE == false)
                        break;
                    if (mWebView != null)
                        mWebView.loadUrl("javascript:Ad.resizeWebView(document.getElementById('imgAd').naturalWidth, document.getElementById('imgAd').naturalHeight);");
                    break;
                }
                case HANDLER_RESIZE_DIALOG: {
                    if (DIALOG_AUTO_RESIZE == false)
                        break;
                    try {
                        Bundle data = msg.getData();
                        int imgWidth = data.getInt("width");
                        int imgHeight = data.getInt("height");
                        Logger.d(TAG, "ad image width:" + imgWidth + " height:" + imgHeight);

                        Display display = ((WindowManager)CONTEXT.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                        final Point size = new Point();
                        display.getSize(size);

                        int screenWidth = size.x;
                        int screenHeight = size.y;

                        //set default to 90% of screen width and 80% of screen height
                        int actualWidth = (int) (screenWidth * 0.9);
                        int actualHeight = (int) (screenHeight * 0.8);
                        // Height the image would need at the full available width, keeping its
                        // aspect ratio.
                        int fitHeight = Math.round((float)imgHeight / (float)imgWidth * actualWidth);
                        Logger.d(TAG, "ad screen width:" + actualWidth + " height:" + actualHeight);

                        // For example a 1080x1920 screen gives 972x1536; a 600x400 image needs
                        // 648, which fits, so the box becomes 972x648 and the image keeps
                        // fit_width.
                        if (actualHeight >= fitHeight) {
                            actualHeight = fitHeight;

                        } else { // re-calculate the width to fit the available height
                            // For example a 400x1000 image needs 2430 at width 972, which is too
                            // tall, so the width becomes round(0.4 * 1536) = 614 and the page
                            // switches the image to fit_height.
                            actualWidth = Math.round((float)imgWidth / (float)imgHeight * actualHeight);
                            mHandler.sendEmptyMessage(HANDLER_FIT_AD_WITH_HEIGHT);
                        }

                        // A 200-pixel floor on each side, so a 1000x100 image gives 972x200
                        // instead of 972x97; zero sizes also end non-zero, as both zero give
                        // 972x200.
                        if (actualWidth < 200)
                            actualWidth = 200;
                        if (actualHeight < 200)
                            actualHeight = 200;

                        Logger.d(TAG, "ad new screen width:" + actualWidth + " height:" + actualHeight);

                        // Reaches the content layout through the window's decor view; any
                        // exception here, including an already cleared dialog or context, is
                        // logged and skipped.
                        ViewGroup viewGroup = (ViewGroup) dialog.getWindow().getDecorView();
                        FrameLayout root = (FrameLayout) viewGroup.getChildAt(0);
                        LinearLayout llayout = (LinearLayout) root.findViewById(R.id.linearlayout);
                        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(actualWidth, actualHeight,1);
                        llayout.setLayoutParams(lparam);
                        
                    } catch (Exception e) {
                        Logger.e(TAG, "Error when resize ad");
                        if (GlobalInfo.PRINTDEBUG)
                            e.printStackTrace();
                    }
                    // Sent even after a failed resize, so the ad is still shown at its current
                    // size.
                    mHandler.sendEmptyMessage(HANDLER_SHOW_AD);
                    break;
                }
                case HANDLER_FIT_AD_WITH_WIDTH: {
                    if (DIALOG_AUTO_RESIZE == false)
                        break;
                    if (mWebView != null) {
                        mWebView.evaluateJavascript("document.getElementById('imgAd').className = 'fit_width'", null);
                    }
                    break;
                }
                // Centres the image at full height, used when the dialog width was reduced to fit
                // the height.
                case HANDLER_FIT_AD_WITH_HEIGHT: {
                    if (DIALOG_AUTO_RESIZE == false)
                        break;
                    if (mWebView != null) {
                        mWebView.evaluateJavascript("document.getElementById('imgAd').className = 'fit_height'", null);
                    }
                    break;
                }
                // Final step: shows the dialog if needed, makes the WebView visible and fires the
                // impression; show errors are only logged, so the impression still fires while a
                // dialog exists.
                case HANDLER_SHOW_AD: {
                    long endTime = new Date().getTime();
                    Logger.d(TAG, "Splash Ad load time = " + (endTime-startTime) + "ms");

                    if (dialog != null) {
                        try {
                            if (!dialog.isShowing()) {
                                Logger.d(TAG, "Splash Ad dialog show");
                                dialog.show();
                            }
                        } catch (Exception e) {
                            Logger.w(TAG, e.getMessage());
                        }

                        try {
                            if (mWebView != null && mWebView.getVisibility() != View.VISIBLE) {
                                Logger.d(TAG, "Splash Ad dialog webview show");
                                mWebView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Logger.w(TAG, e.getMessage());
                        }
                        // Impression tag: fire pixel to emit impression tag
                        AdActionUtil.performImpressionTag(adContent);

                    } else {
                        Logger.e(TAG, "Error: Not exist Splash Ad dialog");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Exposed to the page under the name "Ad"; each method only posts to mHandler rather than
     * touching views directly.
     */
    private static class JavaScriptInterface  { 
        public JavaScriptInterface (){
        }

        @JavascriptInterface
        public void imageDownloadCompleted() {
            Logger.d(TAG, "AdView imageCompleteded");
            mHandler.sendEmptyMessage(HANDLER_CALL_RESIZE_AD);
        }

        @JavascriptInterface
        public void resizeWebView(int width, int height) {
            // Ignored once the WebView has been released, so a late page callback cannot start a
            // resize.
            if (mWebView != null) {
                Message msg = new Message();
                msg.what = HANDLER_RESIZE_DIALOG;
                Bundle data = new Bundle();
                data.putInt("width", width);
                data.putInt("height", height);
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Created without a looper argument, so it is bound to the looper of the thread that
     * initialises the class.
     */
    private static Handler mHandler = new MainHandler();
    
}
