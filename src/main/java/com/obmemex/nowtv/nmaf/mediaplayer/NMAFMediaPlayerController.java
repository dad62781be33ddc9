/*
 * Media player controller that adds only five parameter-key constants to its parent; its single
 * constructor passes every argument straight to the parent, which may throw IllegalStateException
 * as declared.
 */
package com.obmemex.nowtv.nmaf.mediaplayer;

import android.content.Context;
import android.widget.FrameLayout;

import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;

/**
 * Controller for the media player.
 */
public class NMAFMediaPlayerController extends NMAFMediaPlayerControllerBMV {
    /**
     * Each key's value is the same as its constant name.
     */
    public static final String NMAFMPCPARAM_USER_AGENT = "NMAFMPCPARAM_USER_AGENT";
    public static final String NMAFMPCPARAM_VERIMATRIX_BOOTSERVER = "NMAFMPCPARAM_VERIMATRIX_BOOTSERVER";
    public static final String NMAFMPCPARAM_VERIMATRIX_COMPANYNAME = "NMAFMPCPARAM_VERIMATRIX_COMPANYNAME";
    public static final String NMAFMPCPARAM_WIDEVINE_LICENSE_URL = "NMAFMPCPARAM_WIDEVINE_LICENSE_URL";
    public static final String NMAFMPCPARAM_ENCODER_TYPE = "NMAFMPCPARAM_ENCODER_TYPE";

    public NMAFMediaPlayerController(Context context, FrameLayout surfaceViewPlaceholder, NMAFBasicCheckout.NMAFCheckoutData checkingoutData, boolean startImmediately, NMAFMediaPlayerControllerBaseClass.NMAFMediaPlayerStatusListener statusListener) throws IllegalStateException {
        super(context, surfaceViewPlaceholder, checkingoutData, startImmediately, statusListener);
    }
}
