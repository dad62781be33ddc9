package com.obmemex.nowtv.business_module_program_detail.presenter;

import android.text.TextUtils;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.model.RateActionType;
import com.obmemex.librarywidget.utils.ProgramDetailUtils;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.R;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse;
import com.obmemex.nowtv.business_module_program_detail.util.PDUtil;
import com.obmemex.nowtv.business_module_program_detail.util.StringUtil;
import com.obmemex.nowtv.core.session.Environment;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView>
        implements ProgramDetailContract.IPresenter {


    @Inject
    Environment mEnvironment;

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
        itemFromActivity.setRailType(RailType.full_view);
        itemFromActivity.setIsInMoovCat(seriesDetailsResponse.getIsInMoovCat());
        itemFromActivity.setIsInSportsCat(seriesDetailsResponse.getIsInSportsCat());
        itemFromActivity.setSupport51Audio(seriesDetailsResponse.getSupport51Audio());
        if (!CollectionsUtils.isEmptyList((seriesDetailsResponse.getEpisode()))) {
            itemFromActivity.setEpisodeCount(detail.getNumOfEpisode());
            // Take the advertising flag from the first episode
            itemFromActivity.setProductHasAdv(seriesDetailsResponse.getEpisode().get(0).getProductHasAdv());
        } else {
            // With no episodes the item is marked as having no advertising.
            itemFromActivity.setProductHasAdv("N");
        }
        List<MovieList.WatchBtnEntity> watchBtnEntityList = new ArrayList<>();

        MovieList.WatchBtnEntity mainWatchBtnWatchBtnEntity = new MovieList.WatchBtnEntity();
        mainWatchBtnWatchBtnEntity.setGuestMode(mEnvironment.isGuestMode());
        mainWatchBtnWatchBtnEntity.setIsOTTUser(mEnvironment.isOTTUser());
        mainWatchBtnWatchBtnEntity.setActionType(FullViewActionType.watch_resume);
        mainWatchBtnWatchBtnEntity.setIsPlayed(itemFromActivity.getIsSeen());
        mainWatchBtnWatchBtnEntity.setEpisodeNumWatch(itemFromActivity.getEpisodeNum());
        // s holds the plain watch or resume label. It is reused as the base for several titles and
        // is reassigned for the free-episode button.
        String s = itemFromActivity.getIsSeen() ? mContext.getResources().getString(R.string.program_resume)
                : mContext.getResources().getString(R.string.program_watch);
        String title = s;
        if (!TextUtils.isEmpty(itemFromActivity.getEpisodeNum())) {
            title += mContext.getString(R.string.resume_watch_e_num, itemFromActivity.getEpisodeNum());
        } else if (!CollectionsUtils.isEmptyList(seriesDetailsResponse.getEpisode())) {
            // A single unseen episode gets the dedicated watch-episode string instead of label
            // plus suffix. A single seen episode keeps the resume label with the no-number suffix.
            if (seriesDetailsResponse.getEpisode().size() == 1) {
                title = itemFromActivity.getIsSeen() ?
                        s + mContext.getString(R.string.resume_watch_episode_no_num) :
                        mContext.getString(R.string.program_watch_episode);
            } else {
                title += mContext.getString(R.string.resume_watch_episode_no_num);
            }
        }
        mainWatchBtnWatchBtnEntity.setTitle(title);
        // Moov items override the title built above with their own watch or resume strings.
        if (detail.isInMoovCat()) {
            mainWatchBtnWatchBtnEntity.setTitle(itemFromActivity.getIsSeen() ?
                    mContext.getString(R.string.program_resume_mv) :
                    mContext.getString(R.string.program_watch_mv));
        }

        // A paid PPS/PPV item always shows the main button. An unpaid one shows it only when
        // subscribed, with a subscribed subtitle.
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
            // Unsubscribed non-PPV series turn the main button into a subscribe action pointing at
            // the library id, replacing its title.
            if (!seriesDetailsResponse.getSubscribed()) {
                PccwLogger.d("getLibId", "getLibId_" + seriesDetailsResponse.getLibId());
                mainWatchBtnWatchBtnEntity.setActionType(FullViewActionType.subscribe);
                mainWatchBtnWatchBtnEntity.setIsShow(true);
                mainWatchBtnWatchBtnEntity.setLibraryId(seriesDetailsResponse.getLibId());
                mainWatchBtnWatchBtnEntity.setTitle(mContext.getResources().getString(R.string.program_subscribe));
            } else {
                if (ProgramDetailUtils.INSTANCE.isOttProductPlayable(itemFromActivity.getProductMBTSOnAirMBTS(),
                        itemFromActivity.getProductHLSOnAirHLS())) {
                    // When subscribed and playable, the main button shows only if something was
                    // already seen. Otherwise its show flag is left untouched.
                    mainWatchBtnWatchBtnEntity.setIsShow(itemFromActivity.getIsSeen());
                }
            }
        }
        if (!ProgramUtils.isPPSOr_PPV(itemFromActivity.getPaymentType())) {
            if (episodes.size() > 1) {
                final boolean isSubsOrPraid = itemFromActivity.isPaid() || seriesDetailsResponse.getSubscribed();

                if (itemFromActivity.isInSportsCat() || itemFromActivity.isInNewsLibrary() || itemFromActivity.isInMoovCat()) {
                    // News, sports and Moov items list the latest episode before the earliest. The
                    // true flag goes to the latest item only when nothing has been seen. Other
                    // series list the earliest first and pass true for it.
                    addLatestItem(detail, episodes, isSubsOrPraid, watchBtnEntityList, !itemFromActivity.getIsSeen());
                    addEarliestItem(detail, episodes, isSubsOrPraid, watchBtnEntityList, false);
                } else {
                    addEarliestItem(detail, episodes, isSubsOrPraid, watchBtnEntityList, true);
                    addLatestItem(detail, episodes, isSubsOrPraid, watchBtnEntityList, false);
                }

            } else {
                // With one episode or none there are no earliest or latest buttons. Whether the
                // main button can resume follows the item's left tag.
                mainWatchBtnWatchBtnEntity.setNeedShowWatchResumeBtn(itemFromActivity.isShowLeftTag());
            }
        } else {
            // For PPS/PPV this replaces the title set earlier. A single unseen episode gets the
            // bare watch label, without the episode suffix.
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
        if (FullViewActionType.subscribe.equals(mainWatchBtnWatchBtnEntity.getActionType()) || pos > 0
        ) {
            // The main button joins the list only for a subscribe action or when pos is above
            // zero. Otherwise it is built but left out of the list.
            watchBtnEntityList.add(0, mainWatchBtnWatchBtnEntity);
        }
        MovieList.Item freePlayItem = null;
        if (!CollectionsUtils.isEmptyList(episodes)) {
            // A guest who has already watched a known episode gets the free item matched to that
            // episode number. Otherwise any free episode is used.
            if (itemFromActivity.getIsSeen() && mEnvironment.isGuestMode() && !TextUtils.isEmpty(itemFromActivity.getEpisodeNum())) {
                freePlayItem = PDUtil.getFreeMovieItemFromEpisode(episodes, itemFromActivity.getEpisodeNum());
            } else {
                freePlayItem = PDUtil.getFreeMovieItemFromEpisode(episodes);
            }
            if (null != freePlayItem) {
                // Subscribers get no free-episode button even when a free episode exists.
                if (!seriesDetailsResponse.getSubscribed()) {
                    MovieList.WatchBtnEntity watchBtnEntity = new MovieList.WatchBtnEntity();
                    watchBtnEntity.setIsShow(true);
                    watchBtnEntity.setActionType(FullViewActionType.watch_free_episode);
                    if (!TextUtils.isEmpty(freePlayItem.getEpisodeNum())) {
                        // This overwrites the item's episode number with the free episode's. The
                        // same item is later stored in the full-view category, so it keeps the new
                        // number.
                        itemFromActivity.setEpisodeNum(freePlayItem.getEpisodeNum());
                        if (itemFromActivity.getIsSeen()) {
                            s = s + mContext.getString(R.string.resume_watch_e_num, itemFromActivity.getEpisodeNum());
                        } else {
                            s = mContext.getString(R.string.watch_free_e, freePlayItem.getEpisodeNum());
                        }
                    } else if (!itemFromActivity.getIsSeen()) {
                        s = mContext.getString(R.string.program_watch_free_episode);
                    }
                    watchBtnEntity.setTitle(s);
                    watchBtnEntity.setMovieListItem(freePlayItem);
                    // This goes in at index 0 after the main button was inserted, so the
                    // free-episode button ends up ahead of it. Both sit before the earliest and
                    // latest buttons appended above.
                    watchBtnEntityList.add(0, watchBtnEntity);
                }
            }
        }
        //PPV/PPS
        MovieList.WatchBtnEntity rentMovieHtWatchBtnEntity = null;
        // Only unpaid PPS/PPV items that are not marked FREE get a rent button.
        if (ProgramUtils.isPPSOr_PPV(itemFromActivity.getPaymentType())
                && (!itemFromActivity.isPaid()
                && !itemFromActivity.getPaymentType().equals("FREE"))) {
            final List<MovieList.RentEntity> rentList = itemFromActivity.getRentList();
            if (!CollectionsUtils.isEmptyList(rentList)) {
                rentMovieHtWatchBtnEntity = new MovieList.WatchBtnEntity();
                rentMovieHtWatchBtnEntity.setGuestMode(mEnvironment.isGuestMode());
                rentMovieHtWatchBtnEntity.setIsOTTUser(mEnvironment.isOTTUser());
                rentMovieHtWatchBtnEntity.setAllowDCB(mView.getItemFromActivity().isAllowDCB());

                // The list size is captured here so the check below can tell whether a rent button
                // was appended.
                final int watchBtnEntityIndex = watchBtnEntityList.size();
                // rent option matching the playable format, else the first one
                if (rentList.size() > 0) {
                    String playbackServiceType = itemFromActivity.isGetCanPlayHDPPV() ? "HD" : "SD";
                    // This picks the first rent option whose service type matches the playable
                    // format, else the first option. For example, with options [SD, HD] and HD
                    // playback allowed, the HD option is used.
                    MovieList.RentEntity rentEntity = rentList.stream().filter(
                            entity1 -> playbackServiceType.equals(entity1.getServiceType())
                    ).findFirst().orElse(rentList.get(0));
                    rentMovieHtWatchBtnEntity.setActionType(FullViewActionType.pay_charges);
                    rentMovieHtWatchBtnEntity.setTitle(StringUtil.getRentTitle(mContext, rentEntity.getPrice(), itemFromActivity.getPaymentType()));
                    // Integer.parseInt throws NumberFormatException on a null or non-numeric
                    // viewing period. A value above 2 gets the days label and 2 or less gets the
                    // hours label, so "3" gives days and "2" gives hours.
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
        List<VodSeriesDetailResponse.TrailersDTO> fwTrailers = collectAllTrailers(seriesDetailsResponse);
        // Exactly one trailer becomes a button here. Two or more get their own trailers category
        // further down instead.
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
            // equals is called on the flag, so a null adult or restricted flag throws
            // NullPointerException.
            trailerWatchBtnEntity.setAdultMovie(fwTrailers.get(0).getIsAdultContent().equals("Y"));
            trailerWatchBtnEntity.setRestricted(fwTrailers.get(0).getIsRestricted().equals("Y"));
            watchBtnEntityList.add(trailerWatchBtnEntity);
        }
        // Guests get neither the watchlist nor the rate button.
        if (!mEnvironment.isGuestMode()) {
            // Adult series get no watchlist button.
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
        // Match replays keep whatever button list the item already had. The flag below is still
        // computed from that existing list.
        if (!detail.isMatchReplay()) {
            itemFromActivity.setWatchBtnList(watchBtnEntityList);
        }
        detail.setHasBtnList(itemFromActivity.getWatchBtnList() != null && itemFromActivity.getWatchBtnList().size() > 0);
        itemList.add(itemFromActivity);
        subCategories.setItems(itemList);
        // The full-view category is inserted at index 0 so it comes before any category already in
        // data. Trailer and episode categories are appended after it.
        data.add(0, subCategories);

        // This category also gets the program name as its top name.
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
            // When a trailers category exists it carries the program name, so the episodes
            // category gets an empty top name.
            if (!CollectionsUtils.isEmptyList(fwTrailers) && fwTrailers.size() > 1) {
                episodesSubCategorie.setSub_top_category_name("");
            } else {
                episodesSubCategorie.setSub_top_category_name(itemFromActivity.getName());
            }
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
            episodesSubCategorie.setPosition(positon);
            episodesSubCategorie.setItems(episodes);
            data.add(episodesSubCategorie);
            // Syndicated episodes go into a separate category
                MovieList.SubCategories syndicatedEpisodesCategoryData = new MovieList.SubCategories();
                syndicatedEpisodesCategoryData.setTag("episodes");

                syndicatedEpisodesCategoryData.setItems(syndicateEpisode);
                data.add(syndicatedEpisodesCategoryData);

        }
    }


}
