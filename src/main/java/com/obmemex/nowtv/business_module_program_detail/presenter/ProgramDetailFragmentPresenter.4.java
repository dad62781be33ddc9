package com.obmemex.nowtv.business_module_program_detail.presenter;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Iterables;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.nowotttv.core.media.motionpicture.rating.WebClassification;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.R;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MoreLikeRecommendationDTO;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MoreLikeThisResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetail;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse;
import com.obmemex.nowtv.business_module_program_detail.util.StringUtil;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the program detail screen.
 */
public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView>
        implements ProgramDetailContract.IPresenter {

    @Inject
    ProgramDetailContract.IModel mDataManager;

    /**
     * Shared by the product and series flows. It holds the last recommendation list received and
     * stays null until a response with data arrives.
     */
    private List<MoreLikeRecommendationDTO> mRecommendationList = null;

    /**
     * Builds the detail for a single product from the first element of the list, copies the same
     * values onto the activity's item, then fetches recommendations. An empty list throws at
     * get(0). Both the success path and the error path end in getProductBookMarkData, so the built
     * detail always reaches that step.
     */
    private void getProductRecommendation(List<VodProductDetail> list) {
            VodProductDetail vodProductDetail = list.get(0);
            String duration;
            // The plural unit is used only when the duration is above 1. Null, 0 and 1 all take
            // the singular unit, so 1 gives "1" plus the singular text and 45 gives "45" plus the
            // plural text.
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
            // Bookmarks are only wanted for content that ProgramUtils does not treat as adult.
            programDetailToReturn.setNeedBookMark(!ProgramUtils.isAdult(vodProductDetail.getIsAdultContent(), vodProductDetail.getIsIncludeAdultCategory()));
            programDetailToReturn.setOriginalId(vodProductDetail.getEpisodeId());
            programDetailToReturn.setId(vodProductDetail.getEpisodeId());
            programDetailToReturn.setParentSeriesId(vodProductDetail.getParentSeriesId());
            programDetailToReturn.setLibId(vodProductDetail.getLibId());
            programDetailToReturn.setIsInMoovCat(vodProductDetail.getIsInMoovCat());
            programDetailToReturn.setClassification(vodProductDetail.getWebClassification());
            programDetailToReturn.setIs4K(ProgramUtils.isVod4K(vodProductDetail.getIsNPVR(), vodProductDetail.getProductEncodingOTTUHD(), vodProductDetail.getProductEncodingUHD()));
            programDetailToReturn.setYear("2028");
            // The duration is the number followed directly by the unit resource text, with no
            // separator added here.
            programDetailToReturn.setDuration(vodProductDetail.getDuration() + duration);
            programDetailToReturn.setEdition(vodProductDetail.getVersion());
            programDetailToReturn.setSubTitleLanguage(StringUtil.buildLanguageTitle(vodProductDetail.getSubtitleLanguageShort()));
            programDetailToReturn.setAudioLanguage(StringUtil.buildLanguageTitle(vodProductDetail.getAudioLanguageShort()));
            programDetailToReturn.setDescription(vodProductDetail.getSynopsis());
            programDetailToReturn.setCpName(vodProductDetail.getLibraryDisplayName());
            programDetailToReturn.setProductMBTSOnAirMBTS(vodProductDetail.getProductMBTSOnAirMBTS());
            programDetailToReturn.setProductHLSOnAirHLS(vodProductDetail.getProductHLSOnAirHLS());
            // A relative image path gets the shared vod_images base prefixed. An empty path, or
            // one already starting with "http" (including "https"), is stored unchanged. For
            // example, "a/b.jpg" becomes the base followed by "a/b.jpg".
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
            if (CommonUtils.isTrue(vodProductDetail.getIsInSportsCat())) {
                programTitle = StringUtil.getProgramTitleForSingleSports(mContext, vodProductDetail);
            } else {
                programTitle = StringUtil.getProgramTitle(mContext,
                        vodProductDetail.getSponsor(), vodProductDetail.getBrandName(), vodProductDetail.getSeasonName(), vodProductDetail.getSeasonNum(),
                        vodProductDetail.getEpisodeNum(), vodProductDetail.getVersion(), vodProductDetail.getEpisodeName());
            }
            programDetailToReturn.setName(programTitle);
            // The product id comes from the activity's item, not from the fetched detail.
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
            mView.getItemFromActivity().setParentSeriesId(vodProductDetail.getParentSeriesId());
            // If the library is in the exclude list, TV and web availability are forced to "N"
            // whatever the server sends.
            mView.getItemFromActivity().setIsTv((inAvailableOnExcludeLibrary ? "N" : vodProductDetail.getTvAssetStatus()));
            mView.getItemFromActivity().setIsWeb((inAvailableOnExcludeLibrary ? "N" : vodProductDetail.getWebCheckout()));
            // The item keeps subscription as a "Y"/"N" string.
            mView.getItemFromActivity().setSubscribed(vodProductDetail.getSubscribed() ? "Y" : "N");
            mView.getItemFromActivity().setPaymentType(vodProductDetail.getPaymentType());
            // Restriction and lock are true only for an exact "Y". Any other value, including
            // null, gives false.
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
            // The web classification is used when present, with the plain classification as the
            // fallback.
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
            // The background uses the second landscape image under the same prefix rule as the
            // other images.
            if (!TextUtils.isEmpty(vodProductDetail.getLandscapeImage2()) && !vodProductDetail.getLandscapeImage2().startsWith("http")) {
                mView.getItemFromActivity().setBackgroundImage("https://images.media.example/shares/vod_images/" + vodProductDetail.getLandscapeImage2());
            } else {
                mView.getItemFromActivity().setBackgroundImage(vodProductDetail.getLandscapeImage2());
            }
            mView.getItemFromActivity().getItemInfo().setDescription(vodProductDetail.getSynopsis());
            mView.getItemFromActivity().setViewingPeriod(String.valueOf(vodProductDetail.getViewingPeriod()));
            mView.getItemFromActivity().setIsInSportsCat(vodProductDetail.getIsInSportsCat());
            
            if (vodProductDetail != null) {
                mView.beforeRecommendationFetching(vodProductDetail.getPaymentType(), vodProductDetail.getProductType(), false);

                boolean isAdult = ProgramUtils.isAdult(vodProductDetail.getIsAdultContent(), vodProductDetail.getIsIncludeAdultCategory());
                String episodeId = vodProductDetail.getEpisodeId();
                String type = mView.getItemFromActivity().getType();
                // Recommendations are keyed by the adult flag, the episode id and the activity
                // item's type.
                addDisposable(mDataManager.getVodRecommendation(isAdult, episodeId, type)
                        .subscribe(s -> {
                                    MoreLikeThisResponse response = JSON.parseObject(s, MoreLikeThisResponse.class);
                                    if (response.getData() != null) {
                                        // The field is only overwritten when the response has
                                        // data. A response without data leaves the list from any
                                        // earlier fetch in place, and that list is what goes on to
                                        // the next step.
                                        mRecommendationList = response.getData().getMoreLikeThisRecommendationList();
                                    }
                                    if (!CollectionsUtils.isEmptyList(mRecommendationList)) {
                                        PccwLogger.d("getVodRecommendation_response", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));
                                    } else {
                                        // When the list is empty, the toast includes the raw
                                        // response text.
                                        mView.showToastMessage("recommendationList is Empty: " + s);
                                    }
                                    // Runs on success, even when the recommendation list is empty
                                    // or null.
                                    getProductBookMarkData(list, mRecommendationList, programDetailToReturn, true);
                                }, new ErrorConsumer() {
                                    @Override
                                    protected void error(ApiException e) {
                                        // On failure, the bookmark step still runs with no
                                        // recommendations, so the screen continues loading before
                                        // any dialog is shown.
                                        getProductBookMarkData(list, null, programDetailToReturn, true);

                                        PccwLogger.e(e.toString());
                                        mView.showToastMessage("moreLikeThis API error: " + e.toSimpleString());

                                        // The code is compared as a string. Code 1002 leads to the
                                        // back-to-home dialog. Otherwise a message dialog appears
                                        // only when the exception has a non-empty message.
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
     * Builds the detail for a series from the first element of the list, copies the values onto
     * the activity's item, then fetches recommendations. An empty list throws at get(0). A null
     * first element is logged, and the method returns before the view or item is touched.
     */
    private void getSeriesRecommendation(List<VodSeriesDetailResponse.SeriesDetailListDTO> list) {
        final VodSeriesDetailResponse.SeriesDetailListDTO vodSeriesDetail = list.get(0);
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
        // When no episode is found, the episode-level fields below stay unset and paymentType
        // stays null.
        if (episodeList != null) {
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
            // For a series, the product id is the chosen episode's id, not the activity item's id
            // as in the single-product flow.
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
        // The series classification is the highest value across all episodes, by WebClassification
        // declaration order. It starts at I, so with no usable episode value the result is I.
        // Empty values and values WebClassification does not contain are skipped. That check also
        // keeps valueOf from throwing on unknown names.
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

            // 4K is taken from the last episode only. An empty episode list gives null here, so
            // is4K stays false.
            VodSeriesDetailResponse.EpisodeDTO lastEpisode = Iterables.getLast(episodeList, null);
            if (lastEpisode != null) {
                is4K = ProgramUtils.isVod4K(lastEpisode.getIsNPVR(), lastEpisode.getProductEncodingOTTUHD(), lastEpisode.getProductEncodingUHD());
            }
        }

        programDetail.setClassification(maxClassification.toString());
        programDetail.setIs4K(is4K);
        // A series has no single duration, so the detail and the item both get an empty string.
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
        // The exclude-library rule also applies to series, forcing TV and web to "N".
        boolean inAvailableOnExcludeLibrary = ProgramUtils.isInAvailableOnExcludeLibrary(vodSeriesDetail.getLibId());
        mView.getItemFromActivity().setIsTv((inAvailableOnExcludeLibrary ? "N" : vodSeriesDetail.getIsTv()));
        mView.getItemFromActivity().setIsWeb((inAvailableOnExcludeLibrary ? "N" : vodSeriesDetail.getIsWeb()));
        mView.getItemFromActivity().setSubTitleLanguage(StringUtil.buildLanguageTitle(vodSeriesDetail.getSubtitleLanguageShort()));
        mView.getItemFromActivity().setAudioLanguage(StringUtil.buildLanguageTitle(vodSeriesDetail.getAudioLanguageShort()));
        mView.getItemFromActivity().getItemInfo().setDescription(vodSeriesDetail.getSynopsis());
        mView.getItemFromActivity().getItemInfo().setCp_name(vodSeriesDetail.getLibraryDisplayName());
        // The item gets the same maximum classification as the detail, not any single episode's
        // value.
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
        // Reads the value set from the chosen episode. If no episode was found, the detail's
        // default is passed on.
        mView.getItemFromActivity().setIsInNewsLibrary(programDetail.isInNewsLibrary);

        // Uses the payment type of the list's first episode, which may differ from the episode
        // chosen above. This call is skipped when there are no episodes.
        if (episodeList != null && episodeList.size() > 0) {
            final VodSeriesDetailResponse.EpisodeDTO episodeDTO = episodeList.get(0);
            mView.beforeRecommendationFetching(episodeDTO.getPaymentType(), "series", true);
        }

        // The adult flag for the request comes from series-level fields, not from the chosen
        // episode.
        boolean isAdult = ProgramUtils.isAdult(vodSeriesDetail.getIsAdultContent(), vodSeriesDetail.getIsIncludeAdultCategory());
        String seriesId = vodSeriesDetail.getSeriesId();
        String type = mView.getItemFromActivity().getType();
        addDisposable(mDataManager.getVodRecommendation(isAdult, seriesId, type)
                .subscribe(s -> {
                            MoreLikeThisResponse response = JSON.parseObject(s, MoreLikeThisResponse.class);

                            String sessionId = null;
                            if (response.getData() != null) {
                                mRecommendationList = response.getData().getMoreLikeThisRecommendationList();
                                sessionId = response.getData().getSessionId();
                            }
                            if (!CollectionsUtils.isEmptyList(mRecommendationList)) {
                                PccwLogger.d("getVodRecommendation_response", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));
                                // Each recommendation carries the response's session id, which is
                                // null when the response had no data.
                                for (MoreLikeRecommendationDTO recommendationDTO : mRecommendationList) {
                                    recommendationDTO.setSessionId(sessionId);
                                }
                            } else {
                                mView.showToastMessage("recommendationList is Empty: " + s);
                            }
                            // The season data step runs on both success and failure, so the series
                            // screen always continues with the built detail.
                            getSeriesSeasonData(list, programDetail);
                        }, new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {

                                // In the series flow the dialog is shown before the season data
                                // loads. The product flow loads first and then shows its dialog.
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

}
