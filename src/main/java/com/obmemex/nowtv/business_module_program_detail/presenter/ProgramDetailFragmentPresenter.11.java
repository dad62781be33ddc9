package com.obmemex.nowtv.business_module_program_detail.presenter;

import android.text.TextUtils;
import android.util.Log;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.utils.ProgramDetailUtils;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.R;
import com.obmemex.nowtv.business_module_program_detail.model.domain.GetSeasonDataResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MoreLikeRecommendationDTO;
import com.obmemex.nowtv.business_module_program_detail.model.domain.TrailersDTOImp;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetail;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse;
import com.obmemex.nowtv.business_module_program_detail.util.PDUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView> implements ProgramDetailContract.IPresenter {

    private List<MovieList.SubCategories> subCategories;
    /**
     * Product types in display order. Trailers of other types are left out by collectAllTrailers
     * and sorted last by the comparator.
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

    /**
     * Image priority is the trailer landscape image, then the trailer portrait image, then the
     * series landscape image. A path that does not start with "http" gets the cdnUrl +
     * "shares/vod_images/" prefix. Otherwise the value is used as is, including when empty in the
     * series fallback.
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
        // Only the exact value "Y" marks the item restricted. A null value throws
        // NullPointerException.
        item.setRestricted(dto.getWebClassificationIsRestricted().equals("Y") ? true : false);
        MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
        itemInfo.setCp_name(dto.getLibraryDisplayName());
        itemInfo.setDescription(dto.getSynopsis());
        itemInfo.setClassification(dto.getWebClassification());
        item.setItemInfo(itemInfo);
        return item;
    }

    /**
     * Builds the trailer rail list from series-level and episode-level trailers. Only trailers
     * playable by MBTS or HLS are kept, and any whose product type is not in optionOrder are
     * dropped, because items are added only inside the optionOrder loop. getTrailers() must not be
     * null.
     */
    private List<VodSeriesDetailResponse.TrailersDTO> collectAllTrailers(VodSeriesDetailResponse.SeriesDetailListDTO seriesDto) {
        List<VodSeriesDetailResponse.TrailersDTO> allTrailers = new ArrayList<>();
        List<VodSeriesDetailResponse.TrailersDTO> mainTrailerDTOS = new ArrayList<>();
        List<VodSeriesDetailResponse.TrailersDTO> episodeTrailerDTOS = new ArrayList<>();

        List<VodSeriesDetailResponse.TrailersDTO> playableTrailers = seriesDto.getTrailers().stream().filter(it -> {
            return ProgramDetailUtils.INSTANCE.isOttProductPlayable(it.getProductMBTSOnAirMBTS(), it.getProductHLSOnAirHLS());
        }).collect(Collectors.toList());
        if (!CollectionsUtils.isEmptyList(playableTrailers)) {

            mainTrailerDTOS.addAll(playableTrailers);
        }

        if (!CollectionsUtils.isEmptyList(seriesDto.getEpisode())) {
            seriesDto.getEpisode().forEach(it -> {
                if (it.getTrailers() != null) {
                    List<VodSeriesDetailResponse.TrailersDTO> epList = it.getTrailers().stream().filter(vp -> {
                        return ProgramDetailUtils.INSTANCE.isOttProductPlayable(vp.getProductMBTSOnAirMBTS(), vp.getProductHLSOnAirHLS());
                    }).peek(trailersDTO -> trailersDTO.setEpisodeNum(TextUtils.isEmpty(it.getEpisodeNum()) ? -1 : Integer.parseInt(it.getEpisodeNum()))).collect(Collectors.toList());
                    if (!CollectionsUtils.isEmptyList(epList)) {
                        episodeTrailerDTOS.addAll(epList);
                    }
                }
            });
        }

        // For each type in order, series-level trailers are added first. Episode trailers of that
        // type come next.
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
                        trailersDTO.setTrailersIndex(1);
                        // Skips an episode trailer when a trailer with the same episodeId and
                        // productType is already collected. getEpisodeId() must not be null on the
                        // incoming trailer.
                        Optional<VodSeriesDetailResponse.TrailersDTO> optional = allTrailers.stream().filter(new Predicate<VodSeriesDetailResponse.TrailersDTO>() {
                            @Override
                            public boolean test(VodSeriesDetailResponse.TrailersDTO trailersDTO1) {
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


        // Re-sorts within each type so the comparator's tie-breaks apply after collection.
        allTrailers.sort(sortByProductType(optionOrder));
        return allTrailers;
    }


    /**
     * When dtoList is null or empty, returns a SubCategories with no name and no items instead of
     * null. getTitleComponents() must be non-null for every dto.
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
                itemInfo.setCaption(dto.getTitleComponents().getBrandName());
                itemInfo.setCp_name(dto.getLibraryDisplayName());
                itemInfo.setEdition("Edition");
                itemInfo.setClassification("");
                item.setTrackId(dto.getTrackId());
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
     * Seasons rail, tagged "other_seasons". Every item is typed "series" and uses the series id as
     * both node id and info id.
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
     * Finds the first rail whose first item has the episodes rail type. It sets each episode's
     * progress from episodeData by matching node id to episode id, and uses 0 when there is no
     * match. The view gets the rail index so it can refresh that position. Nothing happens when
     * subCategories is null or no episodes rail exists.
     */
    private void updateBookMarkList(List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDto, List<VodSeriesDetailResponse.EpisodeDTO> episodeData, int isBookMarkRemove) {
        if (subCategories != null) {
            int index = -1;
            for (int i = 0; i < subCategories.size(); i++) {
                MovieList.SubCategories subCategory = subCategories.get(i);
                if (!CollectionsUtils.isEmptyList(subCategory.getItems())
                        && RailType.episodes.compareTo(((MovieList.Item) subCategory.getItems().get(0)).getRailType()) == 0) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                List<MovieList.Item> episodes = subCategories.get(index).getItems();
                episodes.forEach(it -> {
                    int pro = episodeData.stream().filter(episode -> it.getNodeId().equals(episode.getEpisodeId()))
                            .findFirst().map(VodSeriesDetailResponse.EpisodeDTO::getProgress).orElse(0);
                    it.setProgress(pro);
                    PccwLogger.ii("updateBookMarkList(): " + it.getNodeId() + ", " + it.getProgress() + ", " + it.getEpisodeNum());
                });

                ((ProgramDetailContract.IView) mView).updateBookMarkList(episodes, isBookMarkRemove, index);
            }
        }
    }
    /**
     * Orders trailers by product type position in orderList, then trailersIndex, then episode
     * number, then display order, and finally by numeric episode id, with the larger id first. For
     * example, with optionOrder "trailer" is 0 and "promo" is 7, so a trailer sorts before a
     * promo.
     */
    private Comparator<TrailersDTOImp> sortByProductType(List<String> orderList) {
        return new Comparator<TrailersDTOImp>() {
            @Override
            public int compare(TrailersDTOImp o1, TrailersDTOImp o2) {
                int p1 = orderList.indexOf(o1.getProductType());
                int p2 = orderList.indexOf(o2.getProductType());

                int pValueCompare = p1 - p2;

                // Two types missing from orderList give -1 - -1 = 0, so they compare equal and no
                // later tie-break runs for them.
                if (p1 < 0 && p2 < 0) return pValueCompare;

                // A type missing from orderList sorts after any listed type.
                if (p1 < 0) return 1;

                if (p2 < 0) return -1;

                if (pValueCompare != 0) return pValueCompare;

                //main trailers

                int main_index = o1.getTrailersIndex() - o2.getTrailersIndex();

                // A lower trailersIndex sorts first. collectAllTrailers sets episode-level
                // trailers to 1.
                if (main_index != 0) return main_index;

                // Null or negative episode numbers count as absent. An item with a number sorts
                // before one without.
                if (!checkIntegerIsNull(o1.getEpisodeNum()) && !checkIntegerIsNull(o2.getEpisodeNum())) {
                    int expEpisodeNum = o1.getEpisodeNum() - o2.getEpisodeNum();

                    if (expEpisodeNum != 0) return expEpisodeNum;

                } else if (checkIntegerIsNull(o1.getEpisodeNum())) {
                    if (!checkIntegerIsNull(o2.getEpisodeNum())) return 1;
                } else if (checkIntegerIsNull(o2.getEpisodeNum())) {
                    return -1;
                }

                // Absent display orders work the other way: an item without a display order sorts
                // before one that has it.
                if (!checkIntegerIsNull(o1.getDisplayOrder()) && !checkIntegerIsNull(o2.getDisplayOrder())) {

                    int expDisplayOrder = o1.getDisplayOrder() - o2.getDisplayOrder();

                    if (expDisplayOrder != 0) return expDisplayOrder;
                } else if (checkIntegerIsNull(o1.getDisplayOrder())) {

                    if (!checkIntegerIsNull(o2.getDisplayOrder())) return -1;
                } else if (checkIntegerIsNull(o2.getDisplayOrder())) {

                    return 1;
                }

                // Episode ids must be numeric strings, or parseLong throws NumberFormatException.
                // The larger id comes first: for ids "120" and "95", 95 - 120 = -25, which is at
                // most 0, so "120" sorts first. This step never returns 0, so two equal ids each
                // sort before the other.
                if ((Long.parseLong(o2.getEpisodeId()) - Long.parseLong(o1.getEpisodeId())) <= 0) {
                    return -1;
                } else {
                    return 1;
                }
            }
        };
    }

    /**
     * Treats null and any negative value as "not set". This covers the -1 that collectAllTrailers
     * stores for a blank episode number.
     */
    private boolean checkIntegerIsNull(Integer target) {
        return target == null || target < 0;
    }

    /**
     * Returns an empty list when detail or trailers is null. The trailers are not sorted here;
     * their given order is kept.
     */
    private List<MovieList.Item> genTrailerList(List<VodSeriesDetailResponse.TrailersDTO> trailers, VodSeriesDetailResponse.SeriesDetailListDTO detail) {
        List<MovieList.Item> list = new ArrayList<>();
        if (detail == null) {
            return list;
        }

        // Relative image paths from the trailers are resolved against this host.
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
     * trailers must not be null, since it is iterated before any check. It is sorted in place, so
     * the caller's list is reordered even when detail is null and an empty list is returned.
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
     * Adds a "watch earliest" button only when an earliest item exists, PDUtil allows it for the
     * activity item's payment type, and the item is not yet seen. A blank episode number uses the
     * no-number label.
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
            // Episode page: the music-video label when in the Moov category; otherwise the
            // "earliest episode" label when more than one valid episode exists, else the plain
            // "watch" label. Both of the last two get the episode number appended. Other pages use
            // the secondary labels.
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
     * Unlike the earliest button, there is no seen check here.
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
                    // The latest episode number is stored only for non-Moov titles.
                    entity.setLatestEpisodeNum(episodeNum);
                }
            }else{
                // On a non-episode page with one valid episode or fewer, the title stays empty, so
                // no latest button is added.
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
     * Types without a case, such as "comingsoon" and "sponsorclips", get the trailer label. A null
     * type throws NullPointerException in the switch.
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
}
