package com.obmemex.nowtv.business_module_program_detail.presenter;
import android.text.TextUtils;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.model.RateActionType;
import com.obmemex.librarywidget.utils.ProgramDetailUtils;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.R;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MoreLikeRecommendationDTO;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetail;
import com.obmemex.nowtv.business_module_program_detail.util.StringUtil;
import com.obmemex.nowtv.core.session.Environment;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView> implements ProgramDetailContract.IPresenter {
    @Inject
    Environment mEnvironment;

    /**
     * Builds the detail page model from the first product only. A null or empty product list
     * returns a MovieList whose data is never set. When data is built, the rails are added in this
     * order: play, trailers, recommendations, cast and crew, then meta. The play and meta rails
     * are always present; the others depend on content.
     */
    private MovieList processProductDetailShowData(List<VodProductDetail> vodProductDetails, List<MoreLikeRecommendationDTO> relatedList, ProgramDetail programDetail) {
        MovieList movieList = new MovieList();
        List<MovieList.Data> dataItems = new ArrayList<>();
        if (!CollectionsUtils.isEmptyList(vodProductDetails)) {
            // Read once so that the main play button and the trailer filter judge playability
            // against the same HEVC capability.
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
            // The item supplied by the view becomes the play-rail item and is filled in with this
            // product's fields.
            MovieList.Item item = mView.getItemFromActivity();
            item.setRailType(RailType.full_view);
            item.setIsInMoovCat(detail.getIsInMoovCat());
            item.setIsInSportsCat(detail.getIsInSportsCat());
            item.setSupport51Audio(detail.getSupport51Audio());
            item.setProductHasAdv(detail.getProductHasAdv());
            item.setScheduleStartEndDate(detail.getScheduleStartEndDate());

            MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
            itemInfo.setClassification(detail.getWebClassification());
            itemInfo.setDescription(detail.getSynopsis());
            item.setItemInfo(itemInfo);
            item.setIsNpvrProg(detail.getIsNPVR());

            List<MovieList.WatchBtnEntity> watchBtnList = new ArrayList<>();
            MovieList.WatchBtnEntity watchBtnEntity = new MovieList.WatchBtnEntity();
            // Defaults to watch or resume. The SVOD branch below may switch this to subscribe, so
            // later checks read the action type back.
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
            // PPS or PPV: the button shows if the item is paid or the user is subscribed.
            // Otherwise it is hidden with an empty subtitle.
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
                // A non-FREE SVOD title the user has not subscribed to becomes a subscribe button
                // that carries the library id.
                if (!item.getPaymentType().equals("FREE") && !detail.getSubscribed()) {
                    PccwLogger.d("getLibId", "getLibId_" + detail.getLibId());
                    watchBtnEntity.setActionType(FullViewActionType.subscribe);
                    watchBtnEntity.setLibraryId(detail.getLibId());
                    watchBtnEntity.setTitle(mContext.getResources().getString(R.string.program_subscribe));
                }

                // free cta btn status
                if (item.getPaymentType().equals("FREE")) {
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

                // A subscribe button always shows. Any other button shows only when the stream
                // formats and HEVC support allow playback.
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
                            if (getHDPPVPermission) compareKey = "HD";

                            String finalCompareKey = compareKey;
                            // Prefers the first HD rent option when the user may play HD PPV,
                            // otherwise the first SD option. If no option matches, it falls back
                            // to the first entry. Example: options [HD, SD] without HD permission
                            // picks the SD entry.
                            MovieList.RentEntity rentEntity = rentList.stream().filter(rent -> finalCompareKey.equals(rent.getServiceType())).findFirst().orElse(rentList.get(0));

                            watchBtnEntity2.setActionType(FullViewActionType.pay_charges);
                            watchBtnEntity2.setTitle(StringUtil.getRentTitle(mContext, rentEntity.getPrice(), item.getPaymentType()));

                            // The viewing period must parse as an integer, or parseInt throws
                            // NumberFormatException. Values above 2 get the days suffix, others
                            // the hours suffix.
                            if (Integer.parseInt(item.getViewingPeriod()) > 2) {
                                watchBtnEntity2.setSubTitle(StringUtils.getRentalHours(item.getViewingPeriod()) + mContext.getResources().getString(R.string.program_days));
                            } else {
                                watchBtnEntity2.setSubTitle(StringUtils.getRentalHours(item.getViewingPeriod()) + mContext.getResources().getString(R.string.program_hours));
                            }
                            watchBtnEntity2.setPrice(rentEntity.getPrice());
                            watchBtnEntity2.setViewingPeriod(item.getViewingPeriod());
                            watchBtnEntity2.setFormat(rentEntity.getServiceType());
                            watchBtnEntity2.setPurchaseType(item.getPaymentType());
                            // The payment type comes from the first rent entry, even when a
                            // different entry was chosen above.
                            watchBtnEntity2.setPaymentType(rentList.get(0).getPayment());
                            if (ProgramDetailUtils.INSTANCE.isOttProductPlayable(item.getProductMBTSOnAirMBTS(), item.getProductHLSOnAirHLS())) {
                                watchBtnEntity2.setIsShow(true);
                            }

                            watchBtnList.add(watchBtnEntity2);
                        }

                        // Refills the rent button from the first rent entry. This runs only when
                        // the number of rent entries equals the buttons collected so far and no
                        // price has been set.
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
                // Only playable trailers count, and the filtered list replaces the original.
                // Exactly one left becomes a button on the play rail. More than one gets its own
                // rail further down. None adds neither.
                trailersDTOS = trailersDTOS.stream().filter(trailersDTO -> {
                    return ProgramDetailUtils.INSTANCE.canCtaPlayBtnBeDisplayed(trailersDTO.getIsNPVR(), trailersDTO.getProductMBTSOnAirMBTS(),
                            trailersDTO.getProductHLSOnAirHLS(),
                            trailersDTO.getProductEncodingUHD(), isSupportHEVC);
                }).collect(Collectors.toList());

                if (trailersDTOS.size() == 1) {
                    MovieList.WatchBtnEntity watchBtnEntity3 = new MovieList.WatchBtnEntity();
                    watchBtnEntity3.setActionType(FullViewActionType.watch_trailer);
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
                    // Only an exact "Y" marks adult or restricted, so a null flag counts as no.
                    watchBtnEntity3.setAdultMovie("Y".equals(trailersDTOS.get(0).getIsAdultContent()));
                    watchBtnEntity3.setRestricted("Y".equals(trailersDTOS.get(0).getIsRestricted()));
                    watchBtnList.add(watchBtnEntity3);
                }
            }
            // Guest users get neither the watchlist nor the rate button.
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

                // The rate button needs the coming-soon flag to be exactly "N", so null hides it.
                // Sports-category items never get it.
                if ("N".equals(mView.getItemFromActivity().getIsValidComingSoon()) && !mView.getItemFromActivity().isInSportsCat()) {
                    MovieList.WatchBtnEntity watchBtnEntity1 = new MovieList.WatchBtnEntity();
                    watchBtnEntity1.setActionType(FullViewActionType.rate);
                    watchBtnEntity1.setRateActionType(RateActionType.none);
                    watchBtnEntity1.setTitle(mContext.getResources().getString(com.obmemex.librarywidget.R.string.desc_rate));
                    watchBtnEntity1.setIsShow(true);

                    watchBtnList.add(watchBtnEntity1);
                }
            }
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
                // Each split name becomes its own cast item, trimmed. The image URL field holds
                // the role label string, and actors follow directors in the list.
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
            // The cast rail is added only when at least one director or actor name was found.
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
            // The off-air date is parsed with the pattern "yyyy-MM-dd HH:mm:ss.SSS". The same
            // millis value feeds both the formatted end date and the raw end time.
            long endTimeMillis = PCCWDateUtils.convertToLong(detail.getOffAirDate(),"yyyy-MM-dd HH:mm:ss.SSS");
            metaItem.setEndTime(PCCWDateUtils.getTimeInDMY(endTimeMillis));
            metaItem.setEndTimeLong(endTimeMillis);
            // Libraries on the exclude list always report "N" for TV and web availability,
            // whatever the product says.
            boolean isExclude = ProgramUtils.isInAvailableOnExcludeLibrary(detail.getLibId());
            metaItem.setIsTv(isExclude?"N":detail.getTvAssetStatus());
            metaItem.setIsWeb(isExclude?"N":detail.getWebCheckout());
            metaItem.setSupport51Audio(detail.getSupport51Audio());
            metaItem.setProductHasAdv(detail.getProductHasAdv());
            // The coming-soon flag is copied from the view's item, not from the product detail.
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

}
