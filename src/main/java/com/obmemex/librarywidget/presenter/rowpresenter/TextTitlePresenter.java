/*
 * Presenter whose every view shows the one title passed at construction; the bound item is
 * ignored, so all rows using it read the same text.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarywidget.R;

public class TextTitlePresenter extends Presenter {


    private String title;
    /**
     * Private, so a title must always be supplied.
     */
    private TextTitlePresenter () {

    }

    public TextTitlePresenter(String _title){
        this.title = _title;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without a parent, and the root is cast to ViewGroup, so the layout's root must
        // be one.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.n_item_text_title_card_view, null);

        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        TextView textView =  (TextView) viewHolder.view.findViewById(R.id.n_tv_text_title);
        textView.setText(this.title);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // no op
    }



}
