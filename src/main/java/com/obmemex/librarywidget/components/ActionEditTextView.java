/*
 * Wraps an edit field and an error label, inflated from a layout, and keeps the field's colour and
 * background in step with focus and an error flag. Focus that reaches the container is passed on
 * to the field, and the soft keyboard is held back until the message queue first goes idle.
 * showErrorMsg sets the flag and the red look; typing, the D-pad centre key or setToNormal clear
 * it. Text changes are forwarded to an optional listener, which is also told when the text reaches
 * four characters. A wrong-input counter is compared against maxTryCount.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmemex.librarywidget.R;

public class ActionEditTextView extends LinearLayout implements View.OnFocusChangeListener {

    private static final String TAG = ActionEditTextView.class.getSimpleName();

    private KeyCheckEditTextView editText;
    private TextView check;
    private LinearLayout rootView;
    private OnEditTextInputListener onEditTextInputListener;
    /**
     * Set only by showErrorMsg and cleared by setToNormal, the D-pad centre key or the first edit
     * afterwards; while it is true, gaining focus leaves the red error styling in place.
     */
    private boolean isError = false;
    /**
     * Extra listener that hears of every focus change of the inner field before this class
     * restyles the field.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;
    /**
     * Number of wrong inputs after which isExceedMaxTryCount reports true; subclasses can change
     * it.
     */
    protected int maxTryCount = 3;
    private int currentWrongInputCount = 0;

    public ActionEditTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ActionEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActionEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Order matters: the layout is inflated before its views are looked up, and the field starts
     * with soft input off so that its first focus does not raise the keyboard; onFocusChange turns
     * soft input back on later.
     */
    public void init(Context context, AttributeSet attrs) {
        setFocusable(true);
        setOnFocusChangeListener(this);
        View view = inflate(context, R.layout.widget_check_edittext, this);

        rootView = view.findViewById(R.id.layout_check_edittext);
        editText = view.findViewById(R.id.edt_check);
        check = view.findViewById(R.id.tv_check);
        check.setFocusable(false);
        editText.setShowSoftInputOnFocus(false);

        setTextWatch();

        initAttribute(attrs);

        setListener();
    }

    private void initAttribute(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        getContext()
                .obtainStyledAttributes(attrs, R.styleable.ActionEditTextView).recycle();

    }

    public void setListener() {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mOnFocusChangeListener != null) {
                    mOnFocusChangeListener.onFocusChange(v, hasFocus);
                }
                if (hasFocus) {
                    // In error state the field keeps its red look even when focused, so the
                    // message stays readable.
                    if (!isError) {
                        check.setVisibility(GONE);
                        // Puts the cursor after the last character, e.g. at index 4 when the field
                        // holds four characters.
                        editText.setSelection(editText.getText().length());
                        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                        editText.setBackgroundResource(R.drawable.n_edittext_highlight_selected);
                    }
                } else { // on lost focus
                    // The text turns grey on blur even in error state, but the error background is
                    // kept.
                    editText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey700));
                    if(!isError){
                        editText.setBackgroundResource(R.drawable.n_edittext_normal);
                    }

                    // Hides the keyboard for the field's window once the field loses focus.
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    public void setEditTextBg(int resourceId) {
        editText.setBackgroundResource(resourceId);
    }

    public void setEditTextColor(int color) {
        editText.setTextColor(color);
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    public void setEditText(String txt) {
        editText.setText(txt);
    }

    /**
     * Marks the field as failed; the next edit or a D-pad centre press clears this state again.
     */
    public void showErrorMsg(String errMsg) {
        editText.setBackgroundResource(R.drawable.n_edittext_error);
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_setting_check));
        check.setVisibility(VISIBLE);
        check.setText(errMsg);
        isError = true;
    }

    /**
     * Restores the unfocused look; a caller that keeps focus must apply the highlight again, as
     * the D-pad handler does.
     */
    public void setToNormal() {
        isError = false;
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey700));
        editText.setBackgroundResource(R.drawable.n_edittext_normal);
        check.setVisibility(GONE);
    }

    public void setEditTextListener(OnEditTextInputListener onEditTextInputListener) {
        this.onEditTextInputListener = onEditTextInputListener;
    }

    private void setTextWatch() {
        // Acts only on ACTION_DOWN of the D-pad centre key and only while in error state, then
        // applies the focused highlight again after the reset.
        editText.setOnKeyPreListener((keyCode, event) -> {
            if (event != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //DPadCenter
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                        if(isError){
                            //If user press DPAD_CENTER to try again, change ui back to normal
                            setToNormal();
                            editText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                            editText.setBackgroundResource(R.drawable.n_edittext_highlight_selected);
                        }
                    }
                }
            }
            return null;
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit, so the first change after showErrorMsg hides the message
                // and clears the flag.
                if (isError) {
                    // change back to normal after error happen
                    check.setVisibility(GONE);
                    isError = false;
                    if (editText.isFocused()) {
                        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                        editText.setBackgroundResource(R.drawable.n_edittext_highlight_selected);
                    }
                } else {
                    if (editText.isFocused()) {
                        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                        editText.setBackgroundResource(R.drawable.n_edittext_highlight_selected);
                    } else {
                        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey700));
                        editText.setBackgroundResource(R.drawable.n_edittext_normal);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onEditTextInputListener != null) {
                    onEditTextInputListener.onTextChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on the exact length 4, whether reached by adding or by removing
                // characters, and also when setEditText puts in four characters; e.g. typing 1, 2,
                // 3, 4 calls onInputFinish once, on the fourth key.
                if (s.length() == 4) {
                    if (onEditTextInputListener != null) {
                        onEditTextInputListener.onInputFinish();
                    }
                }
            }
        });
    }

    public KeyCheckEditTextView getEditTextView() {
        return editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            editText.requestFocus();
            // The idle handler runs once, after pending messages are handled; returning false
            // removes it, so soft input comes on only after this focus move has been processed.
            Looper.myQueue().addIdleHandler(() -> {
                editText.setShowSoftInputOnFocus(true);
                return false;
            });
        }
    }

    public interface OnEditTextInputListener {
        void onInputFinish();
        void onTextChanged();
    }

    public void setOtherOnFocusChange(View.OnFocusChangeListener onFocusChangeListener) {
        this.mOnFocusChangeListener = onFocusChangeListener;
    }
    public void setEditTextMaxLen(int maxLength){
        // Replaces every filter already on the field with this single length limit.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filterArray);
    }

    public boolean isError() {
        return isError;
    }

    /**
     * True once the counter reaches maxTryCount; with the default 3 that is after three
     * increaseWrongCount calls. No method here resets the count.
     */
    public boolean isExceedMaxTryCount(){
        boolean isExceed = false;
        if(currentWrongInputCount >= maxTryCount){
            isExceed = true;
        }
        return isExceed;
    }

    public void increaseWrongCount(){
        currentWrongInputCount++;
    }

}
