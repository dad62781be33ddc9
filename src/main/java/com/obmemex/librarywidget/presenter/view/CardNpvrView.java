/*
 * Shows a recording detail card for one MovieList.Item: poster and library images, a block of
 * optional text lines, and a horizontal grid of action buttons. The binding's root is inflated
 * unattached and then added to this view, with child and padding clipping turned off. setInfo
 * hides each text view whose value is null or empty. addActionButton builds a Leanback adapter
 * whose selector picks a primary-button presenter or a circle presenter for each button entry,
 * creating at most one of each per call.
 */
package com.obmemex.librarywidget.presenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.bumptech.glide.Glide;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.databinding.CardNpvrBinding;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnNpvrActionClickListener;
import com.obmemex.librarywidget.presenter.rowpresenter.NpvrCardViewButtonPresenter;
import com.obmemex.librarywidget.presenter.rowpresenter.NpvrCircleViewHoriGridPresenter;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.librarywidget.utils.Utils;

import java.util.HashMap;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CardNpvrView extends Hilt_CardNpvrView {

    private final static String TAG = "CardNpvrView";

    private final Context mContext;
    private final CardNpvrBinding mBinding;
    /**
     * Holds at most one presenter per key, "Primary" or "Circle", so all entries of one kind share
     * a presenter instance.
     */
    private final HashMap<String, Presenter> presenters = new HashMap<>();

    public CardNpvrView(Context context) {
        super(context);
        mContext = context;
        // attachToParent is false, so the root joins this view only through the addView below.
        mBinding = CardNpvrBinding.inflate(LayoutInflater.from(mContext), this, false);
        // With clipping off, child content may draw past the bounds and padding of this view.
        setClipChildren(false);
        setClipToPadding(false);
        addView(mBinding.getRoot());

    }

    /**
     * The url goes to Glide as given. thumbnail(0.1f) first shows a copy at a tenth of the target
     * size.
     */
    public void setPoster(@Nullable String url) {
        Glide.with(mContext)
                .load(url)
                .signature(new SignatureLongKey())
                .dontAnimate()
                .thumbnail(0.1f)
                .into(mBinding.ivPoster);
    }

    /**
     * Same request as setPoster, but into the library image view.
     */
    public void setLibrary(@Nullable String url) {
        Glide.with(mContext)
                .load(url)
                .signature(new SignatureLongKey())
                .dontAnimate()
                .thumbnail(0.1f)
                .into(mBinding.ivLibrary);
    }

    /**
     * Each argument drives its own view: null or empty hides it with GONE, freeing its space, and
     * any other value shows it.
     */
    public void setInfo(@Nullable String schedInfo, @Nullable String programSponsor, @Nullable String title, @Nullable String desc,
                        @Nullable String classification, @Nullable String duration, @Nullable String subtitleLan, @Nullable String audioLan) {

        mBinding.tvScheduleInfo.setVisibility(TextUtils.isEmpty(schedInfo) ? View.GONE : View.VISIBLE);
        // Text is set even when the value is empty, which clears text left over from an earlier
        // call.
        mBinding.tvScheduleInfo.setText(schedInfo);

        mBinding.tvProgramSponsor.setVisibility(TextUtils.isEmpty(programSponsor) ? View.GONE : View.VISIBLE);
        mBinding.tvProgramSponsor.setText(programSponsor);

        mBinding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mBinding.tvTitle.setText(title);

        mBinding.tvDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        mBinding.tvDesc.setText(desc);

        // Unlike the lines above, this text is set only when shown, so a hidden classification
        // view keeps its previous text.
        if (TextUtils.isEmpty(classification)) {
            mBinding.tvClassification.setVisibility(View.GONE);
        } else {
            mBinding.tvClassification.setVisibility(View.VISIBLE);
            mBinding.tvClassification.setText(classification);
        }

        if (TextUtils.isEmpty(duration)) {
            mBinding.tvDuration.setVisibility(View.GONE);
        } else {
            mBinding.tvDuration.setVisibility(View.VISIBLE);
            // The R.string.tv_mins resource is appended right after the value, with no separator
            // added here.
            mBinding.tvDuration.setText(duration + mContext.getString(R.string.tv_mins));
        }

        // The icon and the label share one visibility rule, so they appear and disappear together;
        // the audio pair below works the same way.
        mBinding.ivSubtitleLanguage.setVisibility(TextUtils.isEmpty(subtitleLan) ? View.GONE : View.VISIBLE);
        mBinding.tvSubtitleLanguage.setVisibility(TextUtils.isEmpty(subtitleLan) ? View.GONE : View.VISIBLE);
        mBinding.tvSubtitleLanguage.setText(subtitleLan);

        mBinding.ivAudioLanguage.setVisibility(TextUtils.isEmpty(audioLan) ? View.GONE : View.VISIBLE);
        mBinding.tvAudioLanguage.setVisibility(TextUtils.isEmpty(audioLan) ? View.GONE : View.VISIBLE);
        mBinding.tvAudioLanguage.setText(audioLan);


    }

    /**
     * 添加ui界面按钮处理
     * @param movieItem
     * @param clickListener
     */
    public void addActionButton(MovieList.Item movieItem, OnNpvrActionClickListener clickListener) {
        // Presenters are cached in this view's map under "Primary" and "Circle"; each keeps the
        // movieItem and clickListener of this call, and the map is cleared at each call.
        presenters.clear();
        // The selector runs for each item as the grid binds it. Each item must be a
        // MovieList.WatchBtnEntity, or the cast throws ClassCastException.
        final ArrayObjectAdapter arrayAdapter = new ArrayObjectAdapter(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                MovieList.WatchBtnEntity watchBtnEntity = (MovieList.WatchBtnEntity) item;
                Log.d(TAG, "addActionButton,getPresenter:" + watchBtnEntity.isPrimaryButton());
                Presenter presenter;
                // The first primary entry creates an NpvrCardViewButtonPresenter and the first
                // other entry an NpvrCircleViewHoriGridPresenter; later entries reuse them from
                // the map.
                if(watchBtnEntity.isPrimaryButton()) {
                    presenter = presenters.get("Primary");
                    if (presenter == null) {
                        presenter = new NpvrCardViewButtonPresenter(movieItem, clickListener);
                        presenters.put("Primary", presenter);
                    }
                } else {
                    // 使用圆形展示
                    presenter = presenters.get("Circle");
                    if (presenter == null) {
                        presenter = new NpvrCircleViewHoriGridPresenter(movieItem, clickListener);
                        presenters.put("Circle", presenter);
                    }
                }
                return presenter;
            }
        });
        // Adds every watch button of the item from position 0, so the adapter order follows the
        // list order.
        arrayAdapter.addAll(0, movieItem.getWatchBtnList());
        // ItemBridgeAdapter wraps the Leanback object adapter so the grid view can use it as its
        // RecyclerView adapter.
        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(arrayAdapter);

        // 40 dp converted to pixels between neighbouring buttons.
        mBinding.hgvActionBtn.setHorizontalSpacing(Utils.convertDpToPxWithoutCtx(40));
        // The new adapter replaces any buttons set by an earlier call.
        mBinding.hgvActionBtn.setAdapter(itemBridgeAdapter);
    }
}
