/*
 * Base Leanback presenter for card rows. It builds each card through the subclass's onCreateView
 * and casts every bound item to MovieList.Item before passing it to the subclass bind method. It
 * routes clicks on the card to onRowItemClick. Each click subscription is throttled, kept in one
 * CompositeDisposable shared by all cards of the presenter, and stored in the view's tag so
 * unbinding can take it out again.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.jakewharton.rxbinding4.view.RxView;
import com.obmemex.librarywidget.model.MovieList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class AbstractCardPresenter<T extends BaseCardView> extends Presenter {
    private final Context mContext;

    // a container for Disposable(s)
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public Context getContext() {
        return this.mContext;
    }

    public AbstractCardPresenter(Context context) {
        this.mContext = context;
    }

    protected abstract T onCreateView();

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        T cardView = this.onCreateView();
        return new ViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Adapters using this presenter must hold MovieList.Item objects; any other item type
        // throws ClassCastException here.
        MovieList.Item card = (MovieList.Item) item;
        this.onBindViewHolder(card, (T) viewHolder.view);

        // click event for TV remote
        Disposable disposable =
                RxView.clicks(viewHolder.view)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(
                                unit -> {
                                    // Runs only for the first click in each one-second window;
                                    // throttleFirst drops the later presses of the remote's select
                                    // key in that window.
                                    this.onRowItemClick(card, (T) viewHolder.view);
                                });

        // add disposable for click event into compositeDisposable
        compositeDisposable.add(disposable);
        // The tag ties the view to its current click subscription so onUnbindViewHolder(T) can
        // find it; CompositeDisposable.remove also disposes it, so the old item's clicks stop.
        viewHolder.view.setTag(disposable);
    }

    public abstract void onBindViewHolder(MovieList.Item card, T cardView);

    public abstract void onRowItemClick(MovieList.Item item, T view);

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        this.onUnbindViewHolder((T) viewHolder.view);
    }

    /**
     * Subclasses overriding this should call super, or the click subscription stays in the shared
     * composite.
     */
    public void onUnbindViewHolder(T cardView) {
        // remove when view is not currently visible to the user, ie. unbind
        Object obj = cardView.getTag();
        if (obj instanceof Disposable) {
            compositeDisposable.remove((Disposable) obj);
        }
    }
}
