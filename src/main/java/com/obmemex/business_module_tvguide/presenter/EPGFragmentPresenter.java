/*
 * Backs the TV guide screen: it fetches channel genres, favorites, EPG schedules, program details,
 * the profile's adult-content flag and watchlist status, parses each JSON string reply with
 * fastjson, and passes typed results to the view. Network work runs as RxJava streams, and most of
 * them are registered with addDisposable. Most error handlers send the user home on code 1002,
 * otherwise show the message in a dialog, then show a toast. The static EPG flag in CommonConstant
 * gates schedule loading: getEPGDetailResponseWithChannels clears it before a request and several
 * callbacks set it back to true, so a request that never finishes blocks later ones. DTT programs
 * stored on the device are grouped into the same channel-number map shape as API schedules so the
 * view can draw both together.
 */
package com.obmemex.business_module_tvguide.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_tvguide.EPGContract;
import com.obmemex.business_module_tvguide.model.domain.ChannelGenreResponse;
import com.obmemex.business_module_tvguide.model.domain.EPGProgramDetailListResponse;
import com.obmemex.business_module_tvguide.model.domain.GetFavoriteResponse;
import com.obmemex.common.model.domain.RemoveFavoriteResponse;
import com.obmemex.common.model.domain.SetFavoriteResponse;
import com.obmemex.business_module_tvguide.model.http.ApiUrls;
import com.obmemex.business_module_tvguide.model.http.EPGDataManager;
import com.obmemex.business_module_tvguide.util.TVGuideUtils;
import com.obmemex.common.model.domain.CheckEpgProgramInWatchlistResponse;
import com.obmemex.common.model.domain.EPGDetailResponse;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.model.domain.GetProfileResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision;
import com.obmemex.library_amino.dtt.DttChannel;
import com.obmemex.library_amino.dtt.DttProgram;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.ChannelData;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.ProfileData;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.amino.ChannelListManager;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.librarywidget.utils.EPGUtil;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.inject.Inject;

/**
 * Presenter for the EPG screen; mView, mContext and addDisposable come from BasePresenter, and
 * every reply handler reports to mView.
 */
