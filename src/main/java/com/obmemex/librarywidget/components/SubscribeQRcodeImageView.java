/*
 * Holds a QR-code image and a loading indicator, inflated together from one layout, inside a
 * FrameLayout. setQrCodeView hides the loader.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmemex.common.view.CustomLoaderView;
import com.obmemex.librarywidget.R;

public class SubscribeQRcodeImageView extends FrameLayout {

    private View rootView;
    private ImageView qrCodeView;
    private CustomLoaderView loaderView;

    public SubscribeQRcodeImageView(Context context) {
        this(context, null);
    }

    public SubscribeQRcodeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeQRcodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SubscribeQRcodeImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflated without a parent and added as the only child, so the layout root's own layout
        // params are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.subscribe_qr_code_image_view, null);
        qrCodeView = rootView.findViewById(R.id.subscribe_qr_code);
        loaderView = rootView.findViewById(R.id.loadingView);

        addView(rootView);
    }

    /**
     * Sets the loader to GONE, which also frees the space it took in the layout.
     */
    public void setQrCodeView(Drawable drawable) {
        loaderView.setVisibility(View.GONE);
    }
}
