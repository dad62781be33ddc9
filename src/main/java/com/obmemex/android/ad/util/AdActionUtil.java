/*
 * Carries out what happens when an ad is shown or clicked: it fires tracking URLs and opens the
 * ad's destination. Impression and click tags are sent as fire-and-forget GET requests through the
 * shared networking instance, and a click on an AdContent also notifies the ad's in-app callback.
 * The click entry points pick a handler from the ad's action keyword, or, when there is no action,
 * from the destination's scheme prefix or file extension. Each handler builds an Android intent
 * and starts it, most of them logging instead of throwing when no app can take it.
 */
package com.obmemex.android.ad.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obmemex.android.ad.common.AppConstants;
import com.obmemex.android.ad.model.AdContent;
import com.obmemex.android.ad.view.AdWebViewActivity;
import com.obmemex.nowtv.nmaf.core.R;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdActionUtil {
    
    private static final String TAG = AdActionUtil.class.getSimpleName();
    private final static ExecutorService exec = Executors.newSingleThreadExecutor();
    
    /**
     * Perform to execute the URL
     * @param url    URL to be executed.
     */
    public static void executeUrl(final String url) {
        // Null or empty URLs are ignored; any exception from getting the networking instance or
        // issuing the request is logged, so tracking does not break the caller.
        if (url == null || url.length() == 0)
            return;
        
        try {
            NMAFNetworking networking = NMAFNetworking.getSharedInstance();

            // Fire the request; the response is ignored.
            networking.get(null, url, new NMAFNetworking.NetworkCallback() {});

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        } 
    }
    
    public static void performClickTag(String url) {
        Logger.d(TAG, "ad perform click tag:"+url);
        executeUrl(url);
    }
    
    /**
     * Does nothing, callback included, unless the ad has a non-empty click tag. After the tag is
     * fired, the callback gets the slot code through its splash or banner method, chosen by
     * isSplash().
     */
    public static void performClickTag(final AdContent ad) {
        if (ad == null || ad.getClickTag() == null || ad.getClickTag().length() == 0)
            return;
        
        performClickTag(ad.getClickTag());
        if (ad.getInAppUrlCallback() != null) {
            if (ad.isSplash()) {
                ad.getInAppUrlCallback().adEngineOnSplashAdClick(ad.getSlotCode());
            }
            else {
                ad.getInAppUrlCallback().adEngineOnBannerAdClick(ad.getSlotCode());
            }
        }
    }
    
    public static void performImpressionTag(String url) {
        Logger.d(TAG, "ad perform impression tag:"+url);
        executeUrl(url);
    }
    
    /**
     * Ads without a non-empty impression tag are skipped.
     */
    public static void performImpressionTag(final AdContent ad) {
        if (ad == null || ad.getImpressionTag() == null || ad.getImpressionTag().length() == 0)
            return;
        
        performImpressionTag(ad.getImpressionTag());
    }
    
    /**
     * Returns true only when the URL matches one of the known forms and a handler is started, and
     * false for null, empty or unrecognised URLs. Prefix and extension tests run on a lower-cased
     * copy, while handlers get the original text. The checks run in order, so a scheme match wins
     * over an extension match; for example, "market:x.mp4" goes to the store.
     */
    public static boolean click(Context context, String url) {      
        // If the URL is empty
        if (url == null || url.length() == 0) {
            return false;
        }
        
        // Go for click
        // If the url begin with special protocol
        if (url.toLowerCase().startsWith("tel:")) { // Click-to-call
            clickToCall(context, url);
        } else if (url.toLowerCase().startsWith("market:")
                || url.toLowerCase().startsWith("store:")) { // Go to store(Google Play Store or other App Store)
            clickToStore(context, url);
        } else if (url.toLowerCase().startsWith("youtube:") 
                || url.toLowerCase().startsWith("vnd.youtube:")) { // YouTube video
            // Eight is the length of "youtube:". The prefix is re-added in lower case because
            // clickToYouTube's own test is case-sensitive, so "YouTube:abc" is passed on as
            // "youtube:abc".
            if (url.toLowerCase().startsWith("youtube:")) {
                clickToYouTube(context, "youtube:" + url.substring(8));
            }
            else {
                clickToYouTube(context, url);
            }
        } else if (url.toLowerCase().endsWith(".mp4")
                || url.toLowerCase().endsWith(".m3u8") 
                || url.toLowerCase().endsWith(".ts") 
                || url.toLowerCase().endsWith(".webm") 
                || url.toLowerCase().endsWith(".3gp") 
                || url.toLowerCase().endsWith(".3gpp") 
                || url.toLowerCase().endsWith(".flv")){ // Video
            // Nine is the length of "external:". A prefixed video goes to a system video player
            // with the prefix stripped ("external:a.mp4" becomes "a.mp4"); an unprefixed video
            // plays in the in-app video screen.
            if (url.toLowerCase().startsWith("external:")) {
                clickToVideoPlayer(context, url.substring(9));
            }
            else {
                clickToVideo(context, url);
            }
        } else if (url.toLowerCase().startsWith("external:")) {
            clickToExternal(context, url.substring(9));
        } else {
            return false;
        }
        
        return true;
    }
    
    /**
     * Returns false for a null ad, and for an empty destination unless the action is "chat".
     * Otherwise the click tag is fired first, so tracking happens even when the action is unknown
     * and false is then returned.
     */
    public static boolean click(Context context, AdContent ad) {
        if (ad == null) return false;
        
        String destination = ad.getDestination();
        if ((ad.getAction()==null || !ad.getAction().equalsIgnoreCase("chat")) && (destination == null || destination.length() == 0)) {
            return false;
        }
        
        // AD click tag
        performClickTag(ad);
        
        // AD Action
        String action = ad.getAction();
        // With no action, the destination alone decides, by the same scheme and extension rules as
        // the URL overload.
        if (action == null || action.length() == 0) {
            return click(context, destination);
        }

        // Go for click        
        Logger.d(TAG, "Ad:"+action + ","+destination);
        
        // Trimming lets actions with surrounding spaces still match.
        action = action.toLowerCase().trim();
        if (action.equalsIgnoreCase("tel")) { // Click-to-call
            clickToCall(context, destination);
        } else if (action.equalsIgnoreCase("market") || action.equalsIgnoreCase("store")) { // Go to store(Google Play Store or other App Store)
            clickToStore(context, destination);
        } else if (action.equalsIgnoreCase("video") || action.equalsIgnoreCase("vdo")) { // Video
            clickToVideo(context, destination);
        } else if (action.equalsIgnoreCase("videoplayer") || action.equalsIgnoreCase("video player")) { // Video Player
            clickToVideoPlayer(context, destination);
        } else if (action.equalsIgnoreCase("audio")) { // Audio Player
            clickToAudioPlayer(context, destination);
        } else if (action.equalsIgnoreCase("audioplayer") || action.equalsIgnoreCase("audio player")) {
            clickToAudioPlayer(context, destination);
        } else if (action.equalsIgnoreCase("youtube")) { // YouTube video
            clickToYouTube(context, destination);
        } else if (action.equalsIgnoreCase("browser")) { // Browser
            clickToBrowser(context, destination);
        } else if (action.equalsIgnoreCase("ext")) { // External
            clickToExternal(context, destination);
        } else if (action.equalsIgnoreCase("page")) {
            String market = ad.getMarket();
            clickToAppPage(context, destination, market);
        } else if (action.equalsIgnoreCase("chat")) {
            clickToLiveChat(context);
        } else {
            return false;
        }
        
        return true;
    }
    
    /**
     * The first four characters are dropped only for the dialog text, so "tel:12345" shows
     * "12345"; once the user confirms, the call intent uses the full URL.
     */
    public static void clickToCall(final Context context, String url) {
        Logger.d(TAG, "clickToCall:"+url);
        String phoneNumber = url.substring(4);
        new AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.ad_clicktocall_title))
            .setMessage(phoneNumber)
            .setPositiveButton(context.getString(R.string.ad_confirm), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                        // The new-task flag lets the activity start from a context that is not an
                        // Activity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Logger.w(TAG, "Activity not found");
                    }
                }
            })
            .setNegativeButton(context.getString(R.string.ad_cancel), null)
            .show();
    }
    
    /**
     * Plays the video inside the app through the video activity, without handing it to another
     * app.
     */
    public static void clickToVideo(Context context, String url) {
        AdMediaTool.playVideo(context, url);
    }
    
    public static void clickToVideoPlayer(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void clickToAudioPlayer(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "audio/*");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void clickToStore(final Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "Activity not found");
        }
    }
    
    /**
     * Opens the store's details page for the given package only after the user confirms in a
     * dialog.
     */
    public static void clickToStoreByPackage(final Context context, final String packagename) {
        new AlertDialog.Builder(context)
        .setTitle(context.getString(R.string.ad_clicktomarket_title))
        .setMessage(null)
        .setPositiveButton(context.getString(R.string.ad_confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packagename));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.w(TAG, "Activity not found");
                }
            }
        })
        .setNegativeButton(context.getString(R.string.ad_cancel), null)
        .show();
    }  
    
    public static void clickToYouTube(final Context context, String url) {
        try {
            if (url.startsWith("youtube:")) {// youtube:xxxx
                String id = url.substring(8);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://"+id));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "Activity not found");
        }
    }
    
    /**
     * Opens the URL in the in-app web view screen, passing it under the "url" extra.
     */
    public static void clickToURL(final Context context, String url) {
        Intent intent = new Intent(context, AdWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    public static void clickToBrowser(Context context, String url) {
        clickToExternal(context, url);
    }
    
    public static void clickToExternal(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "Activity not found");
        }
    }
    
    /**
     * Tries the destination as a deep link first. When no app handles it and a market URL is
     * given, it opens that URL instead, and clickToStore logs its own failure.
     */
    public static void clickToAppPage(Context context, String destination, String market) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(destination));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (market != null && market.length() > 0) {
                try {
                    Logger.d(TAG, "No application to open intent, now go to market");
                    clickToStore(context, market);
                } catch (ActivityNotFoundException e1) {
                    Logger.w(TAG, "Activity not found");
                }
            }
            else {
                Logger.d(TAG, "No application to open intent");
            }
        }
    }

    /**
     * Starts whatever activity answers the live-chat action; any failure, such as no activity
     * being found, is logged.
     */
    public static void clickToLiveChat(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(AppConstants.LIVECHAT_ACTION);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.w(TAG, "clickToLiveChat: " + e);
        }
    }
}
