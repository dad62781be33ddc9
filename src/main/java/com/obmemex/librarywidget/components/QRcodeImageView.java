/*
 * Frame layout showing a card with a QR image, a loading spinner and a center icon. setQrCodeLink
 * hides the spinner, renders the text into a bitmap and shows it. createQeCodeByUrl encodes with
 * ZXing using UTF-8 and error-correction level H, then paints each module in the foreground or
 * background color.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.Utils;

import java.util.Hashtable;

public class QRcodeImageView extends FrameLayout {

    private View rootView;
    private CardView cardView;
    private ImageView qrCodeView;
    private ProgressBar loaderView;
    private ImageView centerIcon;


    public QRcodeImageView(@NonNull Context context) {
        this(context, null);
    }

    public QRcodeImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRcodeImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor it chains to exists only from API 21.
     */
    public QRcodeImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflating without a parent drops the layout root's layout_ attributes. addView then
        // gives the root FrameLayout's default params.
        rootView = LayoutInflater.from(context).inflate(R.layout.qr_code_image_view, null);
        cardView = rootView.findViewById(R.id.cardview);
        qrCodeView = rootView.findViewById(R.id.qr_code);
        loaderView = rootView.findViewById(R.id.loadingView_qr);
        centerIcon = rootView.findViewById(R.id.center_icon);

        addView(rootView);

    }

    public void setQrCodeView(Drawable qrCodeView) {
        loaderView.setVisibility(View.GONE);
    }

    public void setCenterIcon(int resId) {
        centerIcon.setImageResource(resId);
    }

    /**
     * Uses a quiet-zone margin of "0" modules instead of ZXing's default.
     */
    public void setQrCodeLink(String link, int qrCodeWidth, int qrCodeHeight, int foreground, int background) {

        setQrCodeLink(link, qrCodeWidth, qrCodeHeight, foreground, background, "0");
    }

    public void setQrCodeLink(String link, int qrCodeWidth, int qrCodeHeight, int foreground, int background, String margin) {

        loaderView.setVisibility(View.GONE);
        // Width and height are passed through Utils.convertDpToPxWithoutCtx before encoding. An
        // empty link or an encoding failure yields a null bitmap, which leaves the image view
        // empty.
        qrCodeView.setImageBitmap(createQeCodeByUrl(link, Utils.convertDpToPxWithoutCtx(qrCodeWidth), Utils.convertDpToPxWithoutCtx(qrCodeHeight), "UTF-8", "H", margin, background, foreground));
        qrCodeView.setVisibility(View.VISIBLE);

    }

    /**
     * CardView takes the radius in pixels.
     */
    public void setCornerRadius(int radius) {
        cardView.setRadius(radius);
    }

    public static Bitmap createQeCodeByUrl(String url, int qrcode_width, int qrcode_height, String character_set, String error_correction, String margin, int qr_background_color, int qr_foreground_color) {
        // A null or empty url returns null before any encoding work.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Bitmap bitmap;
        BitMatrix result = null;
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, character_set);
            hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            // ZXing reads MARGIN as the quiet-zone width in modules.
            hints.put(EncodeHintType.MARGIN, margin);
            result = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrcode_width, qrcode_height, hints);

            // Pixels are stored row by row. For a width of 200, the module at x=3, y=2 is at index
            // 2*200+3 = 403.
            int[] pixels = new int[qrcode_width * qrcode_height];

            for (int y = 0; y < qrcode_height; y++) {
                for (int x = 0; x < qrcode_width; x++) {
                    if (result.get(x, y)) {
                        pixels[y * qrcode_width + x] = qr_foreground_color;
                    } else {
                        pixels[y * qrcode_width + x] = qr_background_color;
                    }

                }
            }

            bitmap = Bitmap.createBitmap(qrcode_width, qrcode_height, Bitmap.Config.ARGB_8888);
            // The stride equals the width because each row in pixels is exactly qrcode_width
            // entries long.
            bitmap.setPixels(pixels, 0, qrcode_width, 0, 0, qrcode_width, qrcode_height);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
