/*
 * Drives the program detail screen for one VOD product or series. It fetches details through the
 * injected data sources, writes derived fields into the view's shared item from
 * getItemFromActivity, and ends by handing a MovieList of rails and a ProgramDetail to
 * updateProgramDetailData. A product runs detail, then for PPS/PPV a price lookup and session
 * update, then recommendations, bookmarks and an optional more-options step; a series adds season
 * data and an item-caption check. Callbacks share state through fields (product list,
 * recommendations, seasons, last built rails, a request guard) and through the series JSON cached
 * under key_seriesdetail_list.
 */
package com.obmemex.nowtv.business_module_program_detail.presenter;;

import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.model.domain.GetSeasonDataResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MoreLikeRecommendationDTO;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetail;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetailResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse;
import com.obmemex.nowtv.business_module_program_detail.model.http.ApiUrls;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.inject.Inject;
import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.common.model.domain.CheckVodInWatchlistRequest;
import com.obmemex.common.model.domain.CheckVodInWatchlistResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MyCurrentPlaylistResponse;
import android.util.Log;
import com.obmemex.common.biz.ppv.PpvUtils;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.GetU3ItemCaptionResponse;
import com.obmemex.common.model.domain.ProductDetailData;
import com.obmemex.common.model.domain.ProductDetailResponse;
import com.obmemex.common.model.domain.VodMoreOptionResponse;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.utils.MovieListUtils;
import com.obmemex.nowtv.business_module_program_detail.util.StringUtil;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.math.BigDecimal;
import com.google.common.collect.Iterables;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.nowotttv.core.media.motionpicture.rating.WebClassification;
import com.obmemex.nowtv.business_module_program_detail.R;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MoreLikeThisResponse;
import com.blankj.utilcode.util.CollectionUtils;
import com.obmemex.librarywidget.utils.ext.MovieListItemExtKt;
import com.obmemex.nowtv.business_module_program_detail.model.domain.BookMarkRequestInfo;
import com.obmemex.nowtv.business_module_program_detail.model.domain.BookMarkResponse;
import java.util.Comparator;
import java.util.stream.Collectors;
import com.obmemex.common.util.StringUtils;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.model.RateActionType;
import com.obmemex.librarywidget.utils.ProgramDetailUtils;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import java.util.Objects;
import com.obmemex.nowtv.business_module_program_detail.util.PDUtil;
import com.obmemex.librarywidget.model.MovieList.SubCategories;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;
import com.obmemex.librarywidget.utils.AminoUtils;
import com.obmemex.nowtv.business_module_program_detail.biz.programdetails.EpisodeDataAux;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse.EpisodeDTO;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse.SeriesDetailListDTO;
import com.obmemex.nowtv.business_module_program_detail.util.VodSeriesDetailsUtils;
import com.obmemex.common.model.domain.AddVodToWatchlistResponse;
import com.obmemex.common.model.domain.GetProfileResponse;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistResponse;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.util.AppCommonUtil;
import com.obmemex.common.util.ItemCaptionUtils;
import com.obmemex.librarybase.constant.ProfileData;
import com.obmemex.librarywidget.model.CheckoutMovieRequest;
import com.obmemex.librarywidget.utils.WatchListUtils;
import java.util.Collections;
import com.obmemex.nowtv.business_module_program_detail.model.domain.TrailersDTOImp;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;
import androidx.lifecycle.LifecycleObserver;

/**
 * Every request is wrapped in addDisposable so the base presenter can dispose it. Results reach
 * the screen by mutating the MovieList.Item returned by mView.getItemFromActivity(); that same
 * object later becomes the full-view item, so fields written in earlier steps show up in the final
 * rails.
 */
