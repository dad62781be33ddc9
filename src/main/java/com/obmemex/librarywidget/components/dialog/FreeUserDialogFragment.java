/*
 * Presents a fixed-size notice dialog with a title, a subtitle, a QR code, a contact line, a close
 * button and an optional second text button. When a blur view is given, the dialog appears over a
 * blurred capture of the screen. Setters store strings, flags, the QR link, the blur view and the
 * listener, and onViewCreated applies them, so they must be called before the view is created;
 * setQrCode instead needs the view to exist already. Cancelling or dismissing hides the blur view
 * again and reports onDismiss to the OnButtonClickListener.
 */
package com.obmemex.librarywidget.components.dialog;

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
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.QRcodeImageView;
import com.obmemex.librarywidget.utils.Utils;

import org.jetbrains.annotations.NotNull;

import java.util.Optional;

import jp.wasabeef.blurry.Blurry;

public class FreeUserDialogFragment extends DialogFragment {
    private ImageView blurView;
    private String title, subString, contactUrl, firstButtonString, secondButtonString;
    private TextView mTitleView;
    private TextView mSubsStringView;
    private TextView mContactTextView;
    private QRcodeImageView mQRCodeView;
    private TextView mSecondButton;
    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Starts empty, which makes onViewCreated skip QR generation unless a URL is set.
     */
    private String mQRCodeUrl = "";

    /**
     * Despite the setter's name, true keeps the resource-formatted contact text and false replaces
     * it with the bracketed URL; the view is made visible in both cases.
     */
    private boolean mContactTextViewIsVisible = false;

