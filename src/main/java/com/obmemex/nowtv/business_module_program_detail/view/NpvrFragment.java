/*
 * Shows the detail page of a network PVR recording as leanback rows. It reads the recording id and
 * type from the host activity's intent, asks the injected presenter to load them, and builds the
 * rows when the presenter calls back updateList. Card and action-button clicks go back to the
 * presenter, which fetches a play URL or changes the watchlist; the presenter answers through
 * goToPlay, which packs the stream data and routes to the video player. The fields
 * mCurrentClickItem and isGotoPlayer link a play request to the return from the player: onResume
 * asks for last-seen data for the played item, and updateLastSeen rewrites the episode row and the
 * watch button. The later updates read row 0 as the detail card and, for series, row 1 as the
 * episode row.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.blankj.utilcode.util.ViewUtils;
import com.google.android.exoplayer2.C;
import com.obmemex.common.model.domain.GetNpvrSeriesResponse;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.FragmentKeyEventListener;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.ListRowPresenterSelector;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnNpvrActionClickListener;
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.nowtv.business_module_program_detail.NpvrContract;
import com.obmemex.nowtv.business_module_program_detail.R;
import com.eldarix.easy.core.EasyRouter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * NPVR Fragment
 */
@AndroidEntryPoint
public class NpvrFragment extends Hilt_NpvrFragment implements NpvrContract.NpvrFragmentContract.IView,
        OnNpvrActionClickListener, OnCardViewClickListener, FragmentKeyEventListener {
    @Inject
    NpvrContract.NpvrFragmentContract.IPresenter presenter;
    @Inject
    DpCovertToPxUtils mDpUtils;
    /**
     * Type string taken from the intent. The value "npvrSeries" makes updateLastSeen refresh the
     * episode row, and the type is also passed to the presenter and to the player.
     */
    private String mNpvrType;
    /**
     * Set just before navigating to the player. onResume reads it once and then clears it, so
     * last-seen data is refreshed only on the resume that follows a playback request.
     */
    private boolean isGotoPlayer = false;
    /**
     * Item last chosen for playback. Card clicks, the presenter (through updateCurrentMovieItem)
     * and updateLastSeen all set it. It supplies the player metadata and is the target of the
     * last-seen refresh.
     */
    private MovieList.Item mCurrentClickItem;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before the load request below, so the presenter has a view to call
        // back into when results arrive.
        presenter.attachView(getContext(), this);
        getLifecycle().addObserver(presenter.getLifecycleObserver());
        getVerticalGridView().setVerticalSpacing(mDpUtils.convertDpToPixel(27));
        SettingUtils.getInstance().setIsTVGuideMode(false);
        // The id and type come from the host activity's intent, not from fragment arguments;
        // either one is null if the extra is absent.
        String mNpvrId = requireActivity().getIntent().getStringExtra("KEY_NPVR_ID");
        mNpvrType = requireActivity().getIntent().getStringExtra("KEY_NPVR_TYPE");
        presenter.getNpvrSeriesListList(mNpvrId,mNpvrType);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Key events are forwarded only when the host is NpvrActivtiy; under any other host,
        // onFragmentKeyEvent is never registered.
        if (requireActivity() instanceof NpvrActivtiy) {
            ((NpvrActivtiy) requireActivity()).setFragmentKeyEventListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isGotoPlayer) { // 刷新last see，重要！
            // 加個1.5秒的延遲
            ViewUtils.runOnUiThreadDelayed(() -> {
                // The item is checked when the delayed task runs, not when it is posted, because
                // mCurrentClickItem can change during the delay.
                if (this.mCurrentClickItem != null) {
                    presenter.getLastSee(this.mCurrentClickItem, mNpvrType);
                }
            },1500);
        }
        // Cleared even when no refresh was scheduled, so an ordinary resume later does nothing.
        isGotoPlayer = false;
    }

    @Override
    public void showToastMessage(String message) {
        ToastUtils.showToast(getContext(), message, 1);
        PccwLogger.d(message);
    }

    @Override
    public void updateList(List<MovieList.Item> npvrSeriesRail, MovieList.Item npvrInfo,
                           List<MovieList.Item> npvrSeriesEpisodeListItem,
                           List<MovieList.Item> npvrSeriesFeatureItem) {
        // Each call builds a fresh rows adapter and replaces every row. The order is: one row per
        // series item, then the episode row with a header, then the feature row, then the info
        // row. For example, one series item, episodes and no features give the rows [series,
        // episodes, info].
        final ListRowPresenterSelector mListRowPresenterSelector = new ListRowPresenterSelector(getContext());
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(mListRowPresenterSelector);
        String programTitle = "";

        //第一個,詳情頁面
        if (npvrSeriesRail != null && npvrSeriesRail.size() > 0) {
            for (MovieList.Item series : npvrSeriesRail) {
                // The loop overwrites this each time, so the episode header uses the title of the
                // last series item, or stays empty when there are none.
                programTitle = series.getDisPlayTitleName();
                CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getContext(),this,this);
                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenterSelector);
                listRowAdapter.add(series);
                rowsAdapter.add(new ListRow(listRowAdapter));
            }
        }
        //後面,單集
        if (npvrSeriesEpisodeListItem != null && npvrSeriesEpisodeListItem.size() > 0) {
            CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getContext(),this,this);
            // The episode and feature rows use LoopArrayObjectAdapter; the single-card detail and
            // info rows use a plain ArrayObjectAdapter.
            LoopArrayObjectAdapter listRowAdapter = new LoopArrayObjectAdapter(cardPresenterSelector);
            listRowAdapter.addAll(0, npvrSeriesEpisodeListItem);

            HeaderItem episodeHeader = new HeaderItem(0, !TextUtils.isEmpty(programTitle) ? programTitle : "");
            episodeHeader.setDescription(getString(R.string.program_episodes));

            rowsAdapter.add(new ListRow(
                    episodeHeader,
                    listRowAdapter));
        }
        //後面,精選
        if (npvrSeriesFeatureItem != null && npvrSeriesFeatureItem.size() > 0) {
            CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getContext(),this,this);
            LoopArrayObjectAdapter listRowAdapter = new LoopArrayObjectAdapter(cardPresenterSelector);
            listRowAdapter.addAll(0,npvrSeriesFeatureItem);
            rowsAdapter.add(new ListRow(listRowAdapter));
        }
        if (npvrInfo != null) {
            CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getContext(),this,this);
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenterSelector);
            listRowAdapter.add(npvrInfo);
            rowsAdapter.add(new ListRow(listRowAdapter));
        }
        setAdapter(rowsAdapter);
    }

    @Override
    public void updateActionBtn(boolean isWatchListIn) {
        // Takes the first card of row 0 as the detail item and flips the first button whose type
        // is either watchlist state. If no button matches, position stays 0, so button 0 is the
        // one redrawn.
        ListRow detailassListrow = (ListRow) getAdapter().get(0);
        ObjectAdapter detailArrayAdapter = detailassListrow.getAdapter();
        MovieList.Item detailItem = (MovieList.Item) detailArrayAdapter.get(0);
        int position = 0;
        for (int i = 0; i < detailItem.getWatchBtnList().size(); i++) {
            if (FullViewActionType.exist_watchlist == detailItem.getWatchBtnList().get(i).getActionType() || FullViewActionType.add_watchlist == detailItem.getWatchBtnList().get(i).getActionType()) {
                position = i;
                detailItem.getWatchBtnList().get(position).setIsWatchListIn(isWatchListIn);
                detailItem.getWatchBtnList().get(position)
                        .setActionType(isWatchListIn ? FullViewActionType.exist_watchlist : FullViewActionType.add_watchlist);
                ((MovieList.Item) ((ListRow) getAdapter().get(0)).getAdapter().get(0)).getWatchBtnList().get(position).setTitle(isWatchListIn ?
                        getContext().getString(com.obmemex.librarywidget.R.string.tv_language_on_watchlist) : getContext().getString(com.obmemex.librarywidget.R.string.desc_watchlist));
                break;
            }
        }
        ((HorizontalGridView) getVerticalGridView().getChildAt(0).findViewById(com.obmemex.librarywidget.R.id.hgv_action_btn)).getAdapter().notifyItemChanged(position);
    }

    @Override
    public void updateLastSeen(MovieList.Item item, List<GetNpvrSeriesResponse.NpvrSeriesListDTO.NpvrProgramListDTO> lastSeeList, int lastSeen) {
        // Only series recordings refresh their episode progress. The item from the presenter is
        // then replaced by the episode at index lastSeen.
        if ("npvrSeries".equals(mNpvrType)) {
            if (lastSeeList != null) {
                LoopArrayObjectAdapter loopArrayObjectAdapter = (LoopArrayObjectAdapter) ((ListRow) getAdapter().get(1)).getAdapter();
                // Each episode is removed and re-added at the same index with isSeen and progress
                // copied from lastSeeList at that index. lastSeeList must therefore match the
                // episode row in order and be at least as long.
                for (int i = 0; i < loopArrayObjectAdapter.getItems().size(); i++) {
                    MovieList.Item episode = (MovieList.Item) loopArrayObjectAdapter.get(i);
                    loopArrayObjectAdapter.removeItems(i,1);
                    episode.setIsSeen(lastSeeList.get(i).getIsSeen());
                    episode.setProgress(lastSeeList.get(i).getProgress());
                    loopArrayObjectAdapter.add(i, episode);
                }
                ((HorizontalGridView) getVerticalGridView().getChildAt(1).findViewById(com.obmemex.librarywidget.R.id.row_content)).getAdapter().notifyDataSetChanged();
                item = (MovieList.Item) loopArrayObjectAdapter.get(lastSeen);
            }
        }
        this.mCurrentClickItem = item;
        List<MovieList.WatchBtnEntity> watchBtnList = ((MovieList.Item) ((ListRow) getAdapter().get(0)).getAdapter().get(0)).getWatchBtnList();
        int position = 0;
        // For a seen item, the first watch or watch_resume button becomes watch_resume. When more
        // than one last-seen entry exists, its title also becomes the episode number; for example,
        // three entries and seen episode 5 give the title "5". For an unseen item, the first
        // watch_resume button reverts to watch.
        for (int i = 0; i < watchBtnList.size(); i++) {
            if (item.getIsSeen()) {
                if (FullViewActionType.watch == watchBtnList.get(i).getActionType() || FullViewActionType.watch_resume == watchBtnList.get(i).getActionType()) {
                    position = i;
                    if (lastSeeList != null && lastSeeList.size() > 1) {
                        watchBtnList.get(i).setTitle(item.getEpisodeNum() + "");
                    }
                    watchBtnList.get(i).setActionType(FullViewActionType.watch_resume);
                    break;
                }
            } else {
                if (FullViewActionType.watch_resume == watchBtnList.get(i).getActionType()) {
                    position = i;
                    watchBtnList.get(i).setActionType(FullViewActionType.watch);
                    break;
                }
            }
        }
        ((HorizontalGridView) getVerticalGridView().getChildAt(0).findViewById(com.obmemex.librarywidget.R.id.hgv_action_btn)).getAdapter().notifyItemChanged(position);
    }

    @Override
    public void goToPlay(Integer bitRate, Boolean functionKeyAvailable, String licenseKey,
                         String rtspLink, String txnId) {
        playStartVideo(bitRate, functionKeyAvailable, licenseKey, rtspLink, txnId);
    }

    @Override
    public void updateCurrentMovieItem(MovieList.Item item) {
        this.mCurrentClickItem = item;
    }

    private void playStartVideo(Integer bitRate, Boolean functionKeyAvailable, String licenseKey,
                                String rtspLink, String txnId) {
        // Wraps the single stream returned by the presenter into the one-entry URL list the player
        // reads. The bookmark time is fixed to the string "-1", while setNeedBookMark is true.
        GetVodURlResponse.ResultDTO.EntityDTO entityDTO = new GetVodURlResponse.ResultDTO.EntityDTO();
        entityDTO.setBitRate(bitRate);
        entityDTO.setFunctionKeyAvailable(functionKeyAvailable);
        entityDTO.setLicenseKey(licenseKey);
        entityDTO.setRtspLink(rtspLink);
        entityDTO.setTxnId(txnId);
        entityDTO.setBookMarkTime("-1");
        List<GetVodURlResponse.ResultDTO.EntityDTO> mlist = new ArrayList<>();
        mlist.add(entityDTO);
        final GetVodURlResponse.ResultDTO resultDTO = new GetVodURlResponse.ResultDTO();
        resultDTO.setEntity(mlist);
        final AminoPlayerDetail aminoPlayerDetail = new AminoPlayerDetail();
        aminoPlayerDetail.setUrlList(resultDTO);
        aminoPlayerDetail.setNeedBookMark(true);

        // Without a chosen item, the player receives only the URL data and the bookmark flag, with
        // no title, episode list or channel.
        if (this.mCurrentClickItem != null) {
            aminoPlayerDetail.setProductId(this.mCurrentClickItem.getNodeId());
            aminoPlayerDetail.setEpisodeList(presenter.getNpvrSeriesEpisodeList());
            aminoPlayerDetail.setTitle(this.mCurrentClickItem.getName());
            aminoPlayerDetail.setDescription(this.mCurrentClickItem.getSynopsis());
            aminoPlayerDetail.setChannelId(this.mCurrentClickItem.getEpgChannel());
            aminoPlayerDetail.setType(mNpvrType);
        }
        // Set before navigating, so the onResume that follows the return from the player triggers
        // the last-seen refresh.
        isGotoPlayer = true;
        EasyRouter.getsInstance()
                .build("/module_video_player/VideoPlayer")
                .withParcelable("video_data", aminoPlayerDetail)
                .navigation(getContext(), 10005);
    }

    @Override
    public void onClick(View itemView, MovieList.WatchBtnEntity watchBtnItem, MovieList.Item item) {
        // For watch buttons, a channel button opens the live player by channel id. Otherwise
        // playback is requested only while the end time, parsed as epoch milliseconds, is still in
        // the future, and only after the HDCP check passes. A past end time does nothing, and a
        // non-numeric end time is caught below with no other effect.
        if (watchBtnItem.getActionType() == FullViewActionType.watch || watchBtnItem.getActionType() == FullViewActionType.watch_resume) {
            try {
                if (watchBtnItem.isGoToChannel()) {
                    EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
                            .withString("key_channel_id", watchBtnItem.getChannelId())
                            .navigation();
                } else {
                    if (Long.parseLong(watchBtnItem.getEndTime()) > System.currentTimeMillis()) {
                        // 對節目 PSW 進行 HDCP level 判斷
                        if (!checkHDCPLevel(item.getProgramHDCPLevel())) {
                            DialogUtils.showMsgDialog(getContext(), getResources().getString(com.obmemex.librarynetwork.R.string.error_HDCP_level_auth));
                            return;
                        }
                        presenter.getNpvrUrl(watchBtnItem.getProductId(),
                                watchBtnItem.getEpgChiName(), watchBtnItem.getEpgEngName(),watchBtnItem.getIsRestartTv());
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (watchBtnItem.getActionType() == FullViewActionType.add_watchlist) {
            // The two watchlist actions send only the ids; the button itself is changed by
            // updateActionBtn.
            presenter.addEpgToWatchList(watchBtnItem.getProductId());
        } else if (watchBtnItem.getActionType() == FullViewActionType.exist_watchlist) {
            presenter.removeEpgFromWatchList(watchBtnItem.getProductId(), watchBtnItem.getChannelId());
        }
    }

    @Override
    public void onCardViewClick(MovieList.Item item, BaseCardView cardView) {
        // Only episode cards react. The HDCP check runs before mCurrentClickItem is updated, so a
        // refused click keeps the previously chosen item.
        if (RailType.episodes.equals(item.getRailType())) {
            // 對節目 PSW 進行 HDCP level 判斷
            if (!checkHDCPLevel(item.getProgramHDCPLevel())) {
                DialogUtils.showMsgDialog(getContext(), getResources().getString(com.obmemex.librarynetwork.R.string.error_HDCP_level_auth));
                return;
            }

            this.mCurrentClickItem = item;
            presenter.getNpvrUrl(item.getNodeId(), item.getEpgChiName(),
                    item.getEpgEngName(),item.isRestartTv());
        }
    }


    @Override
    public boolean onFragmentKeyEvent(KeyEvent keyEvent) {
        // On key-down only: UP on the last row moves to the row above, and DOWN on the
        // second-to-last row moves to the last row. Both return true to consume the key. For
        // example, with 4 rows, UP at row 3 scrolls to row 2, and DOWN at row 2 scrolls to row 3.
        // Every other key returns false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (getVerticalGridView() != null && getVerticalGridView().getAdapter() != null) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && getVerticalGridView().getSelectedPosition() ==
                        getVerticalGridView().getAdapter().getItemCount() - 1) {
                    if (getVerticalGridView().getSelectedPosition() - 1 >= 0) {
                        getVerticalGridView().scrollToPosition(getVerticalGridView().getSelectedPosition() - 1);
                        return true;
                    }
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && getVerticalGridView().getSelectedPosition() ==
                        getVerticalGridView().getAdapter().getItemCount() - 2) {
                    if (getVerticalGridView().getSelectedPosition() + 1 < getVerticalGridView().getAdapter().getItemCount()) {
                        getVerticalGridView().scrollToPosition(getVerticalGridView().getSelectedPosition() + 1);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean checkHDCPLevel(float programHDCPLevel){
        try {
            // 獲取設備 HDCP Level
            final MediaDrm mediaDrm = new MediaDrm(C.WIDEVINE_UUID);

            try {
                return ProgramUtils.checkHDCPLevel(mediaDrm, programHDCPLevel);
            } finally {
                mediaDrm.release();
            }
        } catch (UnsupportedSchemeException e) {
            PccwLogger.e(e.getMessage(),e);
        }

        return false;
    }
}
