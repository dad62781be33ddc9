/*
 * Shows a login dialog with a title, subtitle and QR code, plus an optional blurred backdrop.
 * Callers set the title, subtitle, QR link and blur target before the dialog is shown.
 * onViewCreated applies these values, focuses the back button and starts the blur. onStart centers
 * and sizes the window, and onDismiss hides and clears the blur view. Values set after the view
 * exists are not applied, except through setQrCode, which writes straight to the QR view.
 */
package com.obmemex.librarywidget.components;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.Utils;

import java.util.Optional;

import jp.wasabeef.blurry.Blurry;

public class LoginDialogFragment extends DialogFragment {

    private QRcodeImageView mQRCodeView;
    private TextView mTitleView;
    private TextView mSubTitle;
    private ImageView blurView;
    /**
     * A string resource id; 0 means no title was set, so the layout's own text stays.
     */
    private int title = 0;
    private String mQRCodeUrl = "";

    private String subTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the blur view and resets its image to the transparent color so the captured
        // backdrop stops showing once the dialog closes.
        Optional.ofNullable(blurView).ifPresent( view -> {
            view.setVisibility(View.GONE);
            view.setImageResource(R.color.transparent);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mQRCodeView = view.findViewById(R.id.qr_code);
        mTitleView = view.findViewById(R.id.dialog_title);
        mSubTitle = view.findViewById(R.id.subtitle);

        ActionButtonView backButton = view.findViewById(R.id.back_btn);
        // Focus starts on the back button, whose only action is to dismiss the dialog.
        backButton.requestFocus();
        backButton.setOnClickListener(v -> {
            dismiss();
        });

        if(title != 0){
            mTitleView.setText(title);
        }

        if (!TextUtils.isEmpty(mQRCodeUrl)) {
            // Draws a 207 by 207 QR code in dark grey on white; nothing is drawn when no link was
            // set.
            mQRCodeView.setQrCodeLink(mQRCodeUrl, 207, 207, 0xFF404040, Color.WHITE);
        }

        if(!TextUtils.isEmpty(subTitle)) {
            mSubTitle.setText(subTitle);
        }

        // When a blur target was given, it is shown and then filled asynchronously with a blurred
        // capture of its own root view. The blur uses radius 5 and downsampling by 10, and fades
        // in over 600 ms.
        Optional.ofNullable(blurView).ifPresent( view1 -> {
            view1.setVisibility(View.VISIBLE);
            Blurry.with(getContext())
                    .radius(5)
                    .sampling(10)
                    .animate(600)
                    .async()
                    .capture(blurView.getRootView())
                    .into(view1);
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog or its window can be null, for example when the fragment is not shown as a
        // dialog; window sizing is then skipped.
        Dialog dialog = getDialog();
        if(Optional.ofNullable(dialog).isPresent()){
            Window window = dialog.getWindow();
            if(Optional.ofNullable(window).isPresent()){
                changeWindow(window);
            }
        }
    }

    public void setDialogTitle(int title) {
        this.title = title;
    }

    /**
     * mQRCodeView is assigned in onViewCreated, so this may only be called once the view exists.
     */
    public void setQrCode(Drawable drawable) {
        mQRCodeView.setQrCodeView(drawable);
    }

    public void setQRCodeUrl(String url) {
        mQRCodeUrl = url;
    }

    public void setSubTitle(String subTitle) {
       this.subTitle = subTitle;
    }

    public void setBlurDisplayView(ImageView view) {
        blurView = view;
    }

    /**
     * Makes the window background transparent so only the layout draws, centers the window and
     * fixes it at 824 by 784 dp. Removing the decor view padding lets the content fill that full
     * size.
     */
    protected void changeWindow(@NonNull Window window) {
        // 设置背景色透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = Utils.convertDpToPxWithoutCtx(824);
        layoutParams.height = Utils.convertDpToPxWithoutCtx(784);
        window.setAttributes(layoutParams);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }
}