public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView> implements ProgramDetailContract.IPresenter {

    private static final String TAG = "ProgramDetailFragmentPresenter";

    /**
     * Used in the session-update callbacks of both rent-list builders, where a true result
     * triggers updateLocalProfile before prices are converted.
     */
    @Inject
    GuestProfileUpdater mGuestProfileUpdater;

    /**
     * updateSession is called with the rent-list callbacks, and presenterOnDestroy removes the
     * last registered callback from it.
     */
    @Inject
    Session mSession;

    /**
     * Read for guest mode (which skips watchlist, rate, caption and more-options steps), for the
     * OTT user flag on buttons, and for HEVC support when deciding whether play and trailer
     * buttons can be shown.
     */
    @Inject
    Environment mEnvironment;

    /**
     * Module data source for product and series details, price details, playlist, recommendations,
     * seasons, bookmarks, playback URLs and watchlist edits; it also stores and reads back the
     * cached series JSON string.
     */
    @Inject
    ProgramDetailContract.IModel mDataManager;

    /**
     * Shared data source used here for the watchlist check, the more-option versions, item
     * captions and the user profile.
     */
    @Inject
    CommonContract.IModel commonModuleDataManager;

    @Inject
    ApiUrls apiUrls;

    /**
     * Set only when getVodProductDetail receives a non-empty list. getProductBookMarkData(boolean)
     * reads it and does nothing while it is still null.
     */
    private List<VodProductDetail> mProductDetailList;

    /**
     * Reset to null at the start of each season load. On success it first holds all of the brand's
     * seasons, which getNextSeasonList reads, and is then narrowed to seasons of other series,
     * which feed the season rail and getPreSeasonLastEpisodeId.
     */
    private List<GetSeasonDataResponse.SeasonBean> mSeriesSeasonList;

    /**
     * Overwritten by a recommendation response that carries data. When a response has no data the
     * earlier value stays, so a later step may see recommendations from a previous request.
     */
    private List<MoreLikeRecommendationDTO> mRecommendationList = null;

    /**
     * Holds the callback most recently passed to updateSession so presenterOnDestroy can remove
     * it; each rent-list build replaces it.
     */
    private ResultInterface<Boolean> mUpdateSessionCallback;

    /**
     * Rails of the last series screen built by processSeriesDetailShowData;
     * updateResumeButtonImmediately and updateBookMarkList search it for the episodes rail. The
     * product screen builds its own local list of the same name and never writes this field.
     */
    private List<MovieList.SubCategories> subCategories;

    /**
     * Rebuilt on each getVodMoreOption call from the other non-PPS/PPV versions, and attached to
     * the watch-now button created in that call.
     */
    private List<MovieList.Item> vodMoreOptionItems;

    /**
     * Guard against repeated taps. checkVodInWatchlistForOttHowToRent, getPlayerUrl, both
     * setVodPlayerUrl paths, getNormalProductDetail and getSeriesProductDetail return at once
     * while it is false. Each sets it false before its request and restores it 300 ms after a
     * response, or at once on an error, so one pending request blocks all the others.
     */
    private boolean callEnable = true;

    /**
     * Display ranking of trailer product types. collectAllTrailers groups trailers in this order
     * and drops types not listed, and sortByProductType ranks by index in this list, placing
     * unlisted types after all listed ones.
     */
    private List<String> optionOrder = Arrays.asList(
            "trailer",
            "comingsoon",
            "movieclips",
            "makingof",
            "interview",
            "sponsorclips",
            "sneakpeek",
            "promo",
            "preview"
    );

    @Inject
    public ProgramDetailFragmentPresenter() {
    }

    /**
     * Requests details for the item's id and routes on the first product: PPS/PPV products go
     * through getProductDetailResp for prices before recommendations, others go straight to
     * getProductRecommendation. Coming-soon state is set from the first product before either
     * path.
     */
    @Override
    public void getVodProductDetail() {
        List<String> productId = new ArrayList<>();
        // Without item info there is no id to request, so the method returns without touching the
        // view.
        if (mView.getItemFromActivity().getItemInfo() == null)
            return;
        productId.add(mView.getItemFromActivity().getItemInfo().getId());

        PccwLogger.d("getVodProductDetail_request", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));

        // No scheduler is applied here, unlike getVodMoreOption and getRentInfo, so threading is
        // whatever the observable from mDataManager provides.
        addDisposable(mDataManager.getVodProductDetail(productId)
                .subscribe(s -> {
                    List<VodProductDetail> productDetailList = JSON.parseObject(s, VodProductDetailResponse.class).getProductDetailList();
                    // An empty or missing list leaves mProductDetailList unchanged and only shows
                    // a toast with the raw response, so the screen is not built from this
                    // response.
                    if (!CollectionsUtils.isEmptyList(productDetailList)) {
                        mProductDetailList = productDetailList;
                        //Coming soon info from API, for the first product by index
                        setupComingSoonInfo(productDetailList.get(0).getIsComingSoon(), productDetailList.get(0).getComingSoonScheduleStartEndDate(), productDetailList.get(0).getFirstScheduleStartEndDate(), productDetailList.get(0).getProductMBTSOnAirMBTS(), productDetailList.get(0).getProductHLSOnAirHLS());
                        // The PPS/PPV branch reaches getProductRecommendation after the price
                        // lookup and session update succeed, or directly when the price request
                        // fails; a failed session update goes to the login page instead.
                        if (ProgramUtils.isPPSOr_PPV(productDetailList.get(0).getPaymentType())) {
                            getProductDetailResp(productDetailList);
                        } else {
                            getProductRecommendation(productDetailList);
                        }
                        PccwLogger.d("getVodProductDetail_response", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));
                    } else {
                        mView.showToastMessage("ProductDetailList is Empty: " + s);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Code 1002 shows the back-to-home dialog; any other error shows its
                        // message in a dialog when it has one. The toast with the short error text
                        // is shown in both cases.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            //error code 1002: send the user back to the home page
                            DialogUtils.showBack2HomeDialog(ProgramDetailFragmentPresenter.this.mContext);
                        } else {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(ProgramDetailFragmentPresenter.this.mContext, e.getMessage());
                            }
                        }
                        PccwLogger.e("ProductDetailList API: " + e);
                        ProgramDetailFragmentPresenter.this.mView.showToastMessage("ProductDetailList API error: " + e.toSimpleString());
                    }
                }));
    }

    /**
     * Requests details for the item's id as a series, caches the raw response, sets coming-soon
     * state from the first series and routes it to the price step, the recommendation step or the
     * empty-episode rebuild.
     */
    @Override
    public void getVodSeriesDetail() {
        List<String> seriesId = new ArrayList<>();
        // Unlike the product path there is no item-info check here, so getItemInfo() must be
        // non-null when this is called.
        seriesId.add(mView.getItemFromActivity().getItemInfo().getId());

        PccwLogger.d("getVodSeriesDetail_request", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));

        addDisposable(mDataManager.getVodSeriesDetail(seriesId)
                .subscribe(s -> {
                    List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDetailList = JSON.parseObject(s, VodSeriesDetailResponse.class).getSeriesDetailList();
                    if (!CollectionsUtils.isEmptyList(seriesDetailList)) {
                        // The raw response is cached before routing; handleNoEpisodes and
                        // getSeriesBookMarkData(ProgramDetail, boolean) parse this key again
                        // later.
                        mDataManager.saveStringToMMKV("key_seriesdetail_list", s);

                        //Coming soon info from API, for the first series by index
                        setupComingSoonInfo(seriesDetailList.get(0).getIsComingSoon(), seriesDetailList.get(0).getComingSoonScheduleStartEndDate(), seriesDetailList.get(0).getFirstScheduleStartEndDate(), seriesDetailList.get(0).getEpisode().isEmpty() ? "N" : seriesDetailList.get(0).getEpisode().get(0).getProductMBTSOnAirMBTS(), seriesDetailList.get(0).getEpisode().isEmpty() ? "N" : seriesDetailList.get(0).getEpisode().get(0).getProductHLSOnAirHLS());
                        // getEpisode() must be non-null here. A series without episodes tries to
                        // rebuild them from the playlist in handleNoEpisodes; for such a series
                        // the coming-soon call above receives "N" for both stream flags.
                        if (seriesDetailList.get(0).getEpisode().isEmpty()) {
                            handleNoEpisodes(seriesDetailList.get(0));
                        } else {
                            // Whether the series is PPS/PPV is judged from the first episode's
                            // payment type; only those series fetch prices through
                            // getSeriesDetailResp.
                            if (!CollectionsUtils.isEmptyList(seriesDetailList.get(0).getEpisode()) && ProgramUtils.isPPSOr_PPV(seriesDetailList.get(0).getEpisode().get(0).getPaymentType())) {
                                getSeriesDetailResp(seriesDetailList);
                            } else {
                                getSeriesRecommendation(seriesDetailList);
                            }
                            PccwLogger.d("getVodSeriesDetail_response", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));
                        }
                    } else {
                        mView.showToastMessage("SeriesDetailList is Empty: " + s);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        if (e.getCode().equals(String.valueOf(1002))) {
                            //error code 1002: send the user back to the home page
                            DialogUtils.showBack2HomeDialog(ProgramDetailFragmentPresenter.this.mContext);
                        } else {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(ProgramDetailFragmentPresenter.this.mContext, e.getMessage());
                            }
                        }
                        PccwLogger.e(e.toString());
                        ProgramDetailFragmentPresenter.this.mView.showToastMessage("SeriesDetailList API error: " + e.toSimpleString());
                    }
                }));
    }

    /**
     * Fills the series' episodes from the product details of the matching series in the current
     * playlist, caches the updated series detail and then shows the series detail or recommendations.
     */
    private void handleNoEpisodes(VodSeriesDetailResponse.SeriesDetailListDTO data) {
        // The playlist request passes the item's adult flag; the response is then scanned for the
        // series entry with this series id.
        addDisposable(mDataManager.getMyCurrentPlaylist(mView.getItemFromActivity().isAdultMovie())
                .subscribe(it -> {
                    String seriesId = data.getSeriesId();
                    final List<String> seriesIds = new ArrayList<>();
                    // Only the first playlist series with a matching id is used; its product ids
                    // become the list to fetch. With no match the list stays empty.
                    JSON.parseObject(it, MyCurrentPlaylistResponse.class).getSeriesList()
                            .stream()
                            .filter(series -> series.getSeriesId().equals(seriesId))
                            .findFirst().ifPresent(
                                    series -> series.getProductList().forEach(product -> seriesIds.add(product.getProductId()))
                            );
                    // The cached copy is parsed again so the rebuilt episodes can be stored back
                    // into it; both routing calls below receive this cached list.
                    VodSeriesDetailResponse vodSeriesDetailResponse = JSON.parseObject(mDataManager.getStringFromMMKV("key_seriesdetail_list"), VodSeriesDetailResponse.class);
                    if (!seriesIds.isEmpty()) {
                        // Each fetched product is turned into an EpisodeDTO and appended to data's
                        // episode list in response order.
                        addDisposable(mDataManager.getVodProductDetail(seriesIds)
                                .subscribe(s -> {
                                    PccwLogger.d("getVodProductDetail: " + s);
                                    List<VodProductDetail> list = JSON.parseObject(s, VodProductDetailResponse.class).getProductDetailList();
                                    for (int i = 0; i < list.size(); i++) {
                                        // Fields that a product detail has no value for are filled
                                        // with empty strings, zero progress, null trailers and
                                        // related product, and no left tag.
                                        VodSeriesDetailResponse.EpisodeDTO dto = new VodSeriesDetailResponse.EpisodeDTO();
                                        dto.setActors(list.get(i).getActors());
                                        dto.setCid(list.get(i).getCid());
                                        dto.setClassification(list.get(i).getClassification());
                                        dto.setBrandName(list.get(i).getBrandName());
                                        dto.setDirector(list.get(i).getDirector());
                                        dto.setAudioLanguageShort(list.get(i).getAudioLanguageShort());
                                        dto.setCategoryIdPath(list.get(i).getCategoryIdPath());
                                        dto.setClassificationDisplayOrder(list.get(i).getClassificationDisplayOrder());
                                        dto.setClassificationImage(list.get(i).getClassificationImage());
                                        dto.setDisplayOrder(list.get(i).getDisplayOrder());
                                        dto.setCategoryIdPath(list.get(i).getCategoryIdPath());
                                        dto.setDisplayWhenAssetReady(list.get(i).getDisplayWhenAssetReady());
                                        dto.setDownloadable(list.get(i).getDownloadable());
                                        dto.setDuration(list.get(i).getDuration());
                                        dto.setEpisodeId(list.get(i).getEpisodeId());
                                        dto.setEpisodeName(list.get(i).getEpisodeName());
                                        // The episode number is turned into text by concatenation
                                        // with an empty string.
                                        dto.setEpisodeNum(list.get(i).getEpisodeNum()+"");
                                        dto.setEpisodeTitle(list.get(i).getEpisodeTitle());
                                        dto.setCpId(list.get(i).getCpId());
                                        dto.setEventDate(list.get(i).getEventDate());
                                        dto.setEventDateLong(list.get(i).getEventDateLong());
                                        dto.setFreeToWatch(list.get(i).getFreeToWatch());
                                        dto.setGenre("");
                                        dto.setHasChapter(list.get(i).getHasChapter());
                                        dto.setHasMoreNonAdult(list.get(i).getHasMoreNonAdult());
                                        dto.setHasMoreOptions(list.get(i).getHasMoreOptions());
                                        dto.setHdcp22(list.get(i).getHdcp2_2());
                                        dto.setHdImg1Path(list.get(i).getHdImg1Path());
                                        dto.setImg1Path(list.get(i).getImg1Path());
                                        dto.setHdImg2Path(list.get(i).getHdImg2Path());
                                        dto.setImg2Path(list.get(i).getImg2Path());
                                        dto.setIs3dContent(list.get(i).getIs3dContent());
                                        dto.setIsAdultContent(list.get(i).getIsAdultContent());
                                        dto.setIsIIS(list.get(i).getIsIIS());
                                        dto.setIsIncludeAdultCategory(list.get(i).getIsIncludeAdultCategory());
                                        dto.setIsInKidsGenre("");
                                        dto.setIsInMoovCat(list.get(i).getIsInMoovCat());
                                        dto.setIsInNewsLibrary("");
                                        dto.setIsInSportsCat(list.get(i).getIsInSportsCat());
                                        dto.setIsInSportsGenre(list.get(i).getIsInSportsGenre());
                                        dto.setIsLastEpisode("");
                                        dto.setIsLock(list.get(i).getIsLock());
                                        dto.setIsNPVR(list.get(i).getIsNPVR());
                                        dto.setIsPayPerView(list.get(i).getIsPayPerView());
                                        dto.setIsRestricted(list.get(i).getIsRestricted());
                                        dto.setIsTvPlatform(list.get(i).getIsTvPlatform());
                                        dto.setIsVOS(list.get(i).getIsVOS());
                                        dto.setIsWebPlatform(list.get(i).getIsWebPlatform());
                                        dto.setLandscapeImage(list.get(i).getLandscapeImage());
                                        dto.setLandscapeImage2(list.get(i).getLandscapeImage2());
                                        dto.setLanguage(list.get(i).getLanguage());
                                        dto.setLanguages(list.get(i).getLanguages());
                                        // lastUpdateTime must be decimal number text;
                                        // Long.parseLong throws otherwise, which ends this
                                        // subscriber before anything is cached.
                                        dto.setLastUpdateTime(Long.parseLong(list.get(i).getLastUpdateTime()));
                                        dto.setLibId(list.get(i).getLibId());
                                        dto.setLibraryDisplayName(list.get(i).getLibraryDisplayName());
                                        dto.setLibraryName(list.get(i).getLibraryName());
                                        dto.setLogoImg1Path(list.get(i).getLogoImg1Path());
                                        dto.setLogoImg2Path(list.get(i).getLogoImg2Path());
                                        dto.setNoAppCheckout("");
                                        dto.setOffAirDate(list.get(i).getOffAirDate());
                                        dto.setOnAirDate("");
                                        dto.setParentSeriesId(list.get(i).getParentSeriesId());
                                        dto.setPaymentType(list.get(i).getPaymentType());
                                        dto.setPortraitImage(list.get(i).getPortraitImage());
                                        dto.setPosterTag("");
                                        dto.setProductEncodingHD(list.get(i).getProductEncodingHD());
                                        dto.setProductEncodingSD(list.get(i).getProductEncodingSD());
                                        dto.setProductEncodingSuperHD(list.get(i).getProductEncodingSuperHD());
                                        dto.setProductEncodingUHD(list.get(i).getProductEncodingUHD());
                                        dto.setProductHasAdv(list.get(i).getProductHasAdv());
                                        dto.setProductHLSOnAirHLS(list.get(i).getProductHLSOnAirHLS());
                                        dto.setProductMBTSOnAirMBTS(list.get(i).getProductMBTSOnAirMBTS());
                                        dto.setProductOnAirMPEG4HD(list.get(i).getProductOnAirMPEG4HD());
                                        dto.setProductOnAirMPEG4HD18(list.get(i).getProductOnAirMPEG4HD18());
                                        dto.setProductOnAirMPEG4SD(list.get(i).getProductOnAirMPEG4SD());
                                        dto.setProductOnAirUHD(list.get(i).getProductOnAirUHD());
                                        dto.setProductSubtitle(list.get(i).getProductSubtitle());
                                        dto.setProductType(list.get(i).getProductType());
                                        dto.setProductWEBOnAirPlayReady(list.get(i).getProductWEBOnAirPlayReady());
                                        dto.setProgress(0);
                                        dto.setRelatedProduct(null);
                                        dto.setScheduleId(list.get(i).getScheduleId());
                                        dto.setScheduleStartEndDate(list.get(i).getScheduleStartEndDate());
                                        dto.setSeriesTitle("");
                                        dto.setShortSynopsis(list.get(i).getShortSynopsis());
                                        dto.setShowLeftTag(false);
                                        dto.setSid(list.get(i).getSid());
                                        dto.setSkipCreditEndTime(list.get(i).getSkipCreditEndTime());
                                        dto.setSkipCreditStartTime(list.get(i).getSkipCreditStartTime());
                                        dto.setSkipIntroEndTime(list.get(i).getSkipIntroEndTime());
                                        dto.setSkipIntroStartTime(list.get(i).getSkipIntroStartTime());
                                        dto.setStartTime("");
                                        dto.setSubGenre(list.get(i).getSubGenre());
                                        dto.setSubtitleLanguageShort(list.get(i).getSubtitleLanguageShort());
                                        dto.setSupport51Audio(list.get(i).getSupport51Audio());
                                        dto.setSynopsis(list.get(i).getSynopsis());
                                        dto.setTrailers(null);
                                        dto.setTvAssetStatus(list.get(i).getTvAssetStatus());
                                        dto.setVersion(list.get(i).getVersion());
                                        dto.setViewingPeriod(list.get(i).getViewingPeriod());
                                        dto.setVodJumpStart(list.get(i).getVodJumpStart());
                                        dto.setWebCheckout(list.get(i).getWebCheckout());
                                        dto.setWebClassification(list.get(i).getWebClassification());
                                        dto.setWebClassificationIsRestricted(list.get(i).getWebClassificationIsRestricted());
                                        dto.setWithImageTitle(list.get(i).getWithImageTitle());

                                        // Appends to the episode list of data, the DTO parsed in
                                        // getVodSeriesDetail, whose list was empty when this
                                        // method was entered.
                                        data.getEpisode().add(dto);
                                    }
                                    // The cached response is updated and saved again so later
                                    // reads of key_seriesdetail_list, such as the series bookmark
                                    // refresh, see the rebuilt episodes.
                                    vodSeriesDetailResponse.getSeriesDetailList().get(0).setEpisode(data.getEpisode());
                                    String originalTvSeriesDetailJson = JSON.toJSONString(vodSeriesDetailResponse);
                                    mDataManager.saveStringToMMKV("key_seriesdetail_list", originalTvSeriesDetailJson);

                                    // Routing uses the same first-episode payment rule as
                                    // getVodSeriesDetail, now applied to the rebuilt episodes.
                                    if (!CollectionsUtils.isEmptyList(data.getEpisode()) && ProgramUtils.isPPSOr_PPV(data.getEpisode().get(0).getPaymentType())) {
                                        getSeriesDetailResp(vodSeriesDetailResponse.getSeriesDetailList());
                                    } else {
                                        getSeriesRecommendation(vodSeriesDetailResponse.getSeriesDetailList());
                                    }
                                }, new ErrorConsumer() {
                                    @Override
                                    protected void error(ApiException e) {
                                        // A failed product lookup is only logged, so the detail
                                        // screen is not built in this case.
                                        PccwLogger.e("getMyCurrentPlaylistSeriesDetail: " + e.toString());
                                    }
                                }));

                    } else {
                        // No matching playlist entry: data's episodes are still empty, so the
                        // first condition fails and the cached series goes to
                        // getSeriesRecommendation.
                        if (!CollectionsUtils.isEmptyList(data.getEpisode()) && ProgramUtils.isPPSOr_PPV(data.getEpisode().get(0).getPaymentType())) {
                            getSeriesDetailResp(vodSeriesDetailResponse.getSeriesDetailList());
                        } else {
                            getSeriesRecommendation(vodSeriesDetailResponse.getSeriesDetailList());
                        }
                    }

                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // A failed playlist request is only logged; no screen update follows.
                        PccwLogger.e("getMyCurrentPlaylistSeriesDetail: " + e.toString());
                    }
                }));
    }

    /**
     * Asks the common data source whether the current item, by its own id and type, is on the
     * watchlist and stores the answer on the item without refreshing any button.
     */
    @Override
    public void checkVodInWatchlist() {
        List<CheckVodInWatchlistRequest.VodListDTO> list = new ArrayList<>();
        CheckVodInWatchlistRequest.VodListDTO vodListDTO = new CheckVodInWatchlistRequest.VodListDTO();
        String id = mView.getItemFromActivity().getItemInfo().getId();
        String type = mView.getItemFromActivity().getType();
        vodListDTO.setId(id);
        vodListDTO.setType(type);
        list.add(vodListDTO);

        addDisposable(
                commonModuleDataManager.checkVodInWatchlist(list)
                        .subscribe(
                                s -> {
                                    CheckVodInWatchlistResponse vodInWatchlistResponse = JSON.parseObject(s, CheckVodInWatchlistResponse.class);
                                    // All four checks must pass; otherwise the item's watchlist
                                    // flag keeps its old value. Only the first onWatchList entry
                                    // is read because one item was sent.
                                    if (vodInWatchlistResponse != null
                                            && "SUCCESS".equals(vodInWatchlistResponse.getResponseCode())
                                            && vodInWatchlistResponse.getData() != null
                                            && !CollectionsUtils.isEmptyList(vodInWatchlistResponse.getData().getOnWatchList())) {
                                        boolean onWatchList =
                                                vodInWatchlistResponse.getData().getOnWatchList().get(0).getOnWatchList();
                                        mView.getItemFromActivity().setInWatchList(onWatchList);
                                    }
                                }, new ErrorConsumer() {
                                    @Override
                                    protected void error(ApiException e) {
                                        // Errors are only logged and the flag stays as it was.
                                        PccwLogger.e(e.toString());
                                    }
                                }
                        )
        );
    }

    /**
     * Watchlist check for the OTT how-to-rent flow, guarded by callEnable: it checks the parent
     * series when the item has one, else the product itself, then refreshes the watchlist button
     * and opens the how-to-rent dialog with the result.
     */
    @Override
    public void checkVodInWatchlistForOttHowToRent() {
        if (!callEnable) return;
        callEnable = false;
        List<CheckVodInWatchlistRequest.VodListDTO> list = new ArrayList<>();
        CheckVodInWatchlistRequest.VodListDTO vodListDTO = new CheckVodInWatchlistRequest.VodListDTO();
        String id, type;
        // With a parent series id the check is made for the series with type "series", and that
        // type and id are written onto the item, so later calls that read getType() see "series".
        if (TextUtils.isEmpty(mView.getItemFromActivity().getParentSeriesId())) {
            id = mView.getItemFromActivity().getVodProductId();
            type = mView.getItemFromActivity().getType();
            mView.getItemFromActivity().setType(type);
            mView.getItemFromActivity().setVodProductId(id);
        } else {
            id = mView.getItemFromActivity().getParentSeriesId();
            type = "series";
            mView.getItemFromActivity().setType(type);
            mView.getItemFromActivity().setSeriesId(id);
        }

        vodListDTO.setId(id);
        vodListDTO.setType(type);
        list.add(vodListDTO);

        addDisposable(
                commonModuleDataManager.checkVodInWatchlist(list)
                        .subscribe(
                                s -> {
                                    CheckVodInWatchlistResponse vodInWatchlistResponse = JSON.parseObject(s, CheckVodInWatchlistResponse.class);
                                    if (vodInWatchlistResponse != null
                                            && "SUCCESS".equals(vodInWatchlistResponse.getResponseCode())
                                            && vodInWatchlistResponse.getData() != null
                                            && !CollectionsUtils.isEmptyList(vodInWatchlistResponse.getData().getOnWatchList())) {
                                        boolean onWatchList =
                                                vodInWatchlistResponse.getData().getOnWatchList().get(0).getOnWatchList();
                                        mView.getItemFromActivity().setInWatchList(onWatchList);
                                        // The dialog receives the same flag that was just stored
                                        // on the item and shown on the button.
                                        mView.updateAddWatchList();
                                        mView.displayHowToRentAddWatchListDialog(onWatchList);
                                    }
                                    // The guard is restored after 300 ms whether or not the
                                    // response passed the checks above, so a failed check does not
                                    // lock further taps.
                                    ViewUtils.runOnUiThreadDelayed(() -> callEnable = true, 300);
                                }, new ErrorConsumer() {
                                    @Override
                                    protected void error(ApiException e) {
                                        PccwLogger.e(e.toString());
                                        // On error the guard is restored at once so the user can
                                        // retry.
                                        callEnable = true;
                                    }
                                }
                        )
        );
    }

    /**
     * Looks up other versions of the current item, keeps those that are neither PPS nor PPV and
     * are not the item itself, and asks for their captions. If any of them is subscribed or
     * rented, a watch-now button carrying those versions is put first in the item's button list.
     * The given rails are then shown in both the success and the error path.
     */
    @Override
    public void getVodMoreOption(String currentItemId, String type, String lang, MovieList movieList, ProgramDetail programDetail) {
        this.addDisposable(
                commonModuleDataManager.getVodMoreOption(currentItemId, type, lang)
                        .flatMap(jsonString -> {
                            Log.d("ProgramDetailFragmentPresenter","json - getvodmoreoption="+jsonString);
                            // Both lists start empty on every call; when the response is not
                            // SUCCESS the caption request is still made, with an empty item list.
                            vodMoreOptionItems = new ArrayList<>();
                            List<GetU3ItemCaptionData> items = new ArrayList<>();
                            VodMoreOptionResponse vodMoreOptionResponse = JSON.parseObject(jsonString, VodMoreOptionResponse.class);
                            if(vodMoreOptionResponse!=null&& "SUCCESS".equals(vodMoreOptionResponse.getResponseCode())) {
                                // getResult() is assumed non-null once the response code is
                                // SUCCESS.
                                VodMoreOptionResponse.ResultDTO result = vodMoreOptionResponse.getResult();

                                //VOD
                                if(result.getVod() != null){
                                    for(VodMoreOptionResponse.ResultDTO.VodInfo vod: result.getVod()) {
                                        //check only non-PPV/non-PPS
                                        if(ProgramUtils.isPPSOr_PPV(vod.getPaymentType())) {
                                            continue;
                                        }
                                        // currentItemId must be non-null; the item's own entry is
                                        // skipped so it is not offered as an alternative to
                                        // itself.
                                        if(currentItemId.equals(vod.getId())) {
                                            continue;
                                        }
                                        GetU3ItemCaptionData item = new GetU3ItemCaptionData();
                                        item.setItemId(vod.getId());
                                        item.setItemType(vod.getType());
                                        items.add(item);
                                        // The subtitle is composed by StringUtil from sponsor,
                                        // brand, season and episode numbers, version and names.
                                        String subTitle = StringUtil.getVodMoreOptionTitle(mContext,
                                                vod.getSponsor(),
                                                vod.getBrandName(),
                                                vod.getSeasonNum(),
                                                vod.getEpisodeNum(),
                                                vod.getVersion(),
                                                vod.getSeasonName(),
                                                vod.getEpisodeName());
                                        // Each kept version becomes a program-detail movie item
                                        // carrying its own watchlist flag, stored in the field for
                                        // the watch-now button.
                                        MovieList.Item item2 = MovieListUtils.genProgramDetailMovieItem(vod.getId(), vod.getType(), subTitle, vod.getLogoImg1Path(),vod.getPortraitImage(), vod.isInWatchlist());
                                        vodMoreOptionItems.add(item2);
                                    }
                                }
                            }
                            // flatMap chains the caption request onto the version lookup; the
                            // whole chain runs on the io scheduler and results are observed on the
                            // main thread.
                            return commonModuleDataManager.getU3ItemCaption(items);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(jsonString -> {
                            //Watch Now
                            GetU3ItemCaptionResponse capResp = JSON.parseObject(jsonString, GetU3ItemCaptionResponse.class);
                            // capResp must be non-null; an empty caption list adds no button.
                            if(capResp.getResponse() != null && capResp.getResponse().size() > 0) {
                                for(GetU3ItemCaptionResponse.Caption cap : capResp.getResponse()) {
                                    // The first caption that is subscribed or rented adds one
                                    // button and ends the loop, so one call adds at most one
                                    // watch-now button.
                                    if(cap.isSubscribed() || cap.isRented()) {
                                        MovieList.WatchBtnEntity wbe = new MovieList.WatchBtnEntity();
                                        wbe.setActionType(FullViewActionType.watch_now);
                                        wbe.setTitle(mContext.getResources().getString(com.obmemex.nowtv.business_module_program_detail.R.string.watch_now));
                                        // The subtitle states the subscription only when the
                                        // current item itself is subscribed; the caption's state
                                        // only decides whether the button exists.
                                        wbe.setSubTitle(mView.getItemFromActivity().isSubscribed()?mContext.getResources().getString(com.obmemex.nowtv.business_module_program_detail.R.string.program_you_are_subscribed):"");
                                        wbe.setIsShow(true);
                                        wbe.setVodMoreOptionItems(vodMoreOptionItems);
                                        // Inserting at index 0 changes the list already held by
                                        // the shared item, which is the object used as the
                                        // full-view item of movieList, so the button appears
                                        // without rebuilding the rails.
                                        mView.getItemFromActivity().getWatchBtnList().add(0,wbe);
                                        break;
                                    }
                                }
                            }

                            mView.updateProgramDetailData(movieList, programDetail);
                        }, new ErrorConsumer() {
                            @Override
                            protected void error(ApiException ex) {
                                // Errors still end with updateProgramDetailData, so the screen is
                                // shown without the watch-now button.
                                if(ex.getCode().equals(String.valueOf(1002))) {
                                    DialogUtils.showBack2HomeDialog(mContext);
                                }else if(!TextUtils.isEmpty(ex.getMessage())) {
                                    DialogUtils.showMsgDialog(mContext, ex.getMessage()) ;
                                }
                                mView.updateProgramDetailData(movieList, programDetail);
                                PccwLogger.e(ex.toString());
                            }

                        })
        );

    }

    /**
     * Price step for a PPS/PPV product: fetches the price detail for the first product's episode
     * id, stores it on the item and continues to the session update and rent list. A failed
     * request skips prices and goes straight to getProductRecommendation.
     */
    private void getProductDetailResp(List<VodProductDetail> productDetailList) {
        if (mView.getItemFromActivity().getItemInfo() == null) {
            return;
        }
        // The episode id of the first product is both the request key and the id that
        // findTargetProductDetail matches against.
        String productId = productDetailList.get(0).getEpisodeId();
        List<String> productIdList = new ArrayList<>();
        productIdList.add(productId);
        this.addDisposable(
                mDataManager.getVEProductDetail(productIdList)
                        .subscribe(jsonString -> {
                            ProductDetailResponse productDetailResponse = JSON.parseObject(jsonString, ProductDetailResponse.class);
                            ProductDetailResponse.ProductDetail productDetail = findTargetProductDetail(productId, productDetailResponse);
                            // Product detail data is stored on the item only when a matching entry
                            // exists.
                            if (productDetail != null) {
                                ProductDetailData productDetailData = new ProductDetailData(productDetail);
                                mView.getItemFromActivity().setProductDetail(productDetailData);
                            }

                            // Called even when no entry matched; the session callback then shows a
                            // failure toast but still continues to recommendations.
                            setRentListToProductItem(productDetail, productDetailList);
                        }, new ErrorConsumer() {
                            @Override
                            protected void error(ApiException ex) {
                                getProductRecommendation(productDetailList);
                                PccwLogger.e("getProductDetail API: " + ex.toString());
                                mView.showToastMessage("getProductDetail API error: " + ex.toSimpleString());
                            }
                        })
        );
    }

    /**
     * Refreshes the session first so the balance read from the shared session output is current,
     * then turns the price detail into rent entries and fills the paid state before continuing to
     * getProductRecommendation. If the session update fails the user is sent to the login page and
     * the screen is not built.
     */
    private void setRentListToProductItem(ProductDetailResponse.ProductDetail productDetail, List<VodProductDetail> productDetailList){
        mUpdateSessionCallback = new ResultInterface<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    mGuestProfileUpdater.updateLocalProfile();
                }

                // The balance stays 0 when there is no shared instance or session output. With
                // balance 0, a price of 0 still becomes PREPAID because 0 − 0 compares equal to
                // zero, while any positive price becomes POSTPAID.
                float currTopUpDollar = 0;
                NMAFnowID instance = NMAFnowID.getSharedInstance();
                if (instance != null) {
                    WebTVAPIModels.UpdateSessionOutputModel updateSessionOutputModel = instance.getUpdateSessionOutputModel();
                    if (updateSessionOutputModel != null) {
                        currTopUpDollar = updateSessionOutputModel.nowDollar;
                    }
                }
                if (productDetail != null) {
                    // The rent list is set before setupRentsInfo, the same order the series path
                    // needs because its setupRentsInfo reads the list back.
                    mView.getItemFromActivity().setRentList(convertPaymentsInformation(productDetail, currTopUpDollar));
                    setupRentsInfo(productDetail);
                } else {
                    mView.showToastMessage("Failed to get PPV information.");
                }
                getProductRecommendation(productDetailList);
            }

            @Override
            public void onError(Throwable throwable) {
                // Put user to login page in error situation
                Log.e("ProgramDetailFragmentPresenter", "Failed to update session", throwable);
                mView.navigateToLoginPage();
            }
        };
        // The callback is registered through the stored field so presenterOnDestroy can remove the
        // same object.
        mSession.updateSession(mUpdateSessionCallback, true);
    }

    /**
     * Returns the first entry whose product id equals productId, or null when the response is
     * null, not SUCCESS, has no list, or has no match; productId must be non-null.
     */
    private ProductDetailResponse.ProductDetail findTargetProductDetail(String productId, ProductDetailResponse productDetailResponse) {
        if (productDetailResponse != null && "SUCCESS".equals(productDetailResponse.getResponseCode())) {
            List<ProductDetailResponse.ProductDetail> productDetailList = productDetailResponse.getProductDetailList();
            if (productDetailList != null) {
                for (ProductDetailResponse.ProductDetail productDetail : productDetailList) {
                    if (productId.equals(productDetail.getProductId())) {
                        return productDetail;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Series counterpart of findTargetProductDetail, matching by series id with the same null
     * results; seriesId must be non-null.
     */
    private ProductDetailResponse.SeriesDetail findTargetSeriesDetail(String seriesId, ProductDetailResponse productDetailResponse) {
        if (productDetailResponse != null && "SUCCESS".equals(productDetailResponse.getResponseCode())) {
            List<ProductDetailResponse.SeriesDetail> seriesDetailList = productDetailResponse.getSeriesDetailList();
            if (seriesDetailList != null) {
                for (ProductDetailResponse.SeriesDetail seriesDetail : seriesDetailList) {
                    if (seriesId.equals(seriesDetail.getSeriesId())) {
                        return seriesDetail;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The labelled block acts as an if/else: a paid product gets its expiry time and paid flag,
     * and the break skips the setPaid(false) below. HD playability is set first in either case.
     */
    private void setupRentsInfo(ProductDetailResponse.ProductDetail productDetail) {
        fun:
        {
            mView.getItemFromActivity().setGetCanPlayHDPPV(PpvUtils.INSTANCE.canPlayHD(productDetail));

            if (PpvUtils.INSTANCE.isPaid(productDetail)) {
                // The expiry is stored as the text form of whatever getExpiryTime returns.
                String expireTime = String.valueOf(PpvUtils.INSTANCE.getExpiryTime(productDetail));
                mView.getItemFromActivity().setExpireTime(expireTime);
                mView.getItemFromActivity().setPaid(true);
                break fun;
            }
            mView.getItemFromActivity().setPaid(false);
        }
    }

    /**
     * Series variant: besides paid state and expiry it sets the rent-free flag for an unpaid
     * series, reading the rent list that setRentListToSeriesItem has just stored.
     */
    private void setupRentsInfo(ProductDetailResponse.SeriesDetail seriesDetail) {
        mView.getItemFromActivity().setGetCanPlayHDPPV(PpvUtils.INSTANCE.canPlayHD(seriesDetail));
        if (PpvUtils.INSTANCE.isPaid(seriesDetail)) {
            String expireTime = String.valueOf(PpvUtils.INSTANCE.getExpiryTime(seriesDetail));
            mView.getItemFromActivity().setExpireTime(expireTime);
            mView.getItemFromActivity().setPaid(true);
        } else {
            // The local flag is true when some rent entry has a price above zero, and the item's
            // rent-free flag is its negation. Example: prices 30 and 0 give rent-free false;
            // prices 0 and 0, or an empty list, give rent-free true. Each price must parse as a
            // double.
            boolean isRentFree = mView.getItemFromActivity().getRentList().stream().anyMatch(rentEntity -> Double.parseDouble(rentEntity.getPrice()) > 0);
            mView.getItemFromActivity().setRentFree(!isRentFree);
            mView.getItemFromActivity().setPaid(false);
        }
    }

    /**
     * Builds up to four rent entries in a fixed order: cash HD, cash-point HD, cash SD, cash-point
     * SD. An entry is added when its price is present and not negative, and is PREPAID when the
     * balance covers the price, else POSTPAID.
     */
    private List<MovieList.RentEntity> convertPaymentsInformation(ProductDetailResponse.ProductDetail productDetail, float currDollar) {
        List<MovieList.RentEntity> rents = new ArrayList<>();
        // The float balance is widened to double and new BigDecimal keeps its exact binary value,
        // so a balance that is not exactly representable can differ slightly from its decimal text
        // when compared with a price.
        BigDecimal dollar = new BigDecimal(currDollar);

        fun:
        {
            if (productDetail.getPriceHD() != null) {
                BigDecimal priceHD = new BigDecimal(productDetail.getPriceHD());
                // The shown price is truncated by intValue, but the prepaid test uses the full
                // value. Example: balance 29.5 and price 29.9 show "29" yet give POSTPAID, because
                // 29.5 − 29.9 is below zero.
                int hdPrice = priceHD.intValue();
                // Zero prices are kept, so a free format still gets an entry; a negative price
                // drops the entry.
                if (priceHD.compareTo(BigDecimal.ZERO) >= 0) {
                    int payment = dollar.subtract(priceHD).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentHD = new MovieList.RentEntity();
                    // Cash prices carry the unit "HKD" and cash-point prices "CP", yet both are
                    // compared against the same balance.
                    rentHD.setChargeUnit("HKD");
                    rentHD.setPrice(String.valueOf(hdPrice));
                    rentHD.setServiceType("HD");
                    if (payment >= 0) {
                        rentHD.setPayment("PREPAID");
                    } else {
                        rentHD.setPayment("POSTPAID");
                    }
                    rents.add(rentHD);
                }
            }

            // Cash-point HD entry, built like the cash HD one from its own price field.
            if (productDetail.getCashPointPriceHD() != null) {
                BigDecimal cpPriceHD = new BigDecimal(productDetail.getCashPointPriceHD());
                int cdPriceHD = cpPriceHD.intValue();
                if (cpPriceHD.compareTo(BigDecimal.ZERO) >= 0) {
                    int cdPayment = dollar.subtract(cpPriceHD).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentCP = new MovieList.RentEntity();
                    rentCP.setChargeUnit("CP");
                    rentCP.setPrice(String.valueOf(cdPriceHD));
                    rentCP.setServiceType("HD");
                    if (cdPayment >= 0) {
                        rentCP.setPayment("PREPAID");
                    } else {
                        rentCP.setPayment("POSTPAID");
                    }
                    rents.add(rentCP);
                }
            }

            // SD entries follow both HD entries; processProductDetailShowData picks the first
            // entry of the wanted format, so a cash entry is chosen over the cash-point one of the
            // same format.
            if (productDetail.getPriceSD() != null) {
                BigDecimal priceSD = new BigDecimal(productDetail.getPriceSD());
                int sdPrice = priceSD.intValue();
                if (priceSD.compareTo(BigDecimal.ZERO) >= 0) {
                    int payment = dollar.subtract(priceSD).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentSD = new MovieList.RentEntity();
                    rentSD.setChargeUnit("HKD");
                    rentSD.setPrice(String.valueOf(sdPrice));
                    rentSD.setServiceType("SD");
                    if (payment >= 0) {
                        rentSD.setPayment("PREPAID");
                    } else {
                        rentSD.setPayment("POSTPAID");
                    }
                    rents.add(rentSD);
                }
            }

            if (productDetail.getCashPointPriceSD() != null) {
                BigDecimal cpSDPrice = new BigDecimal(productDetail.getCashPointPriceSD());
                int cpSD = cpSDPrice.intValue();
                if (cpSDPrice.compareTo(BigDecimal.ZERO) >= 0) {
                    int cdPayment = dollar.subtract(cpSDPrice).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentCP = new MovieList.RentEntity();
                    rentCP.setChargeUnit("CP");
                    rentCP.setPrice(String.valueOf(cpSD));
                    rentCP.setServiceType("SD");
                    if (cdPayment >= 0) {
                        rentCP.setPayment("PREPAID");
                    } else {
                        rentCP.setPayment("POSTPAID");
                    }
                    rents.add(rentCP);
                }
            }

        }
        return rents;
    }

    /**
     * Same four-entry rules as the product overload, applied to a series price detail.
     */
    private List<MovieList.RentEntity> convertPaymentsInformation(ProductDetailResponse.SeriesDetail seriesDetail, float currDollar) {
        List<MovieList.RentEntity> rents = new ArrayList<>();
        BigDecimal dollar = new BigDecimal(currDollar);

        fun:
        {
            if (seriesDetail.getPriceHD() != null) {
                BigDecimal priceHD = new BigDecimal(seriesDetail.getPriceHD());
                int hdPrice = priceHD.intValue();
                if (priceHD.compareTo(BigDecimal.ZERO) >= 0) {
                    // Example: balance 100 and HD price 80 give 100 − 80 above zero, so PREPAID;
                    // with price 120 the difference is negative and the entry is POSTPAID.
                    int payment = dollar.subtract(priceHD).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentHD = new MovieList.RentEntity();
                    rentHD.setChargeUnit("HKD");
                    rentHD.setPrice(String.valueOf(hdPrice));
                    rentHD.setServiceType("HD");
                    if (payment >= 0) {
                        rentHD.setPayment("PREPAID");
                    } else {
                        rentHD.setPayment("POSTPAID");
                    }
                    rents.add(rentHD);
                }
            }

            if (seriesDetail.getCashPointPriceHD() != null) {
                BigDecimal cpPriceHD = new BigDecimal(seriesDetail.getCashPointPriceHD());
                int cdPriceHD = cpPriceHD.intValue();
                if (cpPriceHD.compareTo(BigDecimal.ZERO) >= 0) {
                    int cdPayment = dollar.subtract(cpPriceHD).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentCP = new MovieList.RentEntity();
                    rentCP.setChargeUnit("CP");
                    rentCP.setPrice(String.valueOf(cdPriceHD));
                    rentCP.setServiceType("HD");
                    if (cdPayment >= 0) {
                        rentCP.setPayment("PREPAID");
                    } else {
                        rentCP.setPayment("POSTPAID");
                    }
                    rents.add(rentCP);
                }
            }

            if (seriesDetail.getPriceSD() != null) {
                BigDecimal priceSD = new BigDecimal(seriesDetail.getPriceSD());
                int sdPrice = priceSD.intValue();
                if (priceSD.compareTo(BigDecimal.ZERO) >= 0) {
                    int payment = dollar.subtract(priceSD).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentSD = new MovieList.RentEntity();
                    rentSD.setChargeUnit("HKD");
                    rentSD.setPrice(String.valueOf(sdPrice));
                    rentSD.setServiceType("SD");
                    if (payment >= 0) {
                        rentSD.setPayment("PREPAID");
                    } else {
                        rentSD.setPayment("POSTPAID");
                    }
                    rents.add(rentSD);
                }
            }

            if (seriesDetail.getCashPointPriceSD() != null) {
                BigDecimal cpSDPrice = new BigDecimal(seriesDetail.getCashPointPriceSD());
                int cpSD = cpSDPrice.intValue();
                if (cpSDPrice.compareTo(BigDecimal.ZERO) >= 0) {
                    int cdPayment = dollar.subtract(cpSDPrice).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentCP = new MovieList.RentEntity();
                    rentCP.setChargeUnit("CP");
                    rentCP.setPrice(String.valueOf(cpSD));
                    rentCP.setServiceType("SD");
                    if (cdPayment >= 0) {
                        rentCP.setPayment("PREPAID");
                    } else {
                        rentCP.setPayment("POSTPAID");
                    }
                    rents.add(rentCP);
                }
            }

        }
        return rents;
    }

    /**
     * Price step for a PPS/PPV series, keyed by series id and first episode id. It continues to
     * the session update and rent list, or straight to getSeriesRecommendation when the request
     * fails.
     */
    private void getSeriesDetailResp(List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDetailList) {
        // With no episodes there is no episode id to send, so the method returns and no further
        // step runs.
        if (CollectionsUtils.isEmptyList(seriesDetailList.get(0).getEpisode())) {
            return;
        }
        String productId = seriesDetailList.get(0).getEpisode().get(0).getEpisodeId();
        String seriesId = seriesDetailList.get(0).getSeriesId();
        this.addDisposable(
                mDataManager.getVEProductDetail(seriesId, productId)
                        .subscribe(jsonString -> {
                            ProductDetailResponse productDetailResponse = JSON.parseObject(jsonString, ProductDetailResponse.class);
                            ProductDetailResponse.SeriesDetail seriesDetail = findTargetSeriesDetail(seriesId, productDetailResponse);
                            if (seriesDetail != null) {
                                // The series id and the first episode id are stored explicitly on
                                // the detail data placed on the item.
                                ProductDetailData productDetailData = new ProductDetailData(seriesDetail);
                                productDetailData.setSeriesId(seriesId);
                                productDetailData.setProductId(productId);
                                mView.getItemFromActivity().setProductDetail(productDetailData);
                            }

                            // Runs even when no series entry matched, in which case the callback
                            // shows a failure toast and still continues to recommendations.
                            setRentListToSeriesItem(seriesDetail, seriesDetailList);

                        }, new ErrorConsumer() {
                            @Override
                            protected void error(ApiException ex) {
                                getSeriesRecommendation(seriesDetailList);
                                PccwLogger.e("getProductDetail API: " + ex.toString());
                                mView.showToastMessage("getProductDetail API error: " + ex.toSimpleString());
                            }
                        })
        );
    }

    /**
     * Series counterpart of setRentListToProductItem: session refresh, rent entries from the
     * series prices, paid and rent-free flags, then getSeriesRecommendation; a failed session
     * update goes to the login page.
     */
    private void setRentListToSeriesItem(ProductDetailResponse.SeriesDetail seriesDetail, List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDetailList){
        mUpdateSessionCallback = new ResultInterface<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    mGuestProfileUpdater.updateLocalProfile();
                }

                float currTopUpDollar = 0;
                NMAFnowID instance = NMAFnowID.getSharedInstance();
                if (instance != null) {
                    WebTVAPIModels.UpdateSessionOutputModel updateSessionOutputModel = instance.getUpdateSessionOutputModel();
                    if (updateSessionOutputModel != null) {
                        currTopUpDollar = updateSessionOutputModel.nowDollar;
                    }
                }

                if (seriesDetail != null) {
                    // setRentList must run before setupRentsInfo, which computes the rent-free
                    // flag from this list.
                    mView.getItemFromActivity().setRentList(convertPaymentsInformation(seriesDetail, currTopUpDollar));
                    setupRentsInfo(seriesDetail);
                } else {
                    mView.showToastMessage("Failed to get PPV information.");
                }
                getSeriesRecommendation(seriesDetailList);
            }

            @Override
            public void onError(Throwable throwable) {
                // Put user to login page in error situation
                Log.e("ProgramDetailFragmentPresenter", "Failed to update session", throwable);
                mView.navigateToLoginPage();
            }
        };
        mSession.updateSession(mUpdateSessionCallback, true);
    }

    /**
     * Fills a new ProgramDetail and the shared item from the first product, calls
     * beforeRecommendationFetching, then fetches recommendations. Both the success and the error
     * path continue to getProductBookMarkData with isResume true, the error path with no
     * recommendations.
     */
    private void getProductRecommendation(List<VodProductDetail> list) {
            VodProductDetail vodProductDetail = list.get(0);
            String duration;
            // Durations above 1 take the plural unit string, anything else (null, 0 or 1) the
            // singular. Example: 90 gives "90" plus the plural; 1 gives "1" plus the singular.
            if (vodProductDetail.getDuration() != null && vodProductDetail.getDuration() > 1) {
                duration = mContext.getString(R.string.program_mins);
            } else {
                duration = mContext.getString(R.string.program_min);
            }

            final ProgramDetail programDetailToReturn = new ProgramDetail();
            programDetailToReturn.setIsAdultContent(vodProductDetail.getIsAdultContent());
            programDetailToReturn.setIsIncludeAdultCategory(vodProductDetail.getIsIncludeAdultCategory());
            programDetailToReturn.setIsLock(vodProductDetail.getIsLock());
            programDetailToReturn.setIsRestricted(vodProductDetail.getIsRestricted());
            // Bookmarks are kept only for non-adult content, as judged by ProgramUtils.isAdult.
            programDetailToReturn.setNeedBookMark(!ProgramUtils.isAdult(vodProductDetail.getIsAdultContent(), vodProductDetail.getIsIncludeAdultCategory()));
            programDetailToReturn.setOriginalId(vodProductDetail.getEpisodeId());
            // Original id and id are both the episode id, while the product id set further down is
            // the item-info id of the activity item.
            programDetailToReturn.setId(vodProductDetail.getEpisodeId());
            programDetailToReturn.setParentSeriesId(vodProductDetail.getParentSeriesId());
            programDetailToReturn.setLibId(vodProductDetail.getLibId());
            programDetailToReturn.setIsInMoovCat(vodProductDetail.getIsInMoovCat());
            programDetailToReturn.setClassification(vodProductDetail.getWebClassification());
            // 4K is decided by ProgramUtils.isVod4K from the NPVR flag and the OTT and plain UHD
            // encodings; the same value is written to the item below.
            programDetailToReturn.setIs4K(ProgramUtils.isVod4K(vodProductDetail.getIsNPVR(), vodProductDetail.getProductEncodingOTTUHD(), vodProductDetail.getProductEncodingUHD()));
            programDetailToReturn.setYear("2028");
            // Duration text is the number followed by the unit string, so a null duration prints
            // as "null".
            programDetailToReturn.setDuration(vodProductDetail.getDuration() + duration);
            programDetailToReturn.setEdition(vodProductDetail.getVersion());
            programDetailToReturn.setSubTitleLanguage(StringUtil.buildLanguageTitle(vodProductDetail.getSubtitleLanguageShort()));
            programDetailToReturn.setAudioLanguage(StringUtil.buildLanguageTitle(vodProductDetail.getAudioLanguageShort()));
            programDetailToReturn.setDescription(vodProductDetail.getSynopsis());
            programDetailToReturn.setCpName(vodProductDetail.getLibraryDisplayName());
            programDetailToReturn.setProductMBTSOnAirMBTS(vodProductDetail.getProductMBTSOnAirMBTS());
            programDetailToReturn.setProductHLSOnAirHLS(vodProductDetail.getProductHLSOnAirHLS());
            // Relative image paths get the fixed vod image host prefix; paths starting with
            // "http", and empty values, are used as they are. The same rule is applied to the logo
            // and the background image below.
            if (!TextUtils.isEmpty(vodProductDetail.getPortraitImage()) && !vodProductDetail.getPortraitImage().startsWith("http")) {
                programDetailToReturn.setImageUrl("https://images.media.example/shares/vod_images/" + vodProductDetail.getPortraitImage());
            } else {
                programDetailToReturn.setImageUrl(vodProductDetail.getPortraitImage());
            }

            if (!TextUtils.isEmpty(vodProductDetail.getLogoImg1Path()) && !vodProductDetail.getLogoImg1Path().startsWith("http")) {
                programDetailToReturn.setLibraryLogo("https://images.media.example/shares/vod_images/" + vodProductDetail.getLogoImg1Path());
            } else {
                programDetailToReturn.setLibraryLogo(vodProductDetail.getLogoImg1Path());
            }

            String programTitle;
            // Sports titles come from a separate builder that takes the whole product; other
            // titles are built from sponsor, brand, season, episode and version fields.
            if (CommonUtils.isTrue(vodProductDetail.getIsInSportsCat())) {
                programTitle = StringUtil.getProgramTitleForSingleSports(mContext, vodProductDetail);
            } else {
                programTitle = StringUtil.getProgramTitle(mContext,
                        vodProductDetail.getSponsor(), vodProductDetail.getBrandName(), vodProductDetail.getSeasonName(), vodProductDetail.getSeasonNum(),
                        vodProductDetail.getEpisodeNum(), vodProductDetail.getVersion(), vodProductDetail.getEpisodeName());
            }
            programDetailToReturn.setName(programTitle);
            programDetailToReturn.setProductId(mView.getItemFromActivity().getItemInfo().getId());
            programDetailToReturn.setSkipIntroStartTime(vodProductDetail.getSkipIntroStartTime());
            programDetailToReturn.setSkipIntroEndTime(vodProductDetail.getSkipIntroEndTime());
            programDetailToReturn.setSkipCreditStartTime(vodProductDetail.getSkipCreditStartTime());
            programDetailToReturn.setSkipCreditEndTime(vodProductDetail.getSkipCreditEndTime());
            programDetailToReturn.setIntEpisodeLength(vodProductDetail.getDuration());
            programDetailToReturn.setProductOnAirMPEG4HD(vodProductDetail.getProductOnAirMPEG4HD());
            programDetailToReturn.setProductOnAirMPEG4HD18(vodProductDetail.getProductOnAirMPEG4HD18());
            programDetailToReturn.setProductOnAirUHD(vodProductDetail.getProductOnAirUHD());
            programDetailToReturn.setProductEncodingSD(vodProductDetail.getProductEncodingSD());
            programDetailToReturn.setHdcp22(vodProductDetail.getHdcp2_2());
            programDetailToReturn.setIsInSportsCat(vodProductDetail.getIsInSportsCat());
            programDetailToReturn.setHasMoreOptions(vodProductDetail.getHasMoreOptions());
            programDetailToReturn.setSubGenre(vodProductDetail.getSubGenre());

            programDetailToReturn.setProductMBTSOnAirMBTS(vodProductDetail.getProductMBTSOnAirMBTS());
            programDetailToReturn.setProductHLSOnAirHLS(vodProductDetail.getProductHLSOnAirHLS());

            // Update the item from the activity as well.
            boolean inAvailableOnExcludeLibrary = ProgramUtils.isInAvailableOnExcludeLibrary(vodProductDetail.getLibId());
            // Products in an excluded library get "N" for TV and web availability regardless of
            // the product's own flags.
            mView.getItemFromActivity().setParentSeriesId(vodProductDetail.getParentSeriesId());
            mView.getItemFromActivity().setIsTv((inAvailableOnExcludeLibrary ? "N" : vodProductDetail.getTvAssetStatus()));
            mView.getItemFromActivity().setIsWeb((inAvailableOnExcludeLibrary ? "N" : vodProductDetail.getWebCheckout()));
            // getSubscribed() is unboxed, so it must be non-null; the item stores it as "Y" or
            // "N".
            mView.getItemFromActivity().setSubscribed(vodProductDetail.getSubscribed() ? "Y" : "N");
            mView.getItemFromActivity().setPaymentType(vodProductDetail.getPaymentType());
            mView.getItemFromActivity().setRestricted("Y".equals(vodProductDetail.getWebClassificationIsRestricted()));
            mView.getItemFromActivity().setIsLockVerified("Y".equals(vodProductDetail.getIsLock()));
            mView.getItemFromActivity().setIs4K(ProgramUtils.isVod4K(vodProductDetail.getIsNPVR(), vodProductDetail.getProductEncodingOTTUHD(), vodProductDetail.getProductEncodingUHD()));
            mView.getItemFromActivity().setYear("2028");
            mView.getItemFromActivity().setDuration(vodProductDetail.getDuration() + duration);
            mView.getItemFromActivity().setEdition(vodProductDetail.getVersion());
            mView.getItemFromActivity().setSubTitleLanguage(StringUtil.buildLanguageTitle(vodProductDetail.getSubtitleLanguageShort()));
            mView.getItemFromActivity().setAudioLanguage(StringUtil.buildLanguageTitle(vodProductDetail.getAudioLanguageShort()));
            mView.getItemFromActivity().getItemInfo().setDescription(vodProductDetail.getSynopsis());
            mView.getItemFromActivity().getItemInfo().setCp_name(vodProductDetail.getLibraryDisplayName());
            // The web classification is preferred; the plain classification is used only when the
            // web one is empty.
            if (!TextUtils.isEmpty(vodProductDetail.getWebClassification())) {
                mView.getItemFromActivity().getItemInfo().setClassification(vodProductDetail.getWebClassification());
            } else {
                mView.getItemFromActivity().getItemInfo().setClassification(vodProductDetail.getClassification());
            }
            mView.getItemFromActivity().setProductHLSOnAirHLS(vodProductDetail.getProductHLSOnAirHLS());
            mView.getItemFromActivity().setProductMBTSOnAirMBTS(vodProductDetail.getProductMBTSOnAirMBTS());
            if (!TextUtils.isEmpty(vodProductDetail.getPortraitImage()) && !vodProductDetail.getPortraitImage().startsWith("http")) {
                mView.getItemFromActivity().setImageUrl("https://images.media.example/shares/vod_images/" + vodProductDetail.getPortraitImage());
            } else {
                mView.getItemFromActivity().setImageUrl(vodProductDetail.getPortraitImage());
            }
            if (!TextUtils.isEmpty(vodProductDetail.getLogoImg1Path()) && !vodProductDetail.getLogoImg1Path().startsWith("http")) {
                mView.getItemFromActivity().setLibraryLogo("https://images.media.example/shares/vod_images/" + vodProductDetail.getLogoImg1Path());
            } else {
                mView.getItemFromActivity().setLibraryLogo(vodProductDetail.getLogoImg1Path());
            }

            mView.getItemFromActivity().setName(programTitle);
            mView.getItemFromActivity().setSponsor(vodProductDetail.getSponsor());
            if (!TextUtils.isEmpty(vodProductDetail.getLandscapeImage2()) && !vodProductDetail.getLandscapeImage2().startsWith("http")) {
                mView.getItemFromActivity().setBackgroundImage("https://images.media.example/shares/vod_images/" + vodProductDetail.getLandscapeImage2());
            } else {
                mView.getItemFromActivity().setBackgroundImage(vodProductDetail.getLandscapeImage2());
            }
            mView.getItemFromActivity().getItemInfo().setDescription(vodProductDetail.getSynopsis());
            // Viewing period is stored as text and later parsed with Integer.parseInt when rent
            // buttons are built, so it has to be a whole number.
            mView.getItemFromActivity().setViewingPeriod(String.valueOf(vodProductDetail.getViewingPeriod()));
            mView.getItemFromActivity().setIsInSportsCat(vodProductDetail.getIsInSportsCat());
            
            if (vodProductDetail != null) {
                // The false argument marks a product; the series path passes true with product
                // type "series".
                mView.beforeRecommendationFetching(vodProductDetail.getPaymentType(), vodProductDetail.getProductType(), false);

                boolean isAdult = ProgramUtils.isAdult(vodProductDetail.getIsAdultContent(), vodProductDetail.getIsIncludeAdultCategory());
                String episodeId = vodProductDetail.getEpisodeId();
                String type = mView.getItemFromActivity().getType();
                // Recommendations are keyed by the adult flag, the episode id and the item's type,
                // which checkVodInWatchlistForOttHowToRent may have changed.
                addDisposable(mDataManager.getVodRecommendation(isAdult, episodeId, type)
                        .subscribe(s -> {
                                    MoreLikeThisResponse response = JSON.parseObject(s, MoreLikeThisResponse.class);
                                    if (response.getData() != null) {
                                        mRecommendationList = response.getData().getMoreLikeThisRecommendationList();
                                    }
                                    if (!CollectionsUtils.isEmptyList(mRecommendationList)) {
                                        PccwLogger.d("getVodRecommendation_response", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));
                                    } else {
                                        mView.showToastMessage("recommendationList is Empty: " + s);
                                    }
                                    // The field is passed on, so a response without data continues
                                    // with whatever list an earlier request stored.
                                    getProductBookMarkData(list, mRecommendationList, programDetailToReturn, true);
                                }, new ErrorConsumer() {
                                    @Override
                                    protected void error(ApiException e) {
                                        // On error the screen is still built with null
                                        // recommendations before the error toast and dialog
                                        // appear.
                                        getProductBookMarkData(list, null, programDetailToReturn, true);

                                        PccwLogger.e(e.toString());
                                        mView.showToastMessage("moreLikeThis API error: " + e.toSimpleString());

                                        if (e.getCode().equals(String.valueOf(1002))) {
                                            DialogUtils.showBack2HomeDialog(mContext);
                                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                                        }
                                    }
                                }
                        ));
            } else {
                mView.showToastMessage("VodProductDetail is Empty! ");
            }
    }

    /**
     * Series counterpart of getProductRecommendation: fills ProgramDetail and the shared item from
     * the first series and its episodes, fetches recommendations by series id, then continues to
     * getSeriesSeasonData whether that request succeeds or fails.
     */
    private void getSeriesRecommendation(List<VodSeriesDetailResponse.SeriesDetailListDTO> list) {
        final VodSeriesDetailResponse.SeriesDetailListDTO vodSeriesDetail = list.get(0);
        // list.get(0) already requires a non-empty list; this check only covers a null first
        // element.
        if (vodSeriesDetail == null) {
            Log.w("ProgramDetailFragmentPresenter", "--- getSeriesRecommendation --- vodSeriesDetail is empty");
            return;
        }

        final ProgramDetail programDetail = new ProgramDetail();

        if (vodSeriesDetail.getNumOfEpisode() != null) {
            programDetail.setNumOfEpisode(vodSeriesDetail.getNumOfEpisode());
        }

        String paymentType = null;

        List<VodSeriesDetailResponse.EpisodeDTO> episodeList = vodSeriesDetail.getEpisode();
        VodSeriesDetailResponse.EpisodeDTO episode = null;
        if (episodeList != null) {
            // The first episode supplies lock, adult and restriction flags, ids and payment type
            // for both the detail and the item.
            episode = getEpisodeFirst(vodSeriesDetail.getEpisode());
        }

        if (episode != null) {
            programDetail.setIsAdultContent(episode.getIsAdultContent());
            programDetail.setIsIncludeAdultCategory(episode.getIsIncludeAdultCategory());
            programDetail.setIsLock(episode.getIsLock());
            programDetail.setIsRestricted(episode.getIsRestricted());
            programDetail.setNeedBookMark(!ProgramUtils.isAdult(episode.getIsAdultContent(), episode.getIsIncludeAdultCategory()));
            programDetail.setSubGenre(episode.getSubGenre());
            programDetail.setIsInNewsLibrary(episode.getIsInNewsLibrary());
            programDetail.setOriginalId(episode.getEpisodeId());
            programDetail.setId(episode.getEpisodeId());
            programDetail.setParentSeriesId(episode.getParentSeriesId());
            programDetail.setProductId(episode.getEpisodeId());
            paymentType = episode.getPaymentType();
            programDetail.setPaymentType(paymentType);

            mView.getItemFromActivity().setSubGenre(episode.getSubGenre());
            mView.getItemFromActivity().setPaymentType(paymentType);

            mView.getItemFromActivity().setParentSeriesId(episode.getParentSeriesId());
            mView.getItemFromActivity().setViewingPeriod(String.valueOf(episode.getViewingPeriod()));
        }

        programDetail.setLibId(vodSeriesDetail.getLibId());
        programDetail.setIsInMoovCat(vodSeriesDetail.getIsInMoovCat());
        // The series classification is the highest among all episodes, starting from
        // WebClassification.I and ordered by the enum's declaration order; empty values and values
        // the enum does not contain are ignored. With no usable value the result stays I.
        WebClassification maxClassification = WebClassification.I;
        boolean is4K = false;
        if (episodeList != null) {
            for (VodSeriesDetailResponse.EpisodeDTO episodeDTO : episodeList) {
                String webClassification = episodeDTO.getWebClassification();
                if (!TextUtils.isEmpty(webClassification)
                        && WebClassification.Companion.contains(webClassification)
                        && WebClassification.valueOf(webClassification).compareTo(maxClassification) > 0) {
                    maxClassification = WebClassification.valueOf(webClassification);
                }
            }

            // 4K is decided by the last episode only; an empty list leaves it false.
            VodSeriesDetailResponse.EpisodeDTO lastEpisode = Iterables.getLast(episodeList, null);
            if (lastEpisode != null) {
                is4K = ProgramUtils.isVod4K(lastEpisode.getIsNPVR(), lastEpisode.getProductEncodingOTTUHD(), lastEpisode.getProductEncodingUHD());
            }
        }

        programDetail.setClassification(maxClassification.toString());
        programDetail.setIs4K(is4K);
        // Series show no duration, so detail and item both get an empty string.
        programDetail.setDuration("");
        programDetail.setEdition(vodSeriesDetail.getVersion());
        programDetail.setSubTitleLanguage(StringUtil.buildLanguageTitle(vodSeriesDetail.getSubtitleLanguageShort()));
        programDetail.setAudioLanguage(StringUtil.buildLanguageTitle(vodSeriesDetail.getAudioLanguageShort()));
        programDetail.setDescription(vodSeriesDetail.getSynopsis());
        programDetail.setCpName(vodSeriesDetail.getLibraryDisplayName());
        if (!TextUtils.isEmpty(vodSeriesDetail.getPortraitImage()) && !vodSeriesDetail.getPortraitImage().startsWith("http")) {
            programDetail.setImageUrl("https://images.media.example/shares/vod_images/" + vodSeriesDetail.getPortraitImage());
        } else {
            programDetail.setImageUrl(vodSeriesDetail.getPortraitImage());
        }

        if (!TextUtils.isEmpty(vodSeriesDetail.getLogoImg1Path()) && !vodSeriesDetail.getLogoImg1Path().startsWith("http")) {
            programDetail.setLibraryLogo("https://images.media.example/shares/vod_images/" + vodSeriesDetail.getLogoImg1Path());
        } else {
            programDetail.setLibraryLogo(vodSeriesDetail.getLogoImg1Path());
        }

        // The title comes from series-level fields, unlike the focus-episode name that
        // setSeriesEpisodeData writes onto the detail later.
        programDetail.setName(StringUtil.getProgramTitle(mContext,
                vodSeriesDetail.getSponsor(), vodSeriesDetail.getBrandName(), vodSeriesDetail.getSeasonName(), vodSeriesDetail.getSeasonNum(),
                vodSeriesDetail.getEpisodeNum(), vodSeriesDetail.getVersion(), vodSeriesDetail.getEpisodeName()));
        programDetail.setSeriesId(vodSeriesDetail.getSeriesId());
        programDetail.setIsInSportsCat(vodSeriesDetail.getIsInSportsCat());
        programDetail.setHasMoreOptions(vodSeriesDetail.getHasMoreOptions());

        programDetail.setProductMBTSOnAirMBTS(vodSeriesDetail.getProductMBTSOnAirMBTS());
        programDetail.setProductHLSOnAirHLS(vodSeriesDetail.getProductHLSOnAirHLS());

        // Update the item from the activity as well.
        mView.getItemFromActivity().setEnableNextEpisode(vodSeriesDetail.getEnableNextEpisode());
        mView.getItemFromActivity().setSubscribed(vodSeriesDetail.getSubscribed() ? "Y" : "N");
        mView.getItemFromActivity().setIs4K(is4K);
        mView.getItemFromActivity().setYear("2028");
        mView.getItemFromActivity().setDuration("");
        mView.getItemFromActivity().setEdition(vodSeriesDetail.getVersion());
        // Excluded libraries force TV and web availability to "N", as in the product path.
        boolean inAvailableOnExcludeLibrary = ProgramUtils.isInAvailableOnExcludeLibrary(vodSeriesDetail.getLibId());
        mView.getItemFromActivity().setIsTv((inAvailableOnExcludeLibrary ? "N" : vodSeriesDetail.getIsTv()));
        mView.getItemFromActivity().setIsWeb((inAvailableOnExcludeLibrary ? "N" : vodSeriesDetail.getIsWeb()));
        mView.getItemFromActivity().setSubTitleLanguage(StringUtil.buildLanguageTitle(vodSeriesDetail.getSubtitleLanguageShort()));
        mView.getItemFromActivity().setAudioLanguage(StringUtil.buildLanguageTitle(vodSeriesDetail.getAudioLanguageShort()));
        mView.getItemFromActivity().getItemInfo().setDescription(vodSeriesDetail.getSynopsis());
        mView.getItemFromActivity().getItemInfo().setCp_name(vodSeriesDetail.getLibraryDisplayName());
        mView.getItemFromActivity().getItemInfo().setClassification(maxClassification.toString());
        mView.getItemFromActivity().setProductHLSOnAirHLS(vodSeriesDetail.getProductHLSOnAirHLS());
        mView.getItemFromActivity().setProductMBTSOnAirMBTS(vodSeriesDetail.getProductMBTSOnAirMBTS());
        if (!TextUtils.isEmpty(vodSeriesDetail.getPortraitImage()) && !vodSeriesDetail.getPortraitImage().startsWith("http")) {
            mView.getItemFromActivity().setImageUrl("https://images.media.example/shares/vod_images/" + vodSeriesDetail.getPortraitImage());
        } else {
            mView.getItemFromActivity().setImageUrl(vodSeriesDetail.getPortraitImage());
        }
        if (!TextUtils.isEmpty(vodSeriesDetail.getLogoImg1Path()) && !vodSeriesDetail.getLogoImg1Path().startsWith("http")) {
            mView.getItemFromActivity().setLibraryLogo("https://images.media.example/shares/vod_images/" + vodSeriesDetail.getLogoImg1Path());
        } else {
            mView.getItemFromActivity().setLibraryLogo(vodSeriesDetail.getLogoImg1Path());
        }

        mView.getItemFromActivity().setName(StringUtil.getProgramTitle(mContext,
                vodSeriesDetail.getSponsor(), vodSeriesDetail.getBrandName(), vodSeriesDetail.getSeasonName(), vodSeriesDetail.getSeasonNum(), vodSeriesDetail.getEpisodeNum(),
                vodSeriesDetail.getVersion(), vodSeriesDetail.getEpisodeName()));
        mView.getItemFromActivity().setSponsor(vodSeriesDetail.getSponsor());
        if (!TextUtils.isEmpty(vodSeriesDetail.getLandscapeImage2()) && !vodSeriesDetail.getLandscapeImage2().startsWith("http")) {
            mView.getItemFromActivity().setBackgroundImage("https://images.media.example/shares/vod_images/" + vodSeriesDetail.getLandscapeImage2());
        } else {
            mView.getItemFromActivity().setBackgroundImage(vodSeriesDetail.getLandscapeImage2());
        }
        mView.getItemFromActivity().getItemInfo().setDescription(vodSeriesDetail.getSynopsis());
        mView.getItemFromActivity().setIsInSportsCat(vodSeriesDetail.getIsInSportsCat());
        // Reads the news-library flag copied from the first episode above; it stays unset when the
        // series has no episodes.
        mView.getItemFromActivity().setIsInNewsLibrary(programDetail.isInNewsLibrary);

        // beforeRecommendationFetching is called only when there is at least one episode, with the
        // first episode's payment type.
        if (episodeList != null && episodeList.size() > 0) {
            final VodSeriesDetailResponse.EpisodeDTO episodeDTO = episodeList.get(0);
            mView.beforeRecommendationFetching(episodeDTO.getPaymentType(), "series", true);
        }

        // The adult flag here comes from series-level fields, whereas the product path uses the
        // product's own fields.
        boolean isAdult = ProgramUtils.isAdult(vodSeriesDetail.getIsAdultContent(), vodSeriesDetail.getIsIncludeAdultCategory());
        String seriesId = vodSeriesDetail.getSeriesId();
        String type = mView.getItemFromActivity().getType();
        addDisposable(mDataManager.getVodRecommendation(isAdult, seriesId, type)
                .subscribe(s -> {
                            MoreLikeThisResponse response = JSON.parseObject(s, MoreLikeThisResponse.class);

                            String sessionId = null;
                            if (response.getData() != null) {
                                mRecommendationList = response.getData().getMoreLikeThisRecommendationList();
                                // The response session id is copied onto every recommendation;
                                // convert2RecommendationRail later stores it as each rail item's
                                // parent session id.
                                sessionId = response.getData().getSessionId();
                            }
                            if (!CollectionsUtils.isEmptyList(mRecommendationList)) {
                                PccwLogger.d("getVodRecommendation_response", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));
                                for (MoreLikeRecommendationDTO recommendationDTO : mRecommendationList) {
                                    recommendationDTO.setSessionId(sessionId);
                                }
                            } else {
                                mView.showToastMessage("recommendationList is Empty: " + s);
                            }
                            // getSeriesSeasonData receives the original list and the detail built
                            // here; the recommendations travel through mRecommendationList.
                            getSeriesSeasonData(list, programDetail);
                        }, new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {

                                if (e.getCode().equals(String.valueOf(1002))) {
                                    DialogUtils.showBack2HomeDialog(mContext);
                                } else if (!TextUtils.isEmpty(e.getMessage())) {
                                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                                }

                                getSeriesSeasonData(list, programDetail);

                                PccwLogger.e(e.toString());
                                mView.showToastMessage("moreLikeThis API error: " + e.toSimpleString());
                            }
                        }
                ));
    }

    /**
     * Loads the other seasons of the brand, then continues to getSeriesBookMarkData with isResume
     * true in every branch shown: after success, after a failed request, after an exception while
     * subscribing, and when the brand id or the list is missing.
     */
    private void getSeriesSeasonData(List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDetailList, ProgramDetail detail) {
        // Cleared first so a skipped or failed load leaves no seasons from an earlier series for
        // the season rail or the bookmark step.
        mSeriesSeasonList = null;
        if (seriesDetailList != null && seriesDetailList.size() > 0) {
            VodSeriesDetailResponse.SeriesDetailListDTO seriesDetailListDTO = seriesDetailList.get(0);
            // The brand id is the key for the season list.
            String itemId = seriesDetailListDTO.getBrandId();
            if (!TextUtils.isEmpty(itemId)) {

                // The try only catches exceptions thrown while building or subscribing; errors
                // emitted by the request go to the ErrorConsumer.
                try {
                    addDisposable(mDataManager.getVodSeasonData(itemId).subscribe(s -> {
                        GetSeasonDataResponse seasonDataResponse = JSON.parseObject(s, GetSeasonDataResponse.class);
                        if (seasonDataResponse != null && seasonDataResponse.getData() != null && !CollectionUtils.isEmpty(seasonDataResponse.getData().getItems())) {
                            mSeriesSeasonList = seasonDataResponse.getData().getItems();
                            if (mSeriesSeasonList != null) {
                                // Next-season ids are computed before the current series is
                                // filtered out, while the list still holds every season of the
                                // brand; the current season number must parse as an integer.
                                detail.setSeasonIdList(getNextSeasonList(seriesDetailListDTO.getSeasonNum()));
                                // Seasons of the current series are then removed, so the season
                                // rail and getPreSeasonLastEpisodeId see other series only; each
                                // entry's series id must be non-null.
                                mSeriesSeasonList = mSeriesSeasonList.stream().filter(seasonBean -> !seasonBean.getSeriesid().equals(seriesDetailListDTO.getSeriesId())).collect(Collectors.toList());
                            }
                        }
                        // Recommendations are read from the field rather than passed in, so they
                        // come from the request made in getSeriesRecommendation.
                        getSeriesBookMarkData(seriesDetailList, mRecommendationList, detail, true);

                    }, new ErrorConsumer() {
                        @Override
                        protected void error(ApiException e) {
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

    /**
     * Refresh entry point: reruns the bookmark step for the stored product list with no
     * recommendations and no detail. With isResume true the rails are built but not sent, because
     * the view update needs a detail; with false only the resume button titles are updated.
     */
    @Override
    public void getProductBookMarkData(boolean isResume) {
        if (mProductDetailList != null) {
            getProductBookMarkData(mProductDetailList, null, null, isResume);
        }
    }

    public void getProductBookMarkData(List<VodProductDetail> productDetailList, List<MoreLikeRecommendationDTO> recommendationDTOList, ProgramDetail detail, boolean isResume) {
        // productDetailList must be non-empty; only the first product's episode id is sent for its
        // bookmark.
        VodProductDetail vodProductDetail = productDetailList.get(0);
        if (detail != null) {
            if (vodProductDetail != null) {
                // The chapter flag defaults to "N" when the product has none.
                detail.setHasChapter(vodProductDetail.getHasChapter() != null ? vodProductDetail.getHasChapter() : "N");
            } else {
                detail.setHasChapter("N");
            }
        }
        List<BookMarkRequestInfo> bookMarkRequestInfoList = new ArrayList<>();
        BookMarkRequestInfo bookMarkRequestInfo = new BookMarkRequestInfo();
        bookMarkRequestInfo.setPid(vodProductDetail.getEpisodeId());
        bookMarkRequestInfoList.add(bookMarkRequestInfo);
        // The type argument "product" is used for both product and series bookmark requests.
        addDisposable(mDataManager.getBookmark(bookMarkRequestInfoList, "product").subscribe(s -> {
            BookMarkResponse bookmarkR = JSON.parseObject(s, BookMarkResponse.class);
            List<BookMarkResponse.BookMarkResponseInfo> response = bookmarkR.getResponse();

            MovieList.Item itemFromActivity = mView.getItemFromActivity();
            // Example: a returned time of 120 gives isSeen true, the finished marker gives false,
            // and an empty response gives false.
            if (itemFromActivity != null) {
                // a bookmark time of 32767 marks a fully watched program
                itemFromActivity.setIsSeen(!CollectionsUtils.isEmptyList(response) && 32767 != response.get(0).getTime());
            }
            // isResume true rebuilds and shows the whole screen; false only refreshes the existing
            // resume button from the new seen state.
            if (isResume) {
                MovieList movieList = processProductDetailShowData(productDetailList, recommendationDTOList, detail);
                // Nothing is shown when the built list has no data or no detail was passed.
                if (movieList != null && movieList.getData().size() > 0 && detail != null) {
                    boolean isRental = !mView.getItemFromActivity().isPaid() && !mView.getItemFromActivity().isSubscribed();
                    // More options are looked up only for PPS/PPV rentals that have more options
                    // and a signed-in user; getVodMoreOption then shows the screen itself, so no
                    // direct update happens in that branch.
                    if (CommonUtils.isTrue(detail.getHasMoreOptions()) && isRental
                            && ProgramUtils.isPPSOr_PPV(mView.getItemFromActivity().getPaymentType()) && !mEnvironment.isGuestMode()) {
                        getVodMoreOption(detail.getProductId(), mView.getItemFromActivity().getType(), "", movieList, detail);
                    } else {
                        mView.updateProgramDetailData(movieList, detail);
                    }
                }
            } else {
                if (itemFromActivity != null) {
                    if (!CollectionsUtils.isEmptyList(itemFromActivity.getWatchBtnList())) {
                        for (int i = 0; i < itemFromActivity.getWatchBtnList().size(); i++) {
                            MovieList.WatchBtnEntity watchBtnEntity = itemFromActivity.getWatchBtnList().get(i);
                            // Only watch_resume buttons change: played flag and episode number
                            // follow the item, and the title becomes resume when seen, watch-free
                            // for an unsubscribed user on a FREE button, and watch otherwise.
                            if (watchBtnEntity != null && FullViewActionType.watch_resume.equals(watchBtnEntity.getActionType())) {
                                watchBtnEntity.setIsPlayed(itemFromActivity.getIsSeen());
                                watchBtnEntity.setEpisodeNumWatch(itemFromActivity.getEpisodeNum());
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

                // On error the screen is still built and shown from the data at hand, with the
                // seen flag left as it was.
                MovieList movieList = processProductDetailShowData(productDetailList, recommendationDTOList, detail);
                mView.updateProgramDetailData(movieList, detail);
                mView.showToastMessage("getBookmark: " + e.toSimpleString());
            }
        }));
    }

    /**
     * Refresh entry point for series: reloads the series list from the cached JSON and reruns the
     * bookmark step with the stored recommendations. It does nothing when the cache is missing or
     * holds no series.
     */
    @Override
    public void getSeriesBookMarkData(ProgramDetail programDetail, boolean isResume) {
        String detailListJson = mDataManager.getStringFromMMKV("key_seriesdetail_list");
        VodSeriesDetailResponse detailResponse = JSON.parseObject(detailListJson, VodSeriesDetailResponse.class);
        if(detailResponse != null) {
            List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDetailList = detailResponse.getSeriesDetailList();
            if (!CollectionsUtils.isEmptyList(seriesDetailList)) {
                getSeriesBookMarkData(seriesDetailList, mRecommendationList, programDetail, isResume);
            }
        }
    }

    /**
     * Requests bookmarks for every episode of the first series plus the previous season's last
     * episode, writes each episode's progress, picks the resume target through
     * updateMaxUpdateTime, and then builds the screen via getRentInfo (isResume) or refreshes the
     * episode rail via updateBookMarkList.
     */
    public void getSeriesBookMarkData(List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDetailList, List<MoreLikeRecommendationDTO> recommendationDTOList, ProgramDetail detail, boolean isResume) {
        List<VodSeriesDetailResponse.EpisodeDTO> episodelist = seriesDetailList.get(0).getEpisode();
        // detail must be non-null; series chapters default to "N".
        detail.setHasChapter("N");
        List<BookMarkRequestInfo> bookMarkRequestInfoList = new ArrayList<>();
        for (VodSeriesDetailResponse.EpisodeDTO episodeDTO : episodelist) {
            BookMarkRequestInfo bookMarkRequestInfo = new BookMarkRequestInfo();
            bookMarkRequestInfo.setPid(episodeDTO.getEpisodeId());
            bookMarkRequestInfoList.add(bookMarkRequestInfo);
        }
        // The previous season's last episode is added when known, so a bookmark on it can be
        // recognised below as coming from outside the current episode list.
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
                // Each episode takes the first bookmark whose pid equals its id; the break stops
                // further matching for that episode.
                for (int i = 0; i < episodelist.size(); i++) {
                    for (BookMarkResponse.BookMarkResponseInfo bookMarkResponseInfo : response) {
                        VodSeriesDetailResponse.EpisodeDTO bookMarkResult = episodelist.get(i);
                        if (bookMarkResult.getEpisodeId().equals(bookMarkResponseInfo.getPid())) {
                            // a bookmark time of 32767 marks a fully watched episode
                            if (bookMarkResponseInfo.getTime() != 32767) {
                                // Example: 600 seconds into a 45-minute episode gives 600 × 100 /
                                // 2700 = 22; 10 seconds gives 0, raised to 1 so a started episode
                                // shows progress. A zero duration leaves progress unchanged.
                                if(bookMarkResult.getDuration() != 0){
                                    // duration is in minutes, bookmark time in seconds
                                    int progress =  bookMarkResponseInfo.getTime() * 100 /(bookMarkResult.getDuration() * 60);
                                    if(progress == 0){
                                        progress = 1;
                                    }
                                    bookMarkResult.setProgress(progress);
                                }
                            } else {
                                // The finished marker counts as full progress.
                                bookMarkResult.setProgress(100);
                            }
                            bookMarkResult.setLastUpdateTime(bookMarkResponseInfo.getUPDATEDATE());
                            // index follows the matched episode with the greatest update date; the
                            // strict comparison keeps the earlier position on ties, and index
                            // stays 0 when no date is above 0.
                            if (bookMarkResponseInfo.getUPDATEDATE() > maxUpdateTime) {
                                maxUpdateTime = bookMarkResponseInfo.getUPDATEDATE();
                                index = i;
                            }
                            break;
                        }
                    }
                }
                // maxResult is taken over all returned bookmarks, including the previous-season
                // one, so it can name an episode outside this list.
                BookMarkResponse.BookMarkResponseInfo maxResult = response.stream().max(Comparator.comparing(BookMarkResponse.BookMarkResponseInfo::getUPDATEDATE)).orElse(null);
                if (maxResult != null) {
                    if (episodelist.stream().anyMatch(episode -> episode.getEpisodeId().equals(maxResult.getPid()))) {
                        // Example: episodes E1, E2, E3 with E2 finished most recently: index is 1,
                        // moves to 2, and E3 becomes the target at time 0. If E3 itself is
                        // finished, index is the last position and the target stays E3 with the
                        // finished time.
                        if (index < episodelist.size() - 1 && 32767 == maxResult.getTime()) {
                            // last watched episode is finished, continue with the next one
                            index++;
                            VodSeriesDetailResponse.EpisodeDTO bookMarkResult = episodelist.get(index);
                            MovieListItemExtKt.updateMaxUpdateTime(mView.getItemFromActivity(), bookMarkResult.getEpisodeId(), 0);
                        } else {
                            MovieListItemExtKt.updateMaxUpdateTime(mView.getItemFromActivity(), maxResult.getPid(), maxResult.getTime());
                        }
                    } else {
                        // A newest bookmark outside the current list, such as the previous
                        // season's last episode, marks the item as last-episode and targets that
                        // pid.
                        mView.getItemFromActivity().setLastEpisode(true);
                        MovieListItemExtKt.updateMaxUpdateTime(mView.getItemFromActivity(), maxResult.getPid(), maxResult.getTime());
                    }
                } else {
                    // The no-argument updateMaxUpdateTime is used when no maximum exists.
                    MovieListItemExtKt.updateMaxUpdateTime(mView.getItemFromActivity());
                }
                if (isResume) {
                    getRentInfo(seriesDetailList.get(0).getSeriesId(), "series", seriesDetailList, recommendationDTOList, detail);
                } else {
                    // updateBookMarkList receives the target index computed above as its third
                    // argument.
                    updateBookMarkList(seriesDetailList, episodelist, index);
                }
            } else {
                // No bookmarks at all: the item is unseen and marked last-episode, and a refresh
                // passes index 0.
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
                // After a failed request only the full-build path continues; a refresh stops here.
                if (isResume) {
                    getRentInfo(seriesDetailList.get(0).getSeriesId(), "series", seriesDetailList, recommendationDTOList, detail);
                }
            }
        }));
    }

    /**
     * Builds the product screen as one Data entry with rails in this order: full view (the shared
     * item and its buttons), trailers and extras when more than one trailer can be shown,
     * recommendations, cast and crew when names exist, and meta. An empty product list returns a
     * MovieList with no data set.
     */
    private MovieList processProductDetailShowData(List<VodProductDetail> vodProductDetails, List<MoreLikeRecommendationDTO> relatedList, ProgramDetail programDetail) {
        MovieList movieList = new MovieList();
        List<MovieList.Data> dataItems = new ArrayList<>();
        if (!CollectionsUtils.isEmptyList(vodProductDetails)) {
            boolean isSupportHEVC = mEnvironment.isHEVCSupported();
            VodProductDetail detail = vodProductDetails.get(0);
            MovieList.Data data = new MovieList.Data();
            data.setCategory_name(detail.getEpisodeTitle());
            List<MovieList.SubCategories> subCategories = new ArrayList<>();
            MovieList.SubCategories subCategories1 = new MovieList.SubCategories();
            //PlayRail
            subCategories1.setTag("full_view");
            subCategories1.setSub_category_name("");
            subCategories1.setSub_top_category_name("");
            List<MovieList.Item> items = new ArrayList<>();
            // The shared activity item itself becomes the full-view item, so fields set on it in
            // getProductRecommendation are kept.
            MovieList.Item item = mView.getItemFromActivity();
            item.setRailType(RailType.full_view);
            item.setIsInMoovCat(detail.getIsInMoovCat());
            item.setIsInSportsCat(detail.getIsInSportsCat());
            item.setSupport51Audio(detail.getSupport51Audio());
            item.setProductHasAdv(detail.getProductHasAdv());
            item.setScheduleStartEndDate(detail.getScheduleStartEndDate());

            // A new ItemInfo replaces the item's one, holding only classification and description;
            // values such as the content-provider name written earlier on the old info are not
            // carried over.
            MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
            itemInfo.setClassification(detail.getWebClassification());
            itemInfo.setDescription(detail.getSynopsis());
            item.setItemInfo(itemInfo);
            item.setIsNpvrProg(detail.getIsNPVR());

            List<MovieList.WatchBtnEntity> watchBtnList = new ArrayList<>();
            MovieList.WatchBtnEntity watchBtnEntity = new MovieList.WatchBtnEntity();
            // The first button starts as watch-or-resume and is turned into a subscribe button for
            // unsubscribed, non-FREE SVOD content.
            watchBtnEntity.setActionType(FullViewActionType.watch_resume);
            watchBtnEntity.setIsPlayed(item.getIsSeen());
            watchBtnEntity.setNeedShowWatchResumeBtn(true);
            watchBtnEntity.setEpisodeNumWatch(item.getEpisodeNum());
            watchBtnEntity.setGuestMode(mEnvironment.isGuestMode());
            watchBtnEntity.setIsOTTUser(mEnvironment.isOTTUser());
            if (item.getIsSeen()) {
                watchBtnEntity.setTitle(mContext.getResources().getString(R.string.program_resume));
            } else {
                watchBtnEntity.setTitle(mContext.getResources().getString(R.string.program_watch));
            }
            // PPS/PPV: shown when paid, or when subscribed with a subscribed subtitle; otherwise
            // hidden.
            if (ProgramUtils.isPPSOr_PPV(item.getPaymentType())) {
                if (item.isPaid()) {
                    watchBtnEntity.setIsShow(true);
                } else {
                    if (detail.getSubscribed()) {
                        watchBtnEntity.setSubTitle(mContext.getResources().getString(R.string.program_you_are_subscribed));
                        watchBtnEntity.setIsShow(true);
                    } else {
                        watchBtnEntity.setSubTitle("");
                        watchBtnEntity.setIsShow(false);
                    }
                }
            }else { // FREE SVOD
                // getPaymentType() must be non-null here since equals is called on it.
                if (!item.getPaymentType().equals("FREE") && !detail.getSubscribed()) {
                    PccwLogger.d("getLibId", "getLibId_" + detail.getLibId());
                    watchBtnEntity.setActionType(FullViewActionType.subscribe);
                    watchBtnEntity.setLibraryId(detail.getLibId());
                    watchBtnEntity.setTitle(mContext.getResources().getString(R.string.program_subscribe));
                }

                // free cta btn status
                if (item.getPaymentType().equals("FREE")) {
                    // FREE content gets a resume, watch or watch-free title depending on seen and
                    // subscribed state.
                    watchBtnEntity.setPaymentType("FREE");
                    if (item.getIsSeen()) {
                        watchBtnEntity.setTitle(mContext.getResources().getString(R.string.program_resume));
                    } else {
                        if (detail.getSubscribed()) {
                            watchBtnEntity.setTitle(mContext.getResources().getString(R.string.program_watch));
                        } else {
                            watchBtnEntity.setTitle(mContext.getResources().getString(R.string.program_watch_free));
                        }
                    }
                }

                // The button is shown for a subscribe action, or when canCtaPlayBtnBeDisplayed
                // accepts the streams with the device's HEVC support; otherwise its shown flag
                // keeps its default.
                if (FullViewActionType.subscribe.equals(watchBtnEntity.getActionType()) ||
                        ProgramDetailUtils.INSTANCE.canCtaPlayBtnBeDisplayed(item.getIsNpvrProg(), item.getProductMBTSOnAirMBTS(),
                        item.getProductHLSOnAirHLS(),
                        item.getProductEncodingUHD(), isSupportHEVC)) {
                    watchBtnEntity.setIsShow(true);
                }
            }

            watchBtnList.add(watchBtnEntity);

            //PPS_PPV 付费内容(未付费)
            if (ProgramUtils.isPPSOr_PPV(item.getPaymentType())) {
                // Rent button for unpaid, non-FREE PPS/PPV content with a non-empty rent list.
                if (!item.isPaid() && !item.getPaymentType().equals("FREE")) {
                    List<MovieList.RentEntity> rentList = item.getRentList();
                    if (!CollectionsUtils.isEmptyList(rentList)) {
                        MovieList.WatchBtnEntity watchBtnEntity2 = new MovieList.WatchBtnEntity();
                        watchBtnEntity2.setGuestMode(mEnvironment.isGuestMode());
                        watchBtnEntity2.setIsOTTUser(mEnvironment.isOTTUser());
                        watchBtnEntity2.setAllowDCB(mView.getItemFromActivity().isAllowDCB());
                        int size = rentList.size();
                        if (rentList.size() > 0) {
                            boolean getHDPPVPermission = item.isGetCanPlayHDPPV();
                            String compareKey = "SD";
                            // Example: with entries HKD HD, CP HD, HKD SD, CP SD and no HD
                            // permission, the key is "SD" and the HKD SD entry is chosen; with no
                            // SD entry the first entry is used.
                            if (getHDPPVPermission) compareKey = "HD";

                            String finalCompareKey = compareKey;
                            MovieList.RentEntity rentEntity = rentList.stream().filter(rent -> finalCompareKey.equals(rent.getServiceType())).findFirst().orElse(rentList.get(0));

                            watchBtnEntity2.setActionType(FullViewActionType.pay_charges);
                            watchBtnEntity2.setTitle(StringUtil.getRentTitle(mContext, rentEntity.getPrice(), item.getPaymentType()));

                            // The viewing period must parse as an integer; above 2 it is labelled
                            // in days, otherwise in hours, after StringUtils.getRentalHours
                            // formats it.
                            if (Integer.parseInt(item.getViewingPeriod()) > 2) {
                                watchBtnEntity2.setSubTitle(StringUtils.getRentalHours(item.getViewingPeriod()) + mContext.getResources().getString(R.string.program_days));
                            } else {
                                watchBtnEntity2.setSubTitle(StringUtils.getRentalHours(item.getViewingPeriod()) + mContext.getResources().getString(R.string.program_hours));
                            }
                            watchBtnEntity2.setPrice(rentEntity.getPrice());
                            watchBtnEntity2.setViewingPeriod(item.getViewingPeriod());
                            watchBtnEntity2.setFormat(rentEntity.getServiceType());
                            watchBtnEntity2.setPurchaseType(item.getPaymentType());
                            // Payment type comes from the first rent entry, even when another
                            // entry was chosen above.
                            watchBtnEntity2.setPaymentType(rentList.get(0).getPayment());
                            if (ProgramDetailUtils.INSTANCE.isOttProductPlayable(item.getProductMBTSOnAirMBTS(), item.getProductHLSOnAirHLS())) {
                                watchBtnEntity2.setIsShow(true);
                            }

                            watchBtnList.add(watchBtnEntity2);
                        }

                        // This block adds a button built from the first rent entry when the rent
                        // list size equals the number of buttons collected so far and the button
                        // from above has no price.
                        if (size == watchBtnList.size() && TextUtils.isEmpty(watchBtnEntity2.getPrice())) {
                            watchBtnEntity2.setActionType(FullViewActionType.pay_charges);
                            watchBtnEntity2.setTitle(StringUtil.getRentTitle(mContext, rentList.get(0).getPrice(), rentList.get(0).getPayment()));
                            if (Integer.parseInt(item.getViewingPeriod()) > 2) {
                                watchBtnEntity2.setSubTitle(StringUtils.getRentalHours(item.getViewingPeriod()) + mContext.getResources().getString(R.string.program_days));
                            } else {
                                watchBtnEntity2.setSubTitle(StringUtils.getRentalHours(item.getViewingPeriod()) + mContext.getResources().getString(R.string.program_hours));
                            }
                            watchBtnEntity2.setPrice(rentList.get(0).getPrice());
                            watchBtnEntity2.setViewingPeriod(item.getViewingPeriod());
                            watchBtnEntity2.setFormat(rentList.get(0).getServiceType());
                            watchBtnEntity2.setPurchaseType(rentList.get(0).getPayment());
                            watchBtnEntity2.setPaymentType(rentList.get(0).getPayment());
                            if (ProgramDetailUtils.INSTANCE.isOttProductPlayable(item.getProductMBTSOnAirMBTS(), item.getProductHLSOnAirHLS())) {
                                watchBtnEntity2.setIsShow(true);
                            }
                            watchBtnList.add(watchBtnEntity2);
                        }
                    }
                }
            }

            //PlayRail add trailer
            List<VodProductDetail.TrailersDTO> trailersDTOS = detail.getTrailers();
            if(trailersDTOS != null) {
                // Only trailers that canCtaPlayBtnBeDisplayed accepts are kept; one trailer
                // becomes a watch-trailer button, more than one a separate rail further down, and
                // none adds nothing.
                trailersDTOS = trailersDTOS.stream().filter(trailersDTO -> {
                    return ProgramDetailUtils.INSTANCE.canCtaPlayBtnBeDisplayed(trailersDTO.getIsNPVR(), trailersDTO.getProductMBTSOnAirMBTS(),
                            trailersDTO.getProductHLSOnAirHLS(),
                            trailersDTO.getProductEncodingUHD(), isSupportHEVC);
                }).collect(Collectors.toList());

                if (trailersDTOS.size() == 1) {
                    MovieList.WatchBtnEntity watchBtnEntity3 = new MovieList.WatchBtnEntity();
                    watchBtnEntity3.setActionType(FullViewActionType.watch_trailer);
                    // The button title is the label for the trailer's product type from
                    // getSubsidiaryName.
                    watchBtnEntity3.setTitle(getSubsidiaryName(trailersDTOS.get(0).getProductType()));
                    watchBtnEntity3.setEpisodeTitle(trailersDTOS.get(0).getEpisodeTitle());
                    watchBtnEntity3.setSubTitle("");
                    watchBtnEntity3.setTrailerId(trailersDTOS.get(0).getEpisodeId());
                    watchBtnEntity3.setLibId(trailersDTOS.get(0).getLibId());
                    watchBtnEntity3.setProductEncodingSD(trailersDTOS.get(0).getProductEncodingSD());
                    watchBtnEntity3.setProductOnAirMPEG4HD(trailersDTOS.get(0).getProductOnAirMPEG4HD());
                    watchBtnEntity3.setProductOnAirMPEG4HD18(trailersDTOS.get(0).getProductOnAirMPEG4HD18());
                    watchBtnEntity3.setProductOnAirUHD(trailersDTOS.get(0).getProductOnAirUHD());
                    watchBtnEntity3.setProductMBTSOnAirMBTS(trailersDTOS.get(0).getProductMBTSOnAirMBTS());
                    watchBtnEntity3.setProductHLSOnAirHLS(trailersDTOS.get(0).getProductHLSOnAirHLS());
                    watchBtnEntity3.setHdcp22(trailersDTOS.get(0).getHdcp22());
                    watchBtnEntity3.setIsShow(true);
                    watchBtnEntity3.setAdultMovie("Y".equals(trailersDTOS.get(0).getIsAdultContent()));
                    watchBtnEntity3.setRestricted("Y".equals(trailersDTOS.get(0).getIsRestricted()));
                    watchBtnList.add(watchBtnEntity3);
                }
            }
            // Signed-in users get a watchlist button for non-adult content and a rate button when
            // the item is not a valid coming-soon title and not in the sports category.
            if (!mEnvironment.isGuestMode()) {
                // add watchList && rate

                //18禁 不处理watchlist
                if(!ProgramUtils.isAdult(detail.getIsAdultContent(),detail.getIsIncludeAdultCategory())){
                    MovieList.WatchBtnEntity watchBtnEntity1 = new MovieList.WatchBtnEntity();
                    watchBtnEntity1.setActionType(FullViewActionType.add_watchlist);
                    watchBtnEntity1.setIsWatchListIn(item.isInWatchList());
                    if (item.isInWatchList()) {
                        watchBtnEntity1.setTitle(mContext.getResources().getString(R.string.tv_language_on_watchlist));
                    } else {
                        watchBtnEntity1.setTitle(mContext.getResources().getString(R.string.desc_watchlist));
                    }
                    watchBtnEntity1.setSubTitle("");
                    watchBtnEntity1.setIsShow(true);

                    watchBtnList.add(watchBtnEntity1);
                }

                if ("N".equals(mView.getItemFromActivity().getIsValidComingSoon()) && !mView.getItemFromActivity().isInSportsCat()) {
                    MovieList.WatchBtnEntity watchBtnEntity1 = new MovieList.WatchBtnEntity();
                    watchBtnEntity1.setActionType(FullViewActionType.rate);
                    watchBtnEntity1.setRateActionType(RateActionType.none);
                    watchBtnEntity1.setTitle(mContext.getResources().getString(com.obmemex.librarywidget.R.string.desc_rate));
                    watchBtnEntity1.setIsShow(true);

                    watchBtnList.add(watchBtnEntity1);
                }
            }
            // The new list replaces any button list the item had, including a watch-now button
            // added by an earlier getVodMoreOption call.
            item.setWatchBtnList(watchBtnList);
            items.add(item);
            subCategories1.setItems(items);
            subCategories.add(subCategories1);

            //Trailer rail
            if (trailersDTOS != null && trailersDTOS.size() > 1) {
                MovieList.SubCategories subCategories2 = new MovieList.SubCategories();
                subCategories2.setTag("trailers_and_extras");
                subCategories2.setSub_category_name(mContext.getResources().getString(R.string.program_trailers_extras));
                subCategories2.setSub_top_category_name(detail.getEpisodeTitle());
                List<MovieList.Item> trailerItems = genTrailerList(trailersDTOS,detail);
                subCategories2.setItems(new ArrayList<>(trailerItems));
                subCategories.add(subCategories2);
            }

            //recommondation rail
            if (programDetail != null && !programDetail.isInSportsCat()) {
                // Recommendations are skipped for sports content and when no detail was passed;
                // the rail is added only when it has items, which needs a non-empty list.
                MovieList.SubCategories subCategories3 =
                    convert2RecommendationRail(relatedList, "https://images.streaming.example/");
                subCategories3.setTag("recommendations");
                if (subCategories3.getItems() != null) {
                    subCategories.add(subCategories3);
                }
            }

            //cast crew
            MovieList.SubCategories subCategoriesCast = new MovieList.SubCategories();
            subCategoriesCast.setTag("cast_and_crew");
            subCategoriesCast.setSub_top_category_name(detail.getEpisodeTitle());
            subCategoriesCast.setSub_category_name(mContext.getResources().getString(R.string.program_cast_crew));
            List<MovieList.Item> castItems = new ArrayList<>();
            //add Director
            String director = detail.getDirector();
            if(!TextUtils.isEmpty(director)){
                // Directors come before actors; each split name is trimmed, and the role label
                // string is stored in the image URL field of the cast item.
                List<String> directorList = StringUtils.splitActorName(director);
                if(directorList != null && directorList.size() > 0){
                    for(String d : directorList){
                        MovieList.Item castItem = new MovieList.Item();
                        castItem.setRailType(RailType.cast_crew);
                        castItem.setImageUrl(mContext.getResources().getString(R.string.program_director));
                        castItem.setName(d.trim());
                        castItems.add(castItem);
                    }
                }
            }
            //Actor
            String actor = detail.getActors();
            if(!TextUtils.isEmpty(actor)){
                List<String> actorList = StringUtils.splitActorName(actor);
                if(actorList != null && actorList.size() > 0){
                    for(String a : actorList){
                        MovieList.Item castItem = new MovieList.Item();
                        castItem.setRailType(RailType.cast_crew);
                        castItem.setImageUrl(mContext.getResources().getString(R.string.program_actor));
                        castItem.setName(a.trim());
                        castItems.add(castItem);
                    }
                }
            }
            if(castItems.size() > 0) {
                subCategoriesCast.setItems(castItems);
                subCategories.add(subCategoriesCast);
            }

            //meta rail
            MovieList.SubCategories categoriesMeta = new MovieList.SubCategories();
            categoriesMeta.setTag("meta");
            categoriesMeta.setSub_category_name("Meta");

            List<MovieList.Item> metaItems = new ArrayList<>();
            MovieList.Item metaItem = new MovieList.Item();
            metaItem.setRailType(RailType.meta);
            metaItem.setSeasonNum(detail.getSeasonNum());
            metaItem.setScheduleStartEndDate(detail.getScheduleStartEndDate());
            // The off-air date is parsed with the pattern yyyy-MM-dd HH:mm:ss.SSS into
            // milliseconds and stored both formatted and raw.
            long endTimeMillis = PCCWDateUtils.convertToLong(detail.getOffAirDate(),"yyyy-MM-dd HH:mm:ss.SSS");
            metaItem.setEndTime(PCCWDateUtils.getTimeInDMY(endTimeMillis));
            metaItem.setEndTimeLong(endTimeMillis);
            // Excluded libraries show "N" for TV and web in the meta rail too.
            boolean isExclude = ProgramUtils.isInAvailableOnExcludeLibrary(detail.getLibId());
            metaItem.setIsTv(isExclude?"N":detail.getTvAssetStatus());
            metaItem.setIsWeb(isExclude?"N":detail.getWebCheckout());
            metaItem.setSupport51Audio(detail.getSupport51Audio());
            metaItem.setProductHasAdv(detail.getProductHasAdv());
            metaItem.setIsValidComingSoon(mView.getItemFromActivity().getIsValidComingSoon());
            metaItems.add(metaItem);

            categoriesMeta.setItems(metaItems);
            subCategories.add(categoriesMeta);

            data.setSub_categories(subCategories);
            dataItems.add(data);
            movieList.setData(dataItems);
        }
        return movieList;
    }

    /**
     * Fetches a playback URL for a ProgramDetail under the callEnable guard. SUCCESS converts the
     * response and starts the player; NO_PIN or INVALID_CHECKOUT_PASSWORD, as response code or
     * error code, opens the password dialog, whose callback calls this method again with the
     * entered password as the action argument.
     */
    @Override
    public void getPlayerUrl(ProgramDetail item, boolean isClientFourKtv, String action) {
        Log.d("ProgramDetailFragmentPresenter", "--- getPlayerUrl --- " + item);
        if (!callEnable) {
            return;
        }
        callEnable = false;
        addDisposable(mDataManager.getPlayerUrlByClientFourK(item, isClientFourKtv, action).subscribe(s -> {
            GetVodURlResponse urlResponse = JSON.parseObject(s, GetVodURlResponse.class);
            if (Objects.equals(urlResponse.getResponseCode(), "SUCCESS")) {
                GetVodURlResponse.ResultDTO playerUrl = processGetVodUrlResponse(urlResponse);
                mView.startVideoPlayer(playerUrl, item.needBookMark, false, true, isClientFourKtv, "", "", action, false);
            } else if (Objects.equals(urlResponse.getResponseCode(), "NO_PIN") || Objects.equals(urlResponse.getResponseCode(), "INVALID_CHECKOUT_PASSWORD")) {
                // The retry goes through the same guard, so it is accepted once the 300 ms reset
                // after this response has run.
                mView.showEnterPasswordDialog(item.isAdult(), password -> getPlayerUrl(item, isClientFourKtv, password), true);
            }
            // Response codes other than those handled above start nothing but still restore the
            // guard after 300 ms.
            ViewUtils.runOnUiThreadDelayed(() -> callEnable = true, 300);
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                callEnable = true;
                // Error codes map to dialogs: 1002 back-to-home, the PIN codes the password
                // dialog, the concurrency limit and device registration their own dialogs,
                // NOT_4K_PROFILE a 4K message, and anything else the not-playable dialog.
                if (e.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialog(mContext);
                } else if (Objects.equals(e.getCode(), "NO_PIN") || Objects.equals(e.getCode(), "INVALID_CHECKOUT_PASSWORD")) {
                    mView.showEnterPasswordDialog(item.isAdult(), password -> getPlayerUrl(item, isClientFourKtv, password), true);
                } else if (Objects.equals(e.getCode(), "EXCEED_CONCURRENT_LIMIT")) {
                    mView.showChannelNotPlayableDialog(false);
                } else if (Objects.equals(e.getCode(), "DEVICE_NOT_REGISTER")) {
                    mView.showDeviceControlDialog();
                } else if (Objects.equals(e.getCode(), "NOT_4K_PROFILE")) {
                    DialogUtils.showMsgDialog(mContext, mContext.getResources().getString(com.obmemex.librarynetwork.R.string.error_checkout_4k_error));
                } else {
                    mView.showChannelNotPlayableDialog(true);
                }
                PccwLogger.e(e.toString());
                callEnable = true;
            }
        }));
    }

    /**
     * Delegates with isClientFourKtv false and an empty action.
     */
    @Override
    public void setVodPlayerUrl(MovieList.Item subCategory, boolean needBookMark, boolean isWatchFreeEpisode) {
        setVodPlayerUrl(subCategory, needBookMark, isWatchFreeEpisode, false,"");
    }

    /**
     * Same flow as getPlayerUrl for a MovieList.Item: the adult flag for the password dialog comes
     * from isAdultMovie, and the free-episode flag is handed to the player.
     */
    @Override
    public void setVodPlayerUrl(MovieList.Item subCategory, boolean needBookMark, boolean isWatchFreeEpisode, boolean isClientFourKtv, String action) {
        if (!callEnable) {
            return;
        }
        callEnable = false;
        addDisposable(mDataManager.setVodPlayerUrl(subCategory, isClientFourKtv, action).subscribe(s -> {
            GetVodURlResponse urlResponse = JSON.parseObject(s, GetVodURlResponse.class);
            if (Objects.equals(urlResponse.getResponseCode(), "SUCCESS")) {
                GetVodURlResponse.ResultDTO playerUrl = processGetVodUrlResponse(urlResponse);
                mView.startVideoPlayer(playerUrl, needBookMark, isWatchFreeEpisode, false, isClientFourKtv, "", "", action, false);
            } else if (Objects.equals(urlResponse.getResponseCode(), "NO_PIN") || Objects.equals(urlResponse.getResponseCode(), "INVALID_CHECKOUT_PASSWORD")) {
                // A password retry calls this five-argument form again with the password as the
                // action argument.
                mView.showEnterPasswordDialog(subCategory.isAdultMovie(), password -> setVodPlayerUrl(subCategory, needBookMark, isWatchFreeEpisode, isClientFourKtv, password), true);
            }
            ViewUtils.runOnUiThreadDelayed(() -> callEnable = true, 300);
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                callEnable = true;
                if (e.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialog(mContext);
                } else if (Objects.equals(e.getCode(), "NO_PIN") || Objects.equals(e.getCode(), "INVALID_CHECKOUT_PASSWORD")) {
                    mView.showEnterPasswordDialog(subCategory.isAdultMovie(), password -> setVodPlayerUrl(subCategory, needBookMark, isWatchFreeEpisode, isClientFourKtv, password), true);
                } else if (Objects.equals(e.getCode(), "EXCEED_CONCURRENT_LIMIT")) {
                    mView.showChannelNotPlayableDialog(false);
                } else if (Objects.equals(e.getCode(), "DEVICE_NOT_REGISTER")) {
                    mView.showDeviceControlDialog();
                } else if (Objects.equals(e.getCode(), "NOT_4K_PROFILE")) {
                    DialogUtils.showMsgDialog(mContext, mContext.getResources().getString(com.obmemex.librarynetwork.R.string.error_checkout_4k_error));
                } else {
                    mView.showChannelNotPlayableDialog(true);
                }
                PccwLogger.e(e.toString());
                callEnable = true;
            }
        }));
    }

    /**
     * Merges the target videos and the plain assets of the response into one entity list.
     */
    private GetVodURlResponse.ResultDTO processGetVodUrlResponse(GetVodURlResponse response) {
        GetVodURlResponse.ResultDTO result = new GetVodURlResponse.ResultDTO();
        List<GetVodURlResponse.ResultDTO.EntityDTO> entityList = new ArrayList<>();
        List<GetVodURlResponse.TargetVideo> targetVideo = response.getTargetVideo();
        if (targetVideo != null) {
            // Target videos come first in the list, each flagged as a target with its skip time
            // cast to int.
            for (GetVodURlResponse.TargetVideo video : targetVideo) {
                GetVodURlResponse.ResultDTO.EntityDTO entity = new GetVodURlResponse.ResultDTO.EntityDTO();
                entity.setRtspLink(video.getAsset());
                entity.setTargetVideo(true);
                entity.setAdvSkipTime((int) video.getSkipTime());
                // Every entry carries the same response-level bookmark time as text.
                entity.setBookMarkTime(String.valueOf(response.getBookmark()));
                entityList.add(entity);
            }
        }
        List<String> assetList = response.getAsset();
        if (assetList != null) {
            // Plain assets follow, flagged as non-target and without a skip time.
            for (String url : assetList) {
                GetVodURlResponse.ResultDTO.EntityDTO entity = new GetVodURlResponse.ResultDTO.EntityDTO();
                entity.setRtspLink(url);
                entity.setTargetVideo(false);
                entity.setBookMarkTime(String.valueOf(response.getBookmark()));
                entityList.add(entity);
            }
        }
        result.setEntity(entityList);
        return result;
    }

    /**
     * Builds the rails of the series detail screen: episodes, seasons, recommendations, cast and meta.
     */
    private MovieList processSeriesDetailShowData(List<VodSeriesDetailResponse.SeriesDetailListDTO> result, List<MoreLikeRecommendationDTO> moreLikeList, ProgramDetail detail, boolean needBookMark) {
        MovieList data = new MovieList();
        List<MovieList.Data> dataList = new ArrayList<>();
        VodSeriesDetailResponse.SeriesDetailListDTO seriesDetail = result.get(0);
        MovieList.Data movieData = new MovieList.Data();
        movieData.setCategory_name(seriesDetail.getSeriesTitle());
        // A fresh list is stored in the subCategories field, so the later refresh methods work on
        // this screen's rails. setSeriesTopFullViewData inserts the full view at index 0 and
        // appends trailer and episode rails, so the rails added below come after them.
        setSeriesEpisodeData(seriesDetail, subCategories = new ArrayList<>(), detail, needBookMark);
        // The season rail uses the filtered season list and is added only when it has items.
        MovieList.SubCategories convert2SeasonRail = convert2SeasonRail(mSeriesSeasonList, "https://images.example/");
        if (convert2SeasonRail.getItems() != null) {
            subCategories.add(convert2SeasonRail);
        }
        // detail must be non-null; sports series get no recommendation rail.
        if (!detail.isInSportsCat()){
            MovieList.SubCategories convert2RecommandationRail = convert2RecommendationRail(moreLikeList, "https://images.example/");
            convert2RecommandationRail.setTag("recommendations");
            if (convert2RecommandationRail.getItems() != null) {
                subCategories.add(convert2RecommandationRail);
            }
        }
        MovieList.SubCategories actorCast = new MovieList.SubCategories();
        actorCast.setTag("cast_and_crew");
        actorCast.setSub_top_category_name(seriesDetail.getSeriesTitle());
        actorCast.setSub_category_name(mContext.getResources().getString(com.obmemex.nowtv.business_module_program_detail.R.string.program_cast_crew));
        List<MovieList.Item> items = new ArrayList<>();
        String director = seriesDetail.getDirector();
        if (!TextUtils.isEmpty(director)) {
            List<String> directorList = StringUtils.splitActorName(director);
            if (directorList != null && directorList.size() > 0) {
                for (String name : directorList) {
                    MovieList.Item item = new MovieList.Item();
                    item.setRailType(RailType.cast_crew);
                    item.setImageUrl(mContext.getResources().getString(com.obmemex.nowtv.business_module_program_detail.R.string.program_director));
                    item.setName(name.trim());
                    items.add(item);
                }
            }
        }
        String actor = seriesDetail.getActors();
        if (!TextUtils.isEmpty(actor)) {
            List<String> actorList = StringUtils.splitActorName(actor);
            if (actorList != null && actorList.size() > 0) {
                for (String name : actorList) {
                    // Empty actor names are skipped here, a check the product cast rail does not
                    // make.
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    MovieList.Item item = new MovieList.Item();
                    item.setRailType(RailType.cast_crew);
                    item.setImageUrl(mContext.getResources().getString(com.obmemex.nowtv.business_module_program_detail.R.string.program_actor));
                    item.setName(name.trim());
                    items.add(item);
                }
            }
        }
        if (items.size() > 0) {
            actorCast.setItems(items);
            subCategories.add(actorCast);
        }
        MovieList.SubCategories metaCast = new MovieList.SubCategories();
        metaCast.setTag("meta");
        metaCast.setSub_category_name(mContext.getResources().getString(com.obmemex.nowtv.business_module_program_detail.R.string.program_meta));
        List<MovieList.Item> itemMeta = new ArrayList<>();
        MovieList.Item item = new MovieList.Item();
        item.setRailType(RailType.meta);
        item.setSeasonNum(seriesDetail.getSeasonNum());
        if (!CollectionsUtils.isEmptyList(seriesDetail.getEpisode())) {
            // Episode count and the first episode's advertising flag are set only when episodes
            // exist; otherwise the flag is "N".
            item.setEpisodeCount(detail.getNumOfEpisode());
        }
        item.setScheduleStartEndDate(seriesDetail.getScheduleStartEndDate());
        // TV and web flags come from the item, which already applied the excluded-library rule in
        // getSeriesRecommendation.
        item.setIsTv(mView.getItemFromActivity().getIsTv());
        item.setIsWeb(mView.getItemFromActivity().getIsWeb());
        item.setSupport51Audio(seriesDetail.getSupport51Audio());
        if (!CollectionsUtils.isEmptyList(seriesDetail.getEpisode())) {
            item.setProductHasAdv(seriesDetail.getEpisode().get(0).getProductHasAdv());
        } else {
            item.setProductHasAdv("N");
        }
        itemMeta.add(item);
        metaCast.setItems(itemMeta);
        subCategories.add(metaCast);
        movieData.setSub_categories(subCategories);
        dataList.add(movieData);
        data.setData(dataList);
        return data;
    }

    /**
     * Builds the full-view category of a series (watch buttons, trailers and episode lists)
     * and inserts it into the given category list.
     */
    private void setSeriesTopFullViewData(int pos, final ProgramDetail detail,
                                          List<MovieList.SubCategories> data,
                                          final VodSeriesDetailResponse.SeriesDetailListDTO seriesDetailsResponse,
                                          ArrayList<MovieList.Item> episodes,
                                          ArrayList<MovieList.Item> syndicateEpisode, int positon) {
        mEnvironment.isHEVCSupported();
        MovieList.SubCategories subCategories = new MovieList.SubCategories();
        subCategories.setTag("full_view");
        subCategories.setSub_category_name("");
        subCategories.setSub_top_category_name("");
        final MovieList.Item itemFromActivity = mView.getItemFromActivity();
        List<MovieList.Item> itemList = new ArrayList<>();
        // The shared item becomes the full-view item, as on the product screen.
        itemFromActivity.setRailType(RailType.full_view);
        itemFromActivity.setIsInMoovCat(seriesDetailsResponse.getIsInMoovCat());
        itemFromActivity.setIsInSportsCat(seriesDetailsResponse.getIsInSportsCat());
        itemFromActivity.setSupport51Audio(seriesDetailsResponse.getSupport51Audio());
        if (!CollectionsUtils.isEmptyList((seriesDetailsResponse.getEpisode()))) {
            itemFromActivity.setEpisodeCount(detail.getNumOfEpisode());
            // Take the advertising flag from the first episode
            itemFromActivity.setProductHasAdv(seriesDetailsResponse.getEpisode().get(0).getProductHasAdv());
        } else {
            itemFromActivity.setProductHasAdv("N");
        }
        List<MovieList.WatchBtnEntity> watchBtnEntityList = new ArrayList<>();

        MovieList.WatchBtnEntity mainWatchBtnWatchBtnEntity = new MovieList.WatchBtnEntity();
        mainWatchBtnWatchBtnEntity.setGuestMode(mEnvironment.isGuestMode());
        mainWatchBtnWatchBtnEntity.setIsOTTUser(mEnvironment.isOTTUser());
        mainWatchBtnWatchBtnEntity.setActionType(FullViewActionType.watch_resume);
        mainWatchBtnWatchBtnEntity.setIsPlayed(itemFromActivity.getIsSeen());
        mainWatchBtnWatchBtnEntity.setEpisodeNumWatch(itemFromActivity.getEpisodeNum());
        // The base label is resume when the item is seen and watch otherwise; s is changed further
        // down for the free-episode button.
        String s = itemFromActivity.getIsSeen() ? mContext.getResources().getString(R.string.program_resume)
                : mContext.getResources().getString(R.string.program_watch);
        String title = s;
        // Example titles: with episode number 5 the base label gets the formatted E-number; with
        // no number and a single episode, seen gives the base plus the no-number suffix and unseen
        // the watch-episode string; with several episodes the base gets the no-number suffix.
        if (!TextUtils.isEmpty(itemFromActivity.getEpisodeNum())) {
            title += mContext.getString(R.string.resume_watch_e_num, itemFromActivity.getEpisodeNum());
        } else if (!CollectionsUtils.isEmptyList(seriesDetailsResponse.getEpisode())) {
            if (seriesDetailsResponse.getEpisode().size() == 1) {
                title = itemFromActivity.getIsSeen() ?
                        s + mContext.getString(R.string.resume_watch_episode_no_num) :
                        mContext.getString(R.string.program_watch_episode);
            } else {
                title += mContext.getString(R.string.resume_watch_episode_no_num);
            }
        }
        mainWatchBtnWatchBtnEntity.setTitle(title);
        // Items with the isInMoovCat flag get their own resume or watch title, replacing the one
        // built above.
        if (detail.isInMoovCat()) {
            mainWatchBtnWatchBtnEntity.setTitle(itemFromActivity.getIsSeen() ?
                    mContext.getString(R.string.program_resume_mv) :
                    mContext.getString(R.string.program_watch_mv));
        }

        if (ProgramUtils.isPPSOr_PPV(itemFromActivity.getPaymentType())) {
            if (itemFromActivity.isPaid()) {
                mainWatchBtnWatchBtnEntity.setIsShow(true);
            } else {
                if (seriesDetailsResponse.getSubscribed()) {
                    mainWatchBtnWatchBtnEntity.setSubTitle(mContext.getResources().getString(R.string.program_you_are_subscribed));
                    mainWatchBtnWatchBtnEntity.setIsShow(true);
                } else {
                    mainWatchBtnWatchBtnEntity.setSubTitle("");
                    mainWatchBtnWatchBtnEntity.setIsShow(false);
                }
            }
        } else {
            // Unsubscribed SVOD turns the main button into a shown subscribe button. For
            // subscribed users, playable streams make it shown only when the item is seen;
            // otherwise its shown flag keeps its default.
            if (!seriesDetailsResponse.getSubscribed()) {
                PccwLogger.d("getLibId", "getLibId_" + seriesDetailsResponse.getLibId());
                mainWatchBtnWatchBtnEntity.setActionType(FullViewActionType.subscribe);
                mainWatchBtnWatchBtnEntity.setIsShow(true);
                mainWatchBtnWatchBtnEntity.setLibraryId(seriesDetailsResponse.getLibId());
                mainWatchBtnWatchBtnEntity.setTitle(mContext.getResources().getString(R.string.program_subscribe));
            } else {
                if (ProgramDetailUtils.INSTANCE.isOttProductPlayable(itemFromActivity.getProductMBTSOnAirMBTS(),
                        itemFromActivity.getProductHLSOnAirHLS())) {
                    mainWatchBtnWatchBtnEntity.setIsShow(itemFromActivity.getIsSeen());
                }
            }
        }
        if (!ProgramUtils.isPPSOr_PPV(itemFromActivity.getPaymentType())) {
            // Non-PPS/PPV series with more than one episode get earliest and latest buttons.
            // Sports, news and isInMoovCat items add latest first, with the primary title only
            // when unseen; others add earliest first with the primary title.
            if (episodes.size() > 1) {
                final boolean isSubsOrPraid = itemFromActivity.isPaid() || seriesDetailsResponse.getSubscribed();

                if (itemFromActivity.isInSportsCat() || itemFromActivity.isInNewsLibrary() || itemFromActivity.isInMoovCat()) {
                    addLatestItem(detail, episodes, isSubsOrPraid, watchBtnEntityList, !itemFromActivity.getIsSeen());
                    addEarliestItem(detail, episodes, isSubsOrPraid, watchBtnEntityList, false);
                } else {
                    addEarliestItem(detail, episodes, isSubsOrPraid, watchBtnEntityList, true);
                    addLatestItem(detail, episodes, isSubsOrPraid, watchBtnEntityList, false);
                }

            } else {
                // With one episode or none, resume visibility follows the item's left-tag flag.
                mainWatchBtnWatchBtnEntity.setNeedShowWatchResumeBtn(itemFromActivity.isShowLeftTag());
            }
        } else {
            // PPS/PPV titles: the E-number form when known; a single unseen episode gets plain
            // watch; the resume button needs the item to be paid.
            String ppsTitle = title;
            if (!TextUtils.isEmpty(itemFromActivity.getEpisodeNum())) {
                ppsTitle = s + mContext.getString(R.string.resume_watch_e_num, itemFromActivity.getEpisodeNum());
            } else {
                if (!CollectionsUtils.isEmptyList(seriesDetailsResponse.getEpisode())) {
                    ppsTitle = seriesDetailsResponse.getEpisode().size() == 1 &&
                            !itemFromActivity.getIsSeen() ?
                            mContext.getString(R.string.program_watch) : s;
                }
            }
            mainWatchBtnWatchBtnEntity.setTitle(ppsTitle);
            mainWatchBtnWatchBtnEntity.setNeedShowWatchResumeBtn(itemFromActivity.isPaid());
        }
        // The main button is inserted first only for a subscribe action or when pos, the filtered
        // episode count, is above 0.
        if (FullViewActionType.subscribe.equals(mainWatchBtnWatchBtnEntity.getActionType()) || pos > 0
        ) {
            watchBtnEntityList.add(0, mainWatchBtnWatchBtnEntity);
        }
        MovieList.Item freePlayItem = null;
        if (!CollectionsUtils.isEmptyList(episodes)) {
            // A seen guest with an episode number gets the free episode matching that number;
            // everyone else gets the first free episode.
            if (itemFromActivity.getIsSeen() && mEnvironment.isGuestMode() && !TextUtils.isEmpty(itemFromActivity.getEpisodeNum())) {
                freePlayItem = PDUtil.getFreeMovieItemFromEpisode(episodes, itemFromActivity.getEpisodeNum());
            } else {
                freePlayItem = PDUtil.getFreeMovieItemFromEpisode(episodes);
            }
            if (null != freePlayItem) {
                // For an unsubscribed series the free-episode button is inserted at index 0, ahead
                // of the main button, and the item's episode number is replaced by the free
                // episode's.
                if (!seriesDetailsResponse.getSubscribed()) {
                    MovieList.WatchBtnEntity watchBtnEntity = new MovieList.WatchBtnEntity();
                    watchBtnEntity.setIsShow(true);
                    watchBtnEntity.setActionType(FullViewActionType.watch_free_episode);
                    if (!TextUtils.isEmpty(freePlayItem.getEpisodeNum())) {
                        itemFromActivity.setEpisodeNum(freePlayItem.getEpisodeNum());
                        if (itemFromActivity.getIsSeen()) {
                            // Title example: seen with free episode 3 gives the base label plus
                            // E3; unseen gives the watch-free-E3 string; no number and unseen
                            // gives the generic free-episode string.
                            s = s + mContext.getString(R.string.resume_watch_e_num, itemFromActivity.getEpisodeNum());
                        } else {
                            s = mContext.getString(R.string.watch_free_e, freePlayItem.getEpisodeNum());
                        }
                    } else if (!itemFromActivity.getIsSeen()) {
                        s = mContext.getString(R.string.program_watch_free_episode);
                    }
                    watchBtnEntity.setTitle(s);
                    watchBtnEntity.setMovieListItem(freePlayItem);
                    watchBtnEntityList.add(0, watchBtnEntity);
                }
            }
        }
        //PPV/PPS
        MovieList.WatchBtnEntity rentMovieHtWatchBtnEntity = null;
        // Rent button rules match the product screen: unpaid non-FREE PPS/PPV with a rent list,
        // entry chosen by HD permission, payment type from the first entry.
        if (ProgramUtils.isPPSOr_PPV(itemFromActivity.getPaymentType())
                && (!itemFromActivity.isPaid()
                && !itemFromActivity.getPaymentType().equals("FREE"))) {
            final List<MovieList.RentEntity> rentList = itemFromActivity.getRentList();
            if (!CollectionsUtils.isEmptyList(rentList)) {
                rentMovieHtWatchBtnEntity = new MovieList.WatchBtnEntity();
                rentMovieHtWatchBtnEntity.setGuestMode(mEnvironment.isGuestMode());
                rentMovieHtWatchBtnEntity.setIsOTTUser(mEnvironment.isOTTUser());
                rentMovieHtWatchBtnEntity.setAllowDCB(mView.getItemFromActivity().isAllowDCB());

                // The size before adding lets the fallback below tell whether the block above
                // added a button.
                final int watchBtnEntityIndex = watchBtnEntityList.size();
                // rent option matching the playable format, else the first one
                if (rentList.size() > 0) {
                    String playbackServiceType = itemFromActivity.isGetCanPlayHDPPV() ? "HD" : "SD";
                    MovieList.RentEntity rentEntity = rentList.stream().filter(
                            entity1 -> playbackServiceType.equals(entity1.getServiceType())
                    ).findFirst().orElse(rentList.get(0));
                    rentMovieHtWatchBtnEntity.setActionType(FullViewActionType.pay_charges);
                    rentMovieHtWatchBtnEntity.setTitle(StringUtil.getRentTitle(mContext, rentEntity.getPrice(), itemFromActivity.getPaymentType()));
                    if (Integer.parseInt(itemFromActivity.getViewingPeriod()) > 2) {
                        rentMovieHtWatchBtnEntity.setSubTitle(StringUtils.getRentalHours(itemFromActivity.getViewingPeriod()) + mContext.getResources().getString(R.string.program_days));
                    } else {
                        rentMovieHtWatchBtnEntity.setSubTitle(StringUtils.getRentalHours(itemFromActivity.getViewingPeriod()) + mContext.getResources().getString(R.string.program_hours));
                    }
                    rentMovieHtWatchBtnEntity.setPrice(rentEntity.getPrice());
                    rentMovieHtWatchBtnEntity.setViewingPeriod(itemFromActivity.getViewingPeriod());
                    rentMovieHtWatchBtnEntity.setFormat(rentEntity.getServiceType());
                    rentMovieHtWatchBtnEntity.setPurchaseType(itemFromActivity.getPaymentType());
                    rentMovieHtWatchBtnEntity.setPaymentType(rentList.get(0).getPayment());
                    if (ProgramDetailUtils.INSTANCE.isOttProductPlayable(itemFromActivity.getProductMBTSOnAirMBTS(),
                            itemFromActivity.getProductHLSOnAirHLS())) {
                        rentMovieHtWatchBtnEntity.setIsShow(true);
                    }
                    watchBtnEntityList.add(rentMovieHtWatchBtnEntity);
                }

                // fall back to the first rent option when no button was added
                if (watchBtnEntityIndex == watchBtnEntityList.size() &&
                        TextUtils.isEmpty(rentMovieHtWatchBtnEntity.getPrice())) {
                    rentMovieHtWatchBtnEntity.setActionType(FullViewActionType.pay_charges);
                    rentMovieHtWatchBtnEntity.setTitle(StringUtil.getRentTitle(mContext, rentList.get(0).getPrice(), rentList.get(0).getPayment()));
                    if (Integer.parseInt(itemFromActivity.getViewingPeriod()) > 2) {
                        rentMovieHtWatchBtnEntity.setSubTitle(StringUtils.getRentalHours(itemFromActivity.getViewingPeriod()) + mContext.getResources().getString(R.string.program_days));
                    } else {
                        rentMovieHtWatchBtnEntity.setSubTitle(StringUtils.getRentalHours(itemFromActivity.getViewingPeriod()) + mContext.getResources().getString(R.string.program_hours));
                    }
                    rentMovieHtWatchBtnEntity.setPrice(rentList.get(0).getPrice());
                    rentMovieHtWatchBtnEntity.setViewingPeriod(itemFromActivity.getViewingPeriod());
                    rentMovieHtWatchBtnEntity.setFormat(rentList.get(0).getServiceType());
                    rentMovieHtWatchBtnEntity.setPurchaseType(rentList.get(0).getPayment());
                    rentMovieHtWatchBtnEntity.setPaymentType(rentList.get(0).getPayment());
                    if (ProgramDetailUtils.INSTANCE.isOttProductPlayable(itemFromActivity.getProductMBTSOnAirMBTS(),
                            itemFromActivity.getProductHLSOnAirHLS())) {
                        rentMovieHtWatchBtnEntity.setIsShow(true);
                    }
                    watchBtnEntityList.add(rentMovieHtWatchBtnEntity);
                }
            }
        }
        // Trailers come from the series and its episodes, filtered to playable ones and ordered by
        // collectAllTrailers.
        List<VodSeriesDetailResponse.TrailersDTO> fwTrailers = collectAllTrailers(seriesDetailsResponse);
        if (!CollectionsUtils.isEmptyList(fwTrailers) && fwTrailers.size() == 1) {
            MovieList.WatchBtnEntity trailerWatchBtnEntity = new MovieList.WatchBtnEntity();
            trailerWatchBtnEntity.setActionType(FullViewActionType.watch_trailer);
            trailerWatchBtnEntity.setTitle(getSubsidiaryName(fwTrailers.get(0).getProductType()));
            trailerWatchBtnEntity.setEpisodeTitle(fwTrailers.get(0).getEpisodeTitle());
            trailerWatchBtnEntity.setLibId(fwTrailers.get(0).getLibId());
            trailerWatchBtnEntity.setTrailerId(fwTrailers.get(0).getEpisodeId());
            trailerWatchBtnEntity.setProductEncodingSD(fwTrailers.get(0).getProductEncodingSD());
            trailerWatchBtnEntity.setProductOnAirMPEG4HD(fwTrailers.get(0).getProductOnAirMPEG4HD());
            trailerWatchBtnEntity.setProductOnAirMPEG4HD18(fwTrailers.get(0).getProductOnAirMPEG4HD18());
            trailerWatchBtnEntity.setProductOnAirUHD(fwTrailers.get(0).getProductOnAirUHD());
            trailerWatchBtnEntity.setProductMBTSOnAirMBTS(fwTrailers.get(0).getProductMBTSOnAirMBTS());
            trailerWatchBtnEntity.setProductHLSOnAirHLS(fwTrailers.get(0).getProductHLSOnAirHLS());
            trailerWatchBtnEntity.setHdcp22(fwTrailers.get(0).getHdcp22());
            trailerWatchBtnEntity.setSubTitle("");
            trailerWatchBtnEntity.setIsShow(true);
            // Adult and restricted flags must be non-null here since equals is called on them.
            trailerWatchBtnEntity.setAdultMovie(fwTrailers.get(0).getIsAdultContent().equals("Y"));
            trailerWatchBtnEntity.setRestricted(fwTrailers.get(0).getIsRestricted().equals("Y"));
            watchBtnEntityList.add(trailerWatchBtnEntity);
        }
        // Signed-in users get the watchlist button (non-adult only) and the rate button under the
        // same rules as products.
        if (!mEnvironment.isGuestMode()) {
            if (!ProgramUtils.isAdult(seriesDetailsResponse.getIsAdultContent(), seriesDetailsResponse.getIsIncludeAdultCategory())) {
                MovieList.WatchBtnEntity watchListBtnEntity = new MovieList.WatchBtnEntity();
                watchListBtnEntity.setActionType(FullViewActionType.add_watchlist);
                watchListBtnEntity.setIsWatchListIn(itemFromActivity.isInWatchList());
                if (itemFromActivity.isInWatchList()) {
                    watchListBtnEntity.setTitle(mContext.getResources().getString(R.string.tv_language_on_watchlist));
                } else {
                    watchListBtnEntity.setTitle(mContext.getResources().getString(R.string.desc_watchlist));
                }
                watchListBtnEntity.setSubTitle("");
                watchListBtnEntity.setIsShow(true);
                watchBtnEntityList.add(watchListBtnEntity);
            }

            //rate
            if ("N".equals(mView.getItemFromActivity().getIsValidComingSoon()) && !mView.getItemFromActivity().isInSportsCat()) {
                MovieList.WatchBtnEntity rateMovieWatchBtnEntity = new MovieList.WatchBtnEntity();
                rateMovieWatchBtnEntity.setActionType(FullViewActionType.rate);
                rateMovieWatchBtnEntity.setRateActionType(RateActionType.none);
                rateMovieWatchBtnEntity.setTitle(mContext.getResources().getString(com.obmemex.librarywidget.R.string.desc_rate));
                rateMovieWatchBtnEntity.setIsShow(true);
                watchBtnEntityList.add(rateMovieWatchBtnEntity);
            }
        }
        // For a match replay the item keeps its previous button list, and hasBtnList reflects
        // whichever list the item holds.
        if (!detail.isMatchReplay()) {
            itemFromActivity.setWatchBtnList(watchBtnEntityList);
        }
        detail.setHasBtnList(itemFromActivity.getWatchBtnList() != null && itemFromActivity.getWatchBtnList().size() > 0);
        itemList.add(itemFromActivity);
        subCategories.setItems(itemList);
        // The full view goes to index 0 of the passed list.
        data.add(0, subCategories);

        // fwTrailers is never null here, as collectAllTrailers returns a new list.
        if (fwTrailers.size() > 1) {
            MovieList.SubCategories trailerExtraSubCategory = new MovieList.SubCategories();
            trailerExtraSubCategory.setTag("trailers_and_extras");
            trailerExtraSubCategory.setSub_category_name(mContext.getResources().getString(R.string.program_trailers_extras));
            trailerExtraSubCategory.setSub_top_category_name(itemFromActivity.getName());

            List<MovieList.Item> trailerList = genTrailerList(fwTrailers, seriesDetailsResponse);
            ArrayList<MovieList.Item> items = new ArrayList<>(trailerList);
            trailerExtraSubCategory.setItems(items);
            data.add(trailerExtraSubCategory);
        }
        if (!CollectionsUtils.isEmptyList(episodes)) {
            MovieList.SubCategories episodesSubCategorie = new MovieList.SubCategories();
            episodesSubCategorie.setTag("episodes");
            // The top name is left empty when the trailer rail above already shows the title.
            if (!CollectionsUtils.isEmptyList(fwTrailers) && fwTrailers.size() > 1) {
                episodesSubCategorie.setSub_top_category_name("");
            } else {
                episodesSubCategorie.setSub_top_category_name(itemFromActivity.getName());
            }
            // Rail name: a PPS/PPV first episode lists included movies, isInMoovCat items a
            // playlist, match replays a replay title, anything else episodes.
            if (ProgramUtils.isPPSOr_PPV(seriesDetailsResponse.getEpisode().get(0).getPaymentType())) {
                episodesSubCategorie.setSub_category_name(mContext.getResources().getString(R.string.program_includes_these_movies));
            } else if (detail.isInMoovCat()) {
                episodesSubCategorie.setSub_category_name(mContext.getResources().getString(R.string.program_mv_playlist));
            } else {
                if (detail.isMatchReplay()) {
                    episodesSubCategorie.setSub_category_name(mContext.getResources().getString(R.string.program_match_replay));
                } else {
                    episodesSubCategorie.setSub_category_name(mContext.getResources().getString(R.string.program_episodes));
                }
            }
            // The position passed in is the focus episode index, which the view can use to select
            // it.
            episodesSubCategorie.setPosition(positon);
            episodesSubCategorie.setItems(episodes);
            data.add(episodesSubCategorie);
            // Syndicated episodes go into a separate category
                MovieList.SubCategories syndicatedEpisodesCategoryData = new MovieList.SubCategories();
                // The second list holds the description rows built in parallel with the episode
                // rows, so both rails have the same length; its items have rail type
                // episodes_description, so searches for the episodes rail type do not match it.
                syndicatedEpisodesCategoryData.setTag("episodes");

                syndicatedEpisodesCategoryData.setItems(syndicateEpisode);
                data.add(syndicatedEpisodesCategoryData);

        }
    }

    /**
     * Filters the episodes, records them on the detail, builds the two parallel row lists, picks
     * the focus episode and copies its fields onto the detail and the item, then hands everything
     * to setSeriesTopFullViewData.
     */
    private void setSeriesEpisodeData(SeriesDetailListDTO seriesDetailListDTO, List<SubCategories> subCategoriesList, ProgramDetail programDetail, boolean isVodPpsFullScreen) {
        int size, focusEpisodeIndex, focusEpisodeOnlyViewEpisodeCount;
        String focusEpisodePlayedEpisodeNum;
        boolean focusEpisodePlayNextEpisode;
        
        ArrayList<MovieList.Item> movieItemList1 = new ArrayList<>();
        ArrayList<MovieList.Item> movieItemList2 = new ArrayList<>();
        
        List<EpisodeDTO> runtimeEpisodeList;
        runtimeEpisodeList = seriesDetailListDTO.getEpisode();
        
        if (CollectionsUtils.isNotEmptyList(runtimeEpisodeList)) {
            programDetail.setSubGenre(runtimeEpisodeList.get(0).getSubGenre());
            // An episode is kept when it is a valid more-options item for the view's parent node
            // and either viewable now or isVodPpsFullScreen is set.
            List<EpisodeDTO> filteredEpisodeList =
                    runtimeEpisodeList.stream()
                            .filter(dto -> dto.isValidVodMoreOptionsItem(mView.getParentNodeId(), isVodPpsFullScreen))
                            .filter(dto -> ProgramDetailUtils.INSTANCE.isEpisodeViewable(dto.getDisplayWhenAssetReady(), dto.getProductMBTSOnAirMBTS(), dto.getProductHLSOnAirHLS()) || isVodPpsFullScreen)
                            .collect(Collectors.toList());// keep valid, viewable episodes
            
            // add episode info to detail
            boolean isAllSamePic = addEpisodeListToProgramDetail(seriesDetailListDTO, filteredEpisodeList, mView.getItemFromActivity(), programDetail);
            PDUtil.checkIsMatchReplay(programDetail);
            
            // Both lists are filled in filtered-list order, and the returned aux carries the
            // bookmark index, the played episode number, the next-episode flag and a view-only
            // count.
            EpisodeDataAux episodeDataAux = convertEpisodeListToMovieItemListOfDisplayRows(seriesDetailListDTO, filteredEpisodeList, mView.getItemFromActivity(), programDetail, isAllSamePic, movieItemList1, movieItemList2);
            focusEpisodeIndex = episodeDataAux.getBookmarkIndex();
            focusEpisodePlayedEpisodeNum = episodeDataAux.getPlayedEpisodeNum();
            focusEpisodePlayNextEpisode = episodeDataAux.getNextEpisode();
            focusEpisodeOnlyViewEpisodeCount = episodeDataAux.getOnlyViewEpisodeCount();
            
            // The bookmark index is kept when it is in range and not left-tagged, and the focus
            // episode is not flagged last or the item is seen or a next episode is wanted;
            // otherwise the first valid episode is used.
            if ((focusEpisodeIndex < filteredEpisodeList.size()
                    && !filteredEpisodeList.get(focusEpisodeIndex).isShowLeftTag()) && (!"Y".equals(filteredEpisodeList.get(focusEpisodeIndex).getIsLastEpisode())
                    || mView.getItemFromActivity().getIsSeen()
                    || focusEpisodePlayNextEpisode)) {
                /* play next episode */
                if (focusEpisodePlayNextEpisode && focusEpisodeIndex < filteredEpisodeList.size()
                        && !filteredEpisodeList.get(focusEpisodeIndex).isShowLeftTag()) {
                    
                    // In next-episode mode the target must be exactly one number from the played
                    // one. Example: played 3 and target 4 keeps the target; played 3 and target 5
                    // falls back to the first valid episode. Both numbers must parse as integers.
                    if (focusEpisodePlayedEpisodeNum != null && filteredEpisodeList.get(focusEpisodeIndex).getEpisodeNum() != null) {
                        if (Math.abs(Integer.parseInt(filteredEpisodeList.get(focusEpisodeIndex).getEpisodeNum()) -
                                Integer.parseInt(focusEpisodePlayedEpisodeNum)) != 1) {
                            focusEpisodeIndex = getFirstValidEpisodeFromEpisodeList(filteredEpisodeList);
                        }
                    }
                }
            } else {
                /* play first episode */
                focusEpisodeIndex = getFirstValidEpisodeFromEpisodeList(filteredEpisodeList);
            }
            
            // When exactly one episode remains after the view-only count, the item is not treated
            // as last-episode.
            if (filteredEpisodeList.size() - focusEpisodeOnlyViewEpisodeCount == 1) {
                mView.getItemFromActivity().setLastEpisode(false);
            }
            
            // focus on bookmarked episode or first valid episode
            size = filteredEpisodeList.size();
            // With a non-empty list the focus index is in range, since a kept index was checked
            // against the size and both fallbacks return a position in the list or 0.
            if (size > 0) {
                programDetail.setId(filteredEpisodeList.get(focusEpisodeIndex).getEpisodeId());
                mView.getItemFromActivity().setNodeId(filteredEpisodeList.get(focusEpisodeIndex).getEpisodeId());
                programDetail.setProductId(filteredEpisodeList.get(focusEpisodeIndex).getEpisodeId());
                programDetail.setName(filteredEpisodeList.get(focusEpisodeIndex).getEpisodeTitle());
                programDetail.setDescription(filteredEpisodeList.get(focusEpisodeIndex).getShortSynopsis());
                programDetail.setIsLock(filteredEpisodeList.get(focusEpisodeIndex).getIsLock());
                programDetail.setIsRestricted(filteredEpisodeList.get(focusEpisodeIndex).getIsRestricted());
                programDetail.setIsAdultContent(filteredEpisodeList.get(focusEpisodeIndex).getIsAdultContent());
                programDetail.setClassification(filteredEpisodeList.get(focusEpisodeIndex).getWebClassification());
                programDetail.setIsIncludeAdultCategory(filteredEpisodeList.get(focusEpisodeIndex).getIsIncludeAdultCategory());
                programDetail.setProductOnAirMPEG4HD18(filteredEpisodeList.get(focusEpisodeIndex).getProductOnAirMPEG4HD18());
                programDetail.setProductOnAirMPEG4HD(filteredEpisodeList.get(focusEpisodeIndex).getProductOnAirMPEG4HD());
                programDetail.setProductOnAirUHD(filteredEpisodeList.get(focusEpisodeIndex).getProductOnAirUHD());
                programDetail.setProductEncodingSD(filteredEpisodeList.get(focusEpisodeIndex).getProductEncodingSD());
                programDetail.setHdcp22(filteredEpisodeList.get(focusEpisodeIndex).getHdcp22());
                programDetail.setFocusEpisodeIndex(focusEpisodeIndex);
                programDetail.setProductMBTSOnAirMBTS(filteredEpisodeList.get(focusEpisodeIndex).getProductMBTSOnAirMBTS());
                programDetail.setProductHLSOnAirHLS(filteredEpisodeList.get(focusEpisodeIndex).getProductHLSOnAirHLS());
                
                // The last episode flagged "Y" in list order sets the last-episode id.
                for (EpisodeDTO epi : filteredEpisodeList) {
                    if ("Y".equals(epi.getIsLastEpisode())) {
                        programDetail.setLastEpisodeId(epi.getEpisodeId());
                    }
                }
                
                // an episodeNum that indicates the starting episode number
                String episodeNum = filteredEpisodeList.get(focusEpisodeIndex).getEpisodeNum();
                // The focus episode's number becomes the item's episode number, which the
                // watch-button titles use.
                mView.getItemFromActivity().setEpisodeNum(episodeNum);
                
                // provides a default selected state for the episode lists
                if (filteredEpisodeList.get(focusEpisodeIndex).getProgress() != 0 && filteredEpisodeList.get(focusEpisodeIndex).getProgress() != 100) {
                    // Progress strictly between 0 and 100 marks the item seen; a first episode in
                    // progress also clears the last-episode flag.
                    mView.getItemFromActivity().setIsSeen(true);
                    if (focusEpisodeIndex == 0) {
                        mView.getItemFromActivity().setLastEpisode(false);
                    }
                } else {
                    mView.getItemFromActivity().setIsSeen(false);
                }
            }
        } else {
            // no episodes
            size = 0;
            // With no episodes, focus 0 and empty lists are passed on, so only a subscribe main
            // button can be added.
            focusEpisodeIndex = 0;
        }
        // pos receives the filtered episode count.
        setSeriesTopFullViewData(size, programDetail, subCategoriesList, seriesDetailListDTO, movieItemList1, movieItemList2, focusEpisodeIndex);
    }

    /**
     * Stores a PlayerEpisodeInfo per filtered episode on the detail and returns true when the
     * series has no landscape images and no episode has either landscape image, or when the list
     * is empty. Example: a series without images and three episodes without images gives 3 == 3,
     * true; one episode with an image gives false.
     */
    private boolean addEpisodeListToProgramDetail(SeriesDetailListDTO seriesDetailListDTO, List<EpisodeDTO> episodeList, MovieList.Item parentSourceItem, ProgramDetail programDetail) {
        ArrayList<PlayerEpisodeInfo> playerEpisodeInfos = new ArrayList<>();
        boolean isAllSamePic = false;
        if ((TextUtils.isEmpty(seriesDetailListDTO.getLandscapeImage()) && TextUtils.isEmpty(seriesDetailListDTO.getLandscapeImage2()))) {
            isAllSamePic = true;
        }
        
        boolean parentCanPlayHDPPV = false;
        boolean parentIsPaid = false;
        boolean parentIsRentFree = false;
        List<MovieList.RentEntity> parentRentList = null;
        // Paid, rent-free, HD permission and rent list come from the parent item and are the same
        // for every episode.
        if (parentSourceItem != null) {
            parentCanPlayHDPPV = parentSourceItem.isGetCanPlayHDPPV();
            parentIsPaid = parentSourceItem.isPaid();
            parentIsRentFree = parentSourceItem.isRentFree();
            parentRentList = parentSourceItem.getRentList();
        }
        
        int nullPicCount = 0;
        for (EpisodeDTO epi : episodeList) {
            if (TextUtils.isEmpty(epi.getLandscapeImage()) && TextUtils.isEmpty(epi.getLandscapeImage2())
                    && isAllSamePic) {
                nullPicCount++;
            }
            
            PlayerEpisodeInfo episodeInfo = new PlayerEpisodeInfo();
            String[] title = AminoUtils.getEpisodeTitleAndSubTitle(mContext, epi.getBrandName(), seriesDetailListDTO.getSeasonNum(), epi.getEpisodeName(), epi.getEpisodeNum(), epi.getVersion());
            episodeInfo.setEpisodeId(epi.getEpisodeId());
            episodeInfo.setEpisodeTitleName(title[0]);
            episodeInfo.setEpisodeSubTitleName(title[1]);
            episodeInfo.setDisplayWhenAssetReady(epi.getDisplayWhenAssetReady());
            episodeInfo.setEpisodeDes(epi.getShortSynopsis());
            episodeInfo.setLibId(epi.getLibId());
            episodeInfo.setClassification(epi.getWebClassification());
            episodeInfo.setParentSeriesId(epi.getParentSeriesId());
            episodeInfo.setGetCanPlayHDPPV(parentCanPlayHDPPV);
            episodeInfo.setLockVerified("Y".equals(epi.getIsLock()));
            episodeInfo.setIsAdultMovie(epi.getIsAdultContent());
            episodeInfo.setRestricted("Y".equals(epi.getIsRestricted()));
            episodeInfo.setNeedBookMark(!ProgramUtils.isAdult(epi.getIsAdultContent(), epi.getIsIncludeAdultCategory()));
            episodeInfo.setFormat(episodeInfo.isGetCanPlayHDPPV() ? "HD" : "SD");//HD,SD
            // A non-zero first rent price marks episodes play-only and is shown as their price;
            // the price must parse as a double.
            if (CollectionsUtils.isNotEmptyList(parentRentList)) {
                episodeInfo.setPlayOnly(Double.parseDouble(parentRentList.get(0).getPrice()) != 0);
                episodeInfo.setPresentedPrice(parentRentList.get(0).getPrice());
            }
            // getHasChapter() must be non-null for each episode.
            episodeInfo.setHasChapter(epi.getHasChapter().equals("Y"));
            episodeInfo.setSubscribed(seriesDetailListDTO.getSubscribed());
            episodeInfo.setPaid(parentIsPaid);
            episodeInfo.setRentFree(parentIsRentFree);
            episodeInfo.setPaymentType(epi.getPaymentType());
            episodeInfo.setIsInKidsGenre(epi.getIsInKidsGenre());
            
            // Viewability uses the episode's display-when-ready flag with the detail's stream
            // flags, not the episode's own; episodes judged not viewable get the left tag.
            boolean isEpisodeViewable = ProgramDetailUtils.INSTANCE.isEpisodeViewable(epi.getDisplayWhenAssetReady(), programDetail.getProductMBTSOnAirMBTS(), programDetail.getProductHLSOnAirHLS());
            episodeInfo.setShowOnTvportal(isEpisodeViewable);
            if (!isEpisodeViewable) {
                episodeInfo.setShowLeftTag(true);
            }
            episodeInfo.setSkipIntroStartTime(epi.getSkipIntroStartTime());
            episodeInfo.setSkipIntroEndTime(epi.getSkipIntroEndTime());
            episodeInfo.setSkipCreditStartTime(epi.getSkipCreditStartTime());
            episodeInfo.setSkipCreditEndTime(epi.getSkipCreditEndTime());
            episodeInfo.setEpisodeNum(epi.getEpisodeNum());
            episodeInfo.setSubGenre(epi.getSubGenre());
            episodeInfo.setGenre(epi.getGenre());
            // A missing display order becomes -1.
            episodeInfo.setDisplayOrder(epi.getDisplayOrder() != null ? epi.getDisplayOrder() : -1);
            episodeInfo.setScheduleStartEndDate(epi.getScheduleStartEndDate());
            episodeInfo.setProductMBTSOnAirMBTS(epi.getProductMBTSOnAirMBTS());
            episodeInfo.setProductHLSOnAirHLS(epi.getProductHLSOnAirHLS());
            
            PccwLogger.d("Episode title and sub title : " + episodeInfo.getEpisodeTitleName()
                    + "---" + episodeInfo.getEpisodeSubTitleName() + "---" + episodeInfo.getEpisodeDes());
            playerEpisodeInfos.add(episodeInfo);
        }
        programDetail.setEpisodeList(playerEpisodeInfos);
        if (episodeList.size() != nullPicCount) {
            return false;
        }
        return true;
    }

    /**
     * Turns each passing episode into an episode row and a description row, and feeds bookmark
     * bookkeeping through addEpisodeInfoToSourceMovieItem with its position in the filtered list,
     * which is the index setSeriesEpisodeData later reads.
     */
    private EpisodeDataAux convertEpisodeListToMovieItemListOfDisplayRows(SeriesDetailListDTO seriesDetailListDTO, List<EpisodeDTO> episodeList, MovieList.Item parentSourceItem, ProgramDetail programDetail, boolean isAllSamePic, List<MovieList.Item> movieList1, List<MovieList.Item> movieList2) {
        // Defaults: bookmark index 0, no played number, no next-episode flag and a zero view-only
        // count.
        EpisodeDataAux aux = new EpisodeDataAux(0, null, false, 0);
        
        for (int i = 0; i < episodeList.size(); i++) {
            EpisodeDTO localEpisode = episodeList.get(i);
            boolean isPass = ProgramDetailUtils.INSTANCE.isEpisodeViewable(localEpisode.getDisplayWhenAssetReady(), localEpisode.getProductMBTSOnAirMBTS(), localEpisode.getProductHLSOnAirHLS());
            // A PPS/PPV episode flagged coming soon is excluded even when it is viewable.
            if (ProgramUtils.isPPSOr_PPV(localEpisode.getPaymentType()) && CommonUtils.isTrue(localEpisode.getIsComingSoon())) {
                isPass = false;
            }
            PccwLogger.dd("ProgramDetailFragmentPresenter", "Episode item(" + localEpisode.getEpisodeId()
                    + "); isSubscribed: " + seriesDetailListDTO.getSubscribed()
                    + "; productMBTSOnAirMBTS: " + localEpisode.getProductMBTSOnAirMBTS()
                    + "; productHLSOnAirHLS: " + localEpisode.getProductHLSOnAirHLS()
                    + "; displayWhenAssetReady: " + localEpisode.getDisplayWhenAssetReady());
            if (isPass) {
                boolean showLeftTag = false;
                // A passing episode still gets the left tag when both stream flags and the
                // display-when-ready flag are false.
                if (CommonUtils.isFalse(localEpisode.getProductMBTSOnAirMBTS())
                        && CommonUtils.isFalse(localEpisode.getProductHLSOnAirHLS())
                        && CommonUtils.isFalse(localEpisode.getDisplayWhenAssetReady())) {
                    showLeftTag = true;
                }
                localEpisode.setShowLeftTag(showLeftTag);
                
                MovieList.Item movieItemInRow1 = convertEpisodeToMovieItemInRow1(seriesDetailListDTO, localEpisode, parentSourceItem);
                MovieList.Item movieItemInRow2 = convertEpisodeToMovieItemInRow2(seriesDetailListDTO, localEpisode);
                // When no image exists anywhere, both rows are flagged instead of getting an image
                // URL; otherwise a non-empty URL from the helper is set on both.
                if (isAllSamePic) {
                    movieItemInRow1.setAllnullPic(true);
                    movieItemInRow2.setAllnullPic(true);
                } else {
                    String imageUrl = VodSeriesDetailsUtils.getMovieItemImageUrl(seriesDetailListDTO, localEpisode, "https://images.vod-provider.example/shares/vod_images/");
                    if (!TextUtils.isEmpty(imageUrl)) {
                        movieItemInRow1.setImageUrl(imageUrl);
                        movieItemInRow2.setImageUrl(imageUrl);
                    }
                }
                
                // One ItemInfo object is shared by both rows, so a change through one row shows on
                // the other.
                MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                itemInfo.setDescription(localEpisode.getEpisodeName());
                itemInfo.setClassification(localEpisode.getWebClassification());
                itemInfo.setSublanduage(localEpisode.getSubtitleLanguageShort());
                itemInfo.setAutolanduage(localEpisode.getAudioLanguageShort());
                itemInfo.setActors(localEpisode.getActors());
                itemInfo.setDirector(localEpisode.getDirector());
                movieItemInRow1.setItemInfo(itemInfo);
                movieItemInRow2.setItemInfo(itemInfo);
                
                if (showLeftTag) {
                    movieItemInRow1.setShowLeftTag(true);
                }
                
                if (isPass && seriesDetailListDTO.getSubscribed() && !TextUtils.isEmpty(localEpisode.getOnAirDate())) {
                    long releaseTime = PCCWDateUtils.convertDateToLong(localEpisode.getOnAirDate());
                    long currentTime = System.currentTimeMillis();
                    long interval = (currentTime - releaseTime) / 1000;
                    // New-episode badge for subscribed series aired within the last 72 hours.
                    // Example: aired 10 hours ago gives 36000 seconds, within 259200, so "Y"; a
                    // future date gives a negative interval and no badge.
                    if (releaseTime > 0 && 0 <= interval && interval <= 60L * 60 * 72){ // release within 72hours
                        movieItemInRow1.setIsNewEpisode("Y");
                    }
                }
                
                movieList1.add(movieItemInRow1);
                movieList2.add(movieItemInRow2);
                
                // Only passing episodes reach the bookmark bookkeeping.
                addEpisodeInfoToSourceMovieItem(i, localEpisode, programDetail,
                        parentSourceItem, aux);
            }
        }
        return aux;
    }

    /**
     * Builds the episode row item used for playback and checkout; parentSourceItem must be
     * non-null.
     */
    private MovieList.Item convertEpisodeToMovieItemInRow1(SeriesDetailListDTO seriesDetail, EpisodeDTO episode, MovieList.Item parentSourceItem) {
        MovieList.Item episodeAsMovieItem = new MovieList.Item();
        episodeAsMovieItem.setRailType(RailType.episodes);
        episodeAsMovieItem.setTvAssetStatus(episode.getTvAssetStatus());
        episodeAsMovieItem.setSubscribed(seriesDetail.getSubscribed() ? "Y" : "N");
        episodeAsMovieItem.setPaid(parentSourceItem.isPaid());
        episodeAsMovieItem.setNodeId(episode.getEpisodeId());
        episodeAsMovieItem.setName(TextUtils.isEmpty(episode.getEpisodeName()) ? "" : episode.getEpisodeName());
        episodeAsMovieItem.setDisPlayTitleName(episode.getEpisodeTitle());
        episodeAsMovieItem.setSynopsis(episode.getSynopsis());
        episodeAsMovieItem.setShortSynopsis(episode.getShortSynopsis());
        episodeAsMovieItem.setLibraryID(episode.getLibId());
        episodeAsMovieItem.setScheduleID(episode.getScheduleId());
        episodeAsMovieItem.setIsLockVerified("Y".equals(episode.getIsLock()));
        episodeAsMovieItem.setRestricted("Y".equals(episode.getWebClassificationIsRestricted()));
        episodeAsMovieItem.setType(episode.getProductType());
        episodeAsMovieItem.setEpisodeNum(episode.getEpisodeNum());
        episodeAsMovieItem.setProgress(episode.getProgress());
        episodeAsMovieItem.setPaymentType(episode.getPaymentType());
        episodeAsMovieItem.setIsAdultMovie(episode.getIsAdultContent());
        // The parent series id is kept in the parent session id field, which
        // checkoutMovie(MovieList.Item, ...) sends as the series id.
        episodeAsMovieItem.setParentSessionId(episode.getParentSeriesId());
        episodeAsMovieItem.setNeedBookMark(!ProgramUtils.isAdult(episode.getIsAdultContent(), episode.getIsIncludeAdultCategory()));
        episodeAsMovieItem.setProductOnAirMPEG4HD(episode.getProductOnAirMPEG4HD());
        episodeAsMovieItem.setProductOnAirMPEG4HD18(episode.getProductOnAirMPEG4HD18());
        episodeAsMovieItem.setProductOnAirUHD(episode.getProductOnAirUHD());
        episodeAsMovieItem.setProductEncodingSD(episode.getProductEncodingSD());
        episodeAsMovieItem.setHdcp22(episode.getHdcp22());
        episodeAsMovieItem.setIsInMoovCat(episode.getIsInMoovCat());
        episodeAsMovieItem.setDisplayOrder(episode.getDisplayOrder() != null ? episode.getDisplayOrder() : -1);
        episodeAsMovieItem.setScheduleStartEndDate(episode.getScheduleStartEndDate());
        if (episode.getScheduleStartEndDate() != null && episode.getScheduleStartEndDate().size() > 0) {
            // set start time
            String dateTemp = episode.getScheduleStartEndDate().get(0);
            // The start text sits between the first and last underscore of the first schedule
            // entry. Example: "a_b_c" gives "b". The entry needs at least two underscores,
            // otherwise substring throws.
            String startDateTemp = dateTemp.substring(dateTemp.indexOf("_") + 1, dateTemp.lastIndexOf("_"));
            episodeAsMovieItem.setStartTime(PCCWDateUtils.getDayMonth(startDateTemp));
            // The formatted start is also written back onto the episode DTO.
            episode.setStartTime(PCCWDateUtils.getDayMonth(startDateTemp));
        }
        
        episodeAsMovieItem.setProductMBTSOnAirMBTS(episode.getProductMBTSOnAirMBTS());
        episodeAsMovieItem.setProductHLSOnAirHLS(episode.getProductHLSOnAirHLS());
        episodeAsMovieItem.setIsNpvrProg(episode.getIsNPVR());
        episodeAsMovieItem.setProductEncodingOTTUHD(episode.getProductEncodingOTTUHD());
        episodeAsMovieItem.setProductEncodingUHD(episode.getProductEncodingUHD());
        return episodeAsMovieItem;
    }

    /**
     * Builds the description row shown under an episode, carrying series-level title and season
     * number.
     */
    private MovieList.Item convertEpisodeToMovieItemInRow2(VodSeriesDetailResponse.SeriesDetailListDTO seriesDetailListDTO, VodSeriesDetailResponse.EpisodeDTO episodeDTO) {
        MovieList.Item item = new MovieList.Item();
        item.setRailType(RailType.episodes_description);
        item.setName(TextUtils.isEmpty(episodeDTO.getEpisodeName()) ? "" : episodeDTO.getEpisodeName());
        item.setEpisodeTitle(episodeDTO.getEpisodeTitle());
        item.setEpisodeNum(episodeDTO.getEpisodeNum());
        item.setSeasonNum(seriesDetailListDTO.getSeasonNum());
        // Duration text is made by concatenation with an empty string.
        item.setEpgDuration(episodeDTO.getDuration() + "");
        item.setPosterTag(episodeDTO.getPosterTag());
        item.setDisPlayTitleName(seriesDetailListDTO.getSeriesTitle());
        item.setSynopsis(episodeDTO.getSynopsis());
        item.setShortSynopsis(episodeDTO.getShortSynopsis());
        item.setPaymentType(episodeDTO.getPaymentType());
        item.setIsInMoovCat(episodeDTO.getIsInMoovCat());

        item.setScheduleStartEndDate(episodeDTO.getScheduleStartEndDate());
        List<String> scheduleSEDList = episodeDTO.getScheduleStartEndDate();
        if(CollectionsUtils.isNotEmptyList(scheduleSEDList)){
            // The first schedule entry is used; the text after its last underscore is the end
            // value, stored formatted and, when it parses as an integer, as a long. Example:
            // "a_b_c" gives "c".
            String lastScheduleStartEndDate = scheduleSEDList.get(0);
            if (!TextUtils.isEmpty(lastScheduleStartEndDate)) {
                String endTimeStr = lastScheduleStartEndDate.substring(lastScheduleStartEndDate.lastIndexOf("_") + 1);
                item.setEndTime(PCCWDateUtils.getTimeInDMY(endTimeStr));
                if (StringUtils.canParseInt(endTimeStr)) {
                    item.setEndTimeLong(Long.valueOf(endTimeStr));
                }
            }
        } else {
            // Without schedules, the off-air date, when present, gives the end time.
            if (episodeDTO.getOffAirDate() != null) {
                long offAirDateTime = PCCWDateUtils.convertToLong(episodeDTO.getOffAirDate(), "yyyy-MM-dd HH:mm:ss.SSS");
                item.setEndTime(PCCWDateUtils.getTimeInDMY(offAirDateTime));
                item.setEndTimeLong(offAirDateTime);
            }
        }
        if (episodeDTO.getEventDate() != null) {
            item.setEventDate(PCCWDateUtils.getTimeInEMDY(PCCWDateUtils.convertToLong(episodeDTO.getEventDate(), "yyyy-MM-dd HH:mm:ss.SSS")));
        }
        item.setProductMBTSOnAirMBTS(episodeDTO.getProductMBTSOnAirMBTS());
        item.setProductHLSOnAirHLS(episodeDTO.getProductHLSOnAirHLS());
        item.setProductEncodingOTTUHD(episodeDTO.getProductEncodingOTTUHD());
        item.setProductEncodingUHD(episodeDTO.getProductEncodingUHD());
        return item;
    }

    /**
     * Acts only on the episode whose id equals the item's max-update pid, set in the bookmark
     * step, and turns that bookmark into a focus position.
     */
    private void addEpisodeInfoToSourceMovieItem(int pos,
                                                 VodSeriesDetailResponse.EpisodeDTO episode,
                                                 ProgramDetail sourceMovieItem,
                                                 MovieList.Item movieItem,
                                                 EpisodeDataAux epidataAux) {
        if (episode.getEpisodeId().equals(movieItem.getMaxUpdateTimeForPid())) {
            epidataAux.setPlayedEpisodeNum(episode.getEpisodeNum());
            movieItem.setLastEpisode(false);
            // 32767 marks a bookmark at the end of the episode
            if (32767 == movieItem.getMaxUpdateTimeForTime()) {
                // && binds tighter than ||, so focus stays on this finished episode when it is a
                // category item without an episode number, or the item is subscribed and the
                // detail's payment type is FREE, or the episode is flagged last; the item is then
                // marked last-episode.
                if ((sourceMovieItem.isInMoovCat() || sourceMovieItem.isInSportsCat() || sourceMovieItem.isInNewsLibrary()) && episode.getEpisodeNum() == null || movieItem.isSubscribed()
                        && "FREE".equals(sourceMovieItem.getPaymentType()) || "Y".equals(episode.getIsLastEpisode())) {
                    epidataAux.setBookmarkIndex(pos);
                    movieItem.setLastEpisode(true);
                } else {
                    if (sourceMovieItem.isInMoovCat() || sourceMovieItem.isInSportsCat() || sourceMovieItem.isInNewsLibrary()) {
                        // Sports, news and isInMoovCat items move back one position, clamped to 0
                        // with the item marked last-episode; others move forward one, which may
                        // equal the list size and is range-checked by the caller.
                        epidataAux.setBookmarkIndex(pos - 1);
                        if (epidataAux.getBookmarkIndex() < 0) {
                            movieItem.setLastEpisode(true);
                            epidataAux.setBookmarkIndex(0);
                        }
                    } else {
                        epidataAux.setBookmarkIndex(pos + 1);
                    }
                    epidataAux.setNextEpisode(true);
                }
            } else {
                // An unfinished bookmark marks the item seen and focuses this episode.
                movieItem.setIsSeen(true);
                epidataAux.setBookmarkIndex(pos);
            }
        }
    }

    /**
     * Adds an item to the watchlist. On a true status it records the item in the shared watchlist
     * cache, flags the focused item and the shared item, and refreshes the button.
     */
    @Override
    public void putVodToWatchList(String itemType, String itemId) {
        addDisposable(mDataManager.putVodToWatchList(itemType, itemId)
                .subscribe(responseStr -> {
                    AddVodToWatchlistResponse bean = JSON.parseObject(responseStr, AddVodToWatchlistResponse.class);
                    // getData() must be non-null.
                    if (bean.getData().isStatus()) {
                        WatchListResponse wlbean = new WatchListResponse();
                        wlbean.setItemId(itemId);
                        wlbean.setItemType(itemType);
                        WatchListUtils.getInstance().getCurrentUserWatchList().put(itemId, wlbean);
                        WatchListUtils.getInstance().getCurrentFocusMovieItem().setInWatchList(true);
                        mView.getItemFromActivity().setInWatchList(true);
                        mView.updateAddWatchList();
                    } else {
                        mView.showToastMessage("Add to Watchlist fail");
                    }
                }, new ErrorConsumer() {

                    @Override
                    protected void error(ApiException ex) {
                        if (ex.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (ex.getCode().equals("PROFILE_NOT_FOUND")) {
                            // A missing profile gets its own error dialog; other errors show their
                            // message when there is one.
                            mView.showErrorDialog("PROFILE_NOT_FOUND");
                        } else {
                            if (!TextUtils.isEmpty(ex.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, ex.getMessage());
                            }
                        }
                        PccwLogger.e(ex.toString());
                    }
                }));
    }

    /**
     * On success only the first id in vodIds is removed from the cached watchlist, which is then
     * also stored as the last watchlist; vodIds must be non-empty.
     */
    @Override
    public void removeVodFromWatchlist(List<RemoveVodFromWatchlistRequest.VodList> vodIds) {
        addDisposable(mDataManager.removeVodFromWatchlist(
                vodIds
        ).subscribe(responseStr -> {
            RemoveVodFromWatchlistResponse bean = JSON.parseObject(responseStr, RemoveVodFromWatchlistResponse.class);
            if (bean.getData().isStatus()) {
                String productId = vodIds.get(0).getId();
                WatchListUtils.getInstance().getCurrentUserWatchList().remove(productId);
                WatchListUtils.getInstance().setLastWatchList(WatchListUtils.getInstance().getCurrentUserWatchList());
                WatchListUtils.getInstance().getCurrentFocusMovieItem().setInWatchList(false);
                mView.getItemFromActivity().setInWatchList(false);
                mView.updateAddWatchList();
            } else {
                mView.showToastMessage("Remove Watchlist fail");
            }
        }, new ErrorConsumer() {

            @Override
            protected void error(ApiException ex) {
                if (ex.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialog(mContext);
                } else {
                    if (!TextUtils.isEmpty(ex.getMessage())) {
                        DialogUtils.showMsgDialog(mContext, ex.getMessage());
                    }
                }
                PccwLogger.e(ex.toString());
            }
        }));
    }

    /**
     * Non-free checkout for a ProgramDetail, passing protection and PIN through.
     */
    @Override
    public void checkoutMovie(ProgramDetail mMovieItem, MovieList.RentEntity rentEntity, String isProtected, String valPin) {
        checkoutPdMovie(mMovieItem, rentEntity, false, isProtected, valPin);
    }

    /**
     * Builds a checkout request from an episode row item: product id is its node id, series id its
     * parent session id when set, format from the rent entry. A FREE rent entry is sent as FREE
     * and anything else, PREPAID included, as POSTPAID; cash and cash-point prices both take the
     * entry price.
     */
    @Override
    public void checkoutMovie(MovieList.Item mMovieItem, MovieList.RentEntity rentEntity) {
        CheckoutMovieRequest request = new CheckoutMovieRequest();
        request.setProductId(mMovieItem.getNodeId());
        if (!TextUtils.isEmpty(mMovieItem.getParentSessionId())) {
            request.setSeriesId(mMovieItem.getParentSessionId());
        }
        request.setMovieFormat(rentEntity.getServiceType());
        if (rentEntity.getPayment().equals("FREE")) {
            request.setPurchaseType("FREE");
        } else {
            request.setPurchaseType("POSTPAID");
        }
        request.setCashPointPrice(rentEntity.getPrice());
        request.setCashPrice(rentEntity.getPrice());
        request.setCashPointBalance("0.0");
        // No PIN is sent on this path, and the item's adult flag is passed on.
        checkoutMovie(request, false, mMovieItem.isNeedBookMark(), mMovieItem.isAdultMovie(), "");

    }

    /**
     * Same request built from a ProgramDetail, with the detail's id and series id.
     */
    private void checkoutPdMovie(ProgramDetail mMovieItem, MovieList.RentEntity rentEntity, boolean isFreeMovie, String isProtected, String valPin) {
        CheckoutMovieRequest request = new CheckoutMovieRequest();
        request.setProductId(mMovieItem.getId());
        if (!TextUtils.isEmpty(mMovieItem.getSeriesId())) {
            request.setSeriesId(mMovieItem.getSeriesId());
        }
        request.setMovieFormat(rentEntity.getServiceType());
        if (rentEntity.getPayment().equals("FREE")) {
            request.setPurchaseType("FREE");
        } else {
            request.setPurchaseType("POSTPAID");
        }
        request.setCashPointBalance("0.0");
        request.setCashPointPrice(rentEntity.getPrice());
        request.setCashPrice(rentEntity.getPrice());
        // When checkWebClassificationIfNeedLock accepts isProtected, the PIN is written to both
        // PIN fields.
        if (AppCommonUtil.checkWebClassificationIfNeedLock(isProtected)) {
            request.setPIN(valPin);
            request.setPin(valPin);
        }
        checkoutMovie(request, isFreeMovie, mMovieItem.isNeedBookMark(), mMovieItem.isAdult(), valPin);
    }

    /**
     * Finds a service type in the current playlist JSON: for a product, from the first product
     * with this id; for a series, from the first product of the first series with this id. Returns
     * null for empty JSON, no match or empty lists; productSeriesId must be non-null.
     */
    private String findPlayItemServiceType(boolean isProduct, String wsJsonString, String productSeriesId) {
        String pickedmediaServiceType = null;
        if (!TextUtils.isEmpty(wsJsonString)) {
            PccwLogger.json("getMyCurrentPlaylist", wsJsonString);
            MyCurrentPlaylistResponse myCurrentPlaylistResponse = JSON.parseObject(wsJsonString, MyCurrentPlaylistResponse.class);
            List<MyCurrentPlaylistResponse.productListDTO> productListDTOList = myCurrentPlaylistResponse.getProductList();
            List<MyCurrentPlaylistResponse.seriesListDTO> seriesListDTOList = myCurrentPlaylistResponse.getSeriesList();
            if (isProduct) {
                if (!CollectionUtils.isEmpty(productListDTOList)) {
                    pickedmediaServiceType = productListDTOList.stream().filter((productDTO) -> productSeriesId.equals(productDTO.getProductId())).map(MyCurrentPlaylistResponse.productListDTO::getServiceType).findFirst().orElse(null);

                }

            } else {
                if (!CollectionUtils.isEmpty(seriesListDTOList)) {
                    MyCurrentPlaylistResponse.seriesListDTO seriesListDTO = seriesListDTOList.stream().filter((seriesDTO) -> productSeriesId.equals(seriesDTO.getSeriesId())).findFirst().orElse(null);
                    if (seriesListDTO!=null && null != seriesListDTO.getProductList() && !CollectionUtils.isEmpty(seriesListDTO.getProductList())) {
                       pickedmediaServiceType = seriesListDTO.getProductList().stream().map(MyCurrentPlaylistResponse.productListDTO::getServiceType).findFirst().orElse(null);
                    }
                }
            }
        } else {
            PccwLogger.d("getMyCurrentPlaylist is empty");
        }
        return pickedmediaServiceType;
    }

    /**
     * No request is sent here: the view's player start receives a null URL, the request's purchase
     * type and format, and the PIN, with the final flag true. The full view is refreshed when the
     * item's price is free.
     */
    private void checkoutMovie(CheckoutMovieRequest request, final boolean isFree, boolean needBookMark, boolean isAdult, String pin) {
        mView.startVideoPlayer(null, needBookMark, false, true, false, request.getPurchaseType(), request.getMovieFormat(), pin, true);
        if (mView.getItemFromActivity().isPriceFree()) {
            mView.updateFullViewUI();
        }
    }

    /**
     * Free checkout with no protection value or PIN.
     */
    @Override
    public void checkoutFreeMovie(ProgramDetail mMovieItem, MovieList.RentEntity rentEntity) {
        checkoutPdMovie(mMovieItem, rentEntity, true, "", "");
    }

    /**
     * Reads the first profile: its bsn is stored and adult access is granted only when the flag is
     * "Y". An empty result or an error denies adult access.
     */
    @Override
    public void getProfile() {
        addDisposable(commonModuleDataManager.getProfile()
                .subscribe(responseStr -> {
                    GetProfileResponse getProfileResponse = JSON.parseObject(responseStr, GetProfileResponse.class);
                    if (getProfileResponse.getResult() != null && !getProfileResponse.getResult().isEmpty()) {
                        GetProfileResponse.ProfileResult profileResult = getProfileResponse.getResult().get(0);
                        //save bsn for future use.
                        ProfileData.setBsn(profileResult.getBsn());
                        // getAdultContentAllowed() must be non-null.
                        mView.accessAdultContent(profileResult.getAdultContentAllowed().equals("Y"));
                    } else {
                        mView.accessAdultContent(false);
                    }
                }, new ErrorConsumer() {

                    @Override
                    protected void error(ApiException ex) {
                        mView.accessAdultContent(false);
                    }
                }));
    }

    /**
     * Updates the resume button after playback from the stored series rails: finds the first rail
     * whose first item is an episode row, looks up the played item, and shows the resume button
     * only when the rail's reference item is that product, isWatch is set and the hide rule below
     * does not apply. With no episodes rail the view is not called.
     */
    @Override
    public void updateResumeButtonImmediately(String productId, boolean positiveFilmMark, boolean isWatch, boolean vodNoChange, boolean isLast, boolean oneEpisode, boolean noNextEpisodeNum) {
        if (subCategories != null) {
            subCategories.stream().filter(subCategories -> {
                return !CollectionsUtils.isEmptyList(subCategories.getItems()) && RailType.episodes.compareTo(subCategories.getItems().get(0).getRailType()) == 0;}).
                    findFirst().ifPresent(subCategories -> {
                        MovieList.Item normalItem = null;
                        MovieList.Item matchedItem = subCategories.getItems().stream().filter(item -> {
                            return item != null && !TextUtils.isEmpty(item.getNodeId()) && item.getNodeId().equals(productId);}).findFirst().orElse(null);
                        if (null != matchedItem) {
                            // The matched item's episode count becomes the rail's size.
                            matchedItem.setEpisodeCount(subCategories.getItems().size());
                        }
                        // Sports, news or Moov membership sets this.
                        boolean isSportsOrNewsOrMoov = false;
                        if (mView.getItemFromActivity().isInSportsCat() || mView.getItemFromActivity().isInNewsLibrary() || mView.getItemFromActivity().isInMoovCat()) {
                            isSportsOrNewsOrMoov = true;
                        }
                        if (isSportsOrNewsOrMoov) {
                            // Sports, news and Moov take the last eligible item, and other categories
                            // take the first. Either way at least one non-null item with a node id
                            // and no left tag must exist. Otherwise get(0) or get() throws.
                            List<MovieList.Item> reverseList = subCategories.getItems().stream().filter(item -> {
                                return item != null && !TextUtils.isEmpty(item.getNodeId()) && !item.isShowLeftTag();}).collect(Collectors.toList());
                            Collections.reverse(reverseList);
                            normalItem = reverseList.get(0);
                        } else {
                            normalItem = subCategories.getItems().stream().filter(item -> {
                                return item != null && !TextUtils.isEmpty(item.getNodeId()) && !item.isShowLeftTag();}).findFirst().get();
                        }
                        PccwLogger.dd("ProgramDetailFragmentPresenter","updateResumeButtonImmediately : normalItem.getNodeId():"+ normalItem.getNodeId() +",productId:"+productId+",isWatch:"+isWatch+",vodNoChange:"+vodNoChange+",isLast:"+isLast+",oneEpisode:"+oneEpisode+",isSportOrNewsOrMv:"+isSportsOrNewsOrMoov+",noNextEpisodeNum:"+noNextEpisodeNum+",positiveFilmMark:"+positiveFilmMark);
                        if (normalItem.getNodeId().equals(productId) && isWatch) {
                            boolean isShowResumeButton = true;
                            // Hidden when noNextEpisodeNum is false and all three hold: the
                            // content changed or was last; it was not last, or it is neither a
                            // category item nor a single episode; there is no matched item, its
                            // progress is between 0 and 100, or it is a single episode. Example:
                            // changed content, not last, progress 40 gives hidden.
                            if ((!vodNoChange || isLast) && (!isLast || (!isSportsOrNewsOrMoov && !oneEpisode)) && (null==matchedItem
                                    || (matchedItem.getProgress() != 0
                                    && matchedItem.getProgress() != 100)
                                    || oneEpisode)) {
                                if (! noNextEpisodeNum ) {
                                    isShowResumeButton = false;
                                }
                            }
                            mView.updateResumeButtonImmediately(matchedItem, positiveFilmMark, isShowResumeButton);
                        } else {
                            mView.updateResumeButtonImmediately(matchedItem, positiveFilmMark, false);
                        }

                    }
            );
        } else {
            // Without rails the view is told to hide the button, with no item.
            mView.updateResumeButtonImmediately(null, positiveFilmMark, false);
        }
    }

    /**
     * Sets the item's coming-soon state from the flag and two spec strings split on underscores:
     * index 1 is a start time in milliseconds, and index 2 of the MBTS spec its expiry. A "Y" flag
     * marks the item valid first; later branches may reset it to "N" or clear the shown date.
     */
    private void setupComingSoonInfo(String avfSpecComingSoonFlag, String comingSoonAvailabilitySpec, String comingSoonMbtsSpec, String progId, String progServiceType) {
        Log.i("setup-cs-program", avfSpecComingSoonFlag + " - " + comingSoonAvailabilitySpec + " - " + comingSoonMbtsSpec + " - " + progId + " - " + progServiceType);

        if (avfSpecComingSoonFlag != null && comingSoonAvailabilitySpec != null) {
            if (avfSpecComingSoonFlag.equals("Y")) {

                // This product is valid coming soon
                mView.getItemFromActivity().setIsValidComingSoon("Y");

                long nowMils = System.currentTimeMillis();

                // Resolve coming soon availability spec
                long avfSpecComingSoonStartFrom = Long.parseLong(comingSoonAvailabilitySpec.split("_")[1]);
                // Example: spec "a_1000" gives start 1000, and a current time of 1000 or more sets
                // afterComingSoonStartFrom. Each used part must parse as a long.
                boolean afterComingSoonStartFrom = nowMils >= avfSpecComingSoonStartFrom;

                // Resolve coming soon mbts spec, if any
                if (comingSoonMbtsSpec != null) {
                    String[] comingSoonMbtsSpecArray = comingSoonMbtsSpec.split("_");
                    long avfSpecComingSoonMbtsStartFrom = Long.parseLong(comingSoonMbtsSpecArray[1]);
                    long avfSpecComingSoonMbtsToExpiry = Long.parseLong(comingSoonMbtsSpecArray[2]);
                    // Example: MBTS spec "a_1000_2000" gives start 1000 and expiry 2000; a current
                    // time of 2500 is past expiry.
                    if( nowMils > avfSpecComingSoonMbtsToExpiry)
                    {
                        // After expiry, this product is invalid
                        mView.getItemFromActivity().setIsValidComingSoon("N");
                    }
                    else
                    {
                        // Consider the mbts spec for the coming soon date setup
                        if (afterComingSoonStartFrom) {
                            if (nowMils >= avfSpecComingSoonMbtsStartFrom) {
                                // After the mbts start date
                                if (ProgramDetailUtils.INSTANCE.isOttProductPlayable(progId, progServiceType)) {
                                    // OTT is playable now
                                    mView.getItemFromActivity().setIsValidComingSoon("N");
                                } else {
                                    // OTT is currently not playable, date unknown
                                    mView.getItemFromActivity().setComingSoonDate("");
                                }
                            } else {
                                // Before the mbts start date, show that date
                                mView.getItemFromActivity()
                                        .setComingSoonDate(
                                                ItemCaptionUtils.INSTANCE.formatStandardDateMonth(
                                                        avfSpecComingSoonMbtsStartFrom));
                            }
                        } else {
                            // Coming soon period has not started
                            mView.getItemFromActivity().setIsValidComingSoon("N");
                        }
                    }
                } else {
                    // Use only the avf spec for coming soon

                    // Resolve the coming soon ui information
                    boolean isValidComingSoon = !afterComingSoonStartFrom;
                    // Example without MBTS spec: before the start the local flag is true and the
                    // item becomes "N"; after the start, an OTT product that is not playable keeps
                    // "Y" with an empty date.
                    if (isValidComingSoon || ProgramDetailUtils.INSTANCE.isOttProductPlayable(progId, progServiceType)) {
                        // When the product is invalid coming soon, the program badge information should be null
                        mView.getItemFromActivity().setIsValidComingSoon("N");
                    } else {
                        // Expected next date set, change to unknown next date
                        mView.getItemFromActivity().setComingSoonDate("");
                    }
                }
            } else {
                // Coming soon is not set as valid
                mView.getItemFromActivity().setIsValidComingSoon("N");
            }
        } else {
            // Coming soon is not set as valid
            mView.getItemFromActivity().setIsValidComingSoon("N");
        }
    }

    /**
     * Returns the first episode, or null for a null or empty list.
     */
    private VodSeriesDetailResponse.EpisodeDTO getEpisodeFirst(List<VodSeriesDetailResponse.EpisodeDTO> episodeDTOS) {
        if (episodeDTOS != null && episodeDTOS.size() > 0) {
            return episodeDTOS.stream().findFirst().get();
        }
        return null;
    }

    /**
     * Trailer rail item for a product: the image is the trailer's landscape image, else its
     * portrait, else the product's landscape image; relative paths get vodImgPath plus
     * "shares/vod_images/". Example: base B and "t.jpg" give B followed by
     * "shares/vod_images/t.jpg".
     */
    private MovieList.Item getProductTrailerItems(String vodImgPath, VodProductDetail vodProductDetail, VodProductDetail.TrailersDTO trailersDTO){
        MovieList.Item trailersItem = new MovieList.Item();
        trailersItem.setRailType(RailType.trailers);
        if (!TextUtils.isEmpty(trailersDTO.getLandscapeImage2())) {
            if(!TextUtils.isEmpty(trailersDTO.getLandscapeImage2()) && !trailersDTO.getLandscapeImage2().startsWith("http")) {
                trailersItem.setImageUrl(vodImgPath + "shares/vod_images/" + trailersDTO.getLandscapeImage2());
                trailersItem.setSubImageUrl(vodImgPath + "shares/vod_images/" + trailersDTO.getLandscapeImage2());
            } else {
                trailersItem.setImageUrl(trailersDTO.getLandscapeImage2());
                trailersItem.setSubImageUrl(trailersDTO.getLandscapeImage2());
            }
        } else if (!TextUtils.isEmpty(trailersDTO.getPortraitImage())) {
            if(!TextUtils.isEmpty(trailersDTO.getPortraitImage()) && !trailersDTO.getPortraitImage().startsWith("http")) {
                trailersItem.setImageUrl(vodImgPath + "shares/vod_images/" + trailersDTO.getPortraitImage());
                trailersItem.setSubImageUrl(vodImgPath + "shares/vod_images/" + trailersDTO.getPortraitImage());
            } else {
                trailersItem.setImageUrl(trailersDTO.getPortraitImage());
                trailersItem.setSubImageUrl(trailersDTO.getPortraitImage());
            }
        } else if (!TextUtils.isEmpty(vodProductDetail.getLandscapeImage2())
                && !vodProductDetail.getLandscapeImage2().startsWith("http")) {
            trailersItem.setImageUrl(vodImgPath + "shares/vod_images/" + vodProductDetail.getLandscapeImage2());
            trailersItem.setSubImageUrl(vodImgPath + "shares/vod_images/" + vodProductDetail.getLandscapeImage2());
        } else {
            trailersItem.setImageUrl(vodProductDetail.getLandscapeImage2());
            trailersItem.setSubImageUrl(vodProductDetail.getLandscapeImage2());
        }
        trailersItem.setName(trailersDTO.getEpisodeTitle());
        trailersItem.setNodeId(trailersDTO.getEpisodeId());
        trailersItem.setLibraryID(trailersDTO.getLibId());
        trailersItem.setScheduleID(trailersDTO.getScheduleId());

        trailersItem.setProductEncodingSD(trailersDTO.getProductEncodingSD());
        trailersItem.setProductOnAirMPEG4HD(trailersDTO.getProductOnAirMPEG4HD());
        trailersItem.setProductOnAirMPEG4HD18(trailersDTO.getProductOnAirMPEG4HD18());
        trailersItem.setProductOnAirUHD(trailersDTO.getProductOnAirUHD());
        trailersItem.setHdcp22(trailersDTO.getHdcp22());
        trailersItem.setProductMBTSOnAirMBTS(trailersDTO.getProductMBTSOnAirMBTS());
        trailersItem.setProductHLSOnAirHLS(trailersDTO.getProductHLSOnAirHLS());

        trailersItem.setIsNpvrProg(trailersDTO.getIsNPVR());
        trailersItem.setProductEncodingOTTUHD(trailersDTO.getProductEncodingOTTUHD());
        trailersItem.setProductEncodingUHD(trailersDTO.getProductEncodingUHD());

        trailersItem.setIsAdultMovie(trailersDTO.getIsAdultContent());
        // The restricted flag must be non-null here.
        trailersItem.setRestricted(trailersDTO.getWebClassificationIsRestricted().equals("Y"));
        MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
        itemInfo.setCp_name(trailersDTO.getLibraryDisplayName());
        itemInfo.setDescription(trailersDTO.getSynopsis());
        itemInfo.setClassification(trailersDTO.getWebClassification());
        trailersItem.setItemInfo(itemInfo);
        return trailersItem;
    }

    /**
     * Series counterpart with the same image order, falling back to the series landscape image; it
     * also copies the product type.
     */
    private MovieList.Item getSeriesTrailerItems(String cdnUrl, VodSeriesDetailResponse.SeriesDetailListDTO seriesDto, VodSeriesDetailResponse.TrailersDTO dto) {
        MovieList.Item item = new MovieList.Item();
        item.setRailType(RailType.trailers);
        if (!TextUtils.isEmpty(dto.getLandscapeImage2())) {
            if (!TextUtils.isEmpty(dto.getLandscapeImage2()) && !dto.getLandscapeImage2().startsWith("http")) {
                item.setImageUrl(cdnUrl + "shares/vod_images/" + dto.getLandscapeImage2());
                item.setSubImageUrl(cdnUrl + "shares/vod_images/" + dto.getLandscapeImage2());
            } else {
                item.setImageUrl(dto.getLandscapeImage2());
                item.setSubImageUrl(dto.getLandscapeImage2());
            }
        } else if (!TextUtils.isEmpty(dto.getPortraitImage())) {
            if (!TextUtils.isEmpty(dto.getPortraitImage()) && !dto.getPortraitImage().startsWith("http")) {
                item.setImageUrl(cdnUrl + "shares/vod_images/" + dto.getPortraitImage());
                item.setSubImageUrl(cdnUrl + "shares/vod_images/" + dto.getPortraitImage());
            } else {
                item.setImageUrl(dto.getPortraitImage());
                item.setSubImageUrl(dto.getPortraitImage());
            }
        } else {
            if (!TextUtils.isEmpty(seriesDto.getLandscapeImage2()) && !seriesDto.getLandscapeImage2().startsWith("http")) {
                item.setImageUrl(cdnUrl + "shares/vod_images/" + seriesDto.getLandscapeImage2());
                item.setSubImageUrl(cdnUrl + "shares/vod_images/" + seriesDto.getLandscapeImage2());
            } else {
                item.setImageUrl(seriesDto.getLandscapeImage2());
                item.setSubImageUrl(seriesDto.getLandscapeImage2());
            }
        }

        item.setName(dto.getEpisodeTitle());
        item.setNodeId(dto.getEpisodeId());
        item.setLibraryID(dto.getLibId());
        item.setScheduleID(dto.getScheduleId());
        item.setType(dto.getProductType());
        item.setProductEncodingSD(dto.getProductEncodingSD());
        item.setProductOnAirMPEG4HD(dto.getProductOnAirMPEG4HD());
        item.setProductOnAirMPEG4HD18(dto.getProductOnAirMPEG4HD18());
        item.setProductOnAirUHD(dto.getProductOnAirUHD());
        item.setHdcp22(dto.getHdcp22());
        item.setIsNpvrProg(dto.getIsNPVR());
        item.setProductEncodingOTTUHD(dto.getProductEncodingOTTUHD());
        item.setProductEncodingUHD(dto.getProductEncodingUHD());
        item.setIsAdultMovie(dto.getIsAdultContent());
        item.setProductMBTSOnAirMBTS(dto.getProductMBTSOnAirMBTS());
        item.setProductHLSOnAirHLS(dto.getProductHLSOnAirHLS());
        item.setRestricted(dto.getWebClassificationIsRestricted().equals("Y") ? true : false);
        MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
        itemInfo.setCp_name(dto.getLibraryDisplayName());
        itemInfo.setDescription(dto.getSynopsis());
        itemInfo.setClassification(dto.getWebClassification());
        item.setItemInfo(itemInfo);
        return item;
    }

    /**
     * Gathers playable trailers from the series and from each episode, groups them by optionOrder,
     * drops types not listed there, skips an episode trailer whose episode id and type were
     * already added, and sorts the result.
     */
    private List<VodSeriesDetailResponse.TrailersDTO> collectAllTrailers(VodSeriesDetailResponse.SeriesDetailListDTO seriesDto) {
        List<VodSeriesDetailResponse.TrailersDTO> allTrailers = new ArrayList<>();
        List<VodSeriesDetailResponse.TrailersDTO> mainTrailerDTOS = new ArrayList<>();
        List<VodSeriesDetailResponse.TrailersDTO> episodeTrailerDTOS = new ArrayList<>();

        // getTrailers() of the series must be non-null.
        List<VodSeriesDetailResponse.TrailersDTO> playableTrailers = seriesDto.getTrailers().stream().filter(it -> {
            return ProgramDetailUtils.INSTANCE.isOttProductPlayable(it.getProductMBTSOnAirMBTS(), it.getProductHLSOnAirHLS());
        }).collect(Collectors.toList());
        if (!CollectionsUtils.isEmptyList(playableTrailers)) {

            mainTrailerDTOS.addAll(playableTrailers);
        }

        if (!CollectionsUtils.isEmptyList(seriesDto.getEpisode())) {
            seriesDto.getEpisode().forEach(it -> {
                if (it.getTrailers() != null) {
                    // Episode trailers are filtered to playable ones, and peek writes the owning
                    // episode's number onto each, -1 for an empty number; other numbers must parse
                    // as integers.
                    List<VodSeriesDetailResponse.TrailersDTO> epList = it.getTrailers().stream().filter(vp -> {
                        return ProgramDetailUtils.INSTANCE.isOttProductPlayable(vp.getProductMBTSOnAirMBTS(), vp.getProductHLSOnAirHLS());
                    }).peek(trailersDTO -> trailersDTO.setEpisodeNum(TextUtils.isEmpty(it.getEpisodeNum()) ? -1 : Integer.parseInt(it.getEpisodeNum()))).collect(Collectors.toList());
                    if (!CollectionsUtils.isEmptyList(epList)) {
                        episodeTrailerDTOS.addAll(epList);
                    }
                }
            });
        }

        // For each type in order, series trailers of that type are added first, then episode
        // trailers of that type.
        optionOrder.forEach(new Consumer<String>() {
            @Override
            public void accept(String s) {
                mainTrailerDTOS.stream().filter(new Predicate<VodSeriesDetailResponse.TrailersDTO>() {
                    @Override
                    public boolean test(VodSeriesDetailResponse.TrailersDTO trailersDTO) {
                        return s.equals(trailersDTO.getProductType());
                    }
                }).forEach(it -> allTrailers.add(it));

                episodeTrailerDTOS.stream().filter(new Predicate<VodSeriesDetailResponse.TrailersDTO>() {
                    @Override
                    public boolean test(VodSeriesDetailResponse.TrailersDTO trailersDTO) {
                        return s.equals(trailersDTO.getProductType());
                    }
                }).forEach(new Consumer<VodSeriesDetailResponse.TrailersDTO>() {
                    @Override
                    public void accept(VodSeriesDetailResponse.TrailersDTO trailersDTO) {
                        // Episode trailers get trailer index 1, which the comparator compares
                        // right after the type rank.
                        trailersDTO.setTrailersIndex(1);
                        Optional<VodSeriesDetailResponse.TrailersDTO> optional = allTrailers.stream().filter(new Predicate<VodSeriesDetailResponse.TrailersDTO>() {
                            @Override
                            public boolean test(VodSeriesDetailResponse.TrailersDTO trailersDTO1) {
                                // Duplicates are judged against everything added so far, series
                                // trailers included.
                                return trailersDTO.getEpisodeId().equals(trailersDTO1.getEpisodeId()) && trailersDTO.getProductType().equals(trailersDTO1.getProductType());
                            }
                        }).findFirst();

                        if (!optional.isPresent()) {
                            allTrailers.add(trailersDTO);
                        }
                    }
                });
            }
        });


        // Sorting by sortByProductType puts the entries into their final order.
        allTrailers.sort(sortByProductType(optionOrder));
        return allTrailers;
    }

    /**
     * Maps recommendations to rail items; an empty or null list gives a sub-category with no
     * items, which callers check before adding it.
     */
    private MovieList.SubCategories convert2RecommendationRail(List<MoreLikeRecommendationDTO> dtoList, String cdnUrl) {
        MovieList.SubCategories subCategories = new MovieList.SubCategories();
        if (!CollectionsUtils.isEmptyList(dtoList)) {
            List<MovieList.Item> items = new ArrayList<>();
            subCategories.setSub_category_name(mContext.getResources().getString(R.string.program_recommended));
            subCategories.setSub_top_category_name(mView.getItemFromActivity().getName());
            for (MoreLikeRecommendationDTO dto : dtoList) {
                MovieList.Item item = new MovieList.Item();
                item.setRailType(RailType.prog_detail_up8);
                item.setName(dto.getTitle());
                if (!TextUtils.isEmpty(dto.getPortraitImage()) && !dto.getPortraitImage().startsWith("http")) {
                    item.setImageUrl(cdnUrl + "shares/vod_images/" + dto.getPortraitImage());
                } else {
                    item.setImageUrl(dto.getPortraitImage());
                }
                item.setType(dto.getType());
                MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                itemInfo.setId(dto.getId());
                // getTitleComponents() must be non-null for each recommendation.
                itemInfo.setCaption(dto.getTitleComponents().getBrandName());
                itemInfo.setCp_name(dto.getLibraryDisplayName());
                itemInfo.setEdition("Edition");
                itemInfo.setClassification("");
                item.setTrackId(dto.getTrackId());
                // The session id copied in getSeriesRecommendation becomes the item's parent
                // session id.
                item.setParentSessionId(dto.getSessionId());
                item.setLibraryID(dto.getLibId());
                item.setNodeId(dto.getId());
                item.setItemInfo(itemInfo);
                items.add(item);
            }
            if (items.size() > 0) {
                subCategories.setItems(items);
            }
        }
        return subCategories;
    }

    /**
     * Maps other seasons to series items tagged other_seasons, with the same empty-list and
     * image-prefix rules as the recommendation rail.
     */
    private MovieList.SubCategories convert2SeasonRail(List<GetSeasonDataResponse.SeasonBean> dtoList, String cdnUrl) {
        MovieList.SubCategories subCategories = new MovieList.SubCategories();
        if (!CollectionsUtils.isEmptyList(dtoList)) {
            List<MovieList.Item> items = new ArrayList<>();
            subCategories.setSub_category_name(mContext.getResources().getString(R.string.program_seasons));
            subCategories.setSub_top_category_name("");
            subCategories.setTag("other_seasons");
            for (GetSeasonDataResponse.SeasonBean dto : dtoList) {
                MovieList.Item item = new MovieList.Item();
                item.setRailType(RailType.prog_detail_up8);
                item.setName(dto.getTitle());
                if (!TextUtils.isEmpty(dto.getPortraitImage()) && !dto.getPortraitImage().startsWith("http")) {
                    item.setImageUrl(cdnUrl + "shares/vod_images/" + dto.getPortraitImage());
                } else {
                    item.setImageUrl(dto.getPortraitImage());
                }
                item.setType("series");
                MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                itemInfo.setId(dto.getSeriesid());
                itemInfo.setCaption(dto.getBrandName());
                itemInfo.setCp_name(dto.getLibraryDisplayName());
                itemInfo.setEdition("Edition");
                itemInfo.setClassification("");
                item.setNodeId(dto.getSeriesid());
                item.setItemInfo(itemInfo);
                items.add(item);
            }
            if (items.size() > 0) {
                subCategories.setItems(items);
            }
        }
        return subCategories;
    }

    /**
     * Refreshes progress on the first episodes rail of the stored series rails from the episode
     * DTOs, then tells the view, passing the given int and the rail's index. Does nothing when no
     * series rails exist or no episodes rail is found.
     */
    private void updateBookMarkList(List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDto, List<VodSeriesDetailResponse.EpisodeDTO> episodeData, int isBookMarkRemove) {
        if (subCategories != null) {
            int index = -1;
            for (int i = 0; i < subCategories.size(); i++) {
                MovieList.SubCategories subCategory = subCategories.get(i);
                if (!CollectionsUtils.isEmptyList(subCategory.getItems())
                        && RailType.episodes.compareTo(subCategory.getItems().get(0).getRailType()) == 0) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                List<MovieList.Item> episodes = subCategories.get(index).getItems();
                episodes.forEach(it -> {
                    // An item with no matching episode gets progress 0; each item's node id must
                    // be non-null.
                    int pro = episodeData.stream().filter(episode -> it.getNodeId().equals(episode.getEpisodeId()))
                            .findFirst().map(VodSeriesDetailResponse.EpisodeDTO::getProgress).orElse(0);
                    it.setProgress(pro);
                    PccwLogger.ii("updateBookMarkList(): " + it.getNodeId() + ", " + it.getProgress() + ", " + it.getEpisodeNum());
                });

                mView.updateBookMarkList(episodes, isBookMarkRemove, index);
            }
        }
    }

    /**
     * Orders trailers by type rank in orderList, unknown types last; then trailer index ascending;
     * then episode number ascending with missing numbers last; then display order ascending with
     * missing values first; finally by numeric episode id, larger first.
     */
    private Comparator<TrailersDTOImp> sortByProductType(List<String> orderList) {
        return new Comparator<TrailersDTOImp>() {
            @Override
            public int compare(TrailersDTOImp o1, TrailersDTOImp o2) {
                int p1 = orderList.indexOf(o1.getProductType());
                int p2 = orderList.indexOf(o2.getProductType());

                int pValueCompare = p1 - p2;

                // Two unknown types give -1 − (-1) = 0 here and return that result.
                if (p1 < 0 && p2 < 0) return pValueCompare;

                if (p1 < 0) return 1;

                if (p2 < 0) return -1;

                if (pValueCompare != 0) return pValueCompare;

                //main trailers

                int main_index = o1.getTrailersIndex() - o2.getTrailersIndex();

                if (main_index != 0) return main_index;

                // Example: same type and index with episode numbers 2 and 1 puts the trailer
                // numbered 1 first; a trailer with -1 counts as missing and goes after both.
                if (!checkIntegerIsNull(o1.getEpisodeNum()) && !checkIntegerIsNull(o2.getEpisodeNum())) {
                    int expEpisodeNum = o1.getEpisodeNum() - o2.getEpisodeNum();

                    if (expEpisodeNum != 0) return expEpisodeNum;

                } else if (checkIntegerIsNull(o1.getEpisodeNum())) {
                    if (!checkIntegerIsNull(o2.getEpisodeNum())) return 1;
                } else if (checkIntegerIsNull(o2.getEpisodeNum())) {
                    return -1;
                }

                if (!checkIntegerIsNull(o1.getDisplayOrder()) && !checkIntegerIsNull(o2.getDisplayOrder())) {

                    int expDisplayOrder = o1.getDisplayOrder() - o2.getDisplayOrder();

                    if (expDisplayOrder != 0) return expDisplayOrder;
                } else if (checkIntegerIsNull(o1.getDisplayOrder())) {

                    if (!checkIntegerIsNull(o2.getDisplayOrder())) return -1;
                } else if (checkIntegerIsNull(o2.getDisplayOrder())) {

                    return 1;
                }

                // Episode ids must parse as longs; equal ids return -1.
                if ((Long.parseLong(o2.getEpisodeId()) - Long.parseLong(o1.getEpisodeId())) <= 0) {
                    return -1;
                } else {
                    return 1;
                }
            }
        };
    }

    /**
     * Null and negative values both count as missing, so the -1 set for episodes without a number
     * is treated as absent.
     */
    private boolean checkIntegerIsNull(Integer target) {
        return target == null || target < 0;
    }

    /**
     * Builds series trailer items in the given order after logging each trailer; a null detail
     * gives an empty list.
     */
    private List<MovieList.Item> genTrailerList(List<VodSeriesDetailResponse.TrailersDTO> trailers, VodSeriesDetailResponse.SeriesDetailListDTO detail) {
        List<MovieList.Item> list = new ArrayList<>();
        if (detail == null) {
            return list;
        }

        String selectCDN = "https://images.example/";

        if (trailers != null) {
            for (VodSeriesDetailResponse.TrailersDTO tData : trailers) {
                Log.d("ProgramDetailFragmentPresenter", "VodSeriesDetailResponse : getEpisodeName : " + tData.getEpisodeTitle() + "\t\t" +
                        "getProductType : " + tData.getProductType() + "\t\t" +
                        "getEpisodeId : " + tData.getEpisodeId() + "\t\t" +
                        "getDisplayOrder : " + tData.getDisplayOrder());
            }
        }
        if (trailers != null && trailers.size() > 0) {

            trailers.forEach(item -> {
                MovieList.Item movieItem = getSeriesTrailerItems(selectCDN, detail, item);
                list.add(movieItem);
            });

        }
        return list;
    }

    /**
     * Sorts the given list in place before building items, so trailers must be non-null; a null
     * detail still returns an empty list after the sort.
     */
    private List<MovieList.Item> genTrailerList(List<VodProductDetail.TrailersDTO> trailers, VodProductDetail detail) {

        for (VodProductDetail.TrailersDTO tData : trailers) {
            Log.d("ProgramDetailFragmentPresenter", "VodProductDetail : getEpisodeName : " + tData.getEpisodeTitle() + "\t\t" +
                    "getProductType : " + tData.getProductType() + "\t\t" +
                    "getEpisodeId : " + tData.getEpisodeId() + "\t\t" +
                    "getDisplayOrder : " + tData.getDisplayOrder());
        }
        trailers.sort(sortByProductType(optionOrder));

        List<MovieList.Item> list = new ArrayList<>();
        if (detail == null) {
            return list;
        }

        Log.d("ProgramDetailFragmentPresenter", "VodProductDetail : getPaymentType : " + detail.getPaymentType() + "\t\t" +
                "getProductType : " + detail.getProductType());

        String selectCDN = "https://images.example/";


        if (trailers.size() > 0) {
            trailers.forEach(item -> {
                MovieList.Item movieItem = getProductTrailerItems(selectCDN, detail, item);
                list.add(movieItem);
            });

        }
        return list;
    }

    /**
     * Adds a watch-earliest button when the helper finds an earliest item, allows it for the
     * item's payment type, and that item is unseen. isEnable sets its shown flag and isEpisode
     * picks the primary or secondary title.
     */
    private void addEarliestItem(ProgramDetail programDetail, ArrayList<MovieList.Item> arrayList, boolean isEnable, List<MovieList.WatchBtnEntity> list, boolean isEpisode) {
        MovieList.Item earliestItem = PDUtil.fetchEarliestItem(programDetail, arrayList);
        MovieList.Item item = mView.getItemFromActivity();
        if (earliestItem != null&& PDUtil.isShowWatchEarliest(programDetail,item.getPaymentType())&&!earliestItem.getIsSeen()) {
            String ep = earliestItem.getEpisodeNum();
            String episodeNum = TextUtils.isEmpty(ep) ? mContext.getString(R.string.resume_watch_episode_latest_earliest_no_num) :
                    mContext.getString(R.string.resume_watch_e_num_secondary, ep);

            MovieList.WatchBtnEntity entity = new MovieList.WatchBtnEntity();
            entity.setProductId(earliestItem.getNodeId());
            entity.setIsShow(isEnable);
            entity.setActionType(FullViewActionType.watch_earliest_episode);

            int validEpisode = PDUtil.countValidEpisode(arrayList);
            // Titles: primary isInMoovCat uses the earliest-mv string; primary with more than one
            // valid episode the earliest-episode string plus the number; primary with one the
            // watch string plus the number; secondary uses the secondary mv string or the
            // secondary earliest-episode string plus the number.
            entity.setTitle(isEpisode ?
                    programDetail.isInMoovCat()?
                            mContext.getString(R.string.program_watch_earliest_mv):
                            validEpisode>1?
                                    mContext.getString(R.string.program_watch_earliest_episode)+episodeNum:
                                    mContext.getString(R.string.program_watch)+episodeNum:
                    programDetail.isInMoovCat()?
                            mContext.getString(R.string.program_watch_earliest_mv_secondary):
                            mContext.getString(R.string.program_watch_earliest_episode_secondary)+episodeNum);
            entity.setMovieListItem(earliestItem);

            list.add(entity);
        }
    }

    /**
     * Adds a watch-latest button under the helper's rules; as a secondary button it gets a title,
     * and so is added, only when more than one valid episode exists.
     */
    private void addLatestItem(ProgramDetail programDetail, ArrayList<MovieList.Item> arrayList, boolean isEnable, List<MovieList.WatchBtnEntity> list, boolean isEpisode) {
        MovieList.Item latestItem = PDUtil.fetchLatestItem(programDetail, arrayList);
        MovieList.Item item = mView.getItemFromActivity();
        if (latestItem != null && PDUtil.isShowWatchLatest(programDetail,item.getPaymentType())) {
            String ep = latestItem.getEpisodeNum();
            String episodeNum = TextUtils.isEmpty(ep) ? mContext.getString(R.string.resume_watch_episode_latest_earliest_no_num) : mContext.getString(R.string.resume_watch_e_num_secondary, ep);

            MovieList.WatchBtnEntity entity = new MovieList.WatchBtnEntity();
            entity.setProductId(latestItem.getNodeId());
            entity.setIsShow(isEnable);
            entity.setActionType(FullViewActionType.watch_latest_episode);

            String title="";

            int validEpisode = PDUtil.countValidEpisode(arrayList);
            if(isEpisode){
                if(programDetail.isInMoovCat()){
                    title=mContext.getString(R.string.program_watch_latest_mv);
                }else{
                    title = mContext.getString(R.string.program_watch_latest_episode) + episodeNum;
                    // The formatted episode text is also stored on the button for titles that are
                    // not the isInMoovCat ones.
                    entity.setLatestEpisodeNum(episodeNum);
                }
            }else{
                if(validEpisode>1){
                    if(programDetail.isInMoovCat()){
                        title = mContext.getString(R.string.program_watch_latest_mv_secondary);
                    }else{
                        title = mContext.getString(R.string.program_watch_latest_episode_secondary) + episodeNum;
                        entity.setLatestEpisodeNum(episodeNum);
                    }


                }
            }

            if(!TextUtils.isEmpty(title)){
                entity.setTitle(title);
                entity.setMovieListItem(latestItem);

                list.add(entity);
            }

        }
    }

    /**
     * Maps a trailer product type to its button label; comingsoon, sponsorclips and any other type
     * use the trailer label. The type must be non-null, as a switch on a null String throws.
     */
    private String getSubsidiaryName(String subsidiariesType) {
        switch (subsidiariesType) {
            case "movieclips":
                return mContext.getResources().getString(R.string.program_watch_movie_clip);
            case "trailer":
                return mContext.getResources().getString(R.string.program_watch_trailer);
            case "promo":
                return mContext.getResources().getString(R.string.program_watch_promo);
            case "sneakpeek":
                return mContext.getResources().getString(R.string.program_watch_sneak_peek);
            case "preview":
                return mContext.getResources().getString(R.string.program_watch_preview);
            case "makingof":
                return mContext.getResources().getString(R.string.program_watch_making_of);
            case "interview":
                return mContext.getResources().getString(R.string.program_watch_interview);
            default:
                return mContext.getResources().getString(R.string.program_watch_trailer);
        }
    }

    /**
     * Returns series ids of the consecutive run of seasons starting at the one numbered seasonNum
     * + 1, or null when no such season exists. Example: current season 1 and seasons 1, 2, 3, 5
     * give the ids of 2 and 3, stopping at the gap before 5. Season numbers must parse as
     * integers.
     */
    private ArrayList<String> getNextSeasonList(String seasonNum) {
        ArrayList<String> seasonList = new ArrayList<>();
        for (int i = 0; i < mSeriesSeasonList.size(); i++) {
            if (mSeriesSeasonList.get(i).getSeasonNum() != null) {
                if (Integer.parseInt(seasonNum) + 1 == Integer.parseInt(mSeriesSeasonList.get(i).getSeasonNum())) {
                    for (; i < mSeriesSeasonList.size(); i++) {
                        if (mSeriesSeasonList.get(i).getSeasonNum() == null ||
                                mSeriesSeasonList.get(i - 1).getSeasonNum() == null) {
                            return seasonList;
                        }
                        if (Integer.parseInt(mSeriesSeasonList.get(i).getSeasonNum()) != Integer.parseInt(mSeriesSeasonList.get(i - 1).getSeasonNum()) + 1) {
                            return seasonList;
                        }
                        seasonList.add(mSeriesSeasonList.get(i).getSeriesid());
                    }
                    return seasonList;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first episode without a left tag, setting last-episode when its progress is 0 or
     * 100 and clearing it otherwise; returns 0 without touching the flag when every episode is
     * tagged or the list is empty.
     */
    private int getFirstValidEpisodeFromEpisodeList(List<VodSeriesDetailResponse.EpisodeDTO> episodeList) {
        for (int i = 0; i < episodeList.size(); i++) {
            if (!episodeList.get(i).isShowLeftTag()) {
                if(episodeList.get(i).getProgress() == 0 || episodeList.get(i).getProgress() == 100){
                    mView.getItemFromActivity().setLastEpisode(true);
                }else{
                    mView.getItemFromActivity().setLastEpisode(false);
                }
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the last episode id of the season numbered one below seasonNum, or an empty string
     * when no seasons are loaded, seasonNum is empty or nothing matches. Example: "3" finds the
     * season "2". Numbers must parse as integers.
     */
    private String getPreSeasonLastEpisodeId(String seasonNum) {
        if (mSeriesSeasonList == null || TextUtils.isEmpty(seasonNum)) {
            return "";
        }

        GetSeasonDataResponse.SeasonBean preSeasonItem = mSeriesSeasonList.stream()
                .filter(it -> !TextUtils.isEmpty(it.getSeasonNum()) && Integer.parseInt(it.getSeasonNum()) + 1 == Integer.parseInt(seasonNum))
                .findFirst().orElse(null);

        if (preSeasonItem != null) {
            return preSeasonItem.getLastEpisodeId();
        }
        return "";
    }

    /**
     * Final step of a series build. Guests get the screen at once without a caption check; others
     * ask for the item caption and use its rented flag, then show the screen or, for rentable
     * PPS/PPV items with more options, go through getVodMoreOption.
     */
    private void getRentInfo(String itemId, String type, List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesLists, List<MoreLikeRecommendationDTO> recommendData, ProgramDetail programDetail) {
        if (mEnvironment.isGuestMode()) {
            MovieList data = processSeriesDetailShowData(seriesLists, recommendData, programDetail, false);
            mView.updateProgramDetailData(data, programDetail);
            return;
        }
        List<GetU3ItemCaptionData> itemDetail = new ArrayList<>();
        GetU3ItemCaptionData item1 = new GetU3ItemCaptionData();
        item1.setItemId(itemId);
        item1.setItemType(type);
        itemDetail.add(item1);
        addDisposable(commonModuleDataManager.getU3ItemCaption(itemDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    boolean isRented = false;
                    Log.d("ProgramDetailFragmentPresenter", "json - getU3ItemCaption=" + json);

                    GetU3ItemCaptionResponse _rs = JSON.parseObject(json, GetU3ItemCaptionResponse.class);
                    // captions must be non-null.
                    List<GetU3ItemCaptionResponse.Caption> captions = _rs.getResponse();
                    // Only the first caption with a matching id is considered
                    for (GetU3ItemCaptionResponse.Caption item : captions) {
                        // The rented flag counts only for PPS/PPV product or series item types;
                        // other types leave it false.
                        if (itemId.equals(item.getId())) {
                            if (ProgramUtils.isPPSOr_PPV(item.getItemType()) || ProgramUtils.isPPS_SERIES_OR_PPV_SERIES(item.getItemType())) {
                                isRented = "Y".equals(item.getRented());
                            }
                            break;
                        }
                    }
                    // The rented flag is passed as the fourth argument, which setSeriesEpisodeData
                    // uses as isVodPpsFullScreen, so a rented series keeps episodes that are not
                    // yet viewable.
                    MovieList data = processSeriesDetailShowData(seriesLists, recommendData, programDetail, isRented);
                    boolean isNotSubscribedOrPurchased = !((ProgramDetailContract.IView) mView).getItemFromActivity().isPaid() && !((ProgramDetailContract.IView) mView).getItemFromActivity().isSubscribed();
                    if (CommonUtils.isTrue(programDetail.getHasMoreOptions()) && isNotSubscribedOrPurchased && ProgramUtils.isPPSOr_PPV(((ProgramDetailContract.IView) mView).getItemFromActivity().getPaymentType())) {
                        // More options are looked up by the parent series id taken from the first
                        // episode.
                        getVodMoreOption(programDetail.getParentSeriesId(), ((ProgramDetailContract.IView) mView).getItemFromActivity().getType(), "", data, programDetail);
                    } else {
                        ((ProgramDetailContract.IView) mView).updateProgramDetailData(data, programDetail);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException t) {
                        // On error only dialogs and a log follow; the screen is not shown.
                        if (t.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(t.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, t.getMessage());
                        }
                        PccwLogger.e(t.toString());
                    }
                }));
    }

    /**
     * Delegates with no login, an empty event name and no rent entry, which leads to the
     * machine-name error dialog whenever the product is found.
     */
    @Override
    public void getNormalProductDetail(String prodId) {
        getNormalProductDetail(prodId, false, "", null);
    }

    /**
     * Checks a product's machine name before checkout under the callEnable guard. With a rent
     * entry, an empty name or one that ProgramUtils.checkMachineName accepts proceeds to
     * checkoutMovieWithBtn; a rejected name dismisses the black background and shows an error.
     * Nothing happens when no product matches.
     */
    @Override
    public void getNormalProductDetail(String prodId, boolean isLogin, String eventName, MovieList.RentEntity rentEntity) {
        // Returns before touching the guard when the item has no info.
        if (((ProgramDetailContract.IView) mView).getItemFromActivity().getItemInfo() == null) {
            return;
        }

        if (!callEnable) {
            return;
        }

        callEnable = false;

        List<String> productIdList = new ArrayList<>();
        productIdList.add(prodId);
        addDisposable(mDataManager.getVEProductDetail(productIdList)
                .subscribe(json -> {
                    ProductDetailResponse _rs = JSON.parseObject(json, ProductDetailResponse.class);
                    ProductDetailResponse.ProductDetail productData = findTargetProductDetail(prodId, _rs);
                    if (productData != null) {
                        if (rentEntity != null) {
                            // The HD or SD machine name is chosen by the item's HD permission, but
                            // the error message shows the HD name.
                            String machineName = ((ProgramDetailContract.IView) mView).getItemFromActivity().isGetCanPlayHDPPV() ? productData.getMachineNameHD() : productData.getMachineNameSD();
                            if (!TextUtils.isEmpty(machineName)) {
                                if (!ProgramUtils.checkMachineName(machineName)) {
                                    ((ProgramDetailContract.IView) mView).dismissBlackBackground(((ProgramDetailContract.IView) mView).getItemFromActivity().isAdultMovie());
                                    DialogUtils.showMsgDialog(mContext, mContext.getResources().getString(com.obmemex.librarynetwork.R.string.error_machine_name, productData.getMachineNameHD()));
                                } else {
                                    ((ProgramDetailContract.IView) mView).checkoutMovieWithBtn(isLogin, eventName, rentEntity);
                                }
                            } else {
                                ((ProgramDetailContract.IView) mView).checkoutMovieWithBtn(isLogin, eventName, rentEntity);
                            }
                        } else {
                            ((ProgramDetailContract.IView) mView).dismissBlackBackground(((ProgramDetailContract.IView) mView).getItemFromActivity().isAdultMovie());
                            DialogUtils.showMsgDialog(mContext, mContext.getResources().getString(com.obmemex.librarynetwork.R.string.error_machine_name, productData.getMachineNameHD()));
                        }
                    }

                    // The guard is restored 300 ms after any response, including one with no
                    // matching product.
                    ViewUtils.runOnUiThreadDelayed(() -> callEnable = true, 300);
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException t) {
                        callEnable = true;

                        PccwLogger.e("getProductDetail API: " + t.toString());
                        ((ProgramDetailContract.IView) mView).showToastMessage("getProductDetail API error: " + t.toSimpleString());
                    }
                }));
    }

    /**
     * Delegates with no login, an empty event name and no rent entry.
     */
    @Override
    public void getSeriesProductDetail(String prodId, String episodeId) {
        getSeriesProductDetail(prodId, episodeId, false, "", null);
    }

    /**
     * Series counterpart of getNormalProductDetail, matched by series id; it has no item-info
     * check and does not dismiss the black background before its error dialogs.
     */
    @Override
    public void getSeriesProductDetail(String prodId, String episodeId, boolean isLogin, String eventName, MovieList.RentEntity rentEntity) {
        if (!callEnable) {
            return;
        }
        callEnable = false;
        addDisposable(mDataManager.getVEProductDetail(prodId, episodeId)
                .subscribe(json -> {
                    ProductDetailResponse _rs = JSON.parseObject(json, ProductDetailResponse.class);
                    ProductDetailResponse.SeriesDetail productData = findTargetSeriesDetail(prodId, _rs);
                    if (productData != null) {
                        if (rentEntity != null) {
                            String machineName = ((ProgramDetailContract.IView) mView).getItemFromActivity().isGetCanPlayHDPPV() ? productData.getMachineNameHD() : productData.getMachineNameSD();
                            if (!TextUtils.isEmpty(machineName)) {
                                if (!ProgramUtils.checkMachineName(machineName)) {
                                    DialogUtils.showMsgDialog(mContext, mContext.getResources().getString(com.obmemex.librarynetwork.R.string.error_machine_name, productData.getMachineNameHD()));
                                } else {
                                    ((ProgramDetailContract.IView) mView).checkoutMovieWithBtn(isLogin, eventName, rentEntity);
                                }
                            } else {
                                ((ProgramDetailContract.IView) mView).checkoutMovieWithBtn(isLogin, eventName, rentEntity);
                            }
                        } else {
                            DialogUtils.showMsgDialog(mContext, mContext.getResources().getString(com.obmemex.librarynetwork.R.string.error_machine_name, productData.getMachineNameHD()));
                        }
                    }

                    ViewUtils.runOnUiThreadDelayed(() -> callEnable = true, 300);
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException t) {
                        callEnable = true;

                        PccwLogger.e("getProductDetail API: " + t.toString());
                        ((ProgramDetailContract.IView) mView).showToastMessage("getProductDetail API error: " + t.toSimpleString());
                    }
                }));
    }

    /**
     * After the base cleanup, removes the callback last stored in mUpdateSessionCallback; the
     * field is null when no rent list was built.
     */
    @Override
    protected void presenterOnDestroy() {
        super.presenterOnDestroy();
        mSession.removeUpdateSessionCallback(mUpdateSessionCallback);
    }

    /**
     * Returns the presenter itself, which compiles because it is already a LifecycleObserver
     * through its supertypes.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }
}
