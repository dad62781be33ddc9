package com.obmemex.nowtv.business_module_program_detail.presenter;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.obmemex.common.model.domain.AddVodToWatchlistResponse;
import com.obmemex.common.model.domain.GetProfileResponse;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistResponse;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.util.AppCommonUtil;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.ItemCaptionUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.ProfileData;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.CheckoutMovieRequest;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.utils.ProgramDetailUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.biz.programdetails.EpisodeDataAux;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MyCurrentPlaylistResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetail;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

/**
 * This presenter handles watchlist changes, checkout, profile and resume state for program detail.
 * Every request's subscription is handed to addDisposable, and fastjson parses the response
 * strings.
 */
public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView>
        implements ProgramDetailContract.IPresenter {

    @Inject
    CommonContract.IModel commonModuleDataManager;

    @Inject
    ProgramDetailContract.IModel mDataManager;

    private List<MovieList.SubCategories> subCategories;

    private MovieList.Item convertEpisodeToMovieItemInRow2(VodSeriesDetailResponse.SeriesDetailListDTO seriesDetailListDTO, VodSeriesDetailResponse.EpisodeDTO episodeDTO) {
        MovieList.Item item = new MovieList.Item();
        item.setRailType(RailType.episodes_description);
        // The name is never null; a missing episode name becomes "".
        item.setName(TextUtils.isEmpty(episodeDTO.getEpisodeName()) ? "" : episodeDTO.getEpisodeName());
        item.setEpisodeTitle(episodeDTO.getEpisodeTitle());
        item.setEpisodeNum(episodeDTO.getEpisodeNum());
        // The season number and display title come from the series, and everything else comes from
        // the episode.
        item.setSeasonNum(seriesDetailListDTO.getSeasonNum());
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
            // Only the first entry of the schedule list is read.
            String lastScheduleStartEndDate = scheduleSEDList.get(0);
            if (!TextUtils.isEmpty(lastScheduleStartEndDate)) {
                // The end time is the text after the last "_". For example, "100_200" gives "200".
                // With no "_", lastIndexOf returns -1, so the whole string is used.
                String endTimeStr = lastScheduleStartEndDate.substring(lastScheduleStartEndDate.lastIndexOf("_") + 1);
                item.setEndTime(PCCWDateUtils.getTimeInDMY(endTimeStr));
                // endTime is set from the raw text in every case, but endTimeLong is set only when
                // that text parses as a number.
                if (StringUtils.canParseInt(endTimeStr)) {
                    item.setEndTimeLong(Long.valueOf(endTimeStr));
                }
            }
        } else {
            // The off-air date is a fallback only when the schedule list is null or empty. A
            // non-empty list whose first entry is empty sets no end time at all.
            if (episodeDTO.getOffAirDate() != null) {
                // Off-air and event dates are parsed with millisecond precision in this exact
                // pattern.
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

    private void addEpisodeInfoToSourceMovieItem(int pos,
                                                 VodSeriesDetailResponse.EpisodeDTO episode,
                                                 ProgramDetail sourceMovieItem,
                                                 MovieList.Item movieItem,
                                                 EpisodeDataAux epidataAux) {
        // This only acts on the episode whose id equals getMaxUpdateTimeForPid. Every other
        // episode leaves epidataAux and movieItem untouched.
        if (episode.getEpisodeId().equals(movieItem.getMaxUpdateTimeForPid())) {
            epidataAux.setPlayedEpisodeNum(episode.getEpisodeNum());
            movieItem.setLastEpisode(false);
            // 32767 marks a bookmark at the end of the episode
            if (32767 == movieItem.getMaxUpdateTimeForTime()) {
                // Since && binds tighter than ||, this reads as (in a Moov, sports or news
                // category and no episode number) or (subscribed and FREE) or the episode is
                // flagged "Y" as the last episode.
                if ((sourceMovieItem.isInMoovCat() || sourceMovieItem.isInSportsCat() || sourceMovieItem.isInNewsLibrary()) && episode.getEpisodeNum() == null || movieItem.isSubscribed()
                        && "FREE".equals(sourceMovieItem.getPaymentType()) || "Y".equals(episode.getIsLastEpisode())) {
                    epidataAux.setBookmarkIndex(pos);
                    movieItem.setLastEpisode(true);
                } else {
                    if (sourceMovieItem.isInMoovCat() || sourceMovieItem.isInSportsCat() || sourceMovieItem.isInNewsLibrary()) {
                        // For Moov, sports and news the bookmark moves to the previous position.
                        // At pos 0 it is clamped back to 0 and the item is treated as the last
                        // episode.
                        epidataAux.setBookmarkIndex(pos - 1);
                        if (epidataAux.getBookmarkIndex() < 0) {
                            movieItem.setLastEpisode(true);
                            epidataAux.setBookmarkIndex(0);
                        }
                    } else {
                        // For other categories the bookmark moves to the following position.
                        epidataAux.setBookmarkIndex(pos + 1);
                    }
                    epidataAux.setNextEpisode(true);
                }
            } else {
                // A bookmark short of the end marks this episode as seen and keeps the bookmark on
                // it.
                movieItem.setIsSeen(true);
                epidataAux.setBookmarkIndex(pos);
            }
        }
    }

    @Override
    public void putVodToWatchList(String itemType, String itemId) {
        addDisposable(mDataManager.putVodToWatchList(itemType, itemId)
                .subscribe(responseStr -> {
                    AddVodToWatchlistResponse bean = JSON.parseObject(responseStr, AddVodToWatchlistResponse.class);
                    if (bean.getData().isStatus()) {
                        WatchListResponse wlbean = new WatchListResponse();
                        wlbean.setItemId(itemId);
                        wlbean.setItemType(itemType);
                        // The local watchlist, keyed by itemId, is updated only after the server
                        // reports success. The focused item and the activity item are then flagged
                        // to match.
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
                        // Error code 1002 arrives as a string and is compared as one. Every error
                        // is logged after any dialog is shown.
                        if (ex.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (ex.getCode().equals("PROFILE_NOT_FOUND")) {
                            mView.showErrorDialog("PROFILE_NOT_FOUND");
                        } else {
                            // An error with an empty message shows no dialog.
                            if (!TextUtils.isEmpty(ex.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, ex.getMessage());
                            }
                        }
                        PccwLogger.e(ex.toString());
                    }
                }));
    }

    @Override
    public void removeVodFromWatchlist(List<RemoveVodFromWatchlistRequest.VodList> vodIds) {
        addDisposable(mDataManager.removeVodFromWatchlist(
                vodIds
        ).subscribe(responseStr -> {
            RemoveVodFromWatchlistResponse bean = JSON.parseObject(responseStr, RemoveVodFromWatchlistResponse.class);
            if (bean.getData().status) {
                // Only the first entry's id is removed from the local watchlist, even when several
                // ids were sent. An empty list makes get(0) throw.
                String productId = vodIds.get(0).getId();
                WatchListUtils.getInstance().getCurrentUserWatchList().remove(productId);
                // This records the watchlist after removal as the last watchlist.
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

    @Override
    public void checkoutMovie(ProgramDetail mMovieItem, MovieList.RentEntity rentEntity, String isProtected, String valPin) {
        // Paid checkout passes isFreeMovie=false, while checkoutFreeMovie passes true with no
        // protection flag or PIN.
        checkoutPdMovie(mMovieItem, rentEntity, false, isProtected, valPin);
    }

    @Override
    public void checkoutMovie(MovieList.Item mMovieItem, MovieList.RentEntity rentEntity) {
        CheckoutMovieRequest request = new CheckoutMovieRequest();
        // Items use the node id as product id and the parent session id as series id. The series
        // id stays unset when it is empty.
        request.setProductId(mMovieItem.getNodeId());
        if (!TextUtils.isEmpty(mMovieItem.getParentSessionId())) {
            request.setSeriesId(mMovieItem.getParentSessionId());
        }
        request.setMovieFormat(rentEntity.getServiceType());
        // Any payment other than exactly "FREE" is sent as POSTPAID.
        if (rentEntity.getPayment().equals("FREE")) {
            request.setPurchaseType("FREE");
        } else {
            request.setPurchaseType("POSTPAID");
        }
        request.setCashPointPrice(rentEntity.getPrice());
        request.setCashPrice(rentEntity.getPrice());
        // The cash point balance is always "0.0", and the same price fills both the cash point
        // price and the cash price.
        request.setCashPointBalance("0.0");
        // This path never carries a PIN.
        checkoutMovie(request, false, mMovieItem.isNeedBookMark(), mMovieItem.isAdultMovie(), "");

    }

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
        // The PIN is set through both setters, and only when the classification requires a lock.
        if (AppCommonUtil.checkWebClassificationIfNeedLock(isProtected)) {
            request.setPIN(valPin);
            request.setPin(valPin);
        }
        checkoutMovie(request, isFreeMovie, mMovieItem.isNeedBookMark(), mMovieItem.isAdult(), valPin);
    }

    /**
     * find ServiceType that startVideoPlayer need
     *
     * @param isProduct       is id a ProductId or SeriesId
     * @param wsJsonString    current playlist JSON
     * @param productSeriesId productSId or SeriesId
     * @return the service type, or null if none is found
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
                    // The first product with a matching id wins, and no match gives null.
                    pickedmediaServiceType = productListDTOList.stream().filter((productDTO) -> productSeriesId.equals(productDTO.getProductId())).map(MyCurrentPlaylistResponse.productListDTO::getServiceType).findFirst().orElse(null);

                }

            } else {
                if (!CollectionUtils.isEmpty(seriesListDTOList)) {
                    MyCurrentPlaylistResponse.seriesListDTO seriesListDTO = seriesListDTOList.stream().filter((seriesDTO) -> productSeriesId.equals(seriesDTO.getSeriesId())).findFirst().orElse(null);
                    if (seriesListDTO!=null && null != seriesListDTO.getProductList() && !CollectionUtils.isEmpty(seriesListDTO.getProductList())) {
                       // For a series, the service type comes from the series' first product,
                       // whatever episode is played.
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
     * Only the request's purchase type and movie format reach the player, and the pin is forwarded
     * unchanged.
     */
    private void checkoutMovie(CheckoutMovieRequest request, final boolean isFree, boolean needBookMark, boolean isAdult, String pin) {
        mView.startVideoPlayer(null, needBookMark, false, true, false, request.getPurchaseType(), request.getMovieFormat(), pin, true);
        // The full view is refreshed only when the activity item is priced free.
        if (mView.getItemFromActivity().isPriceFree()) {
            mView.updateFullViewUI();
        }
    }

    @Override
    public void checkoutFreeMovie(ProgramDetail mMovieItem, MovieList.RentEntity rentEntity) {
        checkoutPdMovie(mMovieItem, rentEntity, true, "", "");
    }

    @Override
    public void getProfile() {
        addDisposable(commonModuleDataManager.getProfile()
                .subscribe(responseStr -> {
                    GetProfileResponse getProfileResponse = JSON.parseObject(responseStr, GetProfileResponse.class);
                    // Only the first profile result is used. Adult content is allowed only for
                    // exactly "Y"; an empty result or any error denies it.
                    if (getProfileResponse.getResult() != null && !getProfileResponse.getResult().isEmpty()) {
                        GetProfileResponse.ProfileResult profileResult = getProfileResponse.getResult().get(0);
                        //save bsn for future use.
                        ProfileData.setBsn(profileResult.getBsn());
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

    @Override
    public void updateResumeButtonImmediately(String productId, boolean positiveFilmMark, boolean isWatch, boolean vodNoChange, boolean isLast, boolean oneEpisode, boolean noNextEpisodeNum) {
        if (subCategories != null) {
            // This uses the first sub-category whose first item has the episodes rail type. Later
            // matching sub-categories are ignored.
            subCategories.stream().filter(subCategories -> {
                return !CollectionsUtils.isEmptyList(subCategories.getItems()) && RailType.episodes.compareTo(subCategories.getItems().get(0).getRailType()) == 0;}).
                    findFirst().ifPresent(subCategories -> {
                        MovieList.Item normalItem = null;
                        MovieList.Item matchedItem = subCategories.getItems().stream().filter(item -> {
                            return item != null && !TextUtils.isEmpty(item.getNodeId()) && item.getNodeId().equals(productId);}).findFirst().orElse(null);
                        if (null != matchedItem) {
                            // The count is the full item list size, including null or id-less
                            // entries.
                            matchedItem.setEpisodeCount(subCategories.getItems().size());
                        }
                        // Only sports or news membership sets this. Moov membership is not checked
                        // here.
                        boolean isSportsOrNewsOrMoov = false;
                        if (mView.getItemFromActivity().isInSportsCat() || mView.getItemFromActivity().isInNewsLibrary()) {
                            isSportsOrNewsOrMoov = true;
                        }
                        if (isSportsOrNewsOrMoov) {
                            // Sports and news take the last eligible item, and other categories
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
                        // The resume button can only show when the picked item is the requested
                        // product and isWatch is true.
                        if (normalItem.getNodeId().equals(productId) && isWatch) {
                            boolean isShowResumeButton = true;
                            // The resume button is hidden only when all three groups hold and
                            // noNextEpisodeNum is false. For example, isLast=false,
                            // vodNoChange=false, progress 50 and noNextEpisodeNum=false hide it.
                            // With noNextEpisodeNum=true it always stays visible here.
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
            // With no sub-categories the view still gets a callback, with no item and the button
            // hidden.
            mView.updateResumeButtonImmediately(null, positiveFilmMark, false);
        }
    }

    private void setupComingSoonInfo(String avfSpecComingSoonFlag, String comingSoonAvailabilitySpec, String comingSoonMbtsSpec, String progId, String progServiceType) {
        Log.i("setup-cs-program", avfSpecComingSoonFlag + " - " + comingSoonAvailabilitySpec + " - " + comingSoonMbtsSpec + " - " + progId + " - " + progServiceType);

        if (avfSpecComingSoonFlag != null && comingSoonAvailabilitySpec != null) {
            // The flag is set to "Y" first, and the later branches can only override it with "N".
            // Paths that only touch the coming soon date keep "Y".
            if (avfSpecComingSoonFlag.equals("Y")) {

                // This product is valid coming soon
                mView.getItemFromActivity().setIsValidComingSoon("Y");

                long nowMils = System.currentTimeMillis();

                // Resolve coming soon availability spec
                long avfSpecComingSoonStartFrom = Long.parseLong(comingSoonAvailabilitySpec.split("_")[1]);
                // The start is inclusive: at exactly the start millisecond the coming soon period
                // counts as started.
                boolean afterComingSoonStartFrom = nowMils >= avfSpecComingSoonStartFrom;

                // Resolve coming soon mbts spec, if any
                if (comingSoonMbtsSpec != null) {
                    String[] comingSoonMbtsSpecArray = comingSoonMbtsSpec.split("_");
                    // The mbts spec needs at least three "_"-separated tokens. For example,
                    // "a_100_200" gives start 100 and expiry 200.
                    long avfSpecComingSoonMbtsStartFrom = Long.parseLong(comingSoonMbtsSpecArray[1]);
                    long avfSpecComingSoonMbtsToExpiry = Long.parseLong(comingSoonMbtsSpecArray[2]);
                    // Expiry is exclusive: the product stays valid at exactly the expiry
                    // millisecond.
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
                    // Before the avf start, or once OTT is playable, the flag becomes "N".
                    // Otherwise the flag stays "Y" and the date is cleared to mean unknown.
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
     * Returns null for a null or empty list, otherwise the first element.
     */
    private VodSeriesDetailResponse.EpisodeDTO getEpisodeFirst(List<VodSeriesDetailResponse.EpisodeDTO> episodeDTOS) {
        if (episodeDTOS != null && episodeDTOS.size() > 0) {
            return episodeDTOS.stream().findFirst().get();
        }
        return null;
    }

    private MovieList.Item getProductTrailerItems(String vodImgPath, VodProductDetail vodProductDetail, VodProductDetail.TrailersDTO trailersDTO){
        MovieList.Item trailersItem = new MovieList.Item();
        trailersItem.setRailType(RailType.trailers);
        // The image source falls back in this order: trailer landscape, trailer portrait, product
        // landscape. A relative name is prefixed with vodImgPath plus "shares/vod_images/", so
        // "a.jpg" becomes vodImgPath + "shares/vod_images/a.jpg". Values starting with "http" are
        // used as is.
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
        // The trailer is restricted only when the flag is exactly "Y".
        trailersItem.setRestricted(trailersDTO.getWebClassificationIsRestricted().equals("Y"));
        MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
        itemInfo.setCp_name(trailersDTO.getLibraryDisplayName());
        itemInfo.setDescription(trailersDTO.getSynopsis());
        itemInfo.setClassification(trailersDTO.getWebClassification());
        trailersItem.setItemInfo(itemInfo);
        return trailersItem;
    }

}
