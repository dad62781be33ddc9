package com.obmemex.nowtv.business_module_program_detail.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.common.model.domain.CheckVodInWatchlistRequest;
import com.obmemex.common.model.domain.CheckVodInWatchlistResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MyCurrentPlaylistResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetail;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetailResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the program detail screen. It fills missing series episodes from the current
 * playlist and reads whether the shown VOD is on the user's watchlist. Every request is registered
 * with addDisposable, so it is tied to the presenter's lifetime.
 */
public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView> implements ProgramDetailContract.IPresenter {

    @Inject
    ProgramDetailContract.IModel mDataManager;
    @Inject
    CommonContract.IModel commonModuleDataManager;
    /**
     * Re-entry guard for checkVodInWatchlistForOttHowToRent. It is cleared when a call starts and
     * set again only when that call ends, so repeated taps while a request is pending send no
     * duplicate requests or dialogs.
     */
    private boolean callEnable = true;

    /**
     * Fills the series' episodes from the product details of the matching series in the current
     * playlist, caches the updated series detail and then shows the series detail or recommendations.
     */
    private void handleNoEpisodes(VodSeriesDetailResponse.SeriesDetailListDTO data) {
        // The playlist is requested with the adult flag of the activity's item, so the series is
        // only found if it sits in the matching playlist.
        addDisposable(mDataManager.getMyCurrentPlaylist(mView.getItemFromActivity().isAdultMovie())
                .subscribe(it -> {
                    String seriesId = data.getSeriesId();
                    final List<String> seriesIds = new ArrayList<>();
                    // Only the first playlist series whose id equals this series' id is used. Its
                    // product ids keep the playlist order, and that order becomes the order the
                    // episodes are added in. If no series matches, seriesIds stays empty and the
                    // else branch below is taken.
                    JSON.parseObject(it, MyCurrentPlaylistResponse.class).getSeriesList()
                            .stream()
                            .filter(series -> series.getSeriesId().equals(seriesId))
                            .findFirst().ifPresent(
                                    series -> series.getProductList().forEach(product -> seriesIds.add(product.getProductId()))
                            );
                    // The cached series detail is read here, before the product request, and later
                    // written back under the same key. Both branches pass its series list on, so
                    // this key must already hold a parsable response.
                    VodSeriesDetailResponse vodSeriesDetailResponse = JSON.parseObject(mDataManager.getStringFromMMKV("key_seriesdetail_list"), VodSeriesDetailResponse.class);
                    // An empty id list sends no product request, because it would have nothing to
                    // fill.
                    if (!seriesIds.isEmpty()) {
                        addDisposable(mDataManager.getVodProductDetail(seriesIds)
                                .subscribe(s -> {
                                    PccwLogger.d("getVodProductDetail: " + s);
                                    List<VodProductDetail> list = JSON.parseObject(s, VodProductDetailResponse.class).getProductDetailList();
                                    // Each product detail becomes one episode, appended to the
                                    // series' existing episode list in the order the response
                                    // returns them.
                                    for (int i = 0; i < list.size(); i++) {
                                        // Fields the product detail has no value for are set
                                        // explicitly: blank strings, progress 0, no trailers or
                                        // related product, no left tag.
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
                                        // Concatenating with an empty string turns the episode
                                        // number into the text form the episode entry stores.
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
                                        // Long.parseLong throws if lastUpdateTime is null or not a
                                        // plain decimal number. The rest of the list is then not
                                        // converted and nothing is cached.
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

                                        data.getEpisode().add(dto);
                                    }
                                    // Only the first series in the cached response receives the
                                    // episodes. It is given the same list object as data, so both
                                    // now share the filled episodes.
                                    vodSeriesDetailResponse.getSeriesDetailList().get(0).setEpisode(data.getEpisode());
                                    String originalTvSeriesDetailJson = JSON.toJSONString(vodSeriesDetailResponse);
                                    // Saving the updated JSON means later reads of this key see
                                    // the filled episodes and will not need this lookup again.
                                    mDataManager.saveStringToMMKV("key_seriesdetail_list", originalTvSeriesDetailJson);

                                    // Only the first episode's payment type decides the next step.
                                    // Pay-per-series or pay-per-view series load the series
                                    // detail, and all others, including series with no episodes,
                                    // load recommendations.
                                    if (!CollectionsUtils.isEmptyList(data.getEpisode()) && ProgramUtils.isPPSOr_PPV(data.getEpisode().get(0).getPaymentType())) {
                                        getSeriesDetailResp(vodSeriesDetailResponse.getSeriesDetailList());
                                    } else {
                                        getSeriesRecommendation(vodSeriesDetailResponse.getSeriesDetailList());
                                    }
                                }, new ErrorConsumer() {
                                    @Override
                                    protected void error(ApiException e) {
                                        // Failures are only logged. Neither the cache nor the view
                                        // is changed, and no follow-up request is made.
                                        PccwLogger.e("getMyCurrentPlaylistSeriesDetail: " + e.toString());
                                    }
                                }));

                    } else {
                        // Same decision as after a product fetch, but made on the episodes data
                        // already had and the cached series list as it was read.
                        if (!CollectionsUtils.isEmptyList(data.getEpisode()) && ProgramUtils.isPPSOr_PPV(data.getEpisode().get(0).getPaymentType())) {
                            getSeriesDetailResp(vodSeriesDetailResponse.getSeriesDetailList());
                        } else {
                            getSeriesRecommendation(vodSeriesDetailResponse.getSeriesDetailList());
                        }
                    }

                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // A failed playlist request is only logged, so neither series detail nor
                        // recommendations are requested.
                        PccwLogger.e("getMyCurrentPlaylistSeriesDetail: " + e.toString());
                    }
                }));
    }

    /**
     * Asks the server whether the current item, by its item-info id and type, is on the watchlist.
     * It only updates the item's flag and does not refresh the view.
     */
    @Override
    public void checkVodInWatchlist() {
        List<CheckVodInWatchlistRequest.VodListDTO> list = new ArrayList<>();
        CheckVodInWatchlistRequest.VodListDTO vodListDTO = new CheckVodInWatchlistRequest.VodListDTO();
        String id = mView.getItemFromActivity().getItemInfo().getId();
        String type = mView.getItemFromActivity().getType();
        vodListDTO.setId(id);
        vodListDTO.setType(type);
        // Exactly one entry is sent, so only the first entry of the response is read below.
        list.add(vodListDTO);

        addDisposable(
                commonModuleDataManager.checkVodInWatchlist(list)
                        .subscribe(
                                s -> {
                                    CheckVodInWatchlistResponse vodInWatchlistResponse = JSON.parseObject(s, CheckVodInWatchlistResponse.class);
                                    // Any response that is not SUCCESS, has no data or has an
                                    // empty list leaves the item's watchlist flag unchanged.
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
                                        // Errors are only logged, so the flag keeps its previous
                                        // value.
                                        PccwLogger.e(e.toString());
                                    }
                                }
                        )
        );
    }

    /**
     * Watchlist check behind the "how to rent" dialog. It also rewrites the item's id and type to
     * whatever was queried, so later watchlist actions target the same entry.
     */
    @Override
    public void checkVodInWatchlistForOttHowToRent() {
        // Returns without doing anything while an earlier call is still pending or inside its 300
        // ms cool-down.
        if (!callEnable) return;
        callEnable = false;
        List<CheckVodInWatchlistRequest.VodListDTO> list = new ArrayList<>();
        CheckVodInWatchlistRequest.VodListDTO vodListDTO = new CheckVodInWatchlistRequest.VodListDTO();
        String id, type;
        // A standalone VOD is checked by its product id and its own type. An episode is checked by
        // its parent series with type "series", and the item's type becomes "series" from then on.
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
                                        // Only the first result matters because a single entry was
                                        // sent.
                                        boolean onWatchList =
                                                vodInWatchlistResponse.getData().getOnWatchList().get(0).getOnWatchList();
                                        mView.getItemFromActivity().setInWatchList(onWatchList);
                                        // The watchlist control is refreshed before the dialog
                                        // opens, so both show the same state.
                                        mView.updateAddWatchList();
                                        mView.displayHowToRentAddWatchListDialog(onWatchList);
                                    }
                                    // This runs whether or not the response was usable, so the
                                    // guard always reopens. The 300 ms delay on the UI thread
                                    // keeps a quick second tap from firing another request right
                                    // after the dialog appears.
                                    ViewUtils.runOnUiThreadDelayed(() -> callEnable = true, 300);
                                }, new ErrorConsumer() {
                                    @Override
                                    protected void error(ApiException e) {
                                        PccwLogger.e(e.toString());
                                        // On failure the guard reopens at once with no delay, and
                                        // no dialog is shown.
                                        callEnable = true;
                                    }
                                }
                        )
        );
    }
}
