package com.obmemex.nowtv.business_module_program_detail.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.utils.ext.MovieListItemExtKt;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.model.domain.BookMarkRequestInfo;
import com.obmemex.nowtv.business_module_program_detail.model.domain.BookMarkResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.GetSeasonDataResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MoreLikeRecommendationDTO;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetail;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView> implements ProgramDetailContract.IPresenter {

    @Inject
    ProgramDetailContract.IModel mDataManager;
    @Inject
    Environment mEnvironment;

    private List<VodProductDetail> mProductDetailList;
    private List<MoreLikeRecommendationDTO> mRecommendationList;
    private List<GetSeasonDataResponse.SeasonBean> mSeriesSeasonList;

    /**
     * Loads the other seasons of the series, then always goes on to getSeriesBookMarkData with
     * isResume true, whether the season call succeeds, fails, throws or is skipped, so the detail
     * page is still built without season data.
     */
    private void getSeriesSeasonData(List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDetailList, ProgramDetail detail) {
        // Cleared before each fetch so a failed or empty season response never leaves the season
        // list of a previously shown series in place.
        mSeriesSeasonList = null;
        if (seriesDetailList != null && seriesDetailList.size() > 0) {
            VodSeriesDetailResponse.SeriesDetailListDTO seriesDetailListDTO = seriesDetailList.get(0);
            String itemId = seriesDetailListDTO.getBrandId();
            if (!TextUtils.isEmpty(itemId)) {

                try {
                    addDisposable(mDataManager.getVodSeasonData(itemId).subscribe(s -> {
                        GetSeasonDataResponse seasonDataResponse = JSON.parseObject(s, GetSeasonDataResponse.class);
                        if (seasonDataResponse != null && seasonDataResponse.getData() != null && !CollectionUtils.isEmpty(seasonDataResponse.getData().getItems())) {
                            mSeriesSeasonList = seasonDataResponse.getData().getItems();
                            if (mSeriesSeasonList != null) {
                                // Called while mSeriesSeasonList still holds the unfiltered
                                // response, before the current series is removed below.
                                detail.setSeasonIdList(getNextSeasonList(seriesDetailListDTO.getSeasonNum()));
                                // From here on the list holds only seasons whose series id differs
                                // from the one being shown.
                                mSeriesSeasonList = mSeriesSeasonList.stream().filter(seasonBean -> !seasonBean.getSeriesid().equals(seriesDetailListDTO.getSeriesId())).collect(Collectors.toList());
                            }
                        }
                        getSeriesBookMarkData(seriesDetailList, mRecommendationList, detail, true);

                    }, new ErrorConsumer() {
                        @Override
                        protected void error(ApiException e) {
                            // Error code 1002 gets the back-to-home dialog instead of the message
                            // dialog; the same split is used by every error handler here.
                            if (e.getCode().equals(String.valueOf(1002))) {
                                DialogUtils.showBack2HomeDialog(mContext);
                            } else if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, e.getMessage());
                            }

                            getSeriesBookMarkData(seriesDetailList, mRecommendationList, detail, true);
                            PccwLogger.e(e.toString());
                            mView.showToastMessage("moreLikeThis API error: " + e.toSimpleString());

                        }
                    }));
                } catch (Exception e) {
                    getSeriesBookMarkData(seriesDetailList, mRecommendationList, detail, true);
                    e.printStackTrace();
                }

            } else {
                Log.w("ProgramDetailFragmentPresenter", "--- getSeriesSeasonData --- itemId is empty");
                getSeriesBookMarkData(seriesDetailList, mRecommendationList, detail, true);
            }

        } else {
            Log.w("ProgramDetailFragmentPresenter", "--- getSeriesSeasonData --- seriesDetailList empty");
            getSeriesBookMarkData(seriesDetailList, mRecommendationList, detail, true);
        }

    }

    @Override
    public void getProductBookMarkData(boolean isResume) {
        // Does nothing until a product list has been kept. Detail is passed as null, so with
        // isResume true nothing reaches the view, because the update below requires a non-null
        // detail.
        if (mProductDetailList != null) {
            getProductBookMarkData(mProductDetailList, null, null, isResume);
        }
    }

    /**
     * Only the first product in the list is used, both for the chapter flag and for the single
     * bookmark request.
     */
    public void getProductBookMarkData(List<VodProductDetail> productDetailList, List<MoreLikeRecommendationDTO> recommendationDTOList, ProgramDetail detail, boolean isResume) {
        VodProductDetail vodProductDetail = productDetailList.get(0);
        if (detail != null) {
            if (vodProductDetail != null) {
                detail.setHasChapter(vodProductDetail.getHasChapter() != null ? vodProductDetail.getHasChapter() : "N");
            } else {
                detail.setHasChapter("N");
            }
        }
        List<BookMarkRequestInfo> bookMarkRequestInfoList = new ArrayList<>();
        BookMarkRequestInfo bookMarkRequestInfo = new BookMarkRequestInfo();
        bookMarkRequestInfo.setPid(vodProductDetail.getEpisodeId());
        bookMarkRequestInfoList.add(bookMarkRequestInfo);
        addDisposable(mDataManager.getBookmark(bookMarkRequestInfoList, "product").subscribe(s -> {
            BookMarkResponse bookmarkR = JSON.parseObject(s, BookMarkResponse.class);
            List<BookMarkResponse.BookMarkResponseInfo> response = bookmarkR.getResponse();

            MovieList.Item itemFromActivity = mView.getItemFromActivity();
            if (itemFromActivity != null) {
                // a bookmark time of 32767 marks a fully watched program
                itemFromActivity.setIsSeen(!CollectionsUtils.isEmptyList(response) && 32767 != response.get(0).getTime());
            }
            if (isResume) {
                MovieList movieList = processProductDetailShowData(productDetailList, recommendationDTOList, detail);
                if (movieList != null && movieList.getData().size() > 0 && detail != null) {
                    // Rental here means neither paid nor subscribed.
                    boolean isRental = !mView.getItemFromActivity().isPaid() && !mView.getItemFromActivity().isSubscribed();
                    // The extra more-options call is made only for non-guest rentals of PPS or PPV
                    // items whose detail reports more options; all other cases update the view
                    // directly.
                    if (CommonUtils.isTrue(detail.getHasMoreOptions()) && isRental
                            && ProgramUtils.isPPSOr_PPV(mView.getItemFromActivity().getPaymentType()) && !mEnvironment.isGuestMode()) {
                        getVodMoreOption(detail.getProductId(), mView.getItemFromActivity().getType(), "", movieList, detail);
                    } else {
                        mView.updateProgramDetailData(movieList, detail);
                    }
                }
            } else {
                // Non-resume path: only the watch buttons are refreshed, not the whole detail.
                if (itemFromActivity != null) {
                    if (!CollectionsUtils.isEmptyList(itemFromActivity.getWatchBtnList())) {
                        for (int i = 0; i < itemFromActivity.getWatchBtnList().size(); i++) {
                            MovieList.WatchBtnEntity watchBtnEntity = itemFromActivity.getWatchBtnList().get(i);
                            if (watchBtnEntity != null && FullViewActionType.watch_resume.equals(watchBtnEntity.getActionType())) {
                                watchBtnEntity.setIsPlayed(itemFromActivity.getIsSeen());
                                watchBtnEntity.setEpisodeNumWatch(itemFromActivity.getEpisodeNum());
                                // A resumable position gets the resume title; otherwise
                                // unsubscribed users see the free title on FREE buttons and
                                // everyone else the plain watch title.
                                if(itemFromActivity.getIsSeen()){
                                    watchBtnEntity.setTitle(mContext.getResources().getString(com.obmemex.nowtv.business_module_program_detail.R.string.program_resume));
                                }else {
                                    if (!itemFromActivity.isSubscribed() && "FREE".equals(watchBtnEntity.getPaymentType())) {
                                        watchBtnEntity.setTitle(mContext.getResources().getString(com.obmemex.nowtv.business_module_program_detail.R.string.program_watch_free));
                                    } else {
                                        watchBtnEntity.setTitle(mContext.getResources().getString(com.obmemex.nowtv.business_module_program_detail.R.string.program_watch));
                                    }
                                }
                            }
                        }
                    }
                    mView.updateWatchButton();
                }
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                PccwLogger.e(e.toString());

                if (e.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialog(mContext);
                } else if (!TextUtils.isEmpty(e.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                }

                // Even when the bookmark call fails the detail is still built and shown, for both
                // values of isResume.
                MovieList movieList = processProductDetailShowData(productDetailList, recommendationDTOList, detail);
                mView.updateProgramDetailData(movieList, detail);
                mView.showToastMessage("getBookmark: " + e.toSimpleString());
            }
        }));
    }

    @Override
    public void getSeriesBookMarkData(ProgramDetail programDetail, boolean isResume) {
        // Reads the cached series detail JSON; nothing happens when it is missing or holds no
        // series.
        String detailListJson = mDataManager.getStringFromMMKV("key_seriesdetail_list");
        VodSeriesDetailResponse detailResponse = JSON.parseObject(detailListJson, VodSeriesDetailResponse.class);
        if(detailResponse != null) {
            List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDetailList = detailResponse.getSeriesDetailList();
            if (!CollectionsUtils.isEmptyList(seriesDetailList)) {
                getSeriesBookMarkData(seriesDetailList, mRecommendationList, programDetail, isResume);
            }
        }
    }

    public void getSeriesBookMarkData(List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDetailList, List<MoreLikeRecommendationDTO> recommendationDTOList, ProgramDetail detail, boolean isResume) {
        List<VodSeriesDetailResponse.EpisodeDTO> episodelist = seriesDetailList.get(0).getEpisode();
        // Series always report no chapters.
        detail.setHasChapter("N");
        List<BookMarkRequestInfo> bookMarkRequestInfoList = new ArrayList<>();
        for (VodSeriesDetailResponse.EpisodeDTO episodeDTO : episodelist) {
            BookMarkRequestInfo bookMarkRequestInfo = new BookMarkRequestInfo();
            bookMarkRequestInfo.setPid(episodeDTO.getEpisodeId());
            bookMarkRequestInfoList.add(bookMarkRequestInfo);
        }
        // The last episode of the previous season is also asked for, so the newest bookmark can
        // belong to an episode outside this season's list.
        if(!TextUtils.isEmpty(getPreSeasonLastEpisodeId(seriesDetailList.get(0).getSeasonNum()))){
            BookMarkRequestInfo bookMarkRequestInfo = new BookMarkRequestInfo();
            bookMarkRequestInfo.setPid(getPreSeasonLastEpisodeId(seriesDetailList.get(0).getSeasonNum()));
            bookMarkRequestInfoList.add(bookMarkRequestInfo);
        }
        addDisposable(mDataManager.getBookmark(bookMarkRequestInfoList, "product").subscribe(s -> {
            BookMarkResponse bookmarkR = JSON.parseObject(s, BookMarkResponse.class);
            List<BookMarkResponse.BookMarkResponseInfo> response = bookmarkR.getResponse();
            if (!CollectionsUtils.isEmptyList(response)) {
                long maxUpdateTime = 0;
                int index = 0;
                // Finds the episode with the newest bookmark. Only a strictly greater update time
                // moves index, so ties keep the earlier episode and index stays 0 if no update
                // time exceeds 0.
                for (int i = 0; i < episodelist.size(); i++) {
                    for (BookMarkResponse.BookMarkResponseInfo bookMarkResponseInfo : response) {
                        VodSeriesDetailResponse.EpisodeDTO bookMarkResult = episodelist.get(i);
                        if (bookMarkResult.getEpisodeId().equals(bookMarkResponseInfo.getPid())) {
                            // a bookmark time of 32767 marks a fully watched episode
                            if (bookMarkResponseInfo.getTime() != 32767) {
                                if(bookMarkResult.getDuration() != 0){
                                    // duration is in minutes, bookmark time in seconds
                                    int progress =  bookMarkResponseInfo.getTime() * 100 /(bookMarkResult.getDuration() * 60);
                                    // A started episode always shows some progress: 20 s of a 60
                                    // min episode gives 2000 / 3600 = 0, raised to 1.
                                    if(progress == 0){
                                        progress = 1;
                                    }
                                    bookMarkResult.setProgress(progress);
                                }
                            } else {
                                bookMarkResult.setProgress(100);
                            }
                            bookMarkResult.setLastUpdateTime(bookMarkResponseInfo.getUPDATEDATE());
                            if (bookMarkResponseInfo.getUPDATEDATE() > maxUpdateTime) {
                                maxUpdateTime = bookMarkResponseInfo.getUPDATEDATE();
                                index = i;
                            }
                            break;
                        }
                    }
                }
                // Taken over the whole response, including the previous season's episode.
                BookMarkResponse.BookMarkResponseInfo maxResult = response.stream().max(Comparator.comparing(BookMarkResponse.BookMarkResponseInfo::getUPDATEDATE)).orElse(null);
                if (maxResult != null) {
                    if (episodelist.stream().anyMatch(episode -> episode.getEpisodeId().equals(maxResult.getPid()))) {
                        // The bound keeps index inside the list; when the finished episode is the
                        // last one, its own bookmark is used instead.
                        if (index < episodelist.size() - 1 && 32767 == maxResult.getTime()) {
                            // last watched episode is finished, continue with the next one
                            index++;
                            VodSeriesDetailResponse.EpisodeDTO bookMarkResult = episodelist.get(index);
                            // The next episode is resumed from time 0.
                            MovieListItemExtKt.updateMaxUpdateTime(mView.getItemFromActivity(), bookMarkResult.getEpisodeId(), 0);
                        } else {
                            MovieListItemExtKt.updateMaxUpdateTime(mView.getItemFromActivity(), maxResult.getPid(), maxResult.getTime());
                        }
                    } else {
                        // The newest bookmark is outside this season, so the item is marked as at
                        // its last episode.
                        mView.getItemFromActivity().setLastEpisode(true);
                        MovieListItemExtKt.updateMaxUpdateTime(mView.getItemFromActivity(), maxResult.getPid(), maxResult.getTime());
                    }
                } else {
                    MovieListItemExtKt.updateMaxUpdateTime(mView.getItemFromActivity());
                }
                if (isResume) {
                    getRentInfo(seriesDetailList.get(0).getSeriesId(), "series", seriesDetailList, recommendationDTOList, detail);
                } else {
                    updateBookMarkList(seriesDetailList, episodelist, index);
                }
            } else {
                // No bookmarks at all: the item is not seen and the bookmark list starts at the
                // first episode.
                mView.getItemFromActivity().setIsSeen(false);
                mView.getItemFromActivity().setLastEpisode(true);
                if (isResume) {
                    getRentInfo(seriesDetailList.get(0).getSeriesId(), "series", seriesDetailList, recommendationDTOList, detail);
                } else {
                    updateBookMarkList(seriesDetailList, episodelist, 0);
                }
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                if (e.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialog(mContext);
                } else if (!TextUtils.isEmpty(e.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                }

                PccwLogger.e(e.toString());
                mView.showToastMessage("getBookmark: " + e.toSimpleString());
                // On failure only the resume path carries on; without isResume the bookmark list
                // is left as it was.
                if (isResume) {
                    getRentInfo(seriesDetailList.get(0).getSeriesId(), "series", seriesDetailList, recommendationDTOList, detail);
                }
            }
        }));
    }
}