    /**
     * Together with a non-null listener, decides whether the second button is shown at all.
     */
    private boolean mSecondButtonIsVisible = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Cancel and dismiss share the same cleanup: the blur view is hidden and reset to the
     * transparent colour resource, and then the listener's onDismiss runs.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        Optional.ofNullable(blurView).ifPresent(imageView -> {
            imageView.setVisibility(View.GONE);
            imageView.setImageResource(R.color.transparent);
        });
        if (mOnButtonClickListener != null) mOnButtonClickListener.onDismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Optional.ofNullable(blurView).ifPresent(imageView -> {
            imageView.setVisibility(View.GONE);
            imageView.setImageResource(R.color.transparent);
        });
        if (mOnButtonClickListener != null) mOnButtonClickListener.onDismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_free_user, container, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQRCodeView = view.findViewById(R.id.dialog_free_user_qr_code);
        mTitleView = view.findViewById(R.id.free_user_title);
        mSecondButton = view.findViewById(R.id.dialog_free_user_not_yet);
        mSubsStringView = view.findViewById(R.id.free_user_sub_string);
        mContactTextView = view.findViewById(R.id.dialog_free_user_contact);
        // The close button takes initial focus. A click dismisses the dialog and then calls
        // onCloseButtonClick.
        ActionButtonView mColoseButton = view.findViewById(R.id.dialog_free_user_close);
        mColoseButton.requestFocus();
        mColoseButton.setOnClickListener(v -> {
            dismiss();
            if (mOnButtonClickListener != null) mOnButtonClickListener.onCloseButtonClick();
        });

        // Each string is applied only when non-empty; otherwise the text from the layout stays.
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }

        if (!TextUtils.isEmpty(subString)) {
            mSubsStringView.setText(subString);
        }

        if (!TextUtils.isEmpty(secondButtonString)) {
            mSecondButton.setText(secondButtonString);
        }

        if (!TextUtils.isEmpty(firstButtonString)) {
            mColoseButton.setText(firstButtonString);
        }

         /*
         當有提供button事件並且參數允許
          */

        if (mOnButtonClickListener != null && mSecondButtonIsVisible) {
            // The second button is wired only when a listener exists and mSecondButtonIsVisible is
            // true; otherwise it is GONE and takes no space. Its click only notifies the listener
            // and does not dismiss.
            mSecondButton.setOnClickListener(v -> mOnButtonClickListener.onSecondaryButtonClick());
            // 如果第二個按鈕是TextView,我們要自己做Focus change的色彩
            mSecondButton.setOnFocusChangeListener((v, hasFocus) -> {
                // Focus switches the text to orange, and losing focus restores white, both read
                // from resources with no theme.
                if (hasFocus) {
                    ((TextView) v).setTextColor(getResources()
                            .getColor(R.color.orange, null));
                } else {
                    ((TextView) v).setTextColor(getResources()
                            .getColor(R.color.white, null));
                }
            });
            mSecondButton.setVisibility(View.VISIBLE);
        } else {
            mSecondButton.setVisibility(View.GONE);
        }

        // A QR image is generated from the link only when one was set, using the fixed size and
        // colour arguments shown.
        if (!TextUtils.isEmpty(mQRCodeUrl)) {
            mQRCodeView.setQrCodeLink(mQRCodeUrl, 177, 177, 0xFF404040, 0xFFFFFFFF);
        }

        // contactUrl is formatted into the dialog_or_contact string. When the flag is false, the
        // next branch overwrites it: "abc" becomes "[abc]", and a null URL becomes "[null]"
        // through String.format.
        mContactTextView.setText(getString(R.string.dialog_or_contact, contactUrl));

        if (mContactTextViewIsVisible) {
            mContactTextView.setVisibility(View.VISIBLE);
        } else {
            mContactTextView.setText(String.format("[%s]", contactUrl));
            mContactTextView.setVisibility(View.VISIBLE);
        }

        // When a blur view was supplied, it is shown. Blurry then captures that view's root view
        // off the main thread, blurs it with radius 5 and sampling 10, and animates the result
        // into the same view over 600 ms.
        Optional.ofNullable(blurView).ifPresent(imageView -> {
            imageView.setVisibility(View.VISIBLE);

            Blurry.with(getContext())
                    .radius(5)
                    .sampling(10)
                    .animate(600)
                    .async()
                    .capture(blurView.getRootView())
                    .into(imageView);
        });

    }

    /**
     * getDialog() is null when the fragment is not shown as a dialog, and the window can be null,
     * so sizing is skipped in those cases.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            if (null != window) {
                changeWindow(window);
            }
        }
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setDialogSubString(String subString) {
        this.subString = subString;
    }

    public void setContactUrl(String url) {
        this.contactUrl = url;
    }

    public void setOnButtonClickListener(OnButtonClickListener clickListener) {
        this.mOnButtonClickListener = clickListener;
    }

    public void setSecondButtonString(String secondButtonString) {
        this.secondButtonString = secondButtonString;
    }

    /**
     * Unlike the other setters, this writes to the view directly, so it works only after
     * onViewCreated has assigned mQRCodeView.
     */
    public void setQrCode(Drawable qr) {
        mQRCodeView.setQrCodeView(qr);
    }

    public void setQRCodeUrl(String url) {
        mQRCodeUrl = url;
    }

    /**
     * The given view is both the blur source, through its root view, and the blur target; it is
     * hidden again on cancel or dismiss.
     */
    public void setBlurDisplayView(ImageView blurView) {
        this.blurView = blurView;
    }

    public void setFirstButtonString(String firstButtonString) {
        this.firstButtonString = firstButtonString;
    }

    /**
     * Stores the value unchanged; see mContactTextViewIsVisible for its effect.
     */
    public void setContactTextViewInVisible(boolean isVisible) {
        this.mContactTextViewIsVisible = isVisible;
    }

    public void setSecondButtonIsVisible(boolean secondButtonIsVisible) {
        this.mSecondButtonIsVisible = secondButtonIsVisible;
    }

    /**
     * Transparent, centred window with padding cleared, at a fixed 824 by 960 dp converted to
     * pixels.
     */
    protected void changeWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = Utils.convertDpToPxWithoutCtx(824);
        params.height = Utils.convertDpToPxWithoutCtx(960);
        window.setAttributes(params);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Only onSecondaryButtonClick must be implemented; the close and dismiss callbacks default to
     * doing nothing.
     */
    public interface OnButtonClickListener {
        default void onCloseButtonClick() {
        }

        void onSecondaryButtonClick();

        default void onDismiss() {
        }
    }
}
