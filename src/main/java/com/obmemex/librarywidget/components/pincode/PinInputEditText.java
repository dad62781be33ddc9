/*
 * Configures itself in the constructor as a numeric password field whose length filter caps the
 * text at PIN_LENGTH, and reacts to every text change through one TextWatcher. The caller sets the
 * error flag, the error text view and the next focus view; the watcher clears the first two and
 * moves focus to the third. Wrong attempts are a counter that the caller raises with
 * increaseWrongCount and checks with isExceedMaxTryCount, and nothing in the class lowers or
 * resets it.
 */
package com.obmemex.librarywidget.components.pincode;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry field for a four-digit PIN. Typing clears the error state and hides the error text;
 * the fourth digit moves focus to the next focus view. It counts wrong attempts like
 * ActionEditTextView (3 at most).
 */
public class PinInputEditText extends AppCompatEditText {
    public static final int PIN_LENGTH = 4;
    /**
     * Fixed at 3, since no method changes it.
     */
    private int maxTryCount = 3;
    private int currentWrongInputCount;
    private boolean isError;
    private View nextFocusView;
    private TextView errorTextView;

    public PinInputEditText(Context context) {
        this(context, null);
    }

    public PinInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Longer input such as a pasted 123456 is cut to 1234.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty text returns early, so clearText after a wrong PIN leaves the error
                // flag and the error text showing until the next digit is typed.
                if (s.length() == 0) return;
                setError(false);
                if (errorTextView != null) errorTextView.setVisibility(View.GONE);
                // Focus moves each time the text reaches four digits, including after editing back
                // to that length.
                if (s.length() == PIN_LENGTH && nextFocusView != null) nextFocusView.requestFocus();
            }
        });
    }

    public boolean isFinishAllInput() {
        return getText() != null && getText().length() == PIN_LENGTH;
    }

    public void setError(boolean error) {
        isError = error;
        refreshDrawableState();
    }

    public boolean isError() {
        return isError;
    }

    public void clearText() {
        setText("");
    }

    /**
     * True once increaseWrongCount has been called at least maxTryCount times.
     */
    public boolean isExceedMaxTryCount() {
        return currentWrongInputCount >= maxTryCount;
    }

    public void increaseWrongCount() {
        // No upper bound: the count keeps rising past maxTryCount, and isExceedMaxTryCount stays
        // true from the third call on.
        currentWrongInputCount++;
    }

    public View getNextFocusView() {
        return nextFocusView;
    }

    public void setNextFocusView(View nextFocusView) {
        this.nextFocusView = nextFocusView;
    }

    public TextView getErrorTextView() {
        return errorTextView;
    }

    public void setErrorTextView(TextView errorTextView) {
        this.errorTextView = errorTextView;
    }
}
