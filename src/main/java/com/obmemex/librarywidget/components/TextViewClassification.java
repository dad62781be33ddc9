/*
 * A compound view that shows a classification label as text beside a matching icon. setText maps
 * the text to a WebClassification constant by exact name and picks one of five drawables. Text
 * that maps to no drawable is still shown, but the icon is hidden.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.nowotttv.core.media.motionpicture.rating.WebClassification;

public class TextViewClassification extends FrameLayout {

    private View rootView;
    private TextView tv;
    private ImageView classificationIcon;

    public TextViewClassification(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TextViewClassification(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewClassification(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TextViewClassification(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here; the layout is attached to this view, so the fields point at its
     * inflated children.
     */
    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.text_view_classification, this, true);
        tv = rootView.findViewById(R.id.tv_classification_c);
        classificationIcon = rootView.findViewById(R.id.iv_classification_icon);
    }

    public void setText(String text) {
        PccwLogger.d("text---" + text + "---");
        // Null and empty text take the else branch, which hides the icon and clears the label.
        if (!TextUtils.isEmpty(text)) {
            int iconId = 0;
            try {
                // valueOf needs the exact constant name, so case and spacing must match. Any other
                // text throws IllegalArgumentException, which is caught below and leaves iconId at
                // 0, as does any constant not listed.
                switch (WebClassification.valueOf(text)) {
                    case I:
                        iconId = R.drawable.icon_classification_1;
                        break;
                    case IIA:
                        iconId = R.drawable.icon_classification_2a;
                        break;
                    case IIB:
                        iconId = R.drawable.icon_classification_2b;
                        break;
                    case III:
                        iconId = R.drawable.icon_classification_3;
                        break;
                    case M:
                        iconId = R.drawable.icon_classification_m;
                        break;
                }
            } catch (IllegalArgumentException e) {
                PccwLogger.i("Can't find this web classification type : " + text);
            }
            // INVISIBLE rather than GONE keeps the icon's space in the layout; an iconId of 0 also
            // clears the image.
            classificationIcon.setVisibility(iconId == 0 ? View.INVISIBLE : View.VISIBLE);
            classificationIcon.setImageResource(iconId);
            // The raw text is shown even when no icon matched.
            tv.setText(text);
        } else {
            classificationIcon.setVisibility(View.INVISIBLE);
            tv.setText("");
        }
    }
}
