/*
 * View holder for grouped list rows that caches child views by id, so repeated lookups of the same
 * view skip searching the item view's tree. Its setters for text, images, backgrounds and
 * visibility each return the holder, so one bind step can chain several calls.
 */
package com.obmemex.librarywidget.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    /**
     * Lazily filled map from view id to the view found under itemView.
     */
    private SparseArray<View> mViews;

    public GroupViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<View>();
    }

    /**
     * Returns the cached view or finds it under itemView and caches it. A missing id yields null,
     * which is stored but treated as uncached, so the search repeats each call. The cast is
     * unchecked: requesting the wrong view type throws ClassCastException where the caller assigns
     * the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T get(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public GroupViewHolder setText(int viewId, String text) {
        TextView view = get(viewId);
        view.setText(text);
        return this;
    }

    /**
     * strId is a string resource id, unlike the String overload.
     */
    public GroupViewHolder setText(int viewId, int strId) {
        TextView view = get(viewId);
        view.setText(strId);
        return this;
    }

    public GroupViewHolder setTextColor(int viewId, int color) {
        TextView view = get(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * TextView.setTextSize(float) reads the value as scaled pixels (sp).
     */
    public GroupViewHolder setTextSize(int viewId, int textsize) {
        TextView view = get(viewId);
        view.setTextSize(textsize);
        return this;
    }

    public GroupViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = get(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public GroupViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = get(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public GroupViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = get(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public GroupViewHolder setBackgroundColor(int viewId, int color) {
        View view = get(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public GroupViewHolder setBackgroundRes(int viewId, int resId) {
        View view = get(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * false maps to GONE, so the view also gives up its layout space; use the int overload for
     * INVISIBLE.
     */
    public GroupViewHolder setVisible(int viewId, boolean visible) {
        View view = get(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The value goes straight to setVisibility, so it should be VISIBLE, INVISIBLE or GONE.
     */
    public GroupViewHolder setVisible(int viewId, int visible) {
        View view = get(viewId);
        view.setVisibility(visible);
        return this;
    }

}
