/*
 * Shows a fixed-width dialog about renting, with a partly bold title, a close button and an
 * add-to-watchlist button. setInWatchList and setOnButtonClickListener are called before the view
 * exists. onViewCreated wires the clicks, hides the watchlist content when the item is already
 * listed, and styles the title. onStart then sizes the window, using the same flag to choose the
 * shorter height. Button clicks and the cancel or dismiss events go to the OnButtonClickListener.
 */
package com.obmemex.librarywidget.components.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.utils.Utils;

import org.jetbrains.annotations.NotNull;

import java.util.Optional;

import jp.wasabeef.blurry.Blurry;

public class HowToRentDialogFragment extends DialogFragment {
    private TextView mTitleView;

    private TextView mContentView;
    private TextView mContentSecondLineView;

    private ActionButtonView mAddToWatchlistButton;
    private OnButtonClickListener mOnButtonClickListener;
    private String title;

    private SpannableStringBuilder spannableStringBuilder;
    /**
     * Read in two places: onViewCreated uses it to hide the watchlist button and second line, and
     * changeWindow uses it to pick 473 rather than 566 dp height.
     */
    private boolean isInWatchList;
    private ImageView blurView;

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
     * Cancel and dismiss both report onDismiss to the listener after the DialogFragment's own
     * handling.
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
        return inflater.inflate(R.layout.dialog_how_to_rent, container, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleView = view.findViewById(R.id.how_to_rent_title);
        mContentView = view.findViewById(R.id.how_to_rent_content);
        mContentSecondLineView = view.findViewById(R.id.how_to_rent_content_second_line);
        mAddToWatchlistButton = view.findViewById(R.id.add_to_watchlist_btn);
        ActionButtonView mColoseButton = view.findViewById(R.id.dialog_user_close);
        // The watchlist button, not the close button, receives initial focus.
        mAddToWatchlistButton.requestFocus();
        // Close dismisses the dialog and then notifies the listener.
        mColoseButton.setOnClickListener(v -> {
            dismiss();
            if (mOnButtonClickListener != null) mOnButtonClickListener.onCloseButtonClick();
        });

        // This click only notifies the listener; the dialog stays open.
        mAddToWatchlistButton.setOnClickListener(v -> {
            if (mOnButtonClickListener != null) mOnButtonClickListener.onAddToWatchlistButtonClick();
        });

        // When the item is already listed, the button becomes GONE and the second line INVISIBLE,
        // so the line keeps its space while the button gives its space up.
        if(isInWatchList){
            mAddToWatchlistButton.setVisibility(View.GONE);
            mContentSecondLineView.setVisibility(View.INVISIBLE);
        }

        // The title comes from a string resource. When CommonConstant.isZhLang() is true,
        // characters 1 to 14 are bolded; otherwise characters 8 to 21 are, because setSpan's end
        // index is exclusive. The text must have at least 15 or 22 characters, or setSpan throws.
        // EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge unbolded.
        spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.how_to_rent_title));
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), CommonConstant.isZhLang() ? 1 : 8, CommonConstant.isZhLang() ? 15 : 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTitleView.setText(spannableStringBuilder);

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
     * Sizing waits for onStart, when the dialog's window exists and isInWatchList has been set for
     * this showing.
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

    public void setOnButtonClickListener(OnButtonClickListener clickListener) {
        this.mOnButtonClickListener = clickListener;
    }

    /**
     * Only onAddToWatchlistButtonClick must be implemented.
     */
    public interface OnButtonClickListener {
        default void onCloseButtonClick() {
        }

        void onAddToWatchlistButtonClick();

        default void onDismiss() {
        }
    }

    /**
     * Must be set before the view is created so that both the layout changes and the window height
     * take effect.
     */
    public void setInWatchList(boolean inWatchList) {
        isInWatchList = inWatchList;
    }

    /**
     * The width is 824 dp in both cases; only the height depends on isInWatchList.
     */
    protected void changeWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        if (isInWatchList) {
            params.width = Utils.convertDpToPxWithoutCtx(824);
            params.height = Utils.convertDpToPxWithoutCtx(473);
        } else {
            params.width = Utils.convertDpToPxWithoutCtx(824);
            params.height = Utils.convertDpToPxWithoutCtx(566);
        }

        window.setAttributes(params);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }


}