public class EPGFragmentPresenter extends BasePresenter<EPGContract.IView>
        implements EPGContract.IPresenter {

    private static final String TAG = "EPGFragmentPresenter";

    /**
     * Source of the genre, schedule, program-detail and favorite requests; each call yields a JSON
     * string that is parsed here.
     */
    @Inject
    EPGDataManager mDataManager;
    @Inject
    ApiUrls apiUrls;
    /**
     * Device-side DTT source for local programs and channel numbers; it may be null, and then both
     * DTT readers return empty lists.
     */
    @Inject
    IDigitalTerrestrialTelevision mDtt;
    private Boolean adultViewable = false;

    /**
     * Used for the profile and watchlist requests, which are shared with other modules.
     */
    @Inject
    CommonContract.IModel commonModuleDataManager;

    /**
     * Empty constructor so the injector can create the presenter and fill the annotated fields.
     */
    @Inject
    public EPGFragmentPresenter() {
    }

    @Override
    public String getCurrentChannelId() {
        // The cached id goes through StringUtils.fullOfChannelId before it is returned, so callers
        // get the same id format that the guide stores.
        String cacheCurrentChannelId = ChannelData.getCachedCurrentChannelId();
        return StringUtils.fullOfChannelId(cacheCurrentChannelId);
    }

    @Override
    public String getStringToMMKV(String key) {
        return mDataManager.getStringFromMMKV(key);
    }

    @Override
    public void saveCurrentChannel(String currentChannelId) {
        // The profile id is stored next to each channel id so the cached channel stays tied to the
        // profile that chose it.
        String profileId = ProfileUtils.getCurrentProfileId();
        ChannelListManager.getInstance().setChannelDataCacheCurrentIdAfterCheckSub(currentChannelId);
        ChannelData.setCachedCurrentChannelIdRelatedProfileId(profileId);
        // The playing channel is set only if none is set yet, so choosing a channel in the guide
        // does not replace a channel that is already playing.
        if (!ChannelData.hasPlayingChannelIdSet()) {
            ChannelListManager.getInstance().setChannelDataPlayingIdAfterCheckSub(currentChannelId);
            ChannelData.setPlayingChannelIdRelatedProfileId(profileId);
        }
    }

    @Override
    public void setAdultViewable() {
        // There is only a setter; nothing in this presenter sets the flag back to false.
        this.adultViewable = true;
    }

    @Override
    public void getChannelGenre() {
        // Loads the genre list, drops the channels that must not be listed and the adult genres
        // through removeBarkerChannel, and hands the rest to the view.
        addDisposable(mDataManager.getChannelGenre()
                .subscribe(data -> {
                    ChannelGenreResponse channelGenreResponse = JSON.parseObject(data, ChannelGenreResponse.class);
                    // This is a static setter, so the image base applies to every
                    // ChannelGenreResponse parsed from now on, including the one in
                    // getFavoriteChannelInit.
                    ChannelGenreResponse.setImageDomain("https://images.cdn.example/");
                    List<ChannelGenreResponse.GenresDTO> list = channelGenreResponse.getGenres();
                    mView.updateChannelGenre(removeBarkerChannel(list));
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // The error code arrives as a String, so 1002 is turned into text before
                        // the compare. An error without a message shows no dialog, only the toast.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                        mView.showToastMessage("EPG API - getChannelGenre: " + e.toString());
                    }
                }));
    }

    @Override
    public void getEPGDetailResponseWithChannels(List<String> channels, int startDay, int keyCode) {
        PccwLogger.d(TAG, "--- getEPGDetailResponseWithChannels --- Size of channel list: " + channels.size() + ", startDay: " + startDay + ", keyCode: " + keyCode + ", isEPGCallApi: " + CommonConstant.isEpgCanCallApi());
        if (!CommonConstant.isEpgCanCallApi()) {
            return;
        }
        // The flag is cleared before the request and set again in both the success and the error
        // handler.
        CommonConstant.setEpgCanCallApi(false);
        // The channel title row can be focused only when the all-channels tab allows it.
        mView.setEpgChannelTitleFocusable(CommonConstant.isEpgAllChannelsTabCanFocus());
        // call api and update data
        addDisposable(mDataManager.getEPGDetailResponse(channels, startDay).subscribe(data -> {
            EPGDetailResponse epgDetailResponse = JSON.parseObject(data, EPGDetailResponse.class);
            List<EPGDetailResponse.EpgDetailDTO> responseEPGList = epgDetailResponse.epgDetail;

            // build empty epg map
            TreeMap<Integer, List<EPGDetailResponse.ProgramsDTO>> programMap = new TreeMap<>();
            // Despite its name, this list keeps only the channels that are not DTT. Only those are
            // checked for missing API entries and given empty placeholders.
            List<String> dttChannels = channels.stream().filter(it -> !TVGuideUtils.isDTTChannel(it)).collect(Collectors.toList());

            // Update local DTT program
            TreeMap<Integer, List<EPGDetailResponse.ProgramsDTO>> findDttProgramMap = findDttProgramChannel(channels);
            PccwLogger.d("hkt-debug", "Size of findDttProgramMap: " + findDttProgramMap.size());
            if (findDttProgramMap.size() > 0) {
                PccwLogger.d("hkt-debug", "Add dtt program to epg map: " + findDttProgramMap);
                // DTT entries go in first, so an API entry for the same channel number, put in
                // below, replaces them.
                programMap.putAll(findDttProgramMap);
            }

            // put epg data into map
            List<EPGDetailResponse.EpgDetailDTO> epgList = insertEmptyProgramChannel(responseEPGList, dttChannels);
            // Channel ids are parsed to Integer keys, so "096" and "96" share one key and channels
            // sort by number, not as text.
            epgList.forEach(item -> programMap.put(Integer.valueOf(item.channelId), item.programs));
            PccwLogger.d("hkt-debug", "Size of program map(getEPGDetailResponseWithChannels): " + programMap.size() + ", keyCode: " + keyCode);
            // The second argument is true only when startDay is 1. The final false marks this as
            // the API path; getLocalDttPrograms passes true.
            mView.updateEPGDetail(programMap, startDay == 1, keyCode, false);


            // The gate opens again only after the view has the new data, so a second key press
            // during the update still finds it closed.
            CommonConstant.setEpgCanCallApi(true);
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                // The gate is reopened before any dialog is shown, so the user can retry after
                // closing the error.
                CommonConstant.setEpgCanCallApi(true);
                if (e.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialog(mContext);
                } else if (!TextUtils.isEmpty(e.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                    PccwLogger.d("EPG Loading: EPG DTO List");
                }
                mView.showToastMessage("EPG API - getEPGDetailResponse: " + e.toString());
            }
        }));


    }

    @Override
    public void getEPGProgramDetailResponse(String programId) {
        // This uses its own flag, separate from the schedule gate. The error path reopens both
        // flags.
        CommonConstant.setEpgProgramDetailCanCallApi(false);
        addDisposable(mDataManager.getEPGProgramDetailResponse(programId).subscribe(data -> {
            EPGProgramDetailResponse epgProgramDetailResponse = JSON.parseObject(data, EPGProgramDetailResponse.class);

            // Only the inner program object goes to the view, not the whole reply.
            mView.updateEPGProgramDetail(epgProgramDetailResponse.getEpgProgram());

            CommonConstant.setEpgProgramDetailCanCallApi(true);
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                CommonConstant.setEpgCanCallApi(true);
                CommonConstant.setEpgProgramDetailCanCallApi(true);
                if (e.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialog(mContext);
                } else if (!TextUtils.isEmpty(e.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                }

                mView.showToastMessage("EPG API - getEPGProgramDetailResponse: " + e.toString());
            }
        }));
    }

    @Override
    public void getEPGProgramListResponse(List<ChannelGenreResponse.GenresDTO> genresDTOs, int startDay) {

        addDisposable(Observable.fromIterable(genresDTOs)
                .flatMap(new Function<ChannelGenreResponse.GenresDTO, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ChannelGenreResponse.GenresDTO genresDTO) throws Throwable {
                        List<String> channels = genresDTO.getChannels().stream().map(ChannelGenreResponse.ChannelsDTO::getChannelId).collect(Collectors.toList());
                        return mDataManager.getEPGDetailResponse(channels, startDay);
                    }
                })
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String data) throws Throwable {
                        // Flattens the program ids of every channel in one schedule reply into one
                        // list. For example, two channels with 3 and 2 programs give one detail
                        // request with 5 ids, each id turned into a String.
                        List<String> subProgramIds = JSON.parseObject(data, EPGDetailResponse.class).epgDetail.stream().map(it -> it.getPrograms()).flatMap(it -> it.stream().map(epg -> epg.getVimProgramId()).map(String::valueOf)).collect(Collectors.toList());
                        return mDataManager.getEPGProgramDetailListResponse(subProgramIds);
                    }
                }).toList()
                .subscribe(dataList -> {
                    // get and set sub-program detail to epg
                    Map<Integer, List<EPGProgramDetailResponse.EpgProgramDTO>> map = dataList.stream().map(it -> JSON.parseObject(it, EPGProgramDetailListResponse.class)).flatMap(it -> it.getEpgProgramList().stream()).collect(Collectors.groupingBy(it -> it.getChannelId()));
                    mView.updateEPGProgramDetailList(map);

                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Reopens the shared schedule gate even though this method never closes
                        // it.
                        CommonConstant.setEpgCanCallApi(true);
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                        mView.showToastMessage("EPG API - getEPGProgramListResponse: " + e.toString());
                    }
                }));
    }

    /**
     * get current channel uri that used to build player
     *
     * @param currentChannelUri : current channel id
     */
    @Override
    public void getCurrentChannel(String currentChannelUri) {
        // Works out the stream address for a channel and starts the preview player with it.
        String uri = "";
        try {
            if (!TextUtils.isEmpty(uri)) {
                PccwLogger.e("getCurrentChannel SD Mca : " + uri);
            } else {
                // Builds the playable channel list from the entitled channels; the "0" argument is
                // passed as it stands.
                List<Sample> channelList = EPGUtil.convertEpgChannelList(EntitledChannelListUtils.getAppPlayableChannelList(), "0");
                if (TextUtils.isEmpty(currentChannelUri)) {
                    // With no channel id the first playable channel is used. An empty list or a
                    // sample that is not a UriSample throws, and the catch below logs it, so no
                    // player is set up.
                    uri = ((Sample.UriSample) channelList.get(0)).uri.toString();
                } else {
                    Sample current = channelList.stream()
                            .filter(it -> it.channelId.equals(currentChannelUri))
                            .findFirst().orElse(null);
                    // A channel not in the list counts as not subscribed and without preview
                    // details, so it goes down the stream-uri branch and ends with an empty uri.
                    boolean isSub = current != null ? current.isSub : false;
                    EntitledChannelListResponse.PreviewDetailDTO previewDetailDTO = current != null ? (current.previewDetailDTO == null ? null : current.previewDetailDTO) : null;
                    String mca;
                    if (isSub || previewDetailDTO == null || TextUtils.isEmpty(previewDetailDTO.getMcaMpeg4())) {
                        uri = channelList.stream()
                                .filter(it -> it.channelId.equals(currentChannelUri))
                                .map(sample -> (Sample.UriSample) sample)
                                .map(uriSample -> uriSample.uri.toString())
                                .findFirst().orElse("");
                    } else {
                        mca = previewDetailDTO.getMcaMpeg4();
                        uri = "udp://" + mca;
                    }
                    PccwLogger.e("getCurrentChannel entitled channel list Mca : " + uri);
                }
            }
            // An empty result, such as an unknown channel id, leaves the player untouched instead
            // of loading a blank address.
            if (!TextUtils.isEmpty(uri)) {
                mView.setupChannelPlayer(uri);
            }
        } catch (Exception ignored) {
            PccwLogger.e("getCurrentChannel init TV Guide player error: " + ignored.toString());
        }
    }

    @Override
    public String getChannelUrl(String currentChannelUri) {
        // Returns the stream uri of the matching playable channel, or an empty string when none
        // matches or any step throws.
        String uri = "";
        try {
            List<Sample> channelList = EPGUtil.convertEpgChannelList(EntitledChannelListUtils.getAppPlayableChannelList(), "0");
            uri = channelList.stream()
                    .filter(it -> it.channelId.equals(currentChannelUri))
                    .map(sample -> (Sample.UriSample) sample)
                    .map(uriSample -> uriSample.uri.toString())
                    .findFirst().orElse("");
        } catch (Exception e) {
            PccwLogger.e("--- getChannelUrl ---", e.getMessage(), e);
        }
        return uri;
    }


    private List<EPGDetailResponse.EpgDetailDTO> insertEmptyProgramChannel(List<EPGDetailResponse.EpgDetailDTO> responseEPGList, List<String> channelIds) {

        if (responseEPGList != null && channelIds != null && responseEPGList.size() != channelIds.size()) {
            // get channels which has no epg response
            List<String> channelList = channelIds.stream()
                    .filter(new Predicate<String>() {
                        @Override
                        public boolean test(String it) {
                            // The reply's channel ids are collected again for each requested
                            // channel, so the check is a linear scan per channel.
                            List<String> list = responseEPGList.stream().map(new java.util.function.Function<EPGDetailResponse.EpgDetailDTO, String>() {
                                @Override
                                public String apply(EPGDetailResponse.EpgDetailDTO epgDetailDTO) {
                                    return epgDetailDTO.channelId;
                                }
                            }).collect(Collectors.toList());
                            return !list.contains(it);
                        }
                    })
                    .collect(Collectors.toList());

            channelList.forEach(new Consumer<String>() {
                @Override
                public void accept(String it) {
                    EPGDetailResponse.EpgDetailDTO epgDetailDTO = new EPGDetailResponse.EpgDetailDTO();
                    epgDetailDTO.setChannelId(it);
                    // The placeholder list is immutable and empty. Sorting it later does nothing,
                    // but nothing can be added to it.
                    epgDetailDTO.setPrograms(Collections.emptyList());
                    responseEPGList.add(epgDetailDTO);
                }
            });
        }

        return responseEPGList;
    }

    private TreeMap<Integer, List<EPGDetailResponse.ProgramsDTO>> findDttProgramChannel(List<String> channels) {
        PccwLogger.d("hkt-debug", "--- findDttProgramChannel --- Size of channel list: " + channels.size());
        TreeMap<Integer, List<EPGDetailResponse.ProgramsDTO>> map = new TreeMap<>();

        List<String> dttChannels = channels.stream().filter(TVGuideUtils::isDTTChannel).collect(Collectors.toList());

        return map;
    }

    @Override
    public void getLocalDttPrograms(int startDay, List<DttProgram> dttPrograms) {
        // put local dtt programs to map with real id, and convert to key-value pair
        TreeMap<Integer, List<EPGDetailResponse.ProgramsDTO>> map = groupLocalDttPrograms(dttPrograms);

        // merge dtt programs with standard epg channels
        List<String> dttChannels = new ArrayList<>();
        // These two numbers are removed from the local data in getDttProgramsFromAminoDb, so their
        // programs come only from this request.
        dttChannels.add("096");
        dttChannels.add("099");
        addDisposable(mDataManager.getEPGDetailResponse(dttChannels, startDay).subscribe(data -> {
            PccwLogger.d("EPG Loading: EPG Detail Response json count : " + data);
            EPGDetailResponse epgDetailResponse = JSON.parseObject(data, EPGDetailResponse.class);
            List<EPGDetailResponse.EpgDetailDTO> responseEPGList = epgDetailResponse.epgDetail;
            // Only the two fixed channels that are not DTT can get empty placeholders from
            // insertEmptyProgramChannel.
            List<String> xmlChannels = dttChannels.stream().filter(it -> !TVGuideUtils.isDTTChannel(it)).collect(Collectors.toList());
            List<EPGDetailResponse.EpgDetailDTO> epgList = insertEmptyProgramChannel(responseEPGList, xmlChannels);

            // set real id value here
            for (int i = 0; i < epgList.size(); i++) {
                for (int j = 0; j < epgList.get(i).programs.size(); j++) {
                    epgList.get(i).programs.get(j).setKey("GDTT_IPTV");
                    epgList.get(i).programs.get(j).setDttChannelId(epgList.get(i).getChannelId());
                }
            }

            epgList.forEach(epgDetailDTO -> {
                // An API entry replaces any local group stored under the same number.
                map.put(Integer.valueOf(epgDetailDTO.channelId), epgDetailDTO.programs);
            });

            // This method never closes the gate, but it reopens it so a later schedule request is
            // not blocked.
            CommonConstant.setEpgCanCallApi(true);
            // data which  should not have empty epg program
            fillDummyProgramRecordsForMissingChannels(map);
            // sort program by time
            for (Integer key : map.keySet()) {
                // Sorts each list in place by the programs' own natural order; local programs keep
                // their input order until this point.
                Collections.sort(map.get(key));
            }
            PccwLogger.d("hkt-debug", "Size of program map(normal): " + map.size());
            mView.updateEPGDetail(map, startDay == 1, -1, true);
        }, modelError -> {
            // On a failed request the local programs still reach the view, filled and sorted the
            // same way, so the DTT guide is not left blank.
            CommonConstant.setEpgCanCallApi(true);
            // data which  should not have empty epg program
            fillDummyProgramRecordsForMissingChannels(map);
            // sort program by time
            for (Integer key : map.keySet()) {
                Collections.sort(map.get(key));
            }
            PccwLogger.d("hkt-debug", "Size of program map(error): " + map.size());
            mView.updateEPGDetail(map, startDay == 1, -1, true);

        }));
    }

    /*
        Gathers all DTT channel IDs and checks whether they exist in the map.
        Any missing channel gets an empty record, so every DTT channel has an EPG entry.
     */
    private void fillDummyProgramRecordsForMissingChannels(TreeMap<Integer, List<EPGDetailResponse.ProgramsDTO>> map) {
        // The integer parse makes "031" and "31" the same key, matching the keys
        // groupLocalDttPrograms builds. A channel number that is not numeric throws
        // NumberFormatException.
        PccwLogger.d(TAG, "--- fillDummyProgramRecordsForMissingChannels --- Map size before filling: " + map.size());
        List<String> dttChannelIds = getAllDttChannelIds();

        for (String channelId : dttChannelIds) {
            int intChannelId = Integer.parseInt(channelId);
            if (!map.containsKey(intChannelId)) {
                // If the channel ID is not in the map, put an empty record with the channel ID
                EPGDetailResponse.EpgDetailDTO epgDetailDTO = new EPGDetailResponse.EpgDetailDTO();
                epgDetailDTO.setChannelId(channelId);
                epgDetailDTO.setPrograms(Collections.emptyList());
                map.put(intChannelId, epgDetailDTO.programs);
            }
        }

        PccwLogger.d(TAG, "--- fillDummyProgramRecordsForMissingChannels --- Map size after filling: " + map.size());

    }

    /**
     * Turns each local DttProgram into a ProgramsDTO and groups them in a TreeMap keyed by the
     * integer channel number, keeping the input order inside each channel.
     */
    private TreeMap<Integer, List<EPGDetailResponse.ProgramsDTO>> groupLocalDttPrograms(List<DttProgram> dttPrograms) {
        PccwLogger.d("hkt-debug", "--- groupLocalDttPrograms --- Size of programs: " + dttPrograms.size());
        TreeMap<Integer, List<EPGDetailResponse.ProgramsDTO>> map = new TreeMap<>();
        for (int i = 0; i < dttPrograms.size(); i++) {
            EPGDetailResponse.ProgramsDTO epgProgramDTO = new EPGDetailResponse.ProgramsDTO();
            epgProgramDTO.setKey("GDTT");
            // The id is the channel number text followed by the list index, read as a long. For
            // example, channel "31" at index 2 gives "312", so 312.
            epgProgramDTO.setVimProgramId(Long.parseLong(dttPrograms.get(i).getNumber() + i));
            epgProgramDTO.setDttChannelId(dttPrograms.get(i).getNumber());
            // The display name follows the current language: English only for "en_us", Chinese for
            // any other setting. Both language variants are also kept.
            epgProgramDTO.setName(CommonConstant.getCurrentLanguage().equals("en_us") ? dttPrograms.get(i).getNameEn() : dttPrograms.get(i).getNameZh());
            epgProgramDTO.setNameChi(dttPrograms.get(i).getNameZh());
            epgProgramDTO.setNameEng(dttPrograms.get(i).getNameEn());
            epgProgramDTO.setSynopsisEn(dttPrograms.get(i).getSynopsisEn());
            epgProgramDTO.setSynopsisZh(dttPrograms.get(i).getSynopsisZh());
            epgProgramDTO.setStart(dttPrograms.get(i).getStartTimestamp());
            epgProgramDTO.setEnd(dttPrograms.get(i).getEndTimestamp());
            epgProgramDTO.setStartTime(dttPrograms.get(i).getStartTime());
            // The first program of a channel creates its list; later programs are appended to that
            // list.
            if (!map.containsKey(Integer.parseInt(dttPrograms.get(i).getNumber()))) {
                List<EPGDetailResponse.ProgramsDTO> list = new ArrayList<>();
                list.add(epgProgramDTO);
                map.put(Integer.parseInt(dttPrograms.get(i).getNumber()), list);
            } else {
                map.get(Integer.parseInt(dttPrograms.get(i).getNumber())).add(epgProgramDTO);
            }
        }
        return map;
    }

    @Override
    public void updateDttProgramsDetail(EPGDetailResponse.ProgramsDTO programsDTO) {
        // Shapes a selected DTT program like an API detail record so the view can show it with the
        // same detail panel. Channel names are left blank, and the generic synopsis and names use
        // the English text.
        EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO = new EPGProgramDetailResponse.EpgProgramDTO();
        try {
            // A channel id that does not parse throws, the catch only prints the stack trace, and
            // the view is not updated.
            epgProgramDTO.setChannelId(Integer.parseInt(programsDTO.getDttChannelId()));
            epgProgramDTO.setChannelChiName("");
            epgProgramDTO.setChannelEngName("");
            epgProgramDTO.setActualStartTime(programsDTO.getStart());
            epgProgramDTO.setEndTime(programsDTO.getEnd());
            epgProgramDTO.setSynopsis(programsDTO.getSynopsis("en"));
            epgProgramDTO.setChiSynopsis(programsDTO.getSynopsis("zh"));
            epgProgramDTO.setEngSynopsis(programsDTO.getSynopsis("en"));
            epgProgramDTO.setProgName(programsDTO.getName("en"));
            epgProgramDTO.setChiProgName(programsDTO.getName("zh"));
            epgProgramDTO.setEngProgName(programsDTO.getName("en"));
            epgProgramDTO.setAutoSeriesName(programsDTO.getName("en"));
            epgProgramDTO.setChiSeriesName(programsDTO.getName("zh"));
            epgProgramDTO.setEngSeriesName(programsDTO.getName("en"));
            mView.updateEPGProgramDetail(epgProgramDTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateFavoriteChannelStatus(String channelId, boolean favoriteStatus) {
        // true adds the channel to the favorites and false removes it; after either success the
        // view reloads its favorite state.
        if (favoriteStatus) {
            addDisposable(mDataManager.setFavoriteChannel(channelId).subscribe(data -> {
                SetFavoriteResponse setFavoriteResponse = JSON.parseObject(data, SetFavoriteResponse.class);
                mView.updateFavoriteChannelStatus();
            }, error -> {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, error.getMessage());
                }
                mView.showToastMessage("EPG API - updateFavoriteChannel: " + error.toString());
            }));
        } else {
            addDisposable(mDataManager.removeFavoriteChannel(channelId).subscribe(data -> {
                RemoveFavoriteResponse removeFavoriteResponse = JSON.parseObject(data, RemoveFavoriteResponse.class);
                mView.updateFavoriteChannelStatus();
            }, new ErrorConsumer() {
                @Override
                protected void error(ApiException e) {
                    // Reopens the shared schedule gate even though this method never closes it.
                    CommonConstant.setEpgCanCallApi(true);
                    if (e.getCode().equals(String.valueOf(1002))) {
                        DialogUtils.showBack2HomeDialog(mContext);
                    } else if (!TextUtils.isEmpty(e.getMessage())) {
                        DialogUtils.showMsgDialog(mContext, e.getMessage());
                    }
                    mView.showToastMessage("EPG API - updateFavoriteChannel: " + e.toString());
                }
            }));
        }
    }

    @Override
    public void getFavoriteChannel() {
        // Loads the favorite channel list and passes the parsed list to the view.
        addDisposable(mDataManager.getFavoriteChannel().subscribe(data -> {
            List<GetFavoriteResponse.FavoriteChannel> getFavoriteResponse = JSON.parseObject(data, GetFavoriteResponse.class).getResponse();
            mView.updateFavoriteChannel(getFavoriteResponse);
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                CommonConstant.setEpgCanCallApi(true);
                if (e.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialog(mContext);
                } else if (!TextUtils.isEmpty(e.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                }
                mView.showToastMessage("EPG API - getFavoriteChannel: " + e.toString());
            }
        }));
    }

    @Override
    public void getFavoriteChannelInit() {
        // Requests favorites and genres together for the first screen load, and hands both to the
        // view when both have answered.
        Observable<String> getFavoriteResponse = mDataManager.getFavoriteChannel();
        Observable<String> getChannelGenre = mDataManager.getChannelGenre();

        // Each source turns its own failure into an empty string, so zip still emits and one
        // failed request does not hide the other's data.
        Observable.zip(
                getFavoriteResponse.onErrorReturn(
                        new Function<Throwable, String>() {
                            @Override
                            public String apply(Throwable throwable) throws Throwable {
                                return "";
                            }
                        }),
                getChannelGenre.onErrorReturn(
                        new Function<Throwable, String>() {
                            @Override
                            public String apply(Throwable throwable) throws Throwable {
                                return "";
                            }
                        }),
                new BiFunction<String, String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String favoriteJson, String genreJson) throws Throwable {
                        Map<String, String> map = new HashMap<>();
                        map.put("favorite", favoriteJson);
                        map.put("genre", genreJson);
                        return map;
                    }
                }
        ).subscribe(map -> {
            // An empty favorites string, meaning a failed request, reaches the view as null, not
            // as an empty list.
            List<GetFavoriteResponse.FavoriteChannel> favoriteChannels = map.get("favorite").isEmpty() ? null : JSON.parseObject(map.get("favorite"), GetFavoriteResponse.class).getResponse();
            mView.updateFavoriteChannelInit(favoriteChannels);
            ChannelGenreResponse channelGenreResponse = JSON.parseObject(map.get("genre"), ChannelGenreResponse.class);
            // The genres get the same image base and filtering as in getChannelGenre.
            ChannelGenreResponse.setImageDomain("https://images.cdn.example/");
            List<ChannelGenreResponse.GenresDTO> list = channelGenreResponse.getGenres();
            mView.updateChannelGenre(removeBarkerChannel(list));
        }, error -> {
            // Reached only for failures the empty-string fallbacks do not cover, such as a parse
            // error in the handler above. An error with a message shows it; one without a message
            // sends the user home.
            CommonConstant.setEpgCanCallApi(true);
            if (!TextUtils.isEmpty(error.getMessage())) {
                DialogUtils.showMsgDialog(mContext, error.getMessage());
            } else {
                DialogUtils.showBack2HomeDialog(mContext);
            }
            mView.showToastMessage("EPG API - getFavoriteChannel: " + error.toString());
        });
    }

    @Override
    public void getProfile(int pos) {
        // Reads the profile and tells the view whether adult content may be opened for the item at
        // pos; pos is only passed back.
        addDisposable(commonModuleDataManager.getProfile().subscribe(data -> {
            GetProfileResponse profileResponse = JSON.parseObject(data, GetProfileResponse.class);
            if (profileResponse.getResult() != null && !profileResponse.getResult().isEmpty()) {
                // Only the first profile in the result is used; its bsn is stored globally before
                // the view is told.
                GetProfileResponse.ProfileResult result = profileResponse.getResult().get(0);
                ProfileData.setBsn(result.getBsn());
                // Only the exact value "Y" grants access. An empty result or any request error
                // denies it.
                mView.accessAdultContent(result.getAdultContentAllowed().equals("Y"), pos);
            } else {
                mView.accessAdultContent(false, pos);
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                mView.accessAdultContent(false, pos);
            }
        }));
    }

    @Override
    public void checkEpgProgramInWatchlist(EPGProgramDetailResponse.EpgProgramDTO epgProgram) {
        // Times are formatted as yyyyMMddHHmm, using the start-of-slot and end-of-slot helpers.
        String programId = String.valueOf(epgProgram.getProgramId());
        String channelId = String.valueOf(epgProgram.getChannelId());
        String startTime = PCCWDateUtils.getDateByFormatBegin(epgProgram.getActualStartTime(), "yyyyMMddHHmm");
        String endTime = PCCWDateUtils.getDateByFormatEnd(epgProgram.getEndTime(), "yyyyMMddHHmm");
        // Asks for the watchlist entries of this channel and time window, then checks whether this
        // program's id is among them.
        addDisposable(commonModuleDataManager.checkEpgProgramInWatchlist(channelId, startTime, endTime).subscribe(data -> {
            CheckEpgProgramInWatchlistResponse response = JSON.parseObject(data, CheckEpgProgramInWatchlistResponse.class);
            // When the reply has no data or an empty watchlist, the view gets no update and the
            // program keeps its old flag.
            if (response.getData() != null) {
                if (response.getData().getWatchlist() != null && response.getData().getWatchlist().size() > 0) {
                    // Only the first watchlist entry is checked. Its id list decides the flag
                    // stored on the program and the status shown in the view.
                    List<String> programIdList = response.getData().getWatchlist().get(0).getProgramIdList();
                    if (programIdList != null && programIdList.size() > 0) {
                        epgProgram.setHasOnList(programIdList.contains(programId));
                        mView.updateProgramStatus(epgProgram, programId, programIdList.contains(programId));
                    } else {
                        epgProgram.setHasOnList(false);
                        mView.updateProgramStatus(epgProgram, programId, false);
                    }
                }
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                // On an error the program is marked as not on the watchlist, so the view never
                // shows a stale in-list state.
                epgProgram.setHasOnList(false);
                mView.updateProgramStatus(epgProgram, programId, false);
            }
        }));
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // The presenter itself is returned as the lifecycle observer to register.
        return this;
    }

    @Override
    public List<DttProgram> getDttProgramsFromAminoDb() {
        List<DttProgram> programs = new ArrayList<>();
        if (mDtt != null) {
            programs = mDtt.getPrograms(mContext);
        }
        ListIterator<DttProgram> iterator = programs.listIterator();
        while (iterator.hasNext()) {
            DttProgram dttProgram = iterator.next();
            String number = dttProgram.getNumber();
            // Channels 96 and 99 are dropped in both padded and unpadded form, because
            // getLocalDttPrograms loads those two from the API instead.
            if ("96".equals(number) || "096".equals(number) ||
                    "99".equals(number) || "099".equals(number))
                iterator.remove();
        }
        PccwLogger.d("TV GUIDE DTT CHANNEL", "getDttProgramsFromAminoDb size: " + programs.size());
        return programs;
    }

    @Override
    public List<String> getAllDttChannelIds() {
        List<String> list = new ArrayList<>();
        if (mDtt != null) {
            List<DttChannel> channels = mDtt.getChannelsSync(mContext);

            for (DttChannel channel : channels) {
                String number = channel.getNumber();
                // Add leading "0" if needed to keep 3 digits
                if (number.length() < 3) {
                    number = "0" + number;
                }
                list.add(number);
            }
            return list;
        }
        return list;
    }

    private List<ChannelGenreResponse.GenresDTO> removeBarkerChannel(List<ChannelGenreResponse.GenresDTO> list) {
        // Filters each genre's channel list in place, then removes adult genres. The same list
        // object is returned.
        List<EntitledChannelListResponse.ChannelItem> entitledList = EntitledChannelListUtils.getAppPlayableChannelList();

        list.forEach(item -> item.setChannels(item.getChannels().stream()
                .filter(channel -> !"400".equals(channel.getChannelId())
                        && !"900".equals(channel.getChannelId())
                        && !"535".equals(channel.getChannelId()))
                .filter(channel -> {
                    // A channel stays only if its id equals the id of an app-playable entitled
                    // channel. This is a linear scan per channel.
                    for (EntitledChannelListResponse.ChannelItem entitledItem : entitledList) {
                        if (channel.getChannelId().equals(entitledItem.getId()))
                            return true;
                    }
                    return false;
                })
                .collect(Collectors.toList())
        ));

        // Genres flagged as adult are removed entirely.
        list.removeIf(ChannelGenreResponse.GenresDTO::getAdult);

        return list;
    }

    private List<DttProgram> dummyDttChannel() {
        List<DttProgram> list = new ArrayList<>();
        list.add(new DttProgram("31", "20220125175000", "1200", "31 EnglishName", "31 中文名", "31 synopsis", "31 简介"));
        list.add(new DttProgram("31", "20220125181000", "1200", "311 EnglishName", "311 中文名", "311 synopsis", "311 简介"));
        list.add(new DttProgram("31", "20220125183000", "1200", "312 EnglishName", "312 中文名", "312 synopsis", "312 简介"));
        list.add(new DttProgram("35", "20220125175000", "1200", "35 EnglishName", "35 中文名", "35 synopsis", "35 简介"));
        list.add(new DttProgram("36", "20220125175000", "1200", "36 EnglishName", "36 中文名", "36 synopsis", "36 简介"));

        list.add(new DttProgram("78", "20220125175000", "1200", "78 EnglishName", "78 中文名", "78 synopsis", "78 简介"));
        list.add(new DttProgram("80", "20220125175000", "1200", "80 EnglishName", "80 中文名", "80 synopsis", "80 简介"));
        list.add(new DttProgram("83", "20220125175000", "1200", "83 EnglishName", "83 中文名", "83 synopsis", "83 简介"));
        list.add(new DttProgram("85", "20220125175000", "1200", "85 EnglishName", "85 中文名", "85 synopsis", "85 简介"));
        list.add(new DttProgram("91", "20220125175000", "1200", "91 EnglishName", "91 中文名", "91 synopsis", "91 简介"));
        list.add(new DttProgram("92", "20220125175000", "1200", "92 EnglishName", "92 中文名", "92 synopsis", "92 简介"));
        list.add(new DttProgram("93", "20220125175000", "1200", "93 EnglishName", "93 中文名", "93 synopsis", "93 简介"));
        list.add(new DttProgram("94", "20220125175000", "1200", "94 EnglishName", "94 中文名", "94 synopsis", "94 简介"));
        list.add(new DttProgram("95", "20220125175000", "1200", "95 EnglishName", "95 中文名", "95 synopsis", "95 简介"));
        list.add(new DttProgram("96", "20220125175000", "1200", "96 EnglishName", "96 中文名", "96 synopsis", "96 简介"));
        list.add(new DttProgram("99", "20220125175000", "1200", "99 EnglishName", "99 中文名", "99 synopsis", "99 简介"));
        return list;
    }
}
