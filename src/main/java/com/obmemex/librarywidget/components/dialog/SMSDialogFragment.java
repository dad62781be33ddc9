/*
 * Shows a subscription prompt dialog with a title, a QR code, a contact line, a channel image and
 * a body text that can bold a pack name. Callers set all content through the setters before the
 * view is created, because onViewCreated reads each field once and the setters do not touch the
 * views afterwards. onStart then sizes and centres the window through changeWindow. Cancel and
 * dismiss both hide and clear the blur view, if one is present, and forward onDismiss to the
 * listener.
 */
package com.obmemex.librarywidget.components.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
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

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.QRcodeImageView;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.librarywidget.utils.Utils;

import java.util.Optional;

import jp.wasabeef.blurry.Blurry;

public class SMSDialogFragment extends DialogFragment {

  private TextView mTitleView;
  private QRcodeImageView mQRCodeView;
  private TextView mSecondButton;
  private ImageView mSubsChannelImageView;
  private TextView mSubContent;
  private TextView mContactTextView;

  /**
   * Starts empty, and onViewCreated replaces an empty value with a string resource, so the QR view
   * always gets some text to encode.
   */
  private String mQRCodeUrl = "";
  private String channelImageUrl = "";
  private String packName = "";
  private ImageView blurView;
  /**
   * Built only in onViewCreated and only when packName is non-empty.
   */
  private SpannableStringBuilder spannableStringBuilder;
  private String title;
  /**
   * Null leaves the second button hidden and makes every callback in this class a no-op.
   */
  private OnButtonClickListener mOnButtonClickListener;
  private String subContentText = "";

  /**
   * The close and dismiss callbacks have empty defaults, so an implementer only has to supply the
   * two button methods.
   */
  public interface OnButtonClickListener {

    void onConfirmButtonClick();

    void onSecondaryButtonClick();

    default void onCloseButtonClick() {
    }

