/*
 * Binds the notice button layout: a LinearLayout root holding a content LinearLayout, a top and a
 * bottom line view, and a text view. inflate creates the tree and delegates to bind. bind resolves
 * the four children by id, in the order bottom line, content, top line, text. The first missing
 * one stops the lookup and is reported in a NullPointerException, so a returned binding always has
 * every field set.
 */
package com.obmemex.librarywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.librarywidget.R;

public final class NItemNoticeButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final View topLine;

    @NonNull
    public final TextView tvText;

    private NItemNoticeButtonBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
            @NonNull LinearLayout llContent, @NonNull View topLine, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.llContent = llContent;
        this.topLine = topLine;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NItemNoticeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NItemNoticeButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The explicit addView below attaches the root
        // when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.n_item_notice_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NItemNoticeButtonBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        // A failed lookup breaks out with id still set to that view's id, which the error path
        // then names.
        missingId: {
            id = R.id.bottom_line;
            // bottomLine and topLine are typed as plain View, so any view class with these ids is
            // accepted without a cast failure.
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.ll_content;
            // A view with id ll_content that is not a LinearLayout fails the implicit cast here.
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Only reached once all four children are found; the root must be a LinearLayout for
            // this cast to succeed.
            return new NItemNoticeButtonBinding((LinearLayout) rootView, bottomLine, llContent,
                    topLine, tvText);
        }
        // getResourceName converts the id to package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
