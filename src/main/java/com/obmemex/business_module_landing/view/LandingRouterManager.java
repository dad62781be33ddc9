/*
 * Implements the landing fragment's IView contract with an empty body in every method. Navigation
 * requests, player starts, dialogs, toasts and rail or EPG updates sent to it are accepted and
 * dropped. It keeps no state.
 */
package com.obmemex.business_module_landing.view;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.GetProfileResponse;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnShowErrorBgListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LandingRouterManager implements LandingContract.LandingFragmentContract.IView {
    
    @Override
    public void updateListRowViewWatchListState() {
    
    }
    
    @Override
    public void lazyLoadingFailure() {
    
    }
    
    @Override
    public void lazyLoadingReload() {
    
    }
    
    @Override
    public void gotoSettingPage() {
    
    }

    @Override
    public void onProfileInfoUpdated(GetProfileResponse.ProfileResult profileResult) {

    }

    @Override
    public void gotoEPGPage() {
    
    }
    
    /**
     * Playback is not started; the id, VOD URL data, resume item and gmpUrl are ignored.
     */
    @Override
    public void playVodPlayer(String id, GetVodURlResponse.ResultDTO eitInfoEndTime, MovieList.Item resumePoint, String gmpUrl) {
    
    }
    
    @Override
    public void gotoMyNowPage() {
    
    }
    
    @Override
    public void gotoAppPage() {
    
    }
    
    @Override
    public void gotoRentNowPage() {
    
    }
    
    @Override
    public void gotoDiscoverPage() {
    
    }
    
    @Override
    public void gotoMultiRailsPage() {
    
    }
    
    @Override
    public void gotoSoccerHomePage() {
    
    }

    @Override
    public void updateEpgProgramDetail(EPGProgramDetailResponse.EpgProgramDTO epgProgramDetail) {

    }
    
    @Override
    public void updateCurrentEPGProgram(MovieList.Item epgProgram) {
    
    }
    
    @Override
    public void updateWatchRail(EPGProgramDetailResponse.EpgProgramDTO epgProgram) {
    
    }
    
    /**
     * The rail map, header list and playing flag are not read, so no rails change.
     */
    @Override
    public void updateMoreRail(
            LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> movieListLinkedHashMap,
            List<DataIdHeaderItem> headerItemList, boolean isPlaying
    ) {
    
    }

    /**
     * No subscription dialog is shown for the item.
     */
    @Override
    public void showSubscriptionDialog(MovieList.Item item) {

    }

    @Override
    public void showToastMessage(String msg) {
    
    }

    /**
     * The VOD detail result, including any error text or status code, is discarded.
     */
    @Override
    public void onVodDetailObtained(
            boolean result,
            String error,
            String statusCode,
            String messageEN,
            MovieList.Item item
    ) {

    }

    @Override
    public void showDeviceControlDialog() {
    
    }

    @Override
    public void showChannelNotPlayableDialog() {
    
    }

    /**
     * The error-background listener is never called, so no popup or error background follows.
     */
    @Override
    public void showPopup(
            OnShowErrorBgListener onShowErrorBgListener, String parentalLockemtype, String errorCode, int networkmode, String currentPlayUrl
    ) {

    }

    /**
     * The channel list and position are ignored.
     */
    @Override
    public void updateEpgChannel(List<Sample> channels, int position) {

    }

}
