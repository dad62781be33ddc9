/*
 * Binds MovieList.Item objects into leanback ImageCardViews that show only the main image area.
 * Cards are built from the presenter's context, which the constructors wrap in a card theme,
 * DefaultCardTheme unless another is passed. Binding tags the card with its item, sets its texts
 * and loads the image URL through Glide into the main image view. Row clicks are ignored.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;

import com.bumptech.glide.Glide;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.SignatureLongKey;

public class ImageCardViewPresenter extends AbstractCardPresenter<ImageCardView> {

    public ImageCardViewPresenter(Context context, int cardThemeResId) {
        // Wrapping the context means every card created through getContext() in onCreateView picks
        // up the given theme style.
        super(new ContextThemeWrapper(context, cardThemeResId));
    }

    public ImageCardViewPresenter(Context context) {
        this(context, R.style.DefaultCardTheme);
    }

    @Override
    protected ImageCardView onCreateView() {
        ImageCardView imageCardView = new ImageCardView(getContext());
        // CARD_TYPE_MAIN_ONLY lays out the main region only, with no info region.
        imageCardView.setCardType(BaseCardView.CARD_TYPE_MAIN_ONLY);
        return imageCardView;
    }


    @Override
    public void onBindViewHolder(MovieList.Item item, ImageCardView cardView) {
        // The tag lets code holding only the view get back the bound item.
        cardView.setTag(item);
        cardView.setTitleText(item.getName());
        cardView.setContentText(item.getName());
        // A null or empty URL skips loading and clears any previous image from the recycled card.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            Glide.with(getContext())
                    .asBitmap()
                    .signature(new SignatureLongKey())
                    .load(item.getImageUrl())
                    .into(cardView.getMainImageView());
        } else {
            Glide.with(getContext()).clear(cardView.getMainImageView());
        }
    }

    @Override
    public void onRowItemClick(MovieList.Item item, ImageCardView view) {

    }
}