    default void onDismiss() {
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public void onCancel(@NonNull DialogInterface dialog) {
    super.onCancel(dialog);
    // Hides the blur view and resets it to a transparent colour, so the captured snapshot does not
    // stay on screen behind the dialog.
    Optional.ofNullable(blurView).ifPresent(blurView -> {
      blurView.setVisibility(View.GONE);
      blurView.setImageResource(R.color.transparent);
    });

    if (mOnButtonClickListener != null) {
      mOnButtonClickListener.onDismiss();
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    Optional.ofNullable(blurView).ifPresent(imageView -> {
      imageView.setVisibility(View.GONE);
      imageView.setImageResource(R.color.transparent);
    });

    if (mOnButtonClickListener != null) {
      mOnButtonClickListener.onDismiss();
    }
  }


  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_sms_sub_ott, container, false);
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mTitleView = view.findViewById(R.id.sms_sub_title);
    mSecondButton = view.findViewById(R.id.dialog_sms_sub_not_yet);
    mSubsChannelImageView = view.findViewById(R.id.sms_sub_channel_img);
    mQRCodeView = view.findViewById(R.id.dialog_free_user_qr_code);
    mSubContent = view.findViewById(R.id.sms_sub_content);
    mContactTextView = view.findViewById(R.id.dialog_free_user_contact);
    ActionButtonView actionButtonView = view.findViewById(R.id.dialog_sms_sub_close);
    // Dismissing first also triggers onDismiss, so a close click delivers both onDismiss and
    // onCloseButtonClick to the listener.
    actionButtonView.setOnClickListener(view1 -> {
      dismiss();
      if (null != mOnButtonClickListener) {
        mOnButtonClickListener.onCloseButtonClick();
      }
    });

    // An empty or null title keeps the text from the layout.
    if (!TextUtils.isEmpty(title)) {
      mTitleView.setText(title);
    }
    // The second button appears only when there is a listener to receive its click. Its focus
    // handler switches the text to orange when focused and back to white when focus is lost.
    if (mOnButtonClickListener != null) {
      mSecondButton.setOnClickListener(
          view1 -> mOnButtonClickListener.onSecondaryButtonClick());
      mSecondButton.setVisibility(View.VISIBLE);
      mSecondButton.setOnFocusChangeListener((view1, b) -> {
        if (b) {
          ((TextView) view1).setTextColor(getResources().getColor(R.color.orange, null));
        } else {
          ((TextView) view1).setTextColor(getResources().getColor(R.color.white, null));
        }
      });
    } else {
      mSecondButton.setVisibility(View.GONE);
    }
    if (TextUtils.isEmpty(mQRCodeUrl)) {
      mQRCodeUrl = this.getString(R.string.subscription_subscribe_now);
    }
    // Draws a 258 by 258 code in opaque dark grey (0xFF404040) on opaque white.
    mQRCodeView.setQrCodeLink(mQRCodeUrl, 258, 258, 0xFF404040, 0xFFFFFFFF);

    mContactTextView.setText(String.format("[%s]", getString(R.string.shorten_link_subscription_subscribe_now)));

    // Blurs a capture of the blur view's root view into the blur view, with radius 5, sampling 10
    // and a 600 ms fade, done off the main thread.
    Optional.ofNullable(blurView).ifPresent(view1 -> {
      view1.setVisibility(View.VISIBLE);
      Blurry.with(getContext())
          .radius(5)
          .sampling(10)
          .animate(600)
          .async()
          .capture(blurView.getRootView())
          .into(view1);
    });

    // A non-empty pack name below overwrites this text, so setSubContent only shows when no pack
    // name is set.
    if (!TextUtils.isEmpty(subContentText)) {
      mSubContent.setText(subContentText);
    }

    // With an empty pack name the content view keeps the sub content text, or else the layout text.
    if (!TextUtils.isEmpty(packName)) {
      spannableStringBuilder =
          new SpannableStringBuilder(
              String.format(getResources().getString(R.string.dialog_subscribe_popup_content),
                  packName));
      // The offsets are fixed at 18 for Chinese and 31 otherwise. For example, the pack name
      // "Gold" gives a bold span of 31 to 35. If the formatted text is shorter than the span end,
      // setSpan throws. The error is sent to Crashlytics with the text, and the text is still
      // shown, just without bold.
      try {
        // Bold the pack name; its offset in the localized text depends on the language
        spannableStringBuilder.setSpan(
            new StyleSpan(android.graphics.Typeface.BOLD),
            CommonConstant.isZhLang() ? 18 : 31,
            CommonConstant.isZhLang() ? packName.length() + 18 : 31 + packName.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                new Exception("SMSDialogFragment sub content error :" + spannableStringBuilder.toString(), e)
            );
      }


      mSubContent.setText(spannableStringBuilder);
    }

    // The SignatureLongKey signature becomes part of Glide's cache key for this image.
    Glide.with(requireActivity())
            .asDrawable()
            .signature(new SignatureLongKey())
            .load(channelImageUrl)
            .dontAnimate()
            .into(mSubsChannelImageView);
  }

  @Override
  public void onStart() {
    super.onStart();

    // The window is adjusted here because the dialog and its window exist by onStart. The null
    // checks cover a fragment that has no dialog.
    if (getDialog() != null) {
      Window dialogWindow = getDialog().getWindow();
      if (dialogWindow != null) {
        changeWindow(dialogWindow);
      }
    }
  }

  /**
   * Like every setter here, this only takes effect if it is called before onViewCreated runs.
   */
  public void setDialogTitle(String title) {
    this.title = title;
  }

  public void setSubsChannelImageViewUrl(String url) {
    this.channelImageUrl = url;
  }

  public void setSubContent(String content){
    this.subContentText = content;
  }

  public void setQRCodeUrl(String url) {
    this.mQRCodeUrl = url;
  }

  /**
   * Only stores the pack name. The formatted and bolded text is built in onViewCreated.
   */
  public void setSubContentBuilder(String packName) {
    this.packName = packName;
  }

  public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
    this.mOnButtonClickListener = onButtonClickListener;
  }

  /**
   * The transparent background lets the layout's own shape show. The fixed 1200 by 800 dp size is
   * converted to pixels, and the decor padding is set to zero so the content fills that size.
   * Subclasses may override this.
   */
  protected void changeWindow(@NonNull Window dialogWindow) {
    dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    WindowManager.LayoutParams params = dialogWindow.getAttributes();
    params.gravity = Gravity.CENTER;
    params.width = Utils.convertDpToPxWithoutCtx(1200);
    params.height = Utils.convertDpToPxWithoutCtx(800);

    dialogWindow.setAttributes(params);
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
  }
}
