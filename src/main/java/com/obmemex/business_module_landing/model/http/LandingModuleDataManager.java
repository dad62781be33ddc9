/*
 * Implements the landing model contract. Each network method builds a new request object, fills it
 * from CommonConstant and the injected Environment, and calls the matching LandingApis endpoint
 * with a base URL taken from ApiUrls. Each returned Observable has ResponseTransformer.obtain()
 * composed onto it. The MMKV methods only forward to MmkvManager. The three fields are set by
 * injection after the empty constructor runs, so an instance created with new and never injected
 * would have them null.
 */
package com.obmemex.business_module_landing.model.http;

import android.util.Log;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.domain.ContentWisePageRequest;
import com.obmemex.business_module_landing.model.domain.GetNetflixKeyRequest;
import com.obmemex.business_module_landing.model.domain.GetSDChannelMcaRequest;
import com.obmemex.business_module_landing.model.domain.HomeMenuRailRequest;
import com.obmemex.business_module_landing.model.domain.SoccerScheduleDetailRequest;
import com.obmemex.business_module_landing.model.domain.SoccerScheduleListRequest;
import com.obmemex.common.model.domain.EPGDetailRequest;
import com.obmemex.common.model.domain.EPGProgramDetailRequest;
import com.obmemex.common.model.domain.GetWatchListRequest;
import com.obmemex.common.model.domain.MupInfoRequest;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LandingModuleDataManager implements LandingContract.IModel {

    @Inject
    LandingApis mLandingApis;

    @Inject
    ApiUrls apiUrls;

    /**
     * Source of the platform, the OTT-only flag and guest mode used in the request bodies.
     */
    @Inject
    Environment mEnvironment;

    /**
     * Does no work itself: the collaborators arrive through field injection, which happens after
     * this constructor returns.
     */
    @Inject
    public LandingModuleDataManager() {
    }

    @Override
    public Observable<String> getHomeMenuLanding(int numOfRails) {
        // A new request on each call, so the values read here reflect the session at the moment of
        // the call.
        ContentWisePageRequest contentWisePageRequest = new ContentWisePageRequest();
        contentWisePageRequest.setMupId(CommonConstant.getApiMupId());
        contentWisePageRequest.setNumOfRails(numOfRails);
        // Objects.equals accepts a null mup type, which simply skips the kid screen.
        if (Objects.equals(CommonConstant.getMupType(), "KID")) {
            contentWisePageRequest.setScreen("kid");
        }
        // Upper-casing makes the match ignore case, so "pack_pricing" leaves the request's own
        // default in place, while any other type, such as "STANDARD", sets pack pricing to false.
        // This code never sets the flag to true.
        if (!"PACK_PRICING".equals(CommonConstant.getPricingType().toUpperCase())) {
            contentWisePageRequest.setPackPricing(false);
        }
        contentWisePageRequest.setPlatform(mEnvironment.getPlatform());
        // The boolean is sent as the string "Y" or "N".
        contentWisePageRequest.setOttOnly(mEnvironment.isOttOnly() ? "Y" : "N");

        // Checked after the kid test, so guest mode wins: a KID profile in guest mode is sent with
        // screen "discover".
        if(mEnvironment.isGuestMode()) {
            contentWisePageRequest.setScreen("discover");
        }
        return mLandingApis.getHomeMenuLanding(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), contentWisePageRequest)
                .compose(ResponseTransformer.obtain());
    }


    @Override
    public Observable<String> getHomeMenuLandingSports(String screen, int numOfRails) {
        ContentWisePageRequest contentWisePageRequest = new ContentWisePageRequest();
        contentWisePageRequest.setMupId(CommonConstant.getApiMupId());
        contentWisePageRequest.setNumOfRails(numOfRails);
        // The caller's screen is sent as given, with no kid or guest override, unlike
        // getHomeMenuLanding.
        contentWisePageRequest.setScreen(screen);
        if (!"PACK_PRICING".equals(CommonConstant.getPricingType().toUpperCase())) {
            contentWisePageRequest.setPackPricing(false);
        }
        contentWisePageRequest.setPlatform(mEnvironment.getPlatform());
        contentWisePageRequest.setOttOnly(mEnvironment.isOttOnly()? "Y" : "N");
        return mLandingApis.getHomeMenuLanding(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), contentWisePageRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getSDChannelMca() {
        // Sent with a default-constructed body and the web TV URL instead of the catalog URL.
        GetSDChannelMcaRequest getSDChannelMcaRequest = new GetSDChannelMcaRequest();
        return mLandingApis.getSDChannelMca(apiUrls.getWebTvUrl(), getSDChannelMcaRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getEPGDetailResponse(List<String> channelIdList, int startDay, int endDay) {
        EPGDetailRequest epgDetailRequest = new EPGDetailRequest();
        // The language is taken from CommonConstant at call time.
        epgDetailRequest.setLang(CommonConstant.getCurrentLanguage());
        epgDetailRequest.setChannelIdList(channelIdList);
        // startDay and endDay are passed on as given, with no ordering or range check here.
        epgDetailRequest.setStartDay(startDay);
        epgDetailRequest.setEndDay(endDay);
        return mLandingApis.getEPGDetail(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), epgDetailRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getEPGProgramDetailResponse(String programId) {
        EPGProgramDetailRequest epgProgramDetailRequest = new EPGProgramDetailRequest();
        epgProgramDetailRequest.setProgramId(programId);
        return mLandingApis.getEPGProgramDetail(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), epgProgramDetailRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public void saveStringToMMKV(String key, String encrypt) {
        // A direct pass-through to MmkvManager; the key and value are neither checked nor
        // transformed here.
        MmkvManager.Companion.saveValueToPrefs(key, encrypt);
    }

    @Override
    public String getStringFromMMKV(String key) {
        return MmkvManager.Companion.getValueFromPrefs(key);
    }

    @Override
    public void saveObjectToMMKV(String key,Object responseModel) {
        MmkvManager.Companion.saveObjectToPrefs(key,responseModel);
    }

    @Override
    public Object getObjectFromMMKV(String key) {
        // Returns a plain Object, so the caller must cast it to the type that was saved under the
        // same key.
        return MmkvManager.Companion.getObjectToPrefs(key);
    }

    @Override
    public Observable<String> getWatchList() {
        GetWatchListRequest getWatchListRequest = new GetWatchListRequest();
        // Only the platform is set; every other field keeps the request's default.
        getWatchListRequest.setPlatform(mEnvironment.getPlatform());
        return mLandingApis.getWatchList(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),getWatchListRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getMupInfo(String mupId) {
        MupInfoRequest mupInfoRequest = new MupInfoRequest();
        // The mupId comes from the caller, not from CommonConstant.getApiMupId as in the home menu
        // calls.
        mupInfoRequest.setMupId(mupId);
        return mLandingApis.getMupInfoApi(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),mupInfoRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getHomeMenuRail(List<String> railIds) {
        HomeMenuRailRequest homeMenuRailRequest = new HomeMenuRailRequest();
        homeMenuRailRequest.setRailIds(railIds);
        // The mode string comes from RailRequestMode.prod.toString(), so changing that enum
        // changes the value sent.
        homeMenuRailRequest.setMode(HomeMenuRailRequest.RailRequestMode.prod.toString());
        homeMenuRailRequest.setPlatform(mEnvironment.getPlatform());
        homeMenuRailRequest.setOttOnly(mEnvironment.isOttOnly()? "Y" : "N");
        // Sets the kid screen as getHomeMenuLanding does, but has no guest-mode override.
        if (Objects.equals(CommonConstant.getMupType(), "KID")) {
            homeMenuRailRequest.setScreen("kid");
        }
        return mLandingApis.getHomeMenuRail(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),homeMenuRailRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getTimeLineJson(String version, String type, String id) {
        // Directory prefix: an id longer than 8 characters uses its first 6, so "123456789" gives
        // "123456". An id of 8 characters or fewer, such as "12345678", gives an empty path
        // segment.
        String first6Id = id.length() > 8 ? id.substring(0, 6) : "";
        // An empty version selects the unversioned file; any other value is appended as
        // _{version}. For example, version "2" with language "en" requests {id}_en_2.json.
        if (version.equals("")) {
            // Logs the URL about to be requested. The language segment is "en" when the current
            // language starts with "en" (for example "en_US") and "zh" for every other language.
            Log.e("TimeLineJson-666", "https://images.now-tv.com/shares/chapters/" + type + "/" + first6Id + "/" + id + "_" + (CommonConstant.getCurrentLanguage().startsWith("en") ? "en" : "zh") + ".json");
            return mLandingApis.getTimeLineList(type, first6Id, id, CommonConstant.getCurrentLanguage().startsWith("en") ? "en" : "zh").compose(ResponseTransformer.obtain());
        } else {
            Log.e("TimeLineJson-666", "https://images.now-tv.com/shares/chapters/" + type + "/" + first6Id + "/" + id + "_" + (CommonConstant.getCurrentLanguage().startsWith("en") ? "en" : "zh") + "_" + version + ".json");
            return mLandingApis.getTimeLineListWithVersion(type, first6Id, id, CommonConstant.getCurrentLanguage().startsWith("en") ? "en" : "zh", version).compose(ResponseTransformer.obtain());
        }
    }

    @Override
    public Observable<String> getSportScheduleList() {
        // Every field comes from the request's own initializers; nothing is set here.
        SoccerScheduleListRequest soccerScheduleListRequest = new SoccerScheduleListRequest();
        return mLandingApis.getSportScheduleListApi(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),soccerScheduleListRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getSportScheduleDetail(String railId) {
        // days keeps its default of 14; only railId comes from the caller.
        SoccerScheduleDetailRequest soccerScheduleDetailRequest = new SoccerScheduleDetailRequest();
        soccerScheduleDetailRequest.setRailId(railId);
        return mLandingApis.getSportScheduleDetailApi(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),soccerScheduleDetailRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getNetflixKey() {
        GetNetflixKeyRequest getNetflixKeyRequest = new GetNetflixKeyRequest();
        // Uses the web TV URL, like getSDChannelMca, with a default-constructed body.
        return mLandingApis.getNetflixKey(apiUrls.getWebTvUrl(), CommonConstant.getUserAgent(),getNetflixKeyRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getSportsTabList() {
        // Reuses the schedule list body type for a different endpoint, so this call and
        // getSportScheduleList send the same body.
        SoccerScheduleListRequest soccerScheduleListRequest = new SoccerScheduleListRequest();
        return mLandingApis.getSportsTabListApi(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),soccerScheduleListRequest)
                .compose(ResponseTransformer.obtain());
    }


}
