/*
 * Text colour follows focus. Each colour setter and each focus change calls updateColor, which
 * resolves the current colour resource and applies it. Underlining is one paint flag, switched on
 * with OR and off with AND-NOT, so the other paint flags stay as they are. The constructor makes
 * the view focusable and underlined, and both colours start as white.
 */
package com.obmemex.librarywidget.amino;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A focusable text link: appended text shows in the default colour and turns to the focused
 * colour while the view has focus, underlined unless setUnderlineText(false).
 */
public class RichTextView extends AppCompatTextView {
    private int defaultColorRes = android.R.color.white;
    private int focusedColorRes = android.R.color.white;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the platform's default TextView style when the view is built
        // from code or XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setUnderlineText(true);
    }

    /** Colour resource used without focus. */
    public void setDefaultColor(int colorRes) {
        defaultColorRes = colorRes;
        updateColor();
    }

    /** Colour resource used with focus. */
    public void setFocusedColor(int colorRes) {
        focusedColorRes = colorRes;
        updateColor();
    }

    public void setUnderlineText(boolean underline) {
        int flags = getPaintFlags();
        // Example: UNDERLINE_TEXT_FLAG is 0x08. Flags 0x81 become 0x89 when underlined, and 0x89
        // goes back to 0x81 when not.
        setPaintFlags(underline ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    public void appendText(CharSequence text) {
        append(text);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateColor();
    }

    private void updateColor() {
        // This is called after super.onFocusChanged, so isFocused already shows the new state. The
        // id must name a colour resource, or getColor throws.
        setTextColor(ContextCompat.getColor(getContext(), isFocused() ? focusedColorRes : defaultColorRes));
    }
}
