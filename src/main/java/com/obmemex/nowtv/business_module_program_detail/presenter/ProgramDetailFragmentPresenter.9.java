package com.obmemex.nowtv.business_module_program_detail.presenter;

import android.text.TextUtils;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.MovieList.SubCategories;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.utils.AminoUtils;
import com.obmemex.librarywidget.utils.ProgramDetailUtils;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.biz.programdetails.EpisodeDataAux;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse.EpisodeDTO;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse.SeriesDetailListDTO;
import com.obmemex.nowtv.business_module_program_detail.util.PDUtil;
import com.obmemex.nowtv.business_module_program_detail.util.VodSeriesDetailsUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView> implements ProgramDetailContract.IPresenter {
    
    /**
     * Picks the episode to focus, copies its fields into programDetail and the activity item, and
     * fills the two display rows. setSeriesTopFullViewData is called in every case, including with
     * size 0 and empty rows when the series has no episodes.
     */
    private void setSeriesEpisodeData(SeriesDetailListDTO seriesDetailListDTO, List<SubCategories> subCategoriesList, ProgramDetail programDetail, boolean isVodPpsFullScreen) {
        int size, focusEpisodeIndex, focusEpisodeOnlyViewEpisodeCount;
        String focusEpisodePlayedEpisodeNum;
        boolean focusEpisodePlayNextEpisode;
        
        List<MovieList.Item> movieItemList1 = new ArrayList<>();
        List<MovieList.Item> movieItemList2 = new ArrayList<>();
        
        List<EpisodeDTO> runtimeEpisodeList;
        runtimeEpisodeList = seriesDetailListDTO.getEpisode();
        
        if (CollectionsUtils.isNotEmptyList(runtimeEpisodeList)) {
            programDetail.setSubGenre(runtimeEpisodeList.get(0).getSubGenre());
            // When isVodPpsFullScreen is set, episodes pass the viewability check automatically,
            // but isValidVodMoreOptionsItem still applies. Every index used later in this method
            // refers to this filtered list, not to runtimeEpisodeList.
            List<EpisodeDTO> filteredEpisodeList =
                    runtimeEpisodeList.stream()
                            .filter(dto -> dto.isValidVodMoreOptionsItem(mView.getParentNodeId(), isVodPpsFullScreen))
                            .filter(dto -> ProgramDetailUtils.INSTANCE.isEpisodeViewable(dto.getDisplayWhenAssetReady(), dto.getProductMBTSOnAirMBTS(), dto.getProductHLSOnAirHLS()) || isVodPpsFullScreen)
                            .collect(Collectors.toList());// keep valid, viewable episodes
            
            // add episode info to detail
            boolean isAllSamePic = addEpisodeListToProgramDetail(seriesDetailListDTO, filteredEpisodeList, mView.getItemFromActivity(), programDetail);
            // Runs only after programDetail has received its episode list.
            PDUtil.checkIsMatchReplay(programDetail);
            
            // Fills movieItemList1 and movieItemList2 in place. It also sets showLeftTag on each
            // passing DTO, which the focus check below reads, so this call must stay before that
            // check. The bookmark index is a position in filteredEpisodeList, not a row position,
            // because skipped episodes add no row.
            EpisodeDataAux episodeDataAux = convertEpisodeListToMovieItemListOfDisplayRows(seriesDetailListDTO, filteredEpisodeList, mView.getItemFromActivity(), programDetail, isAllSamePic, movieItemList1, movieItemList2);
            focusEpisodeIndex = episodeDataAux.getBookmarkIndex();
            focusEpisodePlayedEpisodeNum = episodeDataAux.getPlayedEpisodeNum();
            focusEpisodePlayNextEpisode = episodeDataAux.getNextEpisode();
            focusEpisodeOnlyViewEpisodeCount = episodeDataAux.getOnlyViewEpisodeCount();
            
            // The bookmarked index is kept only if it is in range and not left-tagged, and it also
            // needs one of these: the episode is not the last one, the item is already seen, or
            // the next-episode flag is set. Otherwise focus falls back to the first valid episode.
            if ((focusEpisodeIndex < filteredEpisodeList.size()
                    && !filteredEpisodeList.get(focusEpisodeIndex).isShowLeftTag()) && (!"Y".equals(filteredEpisodeList.get(focusEpisodeIndex).getIsLastEpisode())
                    || mView.getItemFromActivity().getIsSeen()
                    || focusEpisodePlayNextEpisode)) {
                /* play next episode */
                if (focusEpisodePlayNextEpisode && focusEpisodeIndex < filteredEpisodeList.size()
                        && !filteredEpisodeList.get(focusEpisodeIndex).isShowLeftTag()) {
                    
                    // When both episode numbers are present, the bookmark must be exactly one away
                    // from the played episode. Played "3" with bookmark "4" keeps 4; played "3"
                    // with bookmark "5" gives a gap of 2 and falls back to the first valid
                    // episode.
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
            
            // With 5 filtered episodes and an only-view count of 4, the difference is 1, so the
            // last-episode flag is cleared.
            if (filteredEpisodeList.size() - focusEpisodeOnlyViewEpisodeCount == 1) {
                mView.getItemFromActivity().setLastEpisode(false);
            }
            
            // focus on bookmarked episode or first valid episode
            size = filteredEpisodeList.size();
            // Filtering can empty a non-empty runtime list, so this guard is needed before
            // indexing.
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
                
                // If several episodes are flagged "Y", the last one in list order wins.
                for (EpisodeDTO epi : filteredEpisodeList) {
                    if ("Y".equals(epi.getIsLastEpisode())) {
                        programDetail.setLastEpisodeId(epi.getEpisodeId());
                    }
                }
                
                // an episodeNum that indicates the starting episode number
                String episodeNum = filteredEpisodeList.get(focusEpisodeIndex).getEpisodeNum();
                mView.getItemFromActivity().setEpisodeNum(episodeNum);
                
                // provides a default selected state for the episode lists
                if (filteredEpisodeList.get(focusEpisodeIndex).getProgress() != 0 && filteredEpisodeList.get(focusEpisodeIndex).getProgress() != 100) {
                    mView.getItemFromActivity().setIsSeen(true);
                    // A partially watched first episode is never treated as the last episode.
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
            // With no episodes the focus index defaults to 0 and both rows stay empty.
            focusEpisodeIndex = 0;
        }
        setSeriesTopFullViewData(size, programDetail, subCategoriesList, seriesDetailListDTO, movieItemList1, movieItemList2, focusEpisodeIndex);
    }
    
    /**
     * Builds the PlayerEpisodeInfo list on programDetail. Returns true when neither the series nor
     * any episode has a landscape image. An empty episodeList also returns true, because 0 equals
     * nullPicCount.
     */
    private boolean addEpisodeListToProgramDetail(SeriesDetailListDTO seriesDetailListDTO, List<EpisodeDTO> episodeList, MovieList.Item parentSourceItem, ProgramDetail programDetail) {
        List<PlayerEpisodeInfo> playerEpisodeInfos = new ArrayList<>();
        boolean isAllSamePic = false;
        if ((TextUtils.isEmpty(seriesDetailListDTO.getLandscapeImage()) && TextUtils.isEmpty(seriesDetailListDTO.getLandscapeImage2()))) {
            isAllSamePic = true;
        }
        
        boolean parentCanPlayHDPPV = false;
        boolean parentIsPaid = false;
        boolean parentIsRentFree = false;
        // A null parentSourceItem leaves every parent flag false and no rent list, so price fields
        // are not set.
        List<MovieList.RentEntity> parentRentList = null;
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
            // Element 0 is the title and element 1 the subtitle.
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
            // The format follows the parent's HD PPV flag, not any property of the episode.
            episodeInfo.setFormat(episodeInfo.isGetCanPlayHDPPV() ? "HD" : "SD");//HD,SD
            if (CollectionsUtils.isNotEmptyList(parentRentList)) {
                // Only the first rent entry is read. Its price is parsed as a double, so "0.00"
                // gives playOnly false.
                episodeInfo.setPlayOnly(Double.parseDouble(parentRentList.get(0).getPrice()) != 0);
                episodeInfo.setPresentedPrice(parentRentList.get(0).getPrice());
            }
            episodeInfo.setHasChapter(epi.getHasChapter().equals("Y"));
            episodeInfo.setSubscribed(seriesDetailListDTO.getSubscribed());
            episodeInfo.setPaid(parentIsPaid);
            episodeInfo.setRentFree(parentIsRentFree);
            episodeInfo.setPaymentType(epi.getPaymentType());
            episodeInfo.setIsInKidsGenre(epi.getIsInKidsGenre());
            
            // Viewability here uses programDetail's MBTS and HLS flags together with the episode's
            // displayWhenAssetReady. A non-viewable episode gets the left tag.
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
            // A missing display order is stored as -1.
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
    
    private EpisodeDataAux convertEpisodeListToMovieItemListOfDisplayRows(SeriesDetailListDTO seriesDetailListDTO, List<EpisodeDTO> episodeList, MovieList.Item parentSourceItem, ProgramDetail programDetail, boolean isAllSamePic, List<MovieList.Item> movieList1, List<MovieList.Item> movieList2) {
        // The defaults are focus index 0, no played number, no next-episode flag and an only-view
        // count of 0. They remain unchanged if addEpisodeInfoToSourceMovieItem is never reached.
        EpisodeDataAux aux = new EpisodeDataAux(0, null, false, 0);
        
        for (int i = 0; i < episodeList.size(); i++) {
            EpisodeDTO localEpisode = episodeList.get(i);
            boolean isPass = ProgramDetailUtils.INSTANCE.isEpisodeViewable(localEpisode.getDisplayWhenAssetReady(), localEpisode.getProductMBTSOnAirMBTS(), localEpisode.getProductHLSOnAirHLS());
            // PPS or PPV episodes marked coming soon get no row, even if they are otherwise
            // viewable.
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
                // The left tag appears only when MBTS, HLS and displayWhenAssetReady are all
                // false. It is also written back to the DTO.
                if (CommonUtils.isFalse(localEpisode.getProductMBTSOnAirMBTS())
                        && CommonUtils.isFalse(localEpisode.getProductHLSOnAirHLS())
                        && CommonUtils.isFalse(localEpisode.getDisplayWhenAssetReady())) {
                    showLeftTag = true;
                }
                localEpisode.setShowLeftTag(showLeftTag);
                
                MovieList.Item movieItemInRow1 = convertEpisodeToMovieItemInRow1(seriesDetailListDTO, localEpisode, parentSourceItem);
                MovieList.Item movieItemInRow2 = convertEpisodeToMovieItemInRow2(seriesDetailListDTO, localEpisode);
                // When isAllSamePic is set, both row items are marked as having no picture.
                // Otherwise an image URL is applied only when one is found.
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
                
                // Both row items share this single ItemInfo instance.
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
                    // The interval is in seconds, and the 72-hour window is 259200 seconds. A
                    // future on-air date gives a negative interval, and a non-positive release
                    // time is ignored; neither is marked new.
                    long interval = (currentTime - releaseTime) / 1000;
                    if (releaseTime > 0 && 0 <= interval && interval <= 60L * 60 * 72){ // release within 72hours
                        movieItemInRow1.setIsNewEpisode("Y");
                    }
                }
                
                movieList1.add(movieItemInRow1);
                movieList2.add(movieItemInRow2);
                
                // Passes i, the index in episodeList, so aux indices match filteredEpisodeList in
                // the caller.
                addEpisodeInfoToSourceMovieItem(i, localEpisode, programDetail,
                        parentSourceItem, aux);
            }
        }
        return aux;
    }
    
    /**
     * parentSourceItem is dereferenced here, so it must be non-null.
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
        episodeAsMovieItem.setParentSessionId(episode.getParentSeriesId());
        episodeAsMovieItem.setNeedBookMark(!ProgramUtils.isAdult(episode.getIsAdultContent(), episode.getIsIncludeAdultCategory()));
        episodeAsMovieItem.setProductOnAirMPEG4HD(episode.getProductOnAirMPEG4HD());
        episodeAsMovieItem.setProductOnAirMPEG4HD18(episode.getProductOnAirMPEG4HD18());
        episodeAsMovieItem.setProductOnAirUHD(episode.getProductOnAirUHD());
        episodeAsMovieItem.setProductEncodingSD(episode.getProductEncodingSD());
        episodeAsMovieItem.setHdcp22(episode.getHdcp22());
        episodeAsMovieItem.setIsInMoovCat(episode.getIsInMoovCat());
        // A missing display order is stored as -1.
        episodeAsMovieItem.setDisplayOrder(episode.getDisplayOrder() != null ? episode.getDisplayOrder() : -1);
        episodeAsMovieItem.setScheduleStartEndDate(episode.getScheduleStartEndDate());
        if (episode.getScheduleStartEndDate() != null && episode.getScheduleStartEndDate().size() > 0) {
            // set start time
            String dateTemp = episode.getScheduleStartEndDate().get(0);
            // Takes the text between the first and last underscore, so "a_START_END" yields
            // "START". Only the first schedule entry is used.
            String startDateTemp = dateTemp.substring(dateTemp.indexOf("_") + 1, dateTemp.lastIndexOf("_"));
            episodeAsMovieItem.setStartTime(PCCWDateUtils.getDayMonth(startDateTemp));
            // The start time is written back to the DTO as well as to the row item.
            episode.setStartTime(PCCWDateUtils.getDayMonth(startDateTemp));
        }
        
        episodeAsMovieItem.setProductMBTSOnAirMBTS(episode.getProductMBTSOnAirMBTS());
        episodeAsMovieItem.setProductHLSOnAirHLS(episode.getProductHLSOnAirHLS());
        episodeAsMovieItem.setIsNpvrProg(episode.getIsNPVR());
        episodeAsMovieItem.setProductEncodingOTTUHD(episode.getProductEncodingOTTUHD());
        episodeAsMovieItem.setProductEncodingUHD(episode.getProductEncodingUHD());
        return episodeAsMovieItem;
    }
}
