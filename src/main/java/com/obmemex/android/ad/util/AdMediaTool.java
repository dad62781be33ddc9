/*
 * Starts the in-app video screen for a URL, which it passes in a bundle under the "url" key.
 */
package com.obmemex.android.ad.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obmemex.android.ad.view.AdVideoActivity;

public class AdMediaTool {
    
    public static void playVideo(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Intent intent = new Intent(context, AdVideoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
}
