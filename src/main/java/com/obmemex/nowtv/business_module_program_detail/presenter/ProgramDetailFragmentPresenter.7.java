package com.obmemex.nowtv.business_module_program_detail.presenter;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.model.domain.GetSeasonDataResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MoreLikeRecommendationDTO;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView> implements ProgramDetailContract.IPresenter {

    @Inject
    ProgramDetailContract.IModel mDataManager;
    private boolean callEnable = true;
    private List<MovieList.SubCategories> subCategories;
    private List<GetSeasonDataResponse.SeasonBean> mSeriesSeasonList;

    @Override
    public void getPlayerUrl(ProgramDetail item, boolean isClientFourKtv, String action) {
        Log.d("ProgramDetailFragmentPresenter", "--- getPlayerUrl --- " + item);
        // A second tap while a request is still in flight is dropped here. The flag is restored
        // 300 ms after any response, or at once on error.
        if (!callEnable) {
            return;
        }
        callEnable = false;
        // The same code strings can arrive as a response code in a successful reply or as an
        // ApiException code. Both paths map them to the same dialogs and must be kept in step.
        addDisposable(mDataManager.getPlayerUrlByClientFourK(item, isClientFourKtv, action).subscribe(s -> {
            GetVodURlResponse urlResponse = JSON.parseObject(s, GetVodURlResponse.class);
            if (Objects.equals(urlResponse.getResponseCode(), "SUCCESS")) {
                GetVodURlResponse.ResultDTO playerUrl = processGetVodUrlResponse(urlResponse);
                mView.startVideoPlayer(playerUrl, item.needBookMark, false, true, isClientFourKtv, "", "", action, false);
            } else if (Objects.equals(urlResponse.getResponseCode(), "NO_PIN") || Objects.equals(urlResponse.getResponseCode(), "INVALID_CHECKOUT_PASSWORD")) {
                // The retry calls this method again, passing the entered password as the action. A
                // retry sent before the 300 ms delay restores callEnable is ignored.
                mView.showEnterPasswordDialog(item.isAdult(), password -> getPlayerUrl(item, isClientFourKtv, password), true);
            }
            // Runs for every response code, including ones that show nothing, so the guard is
            // never left closed after a reply.
            ViewUtils.runOnUiThreadDelayed(() -> callEnable = true, 300);
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                callEnable = true;
                // The code is matched as the text "1002", not as a number.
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

    @Override
    public void setVodPlayerUrl(MovieList.Item subCategory, boolean needBookMark, boolean isWatchFreeEpisode) {
        setVodPlayerUrl(subCategory, needBookMark, isWatchFreeEpisode, false,"");
    }

    @Override
    public void setVodPlayerUrl(MovieList.Item subCategory, boolean needBookMark, boolean isWatchFreeEpisode, boolean isClientFourKtv, String action) {
        // Uses the same in-flight guard and callEnable flag as getPlayerUrl, so a request from
        // either method blocks the other until it completes.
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
                // The retry passes the entered password as the action and keeps the original
                // bookmark and free-episode flags.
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
        // Target videos are added before plain assets, so every target entity comes ahead of every
        // asset entity in the list. If both lists are null, the result holds an empty list, not
        // null.
        GetVodURlResponse.ResultDTO result = new GetVodURlResponse.ResultDTO();
        List<GetVodURlResponse.ResultDTO.EntityDTO> entityList = new ArrayList<>();
        List<GetVodURlResponse.TargetVideo> targetVideo = response.getTargetVideo();
        if (targetVideo != null) {
            for (GetVodURlResponse.TargetVideo video : targetVideo) {
                GetVodURlResponse.ResultDTO.EntityDTO entity = new GetVodURlResponse.ResultDTO.EntityDTO();
                entity.setRtspLink(video.getAsset());
                entity.setTargetVideo(true);
                // The skip time is narrowed to int. Only target entities get a skip time.
                entity.setAdvSkipTime((int) video.getSkipTime());
                // Every entity, target or asset, carries the same response-level bookmark.
                entity.setBookMarkTime(String.valueOf(response.getBookmark()));
                entityList.add(entity);
            }
        }
        List<String> assetList = response.getAsset();
        if (assetList != null) {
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
        // Only the first entry is used. An empty list throws here.
        VodSeriesDetailResponse.SeriesDetailListDTO seriesDetail = result.get(0);
        MovieList.Data movieData = new MovieList.Data();
        movieData.setCategory_name(seriesDetail.getSeriesTitle());
        // Replaces the subCategories field with a new list on each build, so rails from an earlier
        // build do not carry over. The episode rails are added first, so they lead the rail order.
        setSeriesEpisodeData(seriesDetail, subCategories = new ArrayList<>(), detail, needBookMark);
        MovieList.SubCategories convert2SeasonRail = convert2SeasonRail(mSeriesSeasonList, "https://images.example/");
        // The season and recommendation rails are added only when their items are non-null.
        if (convert2SeasonRail.getItems() != null) {
            subCategories.add(convert2SeasonRail);
        }
        // Sports programs get no recommendation rail.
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
        // Director names are added without an empty-name check, unlike actor names below.
        if (!TextUtils.isEmpty(director)) {
            List<String> directorList = StringUtils.splitActorName(director);
            if (directorList != null && directorList.size() > 0) {
                for (String name : directorList) {
                    MovieList.Item item = new MovieList.Item();
                    item.setRailType(RailType.cast_crew);
                    // The image URL field holds a label string from resources, here the director
                    // label.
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
        // The cast rail is added only if at least one director or actor name was found.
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
        // The episode count is taken from the ProgramDetail argument. It is set only when the
        // series lists episodes.
        if (!CollectionsUtils.isEmptyList(seriesDetail.getEpisode())) {
            item.setEpisodeCount(detail.getNumOfEpisode());
        }
        item.setScheduleStartEndDate(seriesDetail.getScheduleStartEndDate());
        item.setIsTv(mView.getItemFromActivity().getIsTv());
        item.setIsWeb(mView.getItemFromActivity().getIsWeb());
        item.setSupport51Audio(seriesDetail.getSupport51Audio());
        if (!CollectionsUtils.isEmptyList(seriesDetail.getEpisode())) {
            // The advertising flag comes from the first episode only. It defaults to "N" when
            // there are no episodes.
            item.setProductHasAdv(seriesDetail.getEpisode().get(0).getProductHasAdv());
        } else {
            item.setProductHasAdv("N");
        }
        itemMeta.add(item);
        metaCast.setItems(itemMeta);
        // The meta rail is always added last, whatever the other rails hold.
        subCategories.add(metaCast);
        movieData.setSub_categories(subCategories);
        dataList.add(movieData);
        data.setData(dataList);
        return data;
    }

}
