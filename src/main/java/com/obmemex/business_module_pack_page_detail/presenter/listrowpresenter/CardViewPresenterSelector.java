/*
 * Picks a Leanback presenter for each MovieList.Item by its rail type and keeps one presenter per
 * rail type. The pack page head and bottom presenters get the pack click listeners, and the head
 * also gets the entry type. Rail, channel and other items get image or channel card presenters
 * with fixed size arguments and the card click listener. Listeners and the entry type are read
 * only when a rail type's presenter is first created. The setters must therefore be called before
 * the first getPresenter call for that type.
 */
package com.obmemex.business_module_pack_page_detail.presenter.listrowpresenter;

import android.content.Context;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.obmemex.business_module_pack_page_detail.presenter.rowpresenter.OnPackBottomClickListener;
import com.obmemex.business_module_pack_page_detail.presenter.rowpresenter.OnPackPageClickListener;
import com.obmemex.business_module_pack_page_detail.presenter.rowpresenter.PackPageDetailBottomPresenter;
import com.obmemex.business_module_pack_page_detail.presenter.rowpresenter.PackPageDetailTopHeadPresenter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.rowpresenter.ChannelViewPresenter;
import com.obmemex.librarywidget.presenter.rowpresenter.ImageViewPresenter;

import java.util.HashMap;

public class CardViewPresenterSelector extends PresenterSelector {
    /**
     * Holds one cached presenter per rail type, filled lazily by getPresenter.
     */
    private final HashMap<RailType, Presenter> presenters = new HashMap<>();
    private final Context mContext;
    private String mPackEnterType;
    private OnCardViewClickListener mOnCardViewClickListener;
    private OnPackPageClickListener mOnPackPageClickListener;
    public OnPackBottomClickListener mOnPackBottomClickListener;


    public CardViewPresenterSelector(Context context) {
        this.mContext = context;
    }

    public void setOnCardViewClickListener(OnCardViewClickListener listener) {
        this.mOnCardViewClickListener = listener;
    }

    public void setOnPackPageClickListener(OnPackPageClickListener listener) {
        this.mOnPackPageClickListener = listener;
    }

    public void setOnPackBottomClickListener(OnPackBottomClickListener listener) {
        this.mOnPackBottomClickListener = listener;
    }

    /**
     * Passed to PackPageDetailTopHeadPresenter, whose bind switches on it to choose the subscribe
     * tip and the title's top margin.
     */
    public void setPackEnterType(String packEnterType) {
        mPackEnterType = packEnterType;
    }


    @Override
    public Presenter getPresenter(Object item) {
        // Every item given to this selector must be a MovieList.Item, or this cast throws
        // ClassCastException.
        MovieList.Item item1 = (MovieList.Item) item;

        Presenter presenter = presenters.get(item1.getRailType());
        if (presenter == null) {
            switch (item1.getRailType()) {
                case pack_page_head:
                    presenter = new PackPageDetailTopHeadPresenter(mOnPackPageClickListener, mPackEnterType);
                    break;
                case pack_page_rail:
                    // The two numbers passed to each card presenter differ by rail type: 305 and
                    // 172 for pack rails, 392 and 221 for channels, and 176 and 264 for any other
                    // rail type.
                    presenter = new ImageViewPresenter(mContext, 305, 172, mOnCardViewClickListener);
                    break;
                case pack_page_end:
                    presenter = new PackPageDetailBottomPresenter(mOnPackBottomClickListener);
                    break;
                case channel:
                    presenter = new ChannelViewPresenter(mContext, 392, 221, mOnCardViewClickListener);
                    break;
                default:
                    presenter = new ImageViewPresenter(mContext, 176, 264, mOnCardViewClickListener);
                    break;
            }
        }
        presenters.put(item1.getRailType(), presenter);

        return presenter;
    }
}
