/*
 * Presents the see-all card that ends a row. The view is sized from four dimensions fixed at
 * construction, and a click reports the item to an optional listener. Binding never reads the
 * item's content.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.rowpresenter.listener.OnSeeAllClickListener;
import com.obmemex.librarywidget.presenter.view.SeeAllCardView;

public class SeeAllCardViewPresenter extends AbstractCardPresenter<SeeAllCardView> {

    private int width;
    private int height;
    private Context context;
    private int textViewWidth;
    private int textViewHeight;
    private OnSeeAllClickListener listener;

    public SeeAllCardViewPresenter(Context context, int width, int height, int textViewWidth, int textViewHeight) {
        // The base class receives the context wrapped in DefaultCardTheme rather than the raw one,
        // which is kept in the field.
        super(new ContextThemeWrapper(context, R.style.DefaultCardTheme));
        this.context = context;
        this.width = width;
        this.height = height;
        this.textViewWidth = textViewWidth;
        this.textViewHeight = textViewHeight;
    }

    /**
     * Same setup as the five-argument constructor, which leaves the listener null so clicks are
     * ignored.
     */
    public SeeAllCardViewPresenter(Context context, int width, int height, int textViewWidth, int textViewHeight, OnSeeAllClickListener listener) {
        super(new ContextThemeWrapper(context, R.style.DefaultCardTheme));
        this.context = context;
        this.width = width;
        this.height = height;
        this.textViewWidth = textViewWidth;
        this.textViewHeight = textViewHeight;
        this.listener = listener;
    }

    @Override
    protected SeeAllCardView onCreateView() {
        return new SeeAllCardView(getContext());
    }

    @Override
    public void onBindViewHolder(MovieList.Item item, SeeAllCardView cardView) {
        // Only dimensions are applied, so every card gets the same sizes whatever the item.
        cardView.setViewDimension(width, height, textViewWidth, textViewHeight);
    }

    @Override
    public void onRowItemClick(MovieList.Item item, SeeAllCardView cardView){
        if (this.listener!=null){
            this.listener.onSeeAllClick(item);
        }
    }

}
