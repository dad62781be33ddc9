/*
 * Shows the detail page for one on-demand program or series as a stack of Leanback rows and turns
 * the user's button, card and key actions into playback, rental, subscription, watch-list and
 * rating requests. onCreate attaches the injected presenter and may first ask NowIdApi whether DCB
 * is allowed (OTT users only), then requests series or product detail. The presenter answers
 * through the IView callbacks. updateProgramDetailData stores the ProgramDetail in mPD, builds
 * mAminoPlayerDetail and the rows, and then syncs watch-list and rating state through two view
 * models. Play requests pass an HDCP check and, when required, a parental-lock popup before the
 * presenter resolves a URL and startPlay routes to the player with mAminoPlayerDetail. Most
 * handlers read mPD, mAminoPlayerDetail and the activity's item without null checks, so they need
 * updateProgramDetailData to have run and the fragment to be hosted by ProgramDetailActivity.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.android.exoplayer2.C;
import com.google.gson.Gson;
import com.obmemex.common.CommonActivity;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.model.domain.CheckVodInWatchlistRequest;
import com.obmemex.common.model.domain.GetRatingResponse;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.ProductDetailData;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.model.domain.SetRatingData;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.mvvm.viewmodels.RatingViewModel;
import com.obmemex.common.mvvm.viewmodels.WatchlistViewModel;
import com.obmemex.common.util.AppCommonUtil;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.ItemCaptionUtils;
import com.obmemex.data.landing.DicMovieItemData;
import com.obmemex.data.landing.MovieCacheEntity;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarybase.utils.TaskRunner;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.MaxHeightScrollView;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.librarywidget.components.SubscribeDialogFragment;
import com.obmemex.librarywidget.components.dialog.ButtonCustomMadeDialogFragment;
import com.obmemex.librarywidget.components.dialog.DialogUtilsKt;
import com.obmemex.librarywidget.components.dialog.FreeUserDialogFragment;
import com.obmemex.librarywidget.components.dialog.HowToRentDialogFragment;
import com.obmemex.librarywidget.components.dialog.SMSDialogFragment;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.ListRowSmoothScrollByBehavior;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.model.RateActionType;
import com.obmemex.librarywidget.nmafmedia.CheckoutException;
import com.obmemex.librarywidget.nmafmedia.MediaCheckout;
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo;
import com.obmemex.librarywidget.presenter.listrowpresenter.BaseEpisodesListRowPresenter;
import com.obmemex.librarywidget.presenter.listrowpresenter.ListRowPresenterSelector;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnAddWatchListClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnButtonItemClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnChildRowItemSelectedListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnLikeAndDisLikeClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnWatchViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.ProgramDetailListRowPresenter;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector;
import com.obmemex.librarywidget.presenter.rowpresenter.CircleLikeViewHoriGridPresenter;
import com.obmemex.librarywidget.presenter.view.ProgramDetailFullCardView;
import com.obmemex.librarywidget.presenter.view.RailCardView;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.NpxAssetUtils;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.librarywidget.viewmodel.ItemCaptionViewModel;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.R;
import com.obmemex.nowtv.business_module_program_detail.util.RailTag;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.NowIdApi;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.eldarix.easy.core.EasyRouter;
import com.eldarix.easy.core.Postcard;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import jp.wasabeef.blurry.Blurry;

/**
 * 功能描述: 详情页面View层
 */
@AndroidEntryPoint
public class ProgramDetailFragment extends Hilt_ProgramDetailFragment implements ProgramDetailContract.IView,
        OnWatchViewClickListener, OnCardViewClickListener<RailCardView>, OnAddWatchListClickListener, OnButtonItemClickListener, OnLikeAndDisLikeClickListener
{
    private static final String TAG = "ProgramDetailFragment";

    /**
     * Last vertical row position (only 0 or 1 are recorded) for which the background blur was set
     * by the scroll listener; starting at -1 makes the first scroll that settles on row 0 or 1
     * always apply the blur state.
     */
    private int selectedPosition = -1;
    /**
     * Presenter bound to this view in onCreate; its lifecycle observer is registered on the
     * fragment so it follows the fragment's lifecycle.
     */
    @Inject
    ProgramDetailContract.IPresenter mPresenter;
    @Inject
    MediaCheckout mMediaCheckout;
    @Inject
    DpCovertToPxUtils mDpUtils;
    /**
     * True until the first onStart finishes, so that onStart refreshes bookmarks only on later
     * starts, i.e. when coming back from another screen.
     */
    private boolean first = true;
    /**
     * Set by startPlay, setGotoPlayer and updateFullViewUI before leaving for the player or after
     * payment; onStart reads it to refresh bookmarks and then clears it, and onStop uses it to
     * decide whether isGoRent can be cleared.
     */
    private boolean isGotoPlayer = false;
    /**
     * True only while a trailer is being requested; onCardViewClick and onButtonItemClick reset it
     * on every click, and it is passed as the trailer flag to parentalLockCheckControl.
     */
    private boolean isWatchTrailer = false;
    /**
     * When true, the next updateWatchButton skips refreshing the buttons and updateBookMarkList
     * skips recomputing the resume item; both methods clear it afterwards, so it suppresses
     * exactly one update.
     */
    private boolean isUpdateResumeButtonImmediately = false;
    /**
     * When set by the host, onStart does not refetch bookmarks and updateBookMarkList does not
     * pick a resume item.
     */
    private boolean directToNextSeason = false;
    /**
     * Backdrop view owned by the activity layout, shown behind parental-lock popups with either
     * the adult drawable or plain black and hidden again on cancel, errors, toasts and some
     * navigations.
     */
    private ImageView view_adult_overlay;
    /**
     * Player parameters built in updateProgramDetailData and filled step by step by click handlers
     * and startPlay; it is the parcel sent to the video player, so every play path dereferences it
     * and needs detail data loaded first.
     */
    private AminoPlayerDetail mAminoPlayerDetail;
    /**
     * Detail of the program or series shown; null until updateProgramDetailData, and later
     * rewritten by updateLocalVariables and onCardViewClick to point at the episode that should be
     * played or resumed.
     */
    public ProgramDetail mPD;
    /**
     * Episode or item most recently sent to playback by watchEpisode or onCardViewClick; startPlay
     * uses its classification to force a PIN, and checkExistBtn checks its payment type.
     */
    private MovieList.Item movieItem = null;
    /**
     * Becomes true when any item of any rail has the trailers rail type; only then does row
     * selection toggle focus on the full card view.
     */
    private boolean isHasTrailers = false;
    /**
     * "Y" or "N" sent to the player as has_chapter; starts from the detail's flag and is
     * overwritten by the chosen episode's flag in startPlay.
     */
    private String isHasChapter = "N";
    /**
     * Row positions whose info view is shown when the row is selected; filled in
     * updateProgramDetailData from the subcategory tag or from a prog_detail_up8 item.
     */
    private final Set<Integer> indexList = new HashSet<>();
    /**
     * Row position seen by the previous checkIfNeedShowInfoView call, so that row's info view can
     * be hidden when selection moves; -1 means none yet.
     */
    private int preRowPosition = -1;
    @Inject
    ProgramDetailContract.IModel mIModel;
    /**
     * Window alignment offset percent used when the top row is selected; updateOffset is used for
     * the lower rows and is raised to this same value for match replays so the grid does not
     * shift.
     */
    private final int defaultOffset = 70;
    private int updateOffset = 40;
    /**
     * True when the second row starts with a meta rail; onUpOrDown then leaves the full card's
     * alpha alone for sports content.
     */
    private boolean isMetaForSecondRow;
    /**
     * Row holder and item of the currently selected other_seasons card; caption replies are
     * applied only to this pair, and both are cleared when a null item is selected.
     */
    private ListRowPresenter.ViewHolder mSelectedViewHolder;
    private MovieList.Item mSelectedMovieItem;
    private ItemCaptionViewModel mItemCaptionVm;
    /**
     * Built lazily by getChildRowItemSelectedListener and reused for every reload of the rows.
     */
    private OnChildRowItemSelectedListener mChildRowItemSelectedListener;
    @Inject
    LoginNavigation mLoginNavigation;
    /**
     * Receives the PIN typed into a parental-lock popup, or an empty string when adult access was
     * granted through accessAdultContent.
     */
    public interface OnLockPinCheckListener {
        public void onLockPinOk(String pin);
    }

    /**
     * Continuation passed to parentalLockCheckControl; called with the PIN when the lock-all
     * setting made a popup necessary, or with an empty string when no popup was needed.
     */
    private interface OnTrailersLockCheckListener {
        public void onCheckOk(String pin);
    }

    /**
     * Continuation invoked by accessAdultContent with an empty PIN after adult access is
     * confirmed.
     */
    private OnLockPinCheckListener onLockLPinCheckListener;
    /**
     * Set when a parental-lock popup is confirmed; the next onStart after returning from the
     * player hides the overlay and clears it.
     */
    private boolean isCheckLockConfirm = false;
    /**
     * Set just before routing to the rental flow; onStart shows the overlay on return, onStop
     * hides it and clears the flag only when leaving for the player.
     */
    private boolean isGoRent = false;
    /**
     * Chooses between "watch" and "resume" button titles: true means the content is to be started
     * rather than resumed.
     */
    private boolean vodIsWatch = false;
    /**
     * Result of the DCB check in checkIsAllowDCB; OTT users for whom it is false get the
     * how-to-rent flow instead of the rental flow when pressing pay_charges.
     */
    private boolean isAllowDCB = false;
    FreeUserDialogFragment mGuestModeAlreadyDialog;
    FreeUserDialogFragment mGuestModeTalkDialog;
    private SMSDialogFragment mLearnMoreSubscriptionDialog;
    /**
     * The three NowIdApi callbacks are created once and reused so that onDestroyView can
     * unregister the same instances.
     */
    private ResultInterface<String> mSubscriptionOffersUrlCallable = null;
    private ResultInterface<Boolean> mSubscriptionMessagesCallable = null;
    private ResultInterface<Integer> mIsAllowDCBCallable = null;
    /**
     * Row index of the episodes rail, or 0 when there is none; goBack, focusFirstRow and
     * onKeyEvent treat values above 0 as a present episodes row.
     */
    private int episodeListPosition;
    HowToRentDialogFragment howToRentDialog;
    /**
     * Library id used in the TV subscription query; reset to empty on every button click and
     * reused by createIptvSubscriptionParameters when the item has no library id.
     */
    private String currentLibraryId ="";
    /**
     * Snapshot of the watch-list singleton's focus item taken in onCreate; restored on leaving,
     * its node id is the content id sent to the player and updateAddWatchList mirrors the
     * watch-list flag onto it.
     */
    private MovieList.Item movieListItem;
    private View currentListRowView;
    private int mListRowViewType;
    /**
     * Page-view parameters handed in by the host; beforeRecommendationFetching logs them once and
     * then drops them.
     */
    private HashMap<String, String> mLogParams;
    private MovieList.Data currCategory;

    /**
     * Screen id ("VOD_01", "VOD_02", "VOD_04" or "VOD_05") chosen from the content type; sent as
     * scr or ref in every log event and passed to card presenters and lock popups.
     */
    private String mCurrentScreenId = "";

    @Inject
    NowIdApi mNowIdApi;
    @Inject
    Environment environment;
    @Inject
    Environment mEnvironment;
    @Inject
    Session mSession;
    private WatchlistViewModel mWatchlistViewModel;
    private RatingViewModel mRatingViewModel;
    /**
     * Label of the last like or dislike click, logged as lbl when the rating is sent.
     */
    private String mLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is attached before checkIsAllowDCB runs, because for non-OTT users that
        // check requests the detail from the presenter right away.
        super.onCreate(savedInstanceState);

        // Item selection is only logged here; row and child selection behaviour is wired in
        // onViewCreated and through the row presenter selector.
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                Log.d(TAG,"itemViewHolder="+itemViewHolder+" item="+item);
            }
        });

        mPresenter.attachView(getContext(), this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        // The overlay lives in the activity's layout, not the fragment's, so it can be found
        // before this fragment's view exists.
        view_adult_overlay = (ImageView) getActivity().findViewById(R.id.view_adult_overlay);

        // Focus item and list-row view of the caller are captured now so
        // goBackUpdateWatchListState can put them back in the WatchListUtils singleton when this
        // page is left.
        movieListItem = WatchListUtils.getInstance().getCurrentFocusMovieItem();

        currentListRowView = WatchListUtils.getInstance().getCurrentListRowView();
        mListRowViewType = WatchListUtils.getInstance().getCurrentListRowViewType();

        // Starts loading: for OTT users the detail request waits for the DCB reply; otherwise it
        // is made immediately.
        checkIsAllowDCB();

        mWatchlistViewModel = new ViewModelProvider(this).get(WatchlistViewModel.class);

        mRatingViewModel = new ViewModelProvider(this).get(RatingViewModel.class);

        initItemCaptionViewModel();
    }

    public void getVodSeriesDetail(){
        // The mask stays visible until updateProgramDetailData calls hideMaskLayer when the
        // reloaded data arrives.
        showMaskLayer();
        mPresenter.getVodSeriesDetail();
    }

    private void showMaskLayer(){
        // The mask is the activity's foreground view; with any other host activity nothing
        // happens.
        FragmentActivity activity = getActivity();
        if (activity instanceof ProgramDetailActivity){
            View fgView = ((ProgramDetailActivity)activity).getFgView();
            if (fgView != null && fgView.getVisibility()!= View.VISIBLE){
                fgView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideMaskLayer(){
        // Only a currently visible mask is hidden, so repeated calls are harmless.
        FragmentActivity activity = getActivity();
        if (activity instanceof ProgramDetailActivity){
            View fgView = ((ProgramDetailActivity)activity).getFgView();
            if (fgView != null && fgView.getVisibility()== View.VISIBLE){
                fgView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        // Watch-list and rating state are re-read on every resume so changes made on other screens
        // show up; both return early while mPD is still null, and updateProgramDetailData calls
        // them again once it is set.
        super.onResume();
        checkVodInWatchlist();
        checkRating();

    }

    private void getProgramDetail(){
        // Does nothing when the host is not ProgramDetailActivity; the screen id is set before the
        // request so logs produced from the reply use it.
        if (getItemFromActivity() != null){
            if ("series".equals(getItemFromActivity().getType())){
                setCurrentScreenId("VOD_02");
                mPresenter.getVodSeriesDetail();
            }else {
                setCurrentScreenId("VOD_01");
                mPresenter.getVodProductDetail();
            }
        }
    }

    /*
    * DCB, SSP check
    * */
    private void checkIsAllowDCB(){
        // Only OTT users query DCB; both the success and the error callback load the detail, so
        // the page always loads and an error counts as not allowed. A result of 0 gives isAllowDCB
        // true; any other value, for example 1, gives false.
        if (environment.isOTTUser()){
            // The callback is built once so NowIdApi always receives the same instance.
            if (mIsAllowDCBCallable == null){
                mIsAllowDCBCallable = new ResultInterface<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        // Request success
                        isAllowDCB = result.intValue() == 0;
                        MovieList.Item item = getItemFromActivity();
                        // The flag is also copied to the activity's item so later screens that
                        // receive the item see it.
                        if (item != null) {
                            item.setAllowDCB(isAllowDCB);
                        }
                        getProgramDetail();
                        Log.i(TAG, "checkIsAllowDCB successfully,result:" + result);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        // Request failure
                        isAllowDCB = false;
                        MovieList.Item item = getItemFromActivity();
                        if (item != null) {
                            item.setAllowDCB(isAllowDCB);
                        }
                        getProgramDetail();
                        Log.e(TAG, "Failed to checkIsAllowDCB", exception);}
                };
            }
            mNowIdApi.isAllowDCB(mIsAllowDCBCallable);
        }else {
            getProgramDetail();
        }
    }

    private void checkRating(){
        // The rating is keyed by the parent series id for an episode, otherwise by the program's
        // own id.
        if (mPD == null){
            return;
        }
        String id;
        if (TextUtils.isEmpty(mPD.getParentSeriesId())){
            id = mPD.getId();
        }else{
            id = mPD.getParentSeriesId();
        }
        mRatingViewModel.getRating(id).observe(this, dto -> {
            if (dto != null){
                List<GetRatingResponse.DataDTO.RatingDTO> ratingList = dto.getRatingList();
                if (ratingList != null){
                    if (ratingList.size()>0){
                        // Only the first rating entry is used; an empty or missing list leaves the
                        // current rating untouched. The item update requires the
                        // ProgramDetailActivity host because getItemFromActivity is not
                        // null-checked here.
                        GetRatingResponse.DataDTO.RatingDTO ratingDTO = ratingList.get(0);
                        int rating = ratingDTO.getRating();
                        getItemFromActivity().setRating(rating);
                        updateRating();
                    }
                }
            }
        });
    }

    private void setRating(int rating){
        // Without loaded detail there is no id to rate, so the click is ignored.
        if (mPD == null){
            return;
        }
        String id;
        if (TextUtils.isEmpty(mPD.getParentSeriesId())){
            id = mPD.getId();
        }else{
            id = mPD.getParentSeriesId();
        }

        SetRatingData data = new SetRatingData();
        data.setId(id);
        data.setRating(rating);

        // Tracking ids come from the item itself when it carries a track id, else from the movie
        // cache looked up by node id; with neither, the request goes without them.
        MovieList.Item currItem = getItemFromActivity();
        if(currItem!=null) {
            String trackId = currItem.getTrackId();
            String nodeId = currItem.getNodeId();
            //First check currItem that may carry tracking info already
            if(!TextUtils.isEmpty(trackId)) {
                data.setTrackId(trackId);
                data.setSessionId(currItem.getParentSessionId());
            }
            else {
                //Secondly check all mvCache to found a match for cache IDs tracking
                MovieCacheEntity cacheEntity = DicMovieItemData.queryCache(nodeId);
                if(cacheEntity!=null) {
                    data.setTrackId(cacheEntity.getTrackId());
                    data.setSessionId(cacheEntity.getSessionId());
                }
            }
        }

        // Logs the selection with the like or dislike label saved by onClickLike or
        // onClickDisLike.
        logSelectionAction(mLabel,id,null);

        // The local item and the rate button are updated before the request is sent and its reply
        // is ignored, so the UI reflects the click even if the request fails.
        getItemFromActivity().setRating(rating);
        updateBtnListWithRate(rating);

        mRatingViewModel.setRating(data).observe(this, dto -> {});
    }

    private void updateBtnListWithRate(int ratingValue){
        // Maps the rating to the rate button state: -1 gives dislike_toggle_on, 1 gives
        // like_toggle_on, 0 gives none; any other value leaves the state null. Only the first rate
        // button is updated because the loop returns there.
        MovieList.Item item = getItemFromActivity();
        if(item!=null) {
            List<MovieList.WatchBtnEntity> watchBtnList = item.getWatchBtnList();
            if(watchBtnList!=null) {
                int listSize = watchBtnList.size();
                RateActionType newRateActionType = null;
                switch (ratingValue) {
                    case -1:
                        newRateActionType = RateActionType.dislike_toggle_on;
                        break;
                    case 1:
                        newRateActionType = RateActionType.like_toggle_on;
                        break;
                    case 0:
                        newRateActionType = RateActionType.none;
                        break;
                    default:
                        break;
                }
                for (int index = 0; index < listSize; index++) {
                    MovieList.WatchBtnEntity btnItem = watchBtnList.get(index);
                    if (btnItem != null) {
                        if (FullViewActionType.rate.equals(btnItem.getActionType())) {
                            btnItem.setRateActionType(newRateActionType);
                            return;
                        }
                    }
                }
            }
        }
    }

    private void checkVodInWatchlist(){
        // Skipped until detail is loaded; it also writes the resolved type and id back into the
        // activity's item, so that item reflects the series for episodes.
        if (mPD == null){
            return;
        }
        String id, type;
        List<CheckVodInWatchlistRequest.VodListDTO> list = new ArrayList<>() ;

        CheckVodInWatchlistRequest.VodListDTO checkVodListDTO= new CheckVodInWatchlistRequest.VodListDTO();
        // An episode is checked as its parent series with type "series"; a standalone program uses
        // its own id and type.
        if (TextUtils.isEmpty(mPD.getParentSeriesId())){
            id = mPD.getId();
            type = mPD.getType();
            getItemFromActivity().setType(type);
            getItemFromActivity().setVodProductId(id);
        }else{
            id = mPD.getParentSeriesId();
            type = "series";
            getItemFromActivity().setType(type);
            getItemFromActivity().setSeriesId(id);
        }
        checkVodListDTO.setId(id);
        checkVodListDTO.setType(type);
        list.add(checkVodListDTO);
        // Assumes the reply holds one entry for the one id sent. The shared WatchListUtils map is
        // kept in step: the id is added when on the list and removed otherwise, and then the
        // watch-list button is refreshed.
        mWatchlistViewModel.checkVodInWatchlist(list).observe(this, dtos -> {
            boolean addWatch = dtos.get(0).getOnWatchList();
            if (addWatch){
                WatchListResponse watchListDto =  new WatchListResponse();
                watchListDto.setItemId(id);
                watchListDto.setItemType(type);
                WatchListUtils.getInstance().getCurrentUserWatchList().put(id,watchListDto);
            }else{
                WatchListUtils.getInstance().getCurrentUserWatchList().remove(id);
            }
            getItemFromActivity().setInWatchList(addWatch);
            updateAddWatchList();
        });
    }

    /*
     * Initialize ItemCaptionViewModel and observe LiveData
     * of current caption id and caption synchronization result.
     */
    private void initItemCaptionViewModel() {
        // Two observers are registered: one applies a fetched caption to the selected card, the
        // other starts a fetch for the selected card once the background caption sync reports
        // success.
        mItemCaptionVm = new ViewModelProvider(this).get(ItemCaptionViewModel.class);
        mItemCaptionVm.getCurrentCaption().observe(this, caption -> {
            if (caption == null) {
                return;
            }
            PccwLogger.d(TAG, "Update current selected movie item caption: caption_id: " + caption.getCaptionId());
            // Update U3 caption when there are selected view holder and item.
            if (mSelectedViewHolder != null && mSelectedMovieItem != null
                    && mSelectedMovieItem.getItemInfo() != null
                    && caption.getCaptionId().equals(mSelectedMovieItem.getItemInfo().getId())) {
                String captionText = ItemCaptionUtils.INSTANCE.getCaptionText(requireContext(), caption,
                        mSelectedMovieItem.getSubscribed(), RailType.one_click_sports.equals(mSelectedMovieItem.getRailType()));
                PccwLogger.d(TAG, "Current item caption text: " + captionText);
                mSelectedMovieItem.getItemInfo().setCaption(captionText);
                // Only a non-empty caption marks the item handled, so an empty result is fetched
                // again on the next selection or sync.
                if (!TextUtils.isEmpty(captionText)) {
                    mSelectedMovieItem.getItemInfo().setHasCaptionHandled(true);
                }
                ((NormalListRowView) mSelectedViewHolder.view).updateInfoView(mSelectedMovieItem);
            }
        });
        mItemCaptionVm.getSyncResult().observe(this, success -> {
            if (success) {
                PccwLogger.d(TAG, "Item caption sync worker has been done.");
                updateSelectedItemCaption();
            }
        });
    }

    /*
     * Update current caption of selected movie item.
     */
    private void updateSelectedItemCaption() {
        // No fetch is made without a selected card, without an item id, or when the caption was
        // already applied.
        if (mSelectedViewHolder == null || mSelectedMovieItem == null) {
            return;
        }
        PccwLogger.d(TAG, "There are selected view holder and item.");
        MovieList.ItemInfo itemInfo = mSelectedMovieItem.getItemInfo();
        if (itemInfo == null || TextUtils.isEmpty(itemInfo.getId()) || itemInfo.isHasCaptionHandled()) {
            return;
        }
        PccwLogger.d(TAG, "Fetch item caption of id: " + itemInfo.getId());
        mItemCaptionVm.updateCaption(itemInfo.getId(), mSelectedMovieItem.getType());
    }

    @Override
    public void beforeRecommendationFetching(String paymentType,String type,boolean isPPS){
        // Screen id: PPS or PPV content gives "VOD_05" when isPPS is true and "VOD_04" otherwise;
        // other content gives "VOD_02" for series and "VOD_01" for anything else.
        if (ProgramUtils.isPPSOr_PPV(paymentType)){
            if (isPPS){
                setCurrentScreenId("VOD_05");
            }else {
                setCurrentScreenId("VOD_04");
            }
        }else {
            if ("series".equals(getItemFromActivity().getType())){
                setCurrentScreenId("VOD_02");
            }else {
                setCurrentScreenId("VOD_01");
            }
        }
        // The page view is logged only with parameters supplied by the host, using a copy, and the
        // field is then cleared so a later call does not log it again.
        if (mLogParams != null){
            logPageViewAction(new HashMap<>(mLogParams), mCurrentScreenId);
            mLogParams = null;
        }
    }

    public void checkExistBtn(String playUrl,boolean isSeen,boolean isLocked,boolean watchTrailer
            ,boolean vodIsWatch,boolean isSlate,boolean isOneEpisode,boolean isLock,boolean isAdult,boolean getLockInfo,boolean isNeedRefresh){
        if (!CollectionsUtils.isEmptyList(getItemFromActivity().getWatchBtnList())){
            if (isSlate){
                this.vodIsWatch = vodIsWatch;
                getItemFromActivity().setSlate(true);
                getItemFromActivity().setOneEpisode(isOneEpisode);
                // For slate content the next button or bookmark refresh is suppressed instead of
                // updating the resume button now.
                isUpdateResumeButtonImmediately = true;
            }else if (!watchTrailer && !TextUtils.isEmpty(playUrl)){
                this.vodIsWatch = vodIsWatch;
                getItemFromActivity().setSlate(false);
                getItemFromActivity().setOneEpisode(isOneEpisode);
                // A real play URL lets the presenter retitle the resume button right away.
                mPresenter.updateResumeButtonImmediately(playUrl,isLocked,vodIsWatch,isLock,isAdult,isOneEpisode,getLockInfo);
            }else if (watchTrailer && !isSeen){
                // In trailer mode the first subscribe button, or the first pay_charges button
                // whose coming-soon flag is "N", decides the dialog or rental step and ends the
                // method; the overlay is hidden for every non-null button looked at.
                for (int i =0;i< getItemFromActivity().getWatchBtnList().size();i++){
                    MovieList.WatchBtnEntity watchBtnEntity = getItemFromActivity().getWatchBtnList().get(i);
                    if(watchBtnEntity!=null) {
                        FullViewActionType actionType = watchBtnEntity.getActionType();

                        if (FullViewActionType.subscribe.equals(actionType)) {
                            view_adult_overlay.setVisibility(View.GONE);
                            // TV users (neither guest nor OTT) get the QR subscription dialog;
                            // guests and OTT users get the learn-more dialog.
                            if (!environment.isGuestMode() && !environment.isOTTUser()) {
                                //TV subscription
                                displaySubscriptionDialogForTVUser(getItemFromActivity(), watchBtnEntity);
                            }else{
                                displayLearnMoreSubscriptionDialog();
                            }
                            return;
                        } else if (FullViewActionType.pay_charges.equals(actionType)
                                && getItemFromActivity().getIsValidComingSoon().equals("N")) {
                            view_adult_overlay.setVisibility(View.GONE);
                            if (environment.isGuestMode()) {
                                displayHowToRentAddWatchListDialog(true);
                            } else if (environment.isOTTUser() && !isAllowDCB) {
                                Log.i(TAG, "--- checkExistBtn --- OTT user and DCB not allowed will open how to rent dialog");
                                // OTT user and DCB not allowed
                                mPresenter.checkVodInWatchlistForOttHowToRent();
                            } else {
                                //paid watch trailer
                                mPD.setCanPlayHDPPV(getItemFromActivity().isGetCanPlayHDPPV());
                                // The price must be numeric text because it is parsed with
                                // Double.parseDouble; a FREE purchase type or a price of 0 (also
                                // "0.00") leads to no navigation. The button is saved as JSON in
                                // MMKV under rental_watch_item_key before the rental flow is
                                // opened with request code 12346.
                                if (!watchBtnEntity.getPurchaseType().equals("FREE") && Double.parseDouble(watchBtnEntity.getPrice()) != 0) {
                                    String rentItemJson = GsonUtils.toJson(watchBtnEntity);
                                    MmkvManager.Companion.saveValueToPrefs("rental_watch_item_key", rentItemJson);
                                    mAminoPlayerDetail.setTrailer(false);
                                    isGoRent = true;
                                    EasyRouter.getsInstance().build("/module_rental_flow_app/RentalApp")
                                            .withParcelable("program_detail_item_key", getItemFromActivity())
                                            .withParcelable("program_detail_pd_key", mPD)
                                            .navigation(requireActivity(), 12346);
                                }
                            }
                            return;
                        }
                        view_adult_overlay.setVisibility(View.GONE);
                    }
                }
            }else {
                this.vodIsWatch = vodIsWatch;
                // For a FREE movie that still offers a subscribe button, the list scrolls to the
                // top and the full card's button row takes focus.
                boolean existSubscribeBtn = getItemFromActivity().getWatchBtnList().stream().anyMatch(watchBtnEntity -> FullViewActionType.subscribe.equals(watchBtnEntity.getActionType()));

                if (movieItem != null && "FREE".equals(movieItem.getPaymentType()) && existSubscribeBtn){
                    getVerticalGridView().scrollToPosition(0);
                    if(getFullCarView()!=null) {
                        getFullCarView().mHorizontalGridView.requestFocus();
                    }
                }
            }
        }
    }

    public void checkWatchNowBtn(){
        // Hides every watch_now button; entries are assumed non-null.
        if (!CollectionsUtils.isEmptyList(getItemFromActivity().getWatchBtnList())){
            for (int i =0;i< getItemFromActivity().getWatchBtnList().size();i++){
                FullViewActionType actionType = getItemFromActivity().getWatchBtnList().get(i).getActionType();
                if (FullViewActionType.watch_now.equals(actionType)
                        ) {
                    getItemFromActivity().getWatchBtnList().get(i).setIsShow(false);
                }
            }
        }
    }

    public void setGotoPlayer(boolean gotoPlayer) {
        isGotoPlayer = gotoPlayer;
    }

    public boolean goBack(){
        // Returns true when the back press was used to scroll up inside the page and false when
        // the caller should leave. With the episodes row at 2 in a match replay: selected row 2
        // leaves, row 3 scrolls to 2, row 1 scrolls to 0; without match replay any row above 0
        // scrolls to 0.
        int position = getSelectedPosition();
        // The full card is made opaque again before any scroll, since down-key handling may have
        // set its alpha to 0.
        setFullCarViewVisibility(View.VISIBLE);
        if(position>0){
            if (episodeListPosition>0){
                if(position==episodeListPosition && mPD.isMatchReplay()) {
                    goBackUpdateWatchListState();
                    return false;
                }else if(position>episodeListPosition && mPD.isMatchReplay()){
                    getVerticalGridView().smoothScrollToPosition(episodeListPosition);
                }
                else {
                    getVerticalGridView().smoothScrollToPosition(0);
                }

                // Restores the top-row alignment and hides the program name kept on the second row
                // while scrolled down.
                getVerticalGridView().setWindowAlignmentOffsetPercent(defaultOffset);
                setKeepProgramName(false);
                hideRailProgramName();
                if (isShowSportRevampLayout()) {
                    //Clear focus for coming sports when focus first row.
                    focusFirstRow(false);
                } else {
                    focusFirstRow();
                }
                return true;
            }else {
                getVerticalGridView().smoothScrollToPosition(0);
                getVerticalGridView().setWindowAlignmentOffsetPercent(defaultOffset);
                setKeepProgramName(false);
                hideRailProgramName();
                if (isShowSportRevampLayout()) {
                    //Clear focus for coming sports when focus first row.
                    focusFirstRow(false);
                } else {
                    focusFirstRow();
                }
                return true;
            }
        }else {//means is first position situation
            // Leaving from the top row restores the caller's watch-list focus state first.
            goBackUpdateWatchListState();
            return false;
        }
    }

    /**
     * Whether the item from the activity uses the sport revamp layout.
     */
    private boolean isShowSportRevampLayout() {
        // False when there is no host item.
        MovieList.Item item = getItemFromActivity();
        return item != null && item.isShowSportRevampLayout();
    }

    public void goBackUpdateWatchListState(){
        // Puts back the focus item and list-row view captured in onCreate, so the previous screen
        // can restore its state.
        Log.d("goBack","goBackUpdateWatchListState___");

        WatchListUtils.getInstance().setCurrentFocusMovieItem(movieListItem);

        WatchListUtils.getInstance().putCurrentListRowView(currentListRowView, mListRowViewType);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The first start only records that it happened; afterwards, coming back from the player
        // refreshes bookmarks after a 1500 ms delay unless a next-season jump is pending. Inside
        // this branch first is always false, so false is what the presenter receives.
        if (!first && isGotoPlayer) {
            if (isGoRent){
                view_adult_overlay.setVisibility(View.VISIBLE);
            }
            // A confirmed lock popup left the overlay showing; it is hidden on return.
            if (isCheckLockConfirm){
                isCheckLockConfirm=false;
                view_adult_overlay.setVisibility(View.GONE);
            }

            if (!directToNextSeason){
                ViewUtils.runOnUiThreadDelayed(() -> {
                    if (getItemFromActivity() != null){
                        if ("series".equals(getItemFromActivity().getType())){
                            mPresenter.getSeriesBookMarkData(mPD,first);
                        }else {
                            mPresenter.getProductBookMarkData(first);
                        }
                    }
                }, 1500);
            }
        }
        // Both flags are reset on every start, so a later start without a new play request does
        // not refresh bookmarks.
        isGotoPlayer = false;
        first = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the rental flow is open the overlay is hidden; isGoRent is kept unless the
        // fragment is also going to the player, so onStart can show the overlay again on return.
        if (isGoRent){
            view_adult_overlay.setVisibility(View.GONE);
            if (isGotoPlayer){
                isGoRent = false;
            }
        }
    }

    @Override
    public void updateProgramDetailData(MovieList movieList, ProgramDetail item) {
        // The mask is hidden even when the reply is empty; in that case the rows are left as they
        // were and only the watch-list, rating, blur and focus steps run.
        hideMaskLayer();
        if (movieList != null && movieList.getData().size() > 0 && item != null) {
            mPD = item;
            setBackground(getItemFromActivity().getBackgroundImage());
            isHasChapter = mPD.getHasChapter();
            mPD.setType(getItemFromActivity().getType());
            // A new player detail is created for each reply, so earlier per-play settings are
            // dropped.
            mAminoPlayerDetail = new AminoPlayerDetail(mPD.id, false, item.getLibraryLogo(), item.getName(), "",
                    item.getDescription(), item.isAdult(), null);
            mAminoPlayerDetail.setParentSeriesId(mPD.getParentSeriesId());
            // Only the first category's subcategories become rows, one row per subcategory with
            // items.
            MovieList.Data category = movieList.getData().get(0);
            currCategory = category;
            List<MovieList.SubCategories> subCategories = category.getSub_categories();
            if (subCategories != null) {
                List<GetU3ItemCaptionData> captionList = new ArrayList<>();
                OnChildRowItemSelectedListener listener = getChildRowItemSelectedListener();
                // The row presenter selector gets the focused episode index and the lazily built
                // child-selection listener used for captions.
                ListRowPresenterSelector listRowPresenterSelector = new ListRowPresenterSelector(getContext(),mPD.getFocusEpisodeIndex());
                listRowPresenterSelector.setCheckFirstLineInfo(true);
                listRowPresenterSelector.setOnChildRowItemSelectedListener(listener);
                ArrayObjectAdapter mRowsAdapter = new ArrayObjectAdapter(listRowPresenterSelector);
                for (int i = 0; i < subCategories.size(); i++) {
                    MovieList.SubCategories subCategory = subCategories.get(i);
                    // Rows whose tag allows an info view are recorded by subcategory index for
                    // checkIfNeedShowInfoView.
                    if (RailTag.canShowInfoView(subCategory.getTag())) {
                        indexList.add(i);
                    }
                    String sub_category_name = subCategory.getSub_category_name();

                    List<MovieList.Item> items = subCategory.getItems();
                    boolean isInOtherSeasonRail = "other_seasons".equals(subCategory.getTag());
                    boolean isInRecommendationRail = "recommendations".equals(subCategory.getTag());
                    // One card presenter selector per row, with this fragment as all five click
                    // listeners; the current screen id is passed so card clicks can log it.
                    CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getContext(),this,this,this
                    ,this,this);
                    cardPresenterSelector.setCurrentScreenId(mCurrentScreenId);
                    LoopArrayObjectAdapter listRowAdapter = new LoopArrayObjectAdapter(cardPresenterSelector);
                    if (items != null && items.size() > 0) {

                        // Only the second subcategory (index 1) is checked for a leading meta
                        // rail.
                        if (i==1 && items.get(0).getRailType() == RailType.meta){
                            isMetaForSecondRow = true;
                        }
                        // The episodes row's index is remembered; for match replays the lower-row
                        // offset is set to the top-row offset so scrolling does not shift the
                        // grid.
                        if (items.get(0).getRailType() == RailType.episodes) {
                            episodeListPosition = i;
                            if (mPD.isMatchReplay()) {
                                updateOffset = defaultOffset;
                            }
                        }

                        boolean isMetaRail = false;
                        for (MovieList.Item item2 : items) {
                            if (item2.getRailType().name().equals(RailType.trailers.toString())) {
                                isHasTrailers = true;
                            }
                            // A prog_detail_up8 item marks its row for the info view; a cast_crew
                            // item makes the header use the subcategory name.
                            if (item2.getRailType() == RailType.prog_detail_up8) {
                                indexList.add(i);
                            } else if (item2.getRailType() == RailType.cast_crew){
                                isMetaRail = true;
                            }
                            // Every item is added to the row; only other_seasons items are also
                            // tagged and queued for a caption request.
                            if (isInOtherSeasonRail) {
                                item2.setRailTag("other_seasons");
                                GetU3ItemCaptionData captionData = getCaptionRequestData(item2);
                                if (captionData != null) {
                                    captionList.add(captionData);
                                }
                                listRowAdapter.add(item2);
                            } else if (isInRecommendationRail) {
                                listRowAdapter.add(item2);
                            }
                            else {
                                listRowAdapter.add(item2);
                            }
                        }
                        // Header title: for a row holding cast_crew items the subcategory name,
                        // otherwise the top category name; prog_detail_up8 rows use the top
                        // category name only at index 1 and no title elsewhere.
                        HeaderItem headerItem = new HeaderItem(0, isMetaRail ? sub_category_name : subCategory.getSub_top_category_name());
                        headerItem.setDescription(sub_category_name);
                        if (items.get(0).getRailType() == RailType.prog_detail_up8) {
                            if (i == 1) {
                                headerItem = new HeaderItem(0, subCategory.getSub_top_category_name());
                            } else {
                                headerItem = new HeaderItem(0, null);
                            }
                            headerItem.setDescription(subCategory.getSub_category_name());
                        }
                        if (listRowAdapter.size() > 0) {
                            mRowsAdapter.add(new ListRow(headerItem, listRowAdapter));
                        }
                    }
                }
                setAdapter(mRowsAdapter);
                // Caption sync starts only when at least one other_seasons item had an id.
                if (captionList.size() > 0) {
                    syncItemCaptionData(captionList);
                }
            }
        }

        // Re-run now that mPD is set, since the onResume calls returned early before the data
        // arrived.
        checkVodInWatchlist();
        checkRating();

        blurBackground(false);
        // The sport revamp layout uses the delayed variant that also selects the focused episode
        // and its info view.
        if(isShowSportRevampLayout()){
            //Request focus to first item and have info view displayed.
            focusFirstRow(true);
        }else{
            focusFirstRow();
        }
    }

    private GetU3ItemCaptionData getCaptionRequestData(MovieList.Item item) {
        // Returns null when the item has no info or no id, so it is left out of the caption sync.
        String itemType = item.getType();
        GetU3ItemCaptionData data = null;
        MovieList.ItemInfo itemInfo = item.getItemInfo();
        if (itemInfo != null && !TextUtils.isEmpty(itemInfo.getId())) {
            data = new GetU3ItemCaptionData();
            data.setItemId(itemInfo.getId());
            data.setItemType(itemType);
        }
        return data;
    }

    /*
     * Call synchronizeItemCaption from ViewModel to start a sync worker.
     */
    private void syncItemCaptionData(@NonNull List<GetU3ItemCaptionData> captionList) {
        // TaskRunner runs the supplier, which only returns the same list, off the main thread and
        // delivers it to the callback; syncing starts only for a non-empty list.
        TaskRunner.getInstance().executeAsync(() -> captionList, new TaskRunner.Callback<List<GetU3ItemCaptionData>>() {
            @Override
            public void onComplete(List<GetU3ItemCaptionData> result) {
                Log.d(TAG,"json - syncItemCaptionData="+new Gson().toJson(result));
                if (!result.isEmpty()) {
                    PccwLogger.d(TAG, "BEGIN sync remote item caption data...");
                    mItemCaptionVm.syncRemoteDataWithExecutor(result, TAG);
                }
            }

            @Override
            public void onError(Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
        });
    }

    /*
     * Get on child row item selected listener instance.
     */
    @NonNull
    private OnChildRowItemSelectedListener getChildRowItemSelectedListener() {
        // A single listener instance is shared by all rows: a null item clears the selection, and
        // only other_seasons items that can show an info view inside a NormalListRowView become
        // the caption target.
        if (mChildRowItemSelectedListener == null) {
            mChildRowItemSelectedListener = new OnChildRowItemSelectedListener() {
                @Override
                public void onChildRowItemSelected(ListRowPresenter.ViewHolder viewHolder, MovieList.Item item) {
                    if (item == null) {
                        mSelectedViewHolder = null;
                        mSelectedMovieItem = null;
                        return;
                    }
                    boolean canShowInfoView = CardViewUtils.canShowInfoView(item);
                    boolean validTag = "other_seasons".equals(item.getRailTag());
                    if (canShowInfoView && validTag
                            && viewHolder != null && viewHolder.view instanceof NormalListRowView) {
                        mSelectedViewHolder = viewHolder;
                        mSelectedMovieItem = item;
                        updateSelectedItemCaption();
                    }
                }
            };
        }
        return mChildRowItemSelectedListener;
    }

    public void focusFirstRow() {
        // Posted to the grid so it runs after the pending layout: enables the full card's child
        // focus, scrolls to the top, focuses the grid, and then moves focus into the card's button
        // row unless the item is in the sports category.
        final VerticalGridView gridView = getVerticalGridView();
        gridView.post(()->{
                ProgramDetailFullCardView cardView = getFullCarView();
                if (cardView!=null) {
                    cardView.setChildFocusable(true);
                }
            gridView.smoothScrollToPosition(0);
            gridView.requestFocus();
            MovieList.Item currItem = getItemFromActivity();
            if(cardView!=null) {
                if(currItem!=null && !currItem.isInSportsCat()) {
                    cardView.requestHgvFocus();
                }
            }
            });
    }

    private void focusFirstRow(boolean requestInfoView){
        // Runs 500 ms later. For a match replay it targets the episodes row, at the focused
        // episode index when requestInfoView is true; otherwise the first child of row 0. Example:
        // episodes row 2, focus index 3, requestInfoView true selects position 3 in rows 2 and 3
        // and focuses row 2.
        getVerticalGridView().postDelayed(new Runnable() {
            @Override
            public void run() {
                int currPos = 0;
                int firstRowPos;
                if(mPD!=null && mPD.isMatchReplay()) {//MathReplay happens to have different requestFocus logic
                    firstRowPos = episodeListPosition;
                    if (requestInfoView) {
                        currPos = mPD.getFocusEpisodeIndex();
                    }
                }else {
                    firstRowPos = currPos;
                }

                ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder)findRowViewHolderByPosition(firstRowPos);
                if(holder!=null) {
                    HorizontalGridView hgv = holder.getGridView();
                    if(hgv!=null && hgv.getChildCount()>0) {
                        View focusChild = hgv.getChildAt(currPos);
                        // A full card in the target row takes focus in its own button grid
                        // instead.
                        if(focusChild instanceof ProgramDetailFullCardView) {
                            ((ProgramDetailFullCardView) focusChild).requestHgvFocus();
                        }
                        else {
                            if(mPD!=null && mPD.isMatchReplay()) { //handle MatchReplay's focus
                                if(requestInfoView) {
                                    // The row below the episodes row is moved to the same position
                                    // so both rails stay aligned.
                                    HorizontalGridView otherHgv = ((ListRowPresenter.ViewHolder)findRowViewHolderByPosition(firstRowPos+1)).getGridView();
                                    hgv.setSelectedPosition(currPos);
                                    otherHgv.setSelectedPosition(currPos);
                                    hgv.requestFocus();
                                    hideRailProgramName();
                                }
                                else {
                                    hgv.requestFocus();
                                }
                            }
                        }
                    }
                }

                // The full card's child focus is re-enabled in every case, even when no row holder
                // was found.
                if (getFullCarView() != null){
                    getFullCarView().setChildFocusable(true);
                }
            }
        }, 500);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Top-row alignment at 70 percent, 27 dp between rows and a custom smooth-scroll
        // behaviour.
        getVerticalGridView().setWindowAlignmentOffsetPercent(defaultOffset);
        getVerticalGridView().setVerticalSpacing(mDpUtils.convertDpToPixel(27));
        getVerticalGridView().setSmoothScrollByBehavior(new ListRowSmoothScrollByBehavior());
        getVerticalGridView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change sets isDown, which onKeyEvent reads to tell whether the
                // list scrolled since the last key press.
                isDown = true;
                // Blur is updated only when the selection changed and settled on row 0 (clear) or
                // row 1 (blurred); deeper rows keep the blur state.
                if (getSelectedPosition() != selectedPosition) {
                    if (getSelectedPosition() == 1 || getSelectedPosition() == 0) {
                        blurBackground(getSelectedPosition() == 0 ? false : true);
                        selectedPosition = getSelectedPosition();
                    }
                }
            }
        });

        getVerticalGridView().addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
                if (isHasTrailers && getFullCarView() != null) {
                    // Full card toggle focus is on only for the top row and not for match replays.
                    getFullCarView().setToggleFocus(position == 0 && !mPD.isMatchReplay());
                }

                checkIfNeedShowInfoView(position);
            }
        });
    }

    private void checkIfNeedShowInfoView(int position) {
        // Hides the previous row's info view and shows the current row's when its position is
        // listed. Example: preRowPosition 1 and position 2 in indexList hides row 1's view and
        // shows row 2's; the same position twice does nothing.
        Log.d(TAG, "--- checkIfNeedShowInfoView --- position: " + position + "; preRowPosition: " + preRowPosition);
        if (position != preRowPosition) {
            if (preRowPosition >= 0) {
                Log.d(TAG, "Set info view of previous row to invisible: preRowPosition=" + preRowPosition);
                RowPresenter.ViewHolder rowViewHolderPre = getRowViewHolder(preRowPosition);
                if (rowViewHolderPre != null && rowViewHolderPre.view instanceof NormalListRowView) {
                    ((NormalListRowView) rowViewHolderPre.view).setInfoViewVisibility(View.INVISIBLE);
                }
            }
            if (indexList.contains(position)) {
                Log.d(TAG, "Set info view of current row to visible: position=" + position);
                RowPresenter.ViewHolder rowViewHolder = getRowViewHolder(position);
                if (rowViewHolder != null && rowViewHolder.view instanceof NormalListRowView) {
                    ((NormalListRowView) rowViewHolder.view).setInfoViewVisibility(View.VISIBLE);
                }
            }
        }
        preRowPosition = position;
    }

    public ProgramDetailFullCardView getFullCarView() {
        // Null unless the host activity implements the full-card interface, which is why most
        // callers check for null.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ProgramDetailFullCardView.FullCardSupportInterface){
            return ((ProgramDetailFullCardView.FullCardSupportInterface)activity).getFullCardView();
        }
        return null;
    }

    @Override
    public void blurBackground(boolean isBlur) {
        FragmentActivity activity = getActivity();
        // Blurring is handled by ProgramDetailActivity; any other host only logs a warning.
        if (activity instanceof ProgramDetailActivity){
            ProgramDetailActivity detailActivity = (ProgramDetailActivity) activity;
            detailActivity.blurBackground(isBlur);
        } else {
            Log.w(TAG, "--- blurBackground --- Failed to get container activity.");
        }
    }

    @Override
    public void setBackground(String url) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ProgramDetailActivity) {
            ProgramDetailActivity detailActivity = (ProgramDetailActivity) activity;
            detailActivity.setBackground(url);
        } else {
            Log.w(TAG, "--- blurBackground --- Failed to get container activity.");
        }
    }

    @Override
    public MovieList.Item getItemFromActivity() {
        // Null outside ProgramDetailActivity; many methods in this fragment call it without a null
        // check and so depend on that host.
        FragmentActivity activity = getActivity();
        if (activity instanceof ProgramDetailActivity){
            return ((ProgramDetailActivity)activity).getItem();
        }
        return null;
    }

    @Override
    public String getParentNodeId(){
        FragmentActivity activity = getActivity();
        if (activity instanceof ProgramDetailActivity){
            return ((ProgramDetailActivity)activity).getParentNodeId();
        }
        return null;
    }

    @Override
    public void showToastMessage(String message) {
        // The backdrop is hidden before the toast so it does not stay behind after a failed step.
        if (view_adult_overlay != null){
            view_adult_overlay.setVisibility(View.GONE);
        }
        ToastUtils.showToast(getContext(), message, Toast.LENGTH_LONG);
    }

    @Override
    public void showPopup(String content) {
        DialogUtils.showPopupCenter(getContext(), null, content, "", true, null);
    }

    @Override
    public void showErrorDialog(String errorCode) {
        // Only PROFILE_NOT_FOUND fills in a title and message; other codes show a dialog with
        // empty text and a Close button. Close always routes to the landing page.
        String title = "";
        String content = "";
        if (errorCode.equals("PROFILE_NOT_FOUND")){
            title = getString(R.string.dialog_oops);
            content = getString(com.obmemex.librarynetwork.R.string.error_profile_not_exist);
        }

        ButtonCustomMadeDialogFragment dialogFragment = new ButtonCustomMadeDialogFragment();
        dialogFragment.setDialogContent(title, content, getString(R.string.str_close), null, null, 1, false
                , v -> {
            dialogFragment.dismiss();
            EasyRouter.getsInstance().build("/module_landing/Landing").navigation();
        }, null, null);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "ErrorCodeDialogFragment");
    }

    @Override
    public void startVideoPlayer(GetVodURlResponse.ResultDTO result, boolean needBookMark, boolean trailer, boolean fourK, boolean needPin, String purchaseType, String movieFormat, String needParentalLock, boolean isLockedContent) {
        // Decides whether to ask for a PIN before playing. Example: lock-all off, PPV content,
        // bookmark needed and no PIN supplied shows the adult PIN dialog and plays with the typed
        // PIN and isLocked false; locked content plays straight away with isLocked equal to the
        // lock-all setting.
        boolean isLockAll = mIModel.getBooleanFromMMKV("setting_key_lock_all_on_demand_content");
        // Paid (PPS/PPV) content also asks for the parental lock when not everything is locked.
        boolean isRestrictAdult = !isLockAll && getItemFromActivity() != null
                && ProgramUtils.isPPSOr_PPV(getItemFromActivity().getPaymentType());

        // needPin is passed on in the fourK position of startPlay.
        if (isLockedContent) {
            startPlay(result, needBookMark, trailer, needPin, purchaseType, movieFormat, needParentalLock, isLockAll);
        } else if (isLockAll || isRestrictAdult) {
            // Only bookmarked playback without a supplied PIN opens the dialog; other cases play
            // with isLocked true.
            if (needBookMark) {
                if (TextUtils.isEmpty(needParentalLock)) {
                    showAdultPinDialog(mPD.isAdultContent.equals("Y"), pin -> startPlay(result, needBookMark, trailer, needPin, pin, isLockAll), isLockAll);
                } else {
                    startPlay(result, needBookMark, trailer, needPin, needParentalLock, isLockAll);
                }
            } else {
                startPlay(result, needBookMark, trailer, needPin, needParentalLock, true);
            }
        } else {
            startPlay(result, needBookMark, trailer, needPin, needParentalLock, true);
        }
    }

    /**
     * Overload for plays without purchase type or movie format; both are sent as empty strings.
     */
    private void startPlay(GetVodURlResponse.ResultDTO result, boolean needBookMark, boolean trailer, boolean fourK, String needParentalLock, boolean isLocked) {
        startPlay(result, needBookMark, trailer, fourK, "", "", needParentalLock, isLocked);
    }

    private void startPlay(GetVodURlResponse.ResultDTO result, boolean needBookMark, boolean trailer, boolean fourK, String purchaseType, String movieFormat, String needParentalLock, boolean isLocked) {
        // Set before anything else so onStart refreshes bookmarks when the player returns, even if
        // routing fails below.
        isGotoPlayer = true;
        PccwLogger.d("startVideoPlayer : " + mAminoPlayerDetail.getProductId());
        // The content id sent to the player is the node id of the focus item captured in onCreate,
        // not the product id.
        String finalVideoId = movieListItem.getNodeId();
        mAminoPlayerDetail.setEnableNextEpisode(getItemFromActivity().getEnableNextEpisode());
        // Episodes are always typed "series"; for a standalone program a classification that needs
        // locking forces a PIN.
        if (!TextUtils.isEmpty(mPD.getParentSeriesId())) {
            mAminoPlayerDetail.setType("series");
        } else {
            mAminoPlayerDetail.setType(getItemFromActivity().getType());
            if (!TextUtils.isEmpty(mPD.getClassification()) && AppCommonUtil.checkWebClassificationIfNeedLock(mPD.getClassification())) {
                mAminoPlayerDetail.setNeedPin(true);
            }
        }

        mAminoPlayerDetail.setSkipIntroStartTime(mPD.getSkipIntroStartTime());
        mAminoPlayerDetail.setSkipIntroEndTime(mPD.getSkipIntroEndTime());
        mAminoPlayerDetail.setSkipCreditStartTime(mPD.getSkipCreditStartTime());
        mAminoPlayerDetail.setSkipCreditEndTime(mPD.getSkipCreditEndTime());

        mAminoPlayerDetail.setNeedBookMark(needBookMark);
        mAminoPlayerDetail.setFourK(fourK);
        mAminoPlayerDetail.setChannelId("");
        mAminoPlayerDetail.setLastEpisodeIdList(mPD.getLastEpisodeIdList());
        mAminoPlayerDetail.setLibId(mPD.getLibId());
        // The selected item's own classification can also force a PIN, since it may differ from
        // the page's classification.
        if (movieItem!=null) {  // For referring correct parental lock depending on the video selected
            String currentItemParentLock = movieItem.getItemInfo().getClassification();
            if (!TextUtils.isEmpty(currentItemParentLock) && AppCommonUtil.checkWebClassificationIfNeedLock(currentItemParentLock)) {
                mAminoPlayerDetail.setNeedPin(true);
            }
        }
        mAminoPlayerDetail.setContendId(finalVideoId);
        // Tracking ids come from the focus item when it has a track id, otherwise from the movie
        // cache by content id.
        if(TextUtils.isEmpty(movieListItem.getTrackId())) {
            MovieCacheEntity cacheEntity = DicMovieItemData.queryCache(finalVideoId);
            if (cacheEntity != null) {
                mAminoPlayerDetail.setTrackId(cacheEntity.getTrackId());
                mAminoPlayerDetail.setContentType(cacheEntity.getContentType());
                mAminoPlayerDetail.setSessionId(cacheEntity.getSessionId());
            }
        }
        else {
            mAminoPlayerDetail.setTrackId(movieListItem.getTrackId());
            mAminoPlayerDetail.setContentType(movieListItem.getType());
            mAminoPlayerDetail.setSessionId(movieListItem.getParentSessionId());
        }

        HashMap<String, String> logParams = new HashMap<>();
        logParams.put("ref", mCurrentScreenId);
        logParams.put("rcu","KEY_SELECT");
        MovieList.Item item = getItemFromActivity();
        // Episode-specific fields are filled only when the current product id is in the detail's
        // episode list; for trailer plays the player receives only the FREE episodes.
        int episodeIndex = getEpisodeIndexOfCurrentMovie(item);
        if (episodeIndex >= 0){
            List<PlayerEpisodeInfo> playerEpisodeInfoList = mPD.getEpisodeList();
            if (trailer){
                playerEpisodeInfoList = playerEpisodeInfoList.stream().filter((p) -> p.getPaymentType().equals("FREE")).collect(Collectors.toList());
            }
            mAminoPlayerDetail.setInNewsLibrary(mPD.isInNewsLibrary());
            mAminoPlayerDetail.setInSportsCat(mPD.isSportSerial());
            mAminoPlayerDetail.setInMoovCat(mPD.isInMoovCat());
            mAminoPlayerDetail.setEpisodeList(playerEpisodeInfoList);

            // The index is taken in the full episode list, so the chosen episode's own title,
            // description, library and chapter flag are used even in trailer mode.
            PlayerEpisodeInfo info = mPD.getEpisodeList().get(episodeIndex);
            if (info.isHasChapter()){
                isHasChapter = "Y";
            }else {
                isHasChapter = "N";
            }
            mAminoPlayerDetail.setTitle(info.getEpisodeTitleName());
            mAminoPlayerDetail.setSubTitle(info.getEpisodeSubTitleName());
            mAminoPlayerDetail.setDescription(info.getEpisodeDes());

            mAminoPlayerDetail.setSeasonIdList(mPD.getSeasonIdList());
            mAminoPlayerDetail.setLibId(info.getLibId());
        }

        // Paid (PPS or PPV) content is flagged for the player.
        mAminoPlayerDetail.setVE(ProgramUtils.isPPSOr_PPV(item.getPaymentType()));

        mAminoPlayerDetail.setPurchaseType(purchaseType);
        mAminoPlayerDetail.setMovieFormat(movieFormat);
        mAminoPlayerDetail.setProductDetail(item.getProductDetail());

        mAminoPlayerDetail.setPin(needParentalLock);
        mAminoPlayerDetail.setVerifyPassword(isLocked);
        mAminoPlayerDetail.setMediaPlayingInfo(item.getMediaPlayingInfo());

        Log.d(TAG, "--- startPlay --- product type: " + item.getType()
                + "; display title: " + item.getDisPlayTitleName()
                + "; series title: " + item.getName());

        // Only series receive the series title, taken from the host item's name.
        if ("series".equals(item.getType())) {
            mAminoPlayerDetail.setSeriesTitle(item.getName());
        }
        // Routing to the player uses request code 10005; any exception hides the overlay and is
        // logged, so the page stays usable.
        try {
            if (item != null && "series".equals(item.getType())
                    && item.getItemInfo() != null) {
                logParams.put("pid",item.getItemInfo().getId());
                if (!TextUtils.isEmpty(item.getSeriesId())) {
                    logParams.put("seriesid", item.getSeriesId());
                }
            }

            if (mPD != null){
                logParams.put("info_pid",mPD.getId());
            }
            EasyRouter.getsInstance().build("/module_video_player/VideoPlayer")
                    .withParcelable("video_data", mAminoPlayerDetail)
                    .withString("has_chapter", isHasChapter)
                    .withSerializable("log_events",logParams)
                    .navigation(getActivity(), 10005);
        } catch (Exception e) {
            view_adult_overlay.setVisibility(View.GONE);
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    private int getEpisodeIndexOfCurrentMovie(MovieList.Item item){
        // Returns the index of the episode whose id matches the player's product id, or -1 when
        // the item is not a series, the list is empty, nothing matches or an exception occurs.
        // Example: episode ids [a, b, c] and product id b give 1.
        if (item == null) item = getItemFromActivity();
        int position = -1;
        try {
            if ("series".equals(item.getType())) {
                if (mPD != null && mPD.getEpisodeList().size() > 0) {
                    position = IntStream.range(0, mPD.getEpisodeList().size())
                            .filter(i -> mPD.getEpisodeList().get(i).getEpisodeId().equals(mAminoPlayerDetail.getProductId()))
                            .findFirst()
                            .orElse(-1);
                }
            }
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }

        return position;
    }

    @Override
    public void onWatchViewClickListener(boolean isSubscribed, String pin) {
        MovieList.Item item = getItemFromActivity();
        // Title, description and the HDCP level stored in MMKV always come from the page's own
        // detail.
        if (mPD != null){
            mAminoPlayerDetail.setTitle(mPD.getName());
            mAminoPlayerDetail.setDescription(mPD.getDescription());
            MmkvManager.Companion.saveValueToPrefs("program_detail_hdcp_level", String.valueOf(mPD.getProgramHDCPLevel()));
        }
        // PPV and PPS content picks the rent entry matching the current quality: with HD allowed
        // and entries [SD, HD] it picks HD; with only [SD] it falls back to the first. The list
        // must be non-empty because rentList.get(0) is evaluated before the search.
        if (item != null && ("PPV".equals(item.getPaymentType()) || "PPS".equals(item.getPaymentType()))) {
            List<MovieList.RentEntity> rentList = item.getRentList();
            boolean canPlayHD = item.isGetCanPlayHDPPV();
            String currQuality = canPlayHD ? "HD" : "SD";
            MovieList.RentEntity rent = rentList.stream()
                    .filter(rentEntity -> currQuality.equals(rentEntity.getServiceType()))
                    .findFirst()
                    .orElse(rentList.get(0));
            if (mPD != null && rent != null) {
                /**
                 * Check HDCP level
                 */
                if (!checkHDCPLevel(item.getProgramHDCPLevel())) {
                    DialogUtils.showMsgDialog(getContext(), getResources().getString(com.obmemex.librarynetwork.R.string.error_HDCP_level_auth));
                    return;
                }

                ProductDetailData productDetail = getItemFromActivity().getProductDetail();
                /**
                 * Check machine name
                 */
                String serialNumber = canPlayHD ? productDetail.getMachineNameHD() : productDetail.getMachineNameSD();
                if (!TextUtils.isEmpty(serialNumber) && !ProgramUtils.checkMachineName(serialNumber)) {
                    DialogUtils.showMsgDialog(getContext(), getResources().getString(com.obmemex.librarynetwork.R.string.error_machine_name, serialNumber));
                    return;
                }
                // Subscribed users go through checkoutMovieWithBtn; others pass the lock check and
                // then the checkout with the product detail.
                if (isSubscribed) {
                    mAminoPlayerDetail.setProductId(mPD.id);
                    checkoutMovieWithBtn(isSubscribed, pin, rent);
                } else {
                    mAminoPlayerDetail.setProductId(mPD.getId());
                    parentalLockCheckControl(mPD.isAdult(), false, isWatchTrailer, pin1 -> callNMAFCheckoutMovie(productDetail, isSubscribed, pin1, rent));
                }
            }
        }else if(mPD!=null) {
            // Other content plays only when both id and library id are known.
            if (!TextUtils.isEmpty(mPD.getId()) && !TextUtils.isEmpty(mPD.getLibId())) {
                mAminoPlayerDetail.setProductId(mPD.getId());
                checkHDCPAndFourK(mPD);
            }
        }
    }

    @Override
    public void checkoutMovieWithBtn(boolean isWatchNow,String pin, MovieList.RentEntity rent){
        MovieList.Item item = getItemFromActivity();
        // The HD permission is copied onto mPD before checkout.
        mPD.setCanPlayHDPPV(item.isGetCanPlayHDPPV());
        boolean otNParentalAllGenresLocked = MmkvManager.Companion.getBooleanFromPrefs("setting_key_lock_all_on_demand_content",false);
        Log.d(TAG, "--- checkoutMovieWithBtn --- isAllLocked: " + otNParentalAllGenresLocked + "; isWatchNow: " + isWatchNow);
        // Without lock-all, NMAF's parental check runs first: an error makes the user enter the
        // PIN and checkout uses it, no error checks out with the given PIN. If the NMAF instance
        // is missing, checkout happens directly; with lock-all on, checkout also happens directly.
        if (!otNParentalAllGenresLocked) {
            NMAFBaseModule.ErrorCallback onCallback = error -> {
                if (error != null) {
                    showAdultPinDialog("Y".equals(mPD.isAdultContent), new OnLockPinCheckListener() {
                        @Override
                        public void onLockPinOk(String pin) {
                            mPresenter.checkoutMovie(mPD, rent, getClassification(), pin);
                        }
                    }, false);
                }
                else
                    mPresenter.checkoutMovie(mPD, rent, getClassification(), pin);
            };
            boolean canDoParentalLockCheck = directlyCheckParentalLock(mPD.getProductId(), mPD.getSeriesId(), onCallback);
            if (canDoParentalLockCheck)
                return;
            else
                mPresenter.checkoutMovie(mPD, rent, getClassification(), pin);
        }else {
            mPresenter.checkoutMovie(mPD, rent, getClassification(), pin);
        }
    }

    private boolean checkHDCPLevel(float programHDCPLevel) {
        // A Widevine MediaDrm is opened just to read the supported HDCP level and is released in
        // finally; an unsupported scheme counts as a failed check, so playback is blocked.
        try {
            MediaDrm mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            try {
                return ProgramUtils.checkHDCPLevel(mediaDrm, programHDCPLevel);
            } finally {
                mediaDrm.release();
            }
        } catch (UnsupportedSchemeException e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public void onDescriptionViewClickListener(ProgramDetailFullCardView fullCardView, MovieList.Item item) {
        // Description popup 1112 dp wide with a 0.3 dim; the plain BitmapDrawable gives the window
        // an empty background.
        final Dialog dialog = new Dialog(getContext());
        ViewGroup container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.n_dialog_pogram_detail_description, null, false);
        dialog.setContentView(container);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = mDpUtils.convertDpToPixel(1112);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setDimAmount(0.3f);
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());

        container.findViewById(R.id.program_detail_close).setOnClickListener(v -> dialog.dismiss());
        container.findViewById(R.id.program_detail_close).requestFocus();
        TextView title = container.findViewById(R.id.program_detail_title);
        title.setText(item.getName());
        TextView description = container.findViewById(R.id.program_detail_description);
        description.setText(item.getItemInfo().getDescription());

        MaxHeightScrollView scrollView = container.findViewById(R.id.des_scroll);// Focusable only when it can scroll
        // The text area only takes focus when it can actually scroll, so short descriptions keep
        // focus on the close button.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            scrollView.setFocusable(scrollView.canScrollVertically(-1) || scrollView.canScrollVertically(1));
        });
        scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            // On Android Q and later the scrollbar thumb changes drawable depending on whether the
            // scroll view holds focus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (newFocus != null && R.id.des_scroll == newFocus.getId()) {
                    scrollView.setVerticalScrollbarThumbDrawable(ResourcesCompat.getDrawable(getResources(), com.obmemex.librarywidget.R.drawable.scrollbar_thumb, null));
                } else scrollView.setVerticalScrollbarThumbDrawable(ResourcesCompat.getDrawable(getResources(), com.obmemex.librarywidget.R.drawable.scrollbar_track_grey600, null));
            }
        });
        // The page behind is blurred while the popup is shown and unblurred on dismiss.
        dialog.setOnShowListener(dialog2 -> ((ProgramDetailActivity)getActivity()).blurProgramDetailPopupBackground(true));
        dialog.setOnDismissListener(dialog2 -> ((ProgramDetailActivity)getActivity()).blurProgramDetailPopupBackground(false));
        dialog.show();
    }

    public void playVideo(ProgramDetail programDetail) {
        // Null detail or a missing id or library id does nothing; otherwise HDCP and the parental
        // lock are checked before the URL is requested.
        if (programDetail != null) {
            if (!TextUtils.isEmpty(programDetail.getId()) && !TextUtils.isEmpty(programDetail.getLibId())) {
                mAminoPlayerDetail.setProductId(programDetail.getId());
                checkHDCPAndFourK(programDetail);
            }
        }
    }

    @Override
    public void onCardViewClick(MovieList.Item item, RailCardView card) {
        Log.i(TAG, "--- onCardViewClick ---");
        // Each click starts as a non-trailer play.
        isWatchTrailer = false;
        mAminoPlayerDetail.setTrailer(false);
        MovieList.Item activityItem = getItemFromActivity();
        // Episodes rail: in the sport revamp layout an unsubscribed episode opens the pack page
        // with request code 10004; an episode with a left tag or that is not paid, subscribed or
        // FREE is ignored.
        if (RailType.episodes.equals(item.getRailType()) ) {
            if (isShowSportRevampLayout()
                    && !item.isSubscribed()){
                PccwLogger.d(TAG,"onCardViewClick_subscribe");
                Postcard postcard = EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                        .withString("pack_enter_type", "pack_enter_from_program_detail")
                        .withString("pack_library_id_key", item.getLibraryID())
                        .withString("pack_channel_name_key", mPD != null ? mPD.getName() : "");
                if (activityItem != null) {
                    Log.i(TAG, "--- onCardViewClick --- Empty source item");
                    postcard.withString("pack_is_coming_soon", activityItem.getIsValidComingSoon())
                            .withString("pack_coming_soon_date", activityItem.getComingSoonDate());
                }
                postcard.navigation(getActivity(), 10004);
                return;
            } else {
                if(!item.isShowLeftTag()) {
                    boolean isSubscribed = activityItem != null && activityItem.isPaid();
                    Log.i(TAG, "--- onCardViewClick --- isPaid: " + isSubscribed
                            + "; isSubscribed: " + item.isSubscribed()
                            + "; paymentType: " + item.getPaymentType());
                    if (isSubscribed || item.isSubscribed() || "FREE".equals(item.getPaymentType())) {
                        Log.i(TAG, "--- onCardViewClick --- can be played");
                        mAminoPlayerDetail.setTitle(item.getName());
                        mAminoPlayerDetail.setDescription(item.getShortSynopsis());
                        mAminoPlayerDetail.setProductId(item.getNodeId());
                        // mPD is retargeted to the clicked episode so the later lock check and
                        // checkout use its id, restriction and lock state.
                        mPD.setIsRestricted(item.isRestricted() ? "Y" : "N");
                        mPD.setIsLock(!item.getIsLockVerified() ? "N" : "Y");
                        mPD.setProductId(item.getNodeId());
                        // When the page is PPV or PPS, the click ends here: only a paid page with
                        // rent entries goes on to HDCP, lock and checkout, using the rent entry
                        // that matches the HD permission (first entry as fallback).
                        if (activityItem != null && ("PPV".equals(activityItem.getPaymentType()) || "PPS".equals(activityItem.getPaymentType()))) {
                            if (isSubscribed) {
                                List<MovieList.RentEntity> rentList = activityItem.getRentList();
                                ProductDetailData productDetail = activityItem.getProductDetail();
                                if (rentList != null && rentList.size() > 0) {
                                    boolean canPlayHD = activityItem.isGetCanPlayHDPPV();
                                    String currQuality = canPlayHD ? "HD" : "SD";
                                    MovieList.RentEntity rent = rentList.stream()
                                            .filter(rentEntity -> currQuality.equals(rentEntity.getServiceType()))
                                            .findFirst()
                                            .orElse(rentList.get(0));
                                    if (mPD != null && rent != null) {
                                        /**
                                         * Check HDCP level
                                         */
                                        if (!checkHDCPLevel(item.getProgramHDCPLevel())) {
                                            DialogUtils.showMsgDialog(getContext(), getResources().getString(com.obmemex.librarynetwork.R.string.error_HDCP_level_auth));
                                            return;
                                        }
                                        item.setGetCanPlayHDPPV(canPlayHD);
                                        parentalLockCheckControl(mPD.isAdult(), false, isWatchTrailer, pin -> callNMAFCheckoutMovie(productDetail, false, pin, rent));
                                        // The clicked episode is remembered for startPlay's PIN
                                        // rule; the lock popup may still be open at this point.
                                        this.movieItem = item;
                                    }
                                }
                            }
                            return;
                        }
                    } else {
                        Log.i(TAG, "--- onCardViewClick --- cannot be played");
                        return;
                    }
                }else{
                    Log.i(TAG,"--- onCardViewClick --- isShowLeftTag");
                    return;
                }
            }
        }
        // Full-view, trailer and playable non-PPV episode cards play directly; any other card
        // opens another detail page with this screen as ref.
        if (RailType.full_view.equals(item.getRailType()) || RailType.trailers.equals(item.getRailType()) || RailType.episodes.equals(item.getRailType())){
            watchNormal(item);
        } else {
            HashMap<String, String> logParams = new HashMap<>();
            logParams.put("ref", mCurrentScreenId);
            logParams.put("rcu","KEY_SELECT");
            String pid ="";
            // pid is the series item id when the page is a series, otherwise the program id.
            if (activityItem != null && "series".equals(activityItem.getType())
                    && activityItem.getItemInfo() != null) {
                pid = activityItem.getItemInfo().getId();
            }else {
                if (mPD != null){
                    pid = mPD.getId();
                }
            }
            logParams.put("pid",pid);
            if (!TextUtils.isEmpty(item.getSeriesId())) {
                logParams.put("seriesid", item.getSeriesId());
            }
            String id = "";
            if(item.getItemInfo()!=null) {
                id = item.getItemInfo().getId();
                // The watch-list flag is refreshed from the shared map before the item is passed
                // to the new page.
                item.setInWatchList(WatchListUtils.getInstance().checkIdInWatchList(item.getItemInfo().getId()));
            }
            logParams.put("info_pid",id);
            EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                    .withParcelable("program_detail_item_key", item)
                    .withSerializable("log_events",logParams)
                    .navigation();
        }
    }

    public void watchFreeEpisode(MovieList.Item item) {
        // Same as watchNormal except that the presenter is told the play is a watch-now request.
        parentalLockCheckControl(item.isAdultMovie(), item.isRestricted(), RailType.trailers.equals(item.getRailType()), new OnTrailersLockCheckListener() {
            @Override
            public void onCheckOk(String pin) {
                if (beforeWatchEpisode(item)) {
                    watchEpisode(item, true, pin);
                }
            }
        });
    }

    public void watchNormal(MovieList.Item item) {
        parentalLockCheckControl(item.isAdultMovie(), item.isRestricted(), RailType.trailers.equals(item.getRailType()), new OnTrailersLockCheckListener() {
            @Override
            public void onCheckOk(String pin) {
                if (beforeWatchEpisode(item)) {
                    watchEpisode(item, false, pin);
                }
            }
        });
    }

    private boolean beforeWatchEpisode(MovieList.Item item){
        // Only match replays are gated: the play button must be allowed for the item given the
        // device's HEVC support, otherwise an entitlement message is shown and false stops the
        // play.
        if(!mPD.isMatchReplay()) {
            return true;
        }
        if(NpxAssetUtils.INSTANCE.canCtaPlayBtnBeDisplayed(item, mEnvironment.isHEVCSupported())) {
            return true;
        } else {
            if(getActivity() != null) {
                DialogUtilsKt.showMsgDialog(getActivity(), getString(R.string.prompt_library_without_entitlement), getString(R.string.tv_language_confirm), () -> null, true);
            }
            return false;
        }
    }

    public void watchEpisode(MovieList.Item item, boolean isWatchNow,String pin) {
        // Sets trailer mode from the rail type, saves the item's HDCP level to MMKV and stops on a
        // failed HDCP check; bookmarks are requested for everything except trailers.
        logSelectionAction();
        mAminoPlayerDetail.setTitle(item.getName());
        isWatchTrailer = RailType.trailers.equals(item.getRailType());
        mAminoPlayerDetail.setTrailer(RailType.trailers.equals(item.getRailType()));
        mAminoPlayerDetail.setDescription(item.getShortSynopsis());
        mAminoPlayerDetail.setPin(pin);
        MmkvManager.Companion.saveValueToPrefs("program_detail_hdcp_level", String.valueOf(item.getProgramHDCPLevel()));
        /**
         * Check HDCP level
         */
        if (!checkHDCPLevel(item.getProgramHDCPLevel())) {
            DialogUtils.showMsgDialog(getContext(), getResources().getString(com.obmemex.librarynetwork.R.string.error_HDCP_level_auth));
            return;
        }

        mPresenter.setVodPlayerUrl(item, !RailType.trailers.equals(item.getRailType()), isWatchNow, false, pin);
        mAminoPlayerDetail.setProductId(item.getNodeId());
        this.movieItem = item;
    }

    @Override
    public void onAddWatchListClick(boolean isSave) {
        // Adding is skipped with a toast when the id is already in the shared watch-list map;
        // removing always sends the request.
        if (isSave) {
            if (!WatchListUtils.getInstance().checkIdInWatchList(mPD.getId())) {
                putWatchList();
            } else {
                ToastUtils.showToast(getActivity(), "already add to WatchList", Toast.LENGTH_SHORT);
            }
        } else {
            removeWatchList();
        }
    }

    @Override
    public void updateAddWatchList() {
        // The focus item captured in onCreate gets the same flag, so the previous screen shows the
        // new state when it is restored.
        if(getFullCarView()!=null) {
            getFullCarView().updateWatchListButton(getItemFromActivity());
            movieListItem.setInWatchList(getItemFromActivity().isInWatchList());
        }
    }

    @Override
    public void updateRating() {
        if(getFullCarView()!=null) {
            getFullCarView().updateRatingButton(getItemFromActivity());
        }
    }

    @Override
    public void updateFullViewCardView() {
        if(getFullCarView()!=null) {
            getFullCarView().updateUi(getItemFromActivity());
        }
    }

    public void updateEpisodeCardView(int requestCode){
        try{
            // Returning from the rental flow (12346) marks items paid, otherwise subscribed.
            for (int i = 0;i<getAdapter().size();i++){
                ListRow listRow = (ListRow) getAdapter().get(i);
                // Only the first row whose first item is an episode is updated, then the loop
                // stops; getRealSize counts the real items rather than the looped size.
                if (listRow.getAdapter().size()>0){
                    MovieList.Item item = (MovieList.Item) listRow.getAdapter().get(0);
                    if (RailType.episodes.equals(item.getRailType())){
                        LoopArrayObjectAdapter loopArrayObjectAdapter = (LoopArrayObjectAdapter)listRow.getAdapter();
                        if (loopArrayObjectAdapter.getRealSize()>0){
                            for (int j = 0;j < loopArrayObjectAdapter.getRealSize();j++){
                                MovieList.Item item1 = (MovieList.Item) loopArrayObjectAdapter.get(j);
                                if (requestCode == 12346){
                                    item1.setPaid(true);
                                }else {
                                    item1.setSubscribed("Y");
                                }
                            }
                        }
                        break;
                    }
                }
            }
            if (mPD!=null&&mPD.episodeList!=null){
                int size = mPD.episodeList.size();
                for (int i =0;i<size;i++){
                    if (requestCode == 12346){
                        mPD.episodeList.get(i).setPaid(true);
                    }else {
                        mPD.episodeList.get(i).setSubscribed(true);
                    }
                }
            }

            if (mPD!=null&&mPD.episodeList!=null){
                int size = mPD.episodeList.size();
                for (int i =0;i<size;i++){
                    if (requestCode == 12346){
                        mPD.episodeList.get(i).setPaid(true);
                    }else {
                        mPD.episodeList.get(i).setSubscribed(true);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the items of the row at railCard, then, unless suppressed by
     * isUpdateResumeButtonImmediately or directToNextSeason, picks the episode to resume from the
     * item matching getMaxUpdateTimeForPid. Example: five items with a match at index 2 whose time
     * is 32767 and that has an episode number gives index 3; a match at index 4 gives 5, which is
     * past the end, so the first item without a left tag is used.
     */
    @Override
    public void updateBookMarkList(List<MovieList.Item> lastEpisodeIdList, int shouldPlayItemIndex, int railCard) {
        ((LoopArrayObjectAdapter)((ListRow)getAdapter().get(railCard)).getAdapter()).setItems(lastEpisodeIdList,null);
        if (!isUpdateResumeButtonImmediately && !directToNextSeason){
            getItemFromActivity().setLastEpisode(false);
            for (int i =0;i<lastEpisodeIdList.size();i++){
                MovieList.Item item = lastEpisodeIdList.get(i);
                if (item.getNodeId().equals(getItemFromActivity().getMaxUpdateTimeForPid())){
                    // A time of 32767 marks the match as watched; movie, sports and news items and
                    // items without an episode number stay on the same index and are flagged as
                    // the last episode.
                    if (getItemFromActivity().getMaxUpdateTimeForTime() == 32767){
                        vodIsWatch = true;
                        if (item.isInMoovCat() || item.isInSportsCat() || item.isInNewsLibrary() || null == item.getEpisodeNum()) {
                            getItemFromActivity().setLastEpisode(true);
                            shouldPlayItemIndex = i;
                        }else {
                            shouldPlayItemIndex = i+1;
                        }
                    }else {
                        // A time of 0 means not seen yet and starts rather than resumes; any other
                        // time means seen, resumed at the same index.
                        if (getItemFromActivity().getMaxUpdateTimeForTime() == 0){
                            getItemFromActivity().setIsSeen(false);
                            vodIsWatch = true;
                        }else {
                            getItemFromActivity().setIsSeen(true);
                        }
                        shouldPlayItemIndex = i;
                    }
                    break;
                }
            }

            // When no match was found, the caller's index is used; if it is past the end or points
            // to a left-tagged item, the first item without a left tag is used, and progress 0 or
            // 100 makes it a start.
            if (shouldPlayItemIndex >= lastEpisodeIdList.size() || lastEpisodeIdList.get(shouldPlayItemIndex).isShowLeftTag()){
                for (int i = 0;i < lastEpisodeIdList.size();i++){
                    if (!lastEpisodeIdList.get(i).isShowLeftTag()){
                        shouldPlayItemIndex = i;
                        if (lastEpisodeIdList.get(i).getProgress() == 0 || lastEpisodeIdList.get(i).getProgress() == 100){
                            getItemFromActivity().setLastEpisode(true);
                            vodIsWatch = true;
                        }else {
                            getItemFromActivity().setLastEpisode(false);
                        }
                        break;
                    }
                }
            }
            MovieList.Item playInitItem = lastEpisodeIdList.get(shouldPlayItemIndex);

            if (playInitItem != null){
                // The chosen item carries the episode count used by updateLocalVariables for
                // one-episode titles.
                playInitItem.setEpisodeCount(lastEpisodeIdList.size());
            }
            updateLocalVariables(playInitItem);
        }
        // The suppression flag covers one call only.
        isUpdateResumeButtonImmediately = false;
    }

    @Override
    public void updateWatchButton(){
        if(getFullCarView()!=null) {
            // A pending immediate resume update has already set the buttons, so this refresh is
            // skipped once.
            if(!isUpdateResumeButtonImmediately) {
                getFullCarView().updateWatchHoriGridBtns(getItemFromActivity());
            }
        }
        isUpdateResumeButtonImmediately = false;
    }

    @Override
    public void updateResumeButtonImmediately(MovieList.Item item,boolean playResumeBtnTitle,boolean isLastEpisode){
        // Runs only when playResumeBtnTitle is true. Without an item every watch_resume button is
        // retitled: FREE gives watch-free or resume; otherwise Moov content gives its own watch or
        // resume text, adult content always watch, the rest watch or resume by vodIsWatch.
        if (playResumeBtnTitle){
            isUpdateResumeButtonImmediately = true;
            if (item == null){
                if (!CollectionsUtils.isEmptyList(getItemFromActivity().getWatchBtnList())){
                    for (int i =0;i< getItemFromActivity().getWatchBtnList().size();i++){
                        FullViewActionType actionType = getItemFromActivity().getWatchBtnList().get(i).getActionType();
                        if (FullViewActionType.watch_resume.equals(actionType)){
                            String freeWatchTitle = null;
                            if ("FREE".equals(getItemFromActivity().getWatchBtnList().get(i).getPaymentType())){
                                if (vodIsWatch){
                                    freeWatchTitle = getResources().getString(R.string.program_watch_free);
                                }else {
                                    freeWatchTitle = getResources().getString(R.string.program_resume);
                                }
                            }else if (!"FREE".equals(getItemFromActivity().getWatchBtnList().get(i).getPaymentType())){
                                if (mPD.isInMoovCat()){
                                    freeWatchTitle = getString(vodIsWatch ? R.string.program_watch_mv : R.string.program_resume_mv);
                                }else if (mPD.isAdult()){
                                    freeWatchTitle = getResources().getString(R.string.program_watch);
                                }else{
                                    freeWatchTitle = vodIsWatch ? getResources().getString(R.string.program_watch) : getResources().getString(R.string.program_resume);
                                }
                            }
                            getItemFromActivity().getWatchBtnList().get(i).setTitle(freeWatchTitle);
                        }
                    }
                }
                if(getFullCarView()!=null) {
                    getFullCarView().updateWatchHoriGridBtns(getItemFromActivity());
                }
            }else {
                // With an item, the last-episode flag gives a not-seen start, otherwise a seen
                // resume, and updateLocalVariables retargets the page to that item.
                if (isLastEpisode){
                    getItemFromActivity().setIsSeen(false);
                    getItemFromActivity().setLastEpisode(true);
                }else {
                    getItemFromActivity().setIsSeen(true);
                    getItemFromActivity().setLastEpisode(false);
                }
                updateLocalVariables(item);
            }
        }
    }

    private void updateLocalVariables(MovieList.Item item){
        // Adult content is only marked not seen and keeps its detail; slate content and a null
        // item change nothing.
        if (mPD.isAdult()){
            getItemFromActivity().setIsSeen(false);
            return;
        }
        if (getItemFromActivity().isSlate()) return;
        if (item == null) return;
        // Retargets the page to the chosen episode: node id, restriction, lock, id, name,
        // description and classification are copied into mPD.
        getItemFromActivity().setNodeId(item.getNodeId());
        mPD.setIsRestricted(item.isRestricted() ? "Y" :"N");
        mPD.setIsLock(!item.getIsLockVerified() ? "N" :"Y");
        mPD.setId(item.getNodeId());
        mPD.setProductId(item.getNodeId());
        mPD.setName(item.getDisPlayTitleName());
        mPD.setDescription(item.getShortSynopsis());
        mPD.setClassification(item.getItemInfo().getClassification());
        getItemFromActivity().setEpisodeNum(item.getEpisodeNum());
        if (!CollectionsUtils.isEmptyList(getItemFromActivity().getWatchBtnList())){
            for (int i =0;i< getItemFromActivity().getWatchBtnList().size();i++){
                FullViewActionType actionType = getItemFromActivity().getWatchBtnList().get(i).getActionType();
                if (FullViewActionType.watch_resume.equals(actionType)){
                    getItemFromActivity().getWatchBtnList().get(i).setIsPlayed(getItemFromActivity().getIsSeen());
                    getItemFromActivity().getWatchBtnList().get(i).setEpisodeNumWatch(getItemFromActivity().getEpisodeNum());
                    // Progress strictly between 0 and 100 on a multi-episode item turns the title
                    // into a resume title.
                    if (item.getProgress()!=0 && item.getProgress()!=100 && !getItemFromActivity().isOneEpisode() ){
                        vodIsWatch = false;
                    }
                    if (mPD.isInMoovCat()){
                        String freeWatchTitle = getString(vodIsWatch ? R.string.program_watch_mv : R.string.program_resume_mv);
                        getItemFromActivity().getWatchBtnList().get(i).setTitle(freeWatchTitle);
                    }else {
                        String freeWatchTitle = vodIsWatch ? getResources().getString(R.string.program_watch) : getResources().getString(R.string.program_resume);
                        if (mPD.isAdult()){
                            freeWatchTitle = getResources().getString(R.string.program_watch);
                        }
                        // Title example for non-Moov, non-adult content: vodIsWatch false and
                        // episode number "5" gives the resume text followed by the episode-number
                        // suffix; with no episode number, a count of 1 and not seen gives the
                        // single watch-episode text, otherwise the no-number suffix is appended.
                        if (ProgramUtils.isPPSOr_PPV(item.getPaymentType())){
                            if (!TextUtils.isEmpty(item.getEpisodeNum())){
                                freeWatchTitle += getString(R.string.resume_watch_e_num,item.getEpisodeNum());
                            }
                        }else {
                            if (!TextUtils.isEmpty(item.getEpisodeNum())) {
                                freeWatchTitle += getString(R.string.resume_watch_e_num, item.getEpisodeNum());
                            }else {
                                if (item.getEpisodeCount()==1 && !getItemFromActivity().getIsSeen()){
                                    freeWatchTitle = getString(R.string.program_watch_episode);
                                }else {
                                    freeWatchTitle += getString(R.string.resume_watch_episode_no_num);
                                }
                            }
                        }
                        getItemFromActivity().getWatchBtnList().get(i).setTitle(freeWatchTitle);
                    }
                }else if (FullViewActionType.watch_free_episode.equals(actionType)){
                    // Free-episode buttons show watch-free or resume, with the episode number when
                    // there is one.
                    String freeWatchTitle;
                    if (!TextUtils.isEmpty(item.getEpisodeNum())){
                        freeWatchTitle = vodIsWatch ? getString(R.string.watch_free_e,item.getEpisodeNum()) : (getResources().getString(R.string.program_resume)+ getString(R.string.resume_watch_e_num,item.getEpisodeNum()));
                    }else {
                        freeWatchTitle = vodIsWatch ? getString(R.string.program_watch_free_episode) : getResources().getString(R.string.program_resume);
                    }
                    getItemFromActivity().getWatchBtnList().get(i).setTitle(freeWatchTitle);
                }
            }
        }
        if(getFullCarView()!=null) {
                getFullCarView().updateWatchHoriGridBtns(getItemFromActivity());
            }
    }

    public void putWatchList(){
        // An episode is added as its parent series with type "series"; a standalone program uses
        // its own type and id.
        if (TextUtils.isEmpty(mPD.getParentSeriesId())){
            mPresenter.putVodToWatchList(mPD.getType(),mPD.getId());
        }else {
            mPresenter.putVodToWatchList("series",mPD.getParentSeriesId());
        }
    }

    public void removeWatchList(){
        // Mirrors putWatchList: the parent series id with type "series" when present, otherwise
        // the program's own id and type.
        RemoveVodFromWatchlistRequest.VodList vodList = new RemoveVodFromWatchlistRequest.VodList();
        vodList.setId(!TextUtils.isEmpty(mPD.getParentSeriesId()) ? mPD.getParentSeriesId() : mPD.getId());
        vodList.setType(!TextUtils.isEmpty(mPD.getParentSeriesId()) ? "series" : mPD.getType());
        List<RemoveVodFromWatchlistRequest.VodList> menuList = new ArrayList<>();
        menuList.add(vodList);

        mPresenter.removeVodFromWatchlist(menuList);
    }

    public void showAdultPinDialog(final boolean adult, OnLockPinCheckListener onLockLPinCheckListener, boolean isAllLocked) {
        // Shows the backdrop (adult drawable or black) and the parental-lock popup. On confirm,
        // adult content asks the presenter for the profile and the flow continues later in
        // accessAdultContent; other content closes the popup, passes the PIN on and marks the
        // player detail as unlocked. Cancel hides the backdrop and clears the unlocked mark.
        view_adult_overlay.setVisibility(View.VISIBLE);
        if (adult) {
            view_adult_overlay.setBackground(getActivity().getDrawable(com.obmemex.librarywidget.R.drawable.adult_dialog_bg));
        } else {
            view_adult_overlay.setBackground(null);
            view_adult_overlay.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
        }

        FragmentManager fm = getChildFragmentManager();
        SettingDialogView.getInstance().showParentalLockPopup(getActivity(), "restricted_content", "", "", new SettingDialogView.OnParentalLockConfirmListener() {
            @Override
            public void onConfirm(String s) {
                if (adult) {
                    mPresenter.getProfile();
                }else {
                    isCheckLockConfirm = true;
                    SettingDialogView.getInstance().closeParentalLockPopup();
                    onLockLPinCheckListener.onLockPinOk(s);
                    mAminoPlayerDetail.setOnceUnlocked(true);
                }
            }

            @Override
            public void onCancel() {
                view_adult_overlay.setVisibility(View.GONE);
                mAminoPlayerDetail.setOnceUnlocked(false);
            }
        }, mCurrentScreenId, mPD.getProductId(), mPD.getSeriesId(), fm, mSession.getForgotPasswordUrl(), isAllLocked);
    }

    @Override
    public void showEnterPasswordDialog(boolean isAdult, OnLockPinCheckListener onLockLPinCheckListener, boolean isAllLocked) {
        // Same popup and confirm flow as showAdultPinDialog, invoked by the presenter when a
        // password is required.
        view_adult_overlay.setVisibility(View.VISIBLE);
        if (isAdult) {
            view_adult_overlay.setBackground(getActivity().getDrawable(com.obmemex.librarywidget.R.drawable.adult_dialog_bg));
        } else {
            view_adult_overlay.setBackground(null);
            view_adult_overlay.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
        }

        FragmentManager fm = getChildFragmentManager();

        SettingDialogView.getInstance().showParentalLockPopup(getActivity(), "restricted_content", "", "", new SettingDialogView.OnParentalLockConfirmListener() {
            @Override
            public void onConfirm(String s) {
                if (isAdult) {
                    mPresenter.getProfile();
                }else {
                    isCheckLockConfirm = true;
                    SettingDialogView.getInstance().closeParentalLockPopup();
                    onLockLPinCheckListener.onLockPinOk(s);
                    mAminoPlayerDetail.setOnceUnlocked(true);
                }
            }

            @Override
            public void onCancel() {
                view_adult_overlay.setVisibility(View.GONE);
                mAminoPlayerDetail.setOnceUnlocked(false);
            }
        }, mCurrentScreenId, mPD.getProductId(), mPD.getSeriesId(), fm, mSession.getForgotPasswordUrl(), isAllLocked);
    }

    @Override
    public void navigateToLoginPage() {
        Log.d(TAG, "--- navigateToLoginPage ---");
        // The host item and this route are handed to login so it can reopen this page afterwards.
        Bundle bundle= new Bundle();
        bundle.putParcelable("program_detail_item_key",getItemFromActivity());
        mLoginNavigation.requestLogin("/module_program_detail/ProgramDetail",bundle, false);
    }

    @Override
    public void onButtonItemClick(View view, Presenter itemViewPresenter, Presenter.ViewHolder gridHolder, Object item) {
        MovieList.WatchBtnEntity watchBtnEntity = (MovieList.WatchBtnEntity) item;
        // Every click clears the subscription library id and trailer mode before handling the
        // button's action type.
        currentLibraryId = "";
        MovieList.Item activityItem = getItemFromActivity();
        isWatchTrailer = false;
        mAminoPlayerDetail.setTrailer(false);
        switch (watchBtnEntity.getActionType()) {
            case watch_now:
                List<MovieList.Item> moreOptionItems = watchBtnEntity.getVodMoreOptionItems();
                // A watch_now button with exactly one option opens that option's detail page
                // directly; otherwise a blurred snapshot of the root view is stored as the
                // background and the VOD list opens.
                if (CollectionUtils.isNotEmpty(moreOptionItems) && moreOptionItems.size() == 1) {
                    HashMap<String, String> logParams = new HashMap<>();
                    logParams.put("ref", mCurrentScreenId);
                    EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                            .withParcelable("program_detail_item_key", moreOptionItems.get(0))
                            .withSerializable("log_events", logParams)
                            .navigation();
                    return;
                }
                if(getView() != null) {
                    CommonActivity.setBlurBitmap(Blurry.with(getContext()).radius(5).sampling(15).capture(getView().getRootView()).get());
                }
                EasyRouter.getsInstance().build("/module_on_demand/VodList")
                        .withString("key_entry_point", "key_entry_point_program_detail_watch_now")
                        .withParcelable("intent_vod_item", activityItem)
                        .navigation();
                break;
            case watch_resume:
                PccwLogger.d(TAG, "watch_resume click");
                try{
                    String pid = null;
                    if (activityItem != null && "series".equals(activityItem.getType())
                            && activityItem.getItemInfo() != null) {
                        pid = activityItem.getItemInfo().getId();
                    }

                    logSelectionAction(null,pid,mPD != null ? mPD.getId() : null);
                }catch (Exception e){
                    PccwLogger.e(TAG, e.getMessage(), e);
                }
                onWatchViewClickListener(false, "");
                break;

            // Latest and earliest episode buttons play the item attached to the button through the
            // normal lock check.
            case watch_latest_episode:
            case watch_earliest_episode:
                watchNormal(watchBtnEntity.getMovieListItem());
                break;
            case watch_free_episode:
                watchFreeEpisode(watchBtnEntity.getMovieListItem());
                break;
            // A trailer is played from a ProgramDetail built from the button's encodings and ids,
            // without bookmarks; playVideo then does the HDCP and lock checks.
            case watch_trailer:
                logSelectionAction();
                isWatchTrailer = true;
                mAminoPlayerDetail.setTrailer(true);
                mAminoPlayerDetail.setTitle(watchBtnEntity.getEpisodeTitle());
                mAminoPlayerDetail.setNeedBookMark(false);
                ProgramDetail currProgramDetail = new ProgramDetail();
                currProgramDetail.setProductId(watchBtnEntity.getTrailerId());
                currProgramDetail.setId(watchBtnEntity.getTrailerId());
                currProgramDetail.setLibId(watchBtnEntity.getLibId());
                currProgramDetail.setProductEncodingSD(watchBtnEntity.getProductEncodingSD());
                currProgramDetail.setProductOnAirMPEG4HD(watchBtnEntity.getProductOnAirMPEG4HD());
                currProgramDetail.setProductOnAirMPEG4HD18(watchBtnEntity.getProductOnAirMPEG4HD18());
                currProgramDetail.setProductOnAirUHD(watchBtnEntity.getProductOnAirUHD());
                currProgramDetail.setProductMBTSOnAirMBTS(watchBtnEntity.getProductMBTSOnAirMBTS());
                currProgramDetail.setProductHLSOnAirHLS(watchBtnEntity.getProductHLSOnAirHLS());
                currProgramDetail.setHdcp22(watchBtnEntity.getHdcp22());
                currProgramDetail.setNeedBookMark(false);
                // The trailer takes the host item's classification for the lock rules.
                currProgramDetail.setClassification(activityItem.getItemInfo().getClassification());
                showToastMessage("Trailer click");
                playVideo(currProgramDetail);
                break;
            case subscribe:
                PccwLogger.d(TAG, "subscribe click");
                if (!watchBtnEntity.isGuestMode() && !watchBtnEntity.isOTTUser()) {
                    //TV user subscription
                    displaySubscriptionDialogForTVUser(activityItem, watchBtnEntity);
                } else {
                    //Guest/OTT subscription
                    displayLearnMoreSubscriptionDialog();
                }
                break;
            // Guests get the how-to-rent dialog, OTT users without DCB have the presenter check
            // the watch list first, and everyone else can play or rent.
            case pay_charges:
                if (watchBtnEntity.isGuestMode()) {
                    displayHowToRentAddWatchListDialog(true);
                } else if (watchBtnEntity.isOTTUser() && !isAllowDCB) {
                    mPresenter.checkVodInWatchlistForOttHowToRent();
                } else {
                    try {
                        //paid watch trailer
                        mPD.setCanPlayHDPPV(activityItem.isGetCanPlayHDPPV());
                        // A FREE purchase plays the page's detail directly; a price of 0 builds a
                        // rent entry from the button, checks HDCP, marks the item price-free and
                        // goes through the normal watch flow; any other price opens the rental
                        // flow with request code 12346.
                        if(watchBtnEntity.getPurchaseType().equals("FREE")) {
                            playVideo(mPD);
                        } else if (Double.parseDouble(watchBtnEntity.getPrice()) == 0) {
                            MovieList.RentEntity rent = new MovieList.RentEntity();
                            rent.setServiceType(watchBtnEntity.getFormat());
                            rent.setPrice(watchBtnEntity.getPrice());
                            rent.setPayment(watchBtnEntity.getPurchaseType());
                            if (mPD != null) {
                                /**
                                 * Check HDCP level
                                 */
                                if (!checkHDCPLevel(mPD.getProgramHDCPLevel())) {
                                    DialogUtils.showMsgDialog(getContext(), getResources().getString(com.obmemex.librarynetwork.R.string.error_HDCP_level_auth));
                                    return;
                                }
                                getItemFromActivity().setPriceFree(true);
                                onWatchViewClickListener(false, "");
                            }
                        } else {
                            logSelectionAction();
                            String rentItemJson = GsonUtils.toJson(watchBtnEntity);
                            MmkvManager.Companion.saveValueToPrefs("rental_watch_item_key", rentItemJson);
                            isGoRent = true;
                            EasyRouter.getsInstance().build("/module_rental_flow_app/RentalApp")
                                    .withParcelable("program_detail_item_key", activityItem)
                                    .withParcelable("program_detail_pd_key", mPD)
                                    .withSerializable("log_events", new HashMap<>())
                                    .navigation(requireActivity(), 12346);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case add_watchlist:
                logSelectionAction();
                // Toggles by the button's own watch-list state rather than the shared map.
                if (watchBtnEntity.isWatchListIn()) {
                    removeWatchList();
                } else {
                    putWatchList();
                }
                PccwLogger.d(TAG, "add_watchlist click");
                break;
            // The click only dismisses the rate icon; ratings are sent from onClickLike and
            // onClickDisLike.
            case rate: {
                // Dismiss the rate icon
                PccwLogger.d(TAG, "rate click");
                if (itemViewPresenter instanceof CircleLikeViewHoriGridPresenter) {
                    ((CircleLikeViewHoriGridPresenter) itemViewPresenter).getCurrentIconButtonView().dismissRateIcon();
                }
            }
            break;
        }
    }

    /*
     * TV user subscription
     * */
    private void displaySubscriptionDialogForTVUser(MovieList.Item item, MovieList.WatchBtnEntity watchBtnEntity) {
        // Builds the query for the subscription offers URL. Example: English, series S1, PPV,
        // library L gives "?lang=en&sid=S1&pname=&vef=Y&libid=L"; users who are not TV users get
        // the same keys with empty values.
        String query = "";
        String currLang = CommonConstant.isZhLang() ? "zh" : "en";
        if (item != null) {
            String vef = ProgramUtils.isPPSOr_PPV(item.getPaymentType()) ? "Y" : "N";
            // The button's library id is used when the item has none, and is stored for
            // createIptvSubscriptionParameters.
            String currentLibraryId = item.getLibraryID()==null ?watchBtnEntity.getLibraryId():item.getLibraryID();
            this.currentLibraryId = currentLibraryId;
            if ("series".equals(item.getType())) {
                query = "?lang=" + currLang + "&sid=" + item.getSeriesId() + "&pname=" + "&vef=" + vef + "&libid=" + currentLibraryId;
            } else {
                query = "?lang=" + currLang + "&pid=" + item.getVodProductId() + "&pname=" + "&vef=" + vef +"&libid=" + currentLibraryId;
            }
        }

        if(!environment.isTVUser()){
            query = "?lang=" + currLang + "&sid=" + "&pname=" + "&vef=" + "&libid=";
        }

        Log.d(TAG, "get subscribe url query: " + query);
        // Without a shared NMAFnowID instance nothing is shown; on success a QR dialog opens with
        // the page blurred until it is dismissed, and failure is only logged.
        if (NMAFnowID.getSharedInstance() != null) {
            String finalQuery = query;
            NMAFnowID.getSharedInstance().getSubscriptionOffersUrl(finalQuery, new NMAFnowID.GetNowDollarTopUpUrlCallback() {

                @Override
                public void onGetNowDollarTopUpUrlSuccess(String s) {
                    Log.d(TAG, "get subscribe url success: " + s);
                    new SubscribeDialogFragment()
                            .setDialogTitle(getString(R.string.program_subscribe))
                            .setQRCodeUrl(s)
                            .setDismissListener(dialog -> {
                                if (getActivity() instanceof ProgramDetailActivity) {
                                    ((ProgramDetailActivity) getActivity()).blurProgramDetailPopupBackground(false);
                                }
                            })
                            .show(getChildFragmentManager(), null);
                    if (getActivity() instanceof ProgramDetailActivity) {
                        ((ProgramDetailActivity) getActivity()).blurProgramDetailPopupBackground(true);
                    }
                }

                @Override
                public void onGetNowDollarTopUpUrlFailed(Throwable throwable) {
                    Log.w(TAG, "--- displaySubscriptionDialogForTVUser --- onGetNowDollarTopUpUrlFailed", throwable);
                }
            });
        }
    }

    @Override
    public void updateFullViewUI() {
        // Runs after a successful purchase: onStart will refresh bookmarks, the item is marked
        // paid, non-adult content is added to the watch list, and the full card is redrawn.
        setGotoPlayer(true);
        getItemFromActivity().setPaid(true);
        if (!mPD.isAdult()){
            onAddWatchListClick(true);
        }
        //Update main fullCardView UI status

        updateFullViewCardView();
    }

    @Override
    public void accessAdultContent(boolean needPinLock) {
        // With needPinLock the popup closes and the stored continuation runs with an empty PIN;
        // otherwise adult registration must succeed first.
        if (needPinLock){
            SettingDialogView.getInstance().closeParentalLockPopup();
            view_adult_overlay.setVisibility(View.GONE);
            onLockLPinCheckListener.onLockPinOk("");
        }else {
            SettingUtils.getInstance().goAdultRegistration(new SettingUtils.OnAdultRegistrationListener() {
                @Override
                public void onSuccess() {
                    SettingDialogView.getInstance().closeParentalLockPopup();
                    view_adult_overlay.setVisibility(View.GONE);
                    onLockLPinCheckListener.onLockPinOk("");
                }
            });
        }
    }

    public void setLogParams(HashMap<String,String> logParams){
        // Consumed once by beforeRecommendationFetching.
        mLogParams = logParams;
    }

    public String getCurrentScreenId(){
        return mCurrentScreenId;
    }

    public void setCurrentScreenId(String scr){
        mCurrentScreenId = scr;
    }


    /*
    * To log page view
    * */
    private void logPageViewAction(HashMap<String,String> logParams,String screenId){
        // Null parameters get this screen as ref plus KEY_SELECT; scr and the coming-soon flag are
        // always added. Any exception, such as a missing host item, hides the overlay and is
        // logged.
        try{
            if (logParams == null){
                logParams = new HashMap<>();
                logParams.put("ref",mCurrentScreenId);
                logParams.put("rcu","KEY_SELECT");
            }
            logParams.put("scr",screenId);
            logParams.put("coming_soon",getItemFromActivity().getIsValidComingSoon());
            DataLogging.INSTANCE.logPageView(logParams);
        }catch (Exception e){
            view_adult_overlay.setVisibility(View.GONE);
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    // check HDCP and 4K
    private void checkHDCPAndFourK(ProgramDetail programDetail) {
        /**
         * Check HDCP level
         */
        if (!checkHDCPLevel(programDetail.getProgramHDCPLevel())) {
            // The HDCP check comes first; the URL request, with the PIN from the lock check or an
            // empty string, happens only after the lock step succeeds.
            DialogUtils.showMsgDialog(getContext(), getResources().getString(com.obmemex.librarynetwork.R.string.error_HDCP_level_auth));
            return;
        }
        parentalLockCheckControl(mPD.isAdult(), false, isWatchTrailer, pin -> {
            mAminoPlayerDetail.setPin(pin);
            mPresenter.getPlayerUrl(programDetail, false, pin);
        });
    }

    private void onUpOrDown(KeyEvent event) {
        // The second row keeps the program name except when moving up from row 1.
        setKeepProgramName(KeyEvent.KEYCODE_DPAD_UP != event.getKeyCode() || getSelectedPosition() != 1);
        // For sports content with more than one row and no meta second row: up from row 1, or from
        // row 2 in a match replay, makes the full card opaque, and down makes it transparent.
        if(mPD!=null && mPD.isInSportsCat() && getVerticalGridView().getChildCount()>1 && !isMetaForSecondRow) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                    && mPD.isMatchReplay()
                    && getSelectedPosition() == 2) {
                setFullCarViewVisibility(View.VISIBLE);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                    && getSelectedPosition() == 1) {
                setFullCarViewVisibility(View.VISIBLE);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                setFullCarViewVisibility(View.INVISIBLE);
            }
        }
    }

    public void setKeepProgramName(boolean keepProgramName){
        // Acts on the presenter of row 1, and only for the two presenter types that support a kept
        // program name.
        Presenter presenter = getPresenter(1);
        if(presenter instanceof ProgramDetailListRowPresenter){
            ((ProgramDetailListRowPresenter)presenter).setKeepProgramName(keepProgramName);
        }
        else if(presenter instanceof BaseEpisodesListRowPresenter){
            ((BaseEpisodesListRowPresenter)presenter).setKeepProgramName(keepProgramName);
        }
    }

    public void setFullCarViewVisibility(int visibility){
        // Alpha is used instead of visibility so the card keeps its place in the layout; VISIBLE
        // gives alpha 1 and any other value 0.
        View fullCarView = getFullCarView();
        if(fullCarView!=null) {
            if(visibility == View.VISIBLE){
                fullCarView.setAlpha(1);
            } else {
                fullCarView.setAlpha(0);
            }
        }
    }

    public void hideRailProgramName(){
        // Same presenter lookup as setKeepProgramName.
        Presenter presenter = getPresenter(1);
        if(presenter instanceof ProgramDetailListRowPresenter){
            ((ProgramDetailListRowPresenter)presenter).hideProgramName();
        }
        else if(presenter instanceof BaseEpisodesListRowPresenter){
            ((BaseEpisodesListRowPresenter)presenter).hideProgramName();
        }
    }

    private Presenter getPresenter(int position){
        // Null when the row at that position has no bound holder or row, or there is no adapter.
        RowPresenter.ViewHolder rowPresenter = getRowViewHolder(position);
        return rowPresenter != null && rowPresenter.getRow() != null && getAdapter() != null ?
                getAdapter().getPresenter(rowPresenter.getRow()) : null;
    }

    private void setCastCrewPosition(){
        // The top row uses 70 percent and the others use updateOffset (40, or 70 for match
        // replays); the grid is only touched when the value changes.
        int alignmentOffsetPercent = getSelectedPosition() == 0 ? defaultOffset : updateOffset;
        float windowAlignmentOffsetPercent = getVerticalGridView().getWindowAlignmentOffsetPercent();
        if(windowAlignmentOffsetPercent != alignmentOffsetPercent){
            getVerticalGridView().setWindowAlignmentOffsetPercent(alignmentOffsetPercent);
        }
    }

    /**
     * Tells the key-up handling whether focus was on the description or the list scrolled since
     * the last key-down.
     */
    private boolean isDown = false;

    public boolean onKeyEvent(KeyEvent event){
        // Handles only up and down keys, and returns true to consume an event. Pressing up on row
        // 1 lets the full card reset its focus position; other up or down events turn the reset
        // off.
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if(keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && getSelectedPosition() == 1){
                setFullViewResetStatus(true);
            }
            else{
                setFullViewResetStatus(false);
            }
            if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
                // In a match replay with the episodes row selected and a non-focusable
                // description, up is consumed; on release the grid returns to the episodes row
                // with top-row alignment.
                boolean isSelectedEpisodeList = episodeListPosition>0 && getSelectedPosition() == episodeListPosition;
                if (mPD!=null&&mPD.isMatchReplay() && isSelectedEpisodeList && !getFullCarView().getDescriptionView().isFocusable()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        getVerticalGridView().smoothScrollToPosition(episodeListPosition);
                        getVerticalGridView().setWindowAlignmentOffsetPercent(defaultOffset);
                        hideRailProgramName();
                    }
                    return true;
                }
            }
            // On releasing down on the top row: with no scroll since the press the offset drops to
            // 0 and the event is consumed; in a match replay after a scroll the second child takes
            // focus. Otherwise the alignment offset for the new row is applied.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                boolean isArrowDown = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && getVerticalGridView().getSelectedPosition() == 0;
                if(!isDown && isArrowDown) {
                    getVerticalGridView().setWindowAlignmentOffsetPercent(0);
                    return true;
                }
                else if(isDown && isArrowDown
                        && mPD!=null && mPD.isMatchReplay()) {
                    VerticalGridView gridView = getVerticalGridView();
                    if(gridView.getChildCount()>1) {
                        View firstGV = gridView.getChildAt(1);
                        firstGV.requestFocus();
                    }
                    return true;
                }
                setCastCrewPosition();
            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // On press nothing is consumed; the full-card alpha and program name are updated
                // and isDown restarts as true only when the description is focused.
                if (getFullCarView() == null) {
                    return false;
                }
                onUpOrDown(event);
                isDown = false;
                View currentFocus = getFullCarView().getDescriptionView();
                if (currentFocus.isFocused()) {
                    isDown = true;
                }
            }
        }
        return false;
    }

    private void setFullViewResetStatus(boolean canResetPosition){
        // No-op while there is no full card.
        if(getFullCarView()!=null) {
            getFullCarView().resetFocusPosition(canResetPosition);
        }
    }

    private void parentalLockCheckControl(boolean isAdultMovie, boolean isRestricted, boolean injectFromTrailerRail, OnTrailersLockCheckListener l) {
        // The popup is shown only when every on-demand title is locked; otherwise the continuation
        // runs at once with an empty PIN. With the popup, confirm closes it and passes the PIN on,
        // cancel only hides the backdrop.
        boolean allPinCheck = MmkvManager.Companion.getBooleanFromPrefs("setting_key_lock_all_on_demand_content");
        if (allPinCheck) {
            view_adult_overlay.setVisibility(View.VISIBLE);
            if (isAdultMovie) {
                view_adult_overlay.setBackground(getActivity().getDrawable(com.obmemex.librarywidget.R.drawable.adult_dialog_bg));
            } else {
                view_adult_overlay.setBackground(null);
                view_adult_overlay.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
            }
            FragmentManager fm = getChildFragmentManager();
            SettingDialogView.getInstance().showParentalLockPopup(getActivity(), "restricted_content", "", "", new SettingDialogView.OnParentalLockConfirmListener() {
                @Override
                public void onConfirm(String s) {
                    isCheckLockConfirm = true;
                    SettingDialogView.getInstance().closeParentalLockPopup();
                    l.onCheckOk(s);
                }

                @Override
                public void onCancel() {
                    view_adult_overlay.setVisibility(View.GONE);
                }
            }, mCurrentScreenId, mPD.getProductId(), mPD.getSeriesId(), fm, mSession.getForgotPasswordUrl(), true);
        }else {
            l.onCheckOk("");
        }
    }

    public String getSeriesId() {
        // The parent series id, or an empty string before detail is loaded.
        return mPD != null ? mPD.getParentSeriesId() :"";
    }

    public String getClassification() {
        return mPD.getClassification();
    }

    public void setDirectToNextSeason(boolean directToNextSeason) {
        this.directToNextSeason = directToNextSeason;
    }

    public void setUpdateResumeButtonImmediately(boolean updateResumeButtonImmediately) {
        isUpdateResumeButtonImmediately = true;
    }

    public void showRootView(){
        // INVISIBLE rather than GONE keeps the layout, so showRootView restores the view in place.
        if (getView() != null){
            getView().setVisibility(View.VISIBLE);
        }
    }

    public void hideRootView(){
        if (getView() != null){
            getView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClickLike(int rating, String label) {
        Log.d(TAG,"ProgramDetailFragment on click like,ranting:" + rating);
        // The label is kept for the selection log written by setRating.
        mLabel  = label;
        setRating(rating);
    }

    @Override
    public void onClickDisLike(int rating, String label) {
        Log.d(TAG,"ProgramDetailFragment on click dislike,ranting:" + rating);
        mLabel  = label;
        setRating(rating);
    }

    public void checkMachineName(){
        // Reloads product detail; an episode is fetched through its parent series.
        if(TextUtils.isEmpty(mPD.getParentSeriesId())) {
            mPresenter.getNormalProductDetail(mPD.getId());
        }else {
            mPresenter.getSeriesProductDetail(mPD.getParentSeriesId(),mPD.getId());
        }
    }

    /*
     * To log selection action
     * */
    private void logSelectionAction(){
        // Logs a selection without label, pid or info_pid.
        logSelectionAction(null,null,null);
    }

    /*
     * To log selection action
     * */
    private void logSelectionAction(String lbl,String pid,String infoPid){
        // scr, rcu and lang are always sent; lbl, pid, info_pid and the host's series id only when
        // not empty. Exceptions, such as a missing host item, are logged and not rethrown.
        try{
            HashMap<String, String> logParams = new HashMap<>();
            logParams.put("scr", mCurrentScreenId);
            if (!TextUtils.isEmpty(lbl)) {
                logParams.put("lbl", lbl);
            }
            if (!TextUtils.isEmpty(pid)) {
                logParams.put("pid", pid);
            }
            if (!TextUtils.isEmpty(infoPid)) {
                logParams.put("info_pid", infoPid);
            }
            if (!TextUtils.isEmpty(getItemFromActivity().getSeriesId())) {
                logParams.put("seriesid", getItemFromActivity().getSeriesId());
            }
            logParams.put("rcu", "KEY_SELECT");
            logParams.put("lang", CommonConstant.isZhLang() ? "zh" : "en");
            DataLogging.INSTANCE.logSelection(logParams);
        }catch (Exception e){
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    private void callNMAFCheckoutMovie(ProductDetailData data, boolean isWatchNow, String pin, MovieList.RentEntity rent){
        // FREE rent entries check out as "FREE" and all others as "POSTPAID".
        WebTVAPIModels.GetProductDetailOutputModel outputModel = new WebTVAPIModels.GetProductDetailOutputModel();
        WebTVAPIModels.GetProductDetailOutputModel.ProductDetailModel model = outputModel.new ProductDetailModel();
        String paymentMethod = rent.getPayment().equals("FREE") ? "FREE" : "POSTPAID";

        // Copies fields declared directly on the product detail class into same-named fields
        // declared on the checkout model, matched by name only, so the types must be assignable
        // for Field.set; inherited fields are not copied.
        if(data!=null) {
            // Copy fields with matching names into the checkout model
            Field[] fromFields = data.getClass().getDeclaredFields();
            Field[] toFields = model.getClass().getDeclaredFields();

            try {
                for (Field fromField : fromFields) {
                    for (Field toField : toFields) {
                        if (fromField.getName().equals(toField.getName())) {
                            toField.setAccessible(true);
                            fromField.setAccessible(true);
                            toField.set(model, fromField.get(data));
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // The product id always comes from the player detail, overriding any copied value.
        model.productId = mAminoPlayerDetail.getProductId();
        // On success the detail is fetched again with the PIN and rent entry, and the playing info
        // is stored on the host item for startPlay.
        mMediaCheckout.checkoutMovie(mAminoPlayerDetail.getProductId(),pin, paymentMethod, rent.getServiceType(),
                model, new com.obmemex.librarywidget.nmafmedia.ResultInterface<MediaPlayingInfo>() {
                    @Override
                    public void onSuccess(MediaPlayingInfo result) {
                        Log.i(TAG, "Prepare checkoutMovie vod media playing successfully. contentId: " + model.productId);
                        if(TextUtils.isEmpty(mPD.getParentSeriesId())) {
                            mPresenter.getNormalProductDetail(mPD.getId(), isWatchNow, pin, rent);
                        }else {
                            mPresenter.getSeriesProductDetail(mPD.getParentSeriesId(),mPD.getId(), isWatchNow, pin, rent);
                        }
                        getItemFromActivity().setMediaPlayingInfo(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.i(TAG, "Prepare checkoutMovie vod media playing fail. throwable: " + throwable.getMessage());
                        // Only CheckoutException codes are acted on; other errors are just logged.
                        if (throwable instanceof CheckoutException) {
                            String error = ((CheckoutException) throwable).getErrorCode();
                            switch (error) {
                                case "DEVICE_NOT_REGISTER":
                                    showDeviceControlDialog();
                                    break;
                                case "EXCEED_CONCURRENT_LIMIT":
                                    showChannelNotPlayableDialog(false);
                                    break;
                                case "NOT_LOGIN":
                                    navigateToLoginPage();
                                    break;
                                case "NO_PIN":
                                // These codes re-fetch the detail with the same PIN and rent
                                // entry, as on success.
                                case "PERMIT_EXPIRED":
                                case "INVALID_CHECKOUT_PASSWORD":
                                    if(TextUtils.isEmpty(mPD.getParentSeriesId())) {
                                        mPresenter.getNormalProductDetail(mPD.getId(), isWatchNow, pin, rent);
                                    }else {
                                        mPresenter.getSeriesProductDetail(mPD.getParentSeriesId(),mPD.getId(), isWatchNow, pin, rent);
                                    }
                                    break;
                                default:
                                    showChannelNotPlayableDialog(true);
                                    break;
                            }
                        }
                    }
                });
    }


    @Override
    public void showChannelNotPlayableDialog(boolean canPlay) {
        ((ProgramDetailActivity) getActivity()).showChannelNotPlayableDialog(canPlay);
    }

    @Override
    public void showDeviceControlDialog() {
        FragmentActivity activity = getActivity();
        // The backdrop is hidden before the device dialog opens.
        if (activity instanceof ProgramDetailActivity) {
            view_adult_overlay.setVisibility(View.GONE);
            ((ProgramDetailActivity) activity).showDeviceControlDialog();
        }
    }

    @Override
    public void dismissBlackBackground(boolean needPinLock) {
        // Shows the backdrop: the adult drawable when needPinLock is true, otherwise black.
        boolean isAdult = needPinLock;
        view_adult_overlay.setVisibility(View.VISIBLE);
        if (isAdult) {
            view_adult_overlay.setBackground(getActivity().getDrawable(com.obmemex.librarywidget.R.drawable.adult_dialog_bg));
        } else {
            view_adult_overlay.setBackground(null);
            view_adult_overlay.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
        }
    }

    private boolean directlyCheckParentalLock(String contentId, String seriesId, NMAFBaseModule.ErrorCallback callback) {
        // Returns true when the NMAF check was started, so its callback decides the next step;
        // false means no instance exists and the caller checks out by itself.
        if (NMAFBasicCheckout.getSharedInstance() != null) {
            NMAFBasicCheckout.getSharedInstance().parentLockCheck(contentId, seriesId, "", callback);
            return true;
        } else {
            Log.w(TAG, "--- directlyCheckParentalLock --- Failed to get NMAFBasicCheckout instance.");
            return false;
        }
    }

    /*
     * Display dialog of how to rent watch list for Guest
     * */
    private void displayHowToRentDialog() {
        // Builds a new dialog on each call, after closing any other subscription dialog.
        dismissPreviousDialogs();

        mGuestModeTalkDialog = new FreeUserDialogFragment();
        mGuestModeTalkDialog.setFirstButtonString(getString(R.string.back_btn));
        mGuestModeTalkDialog.setDialogTitle(getString(R.string.dialog_rental_subs));
        mGuestModeTalkDialog.setDialogSubString(getString(R.string.dialog_rental_contact));
        mGuestModeTalkDialog.setQRCodeUrl(getString(com.obmemex.librarywidget.R.string.subscription_subscribe_now));
        mGuestModeTalkDialog.setContactUrl(getString(com.obmemex.librarywidget.R.string.shorten_link_subscription_subscribe_now));
        mGuestModeTalkDialog.show(getChildFragmentManager(),"TalkFragment");
    }
    /*
     * Display already subscription inquiry dialog for Guest
     * */
    private void displayAlreadySubscribedInquiryDialog() {
        // Built once and reused; its button goes back to the learn-more dialog.
        dismissPreviousDialogs();

        if (mGuestModeAlreadyDialog == null) {
            mGuestModeAlreadyDialog = new FreeUserDialogFragment();
            mGuestModeAlreadyDialog.setContactTextViewInVisible(true);
            mGuestModeAlreadyDialog.setDialogTitle(getString(R.string.dialog_already_subs));
            mGuestModeAlreadyDialog.setDialogSubString(getString(R.string.dialog_find_subs));
            mGuestModeAlreadyDialog.setQRCodeUrl(getString(R.string.dialog_contact_url_subs));
            mGuestModeAlreadyDialog.setContactUrl(getString(R.string.dialog_contact_url_subs1));
            mGuestModeAlreadyDialog.setOnButtonClickListener(this::displayLearnMoreSubscriptionDialog);
        }
        mGuestModeAlreadyDialog.show(getChildFragmentManager(),"AlreadySubscribedInquiryFragment");
    }

    /*
     * Display subscription dialog for Guest/OTT
     * */
    private void displayLearnMoreSubscriptionDialog() {
        // Built once; confirm fetches the offers URL (SSP for OTT users, IPTV otherwise) and then
        // sends the subscription messages for it, closing the dialog when the send ends either way
        // or when the URL fetch fails. Logo, provider name and QR link are refreshed on every
        // show, so mPD must be loaded.
        dismissPreviousDialogs();

        if (mLearnMoreSubscriptionDialog == null) {
            mLearnMoreSubscriptionDialog = new SMSDialogFragment();
            mLearnMoreSubscriptionDialog.setOnButtonClickListener(new SMSDialogFragment.OnButtonClickListener() {
                @Override
                public void onConfirmButtonClick() {
                    if (mSubscriptionOffersUrlCallable == null) {
                        mSubscriptionOffersUrlCallable = new ResultInterface<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // Request success
                                Log.i("NowOTT-SubscriptionMessages", "Subscription URL: " + result);
                                if (mSubscriptionMessagesCallable == null) {
                                    mSubscriptionMessagesCallable = new ResultInterface<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean result) {
                                            // Request success
                                            Log.i("NowOTT-SubscriptionMessages", "Send subscription messages successfully");
                                            Optional.ofNullable(mLearnMoreSubscriptionDialog).ifPresent(SMSDialogFragment::dismiss);
                                        }

                                        @Override
                                        public void onError(Throwable exception) {
                                            // Request failure
                                            Log.e("NowOTT-SubscriptionMessages", "Failed to send subscription messages", exception);
                                            Optional.ofNullable(mLearnMoreSubscriptionDialog).ifPresent(SMSDialogFragment::dismiss);
                                        }
                                    };
                                }
                                mNowIdApi.sendSubscriptionMessages(result, mSubscriptionMessagesCallable, getString(R.string.title_subscription_messages));
                            }

                            @Override
                            public void onError(Throwable exception) {
                                // Request failure
                                String userType = mEnvironment.isOTTUser() ? "OTT" : "Guest";
                                Log.e("NowOTT-SubscriptionMessages", "Failed to get subscription URL for user type: " + userType, exception);
                                Optional.ofNullable(mLearnMoreSubscriptionDialog).ifPresent(SMSDialogFragment::dismiss);
                            }
                        };
                    }
                    if (mEnvironment.isOTTUser()) {
                        Log.i("NowOTT-SubscriptionMessages", "Try to get SSP subscription offers URL...");
                        mNowIdApi.getSspSubscriptionOffersUrl(createSspSubscriptionParameters(), mSubscriptionOffersUrlCallable);
                    } else {
                        Log.i("NowOTT-SubscriptionMessages", "Try to get IPTV subscription offers URL...");
                        mNowIdApi.getSubscriptionOffersUrl(createIptvSubscriptionParameters(), mSubscriptionOffersUrlCallable);
                    }

                }

                @Override
                public void onSecondaryButtonClick() {
                    displayAlreadySubscribedInquiryDialog();
                }
            });
        }
        mLearnMoreSubscriptionDialog.setSubsChannelImageViewUrl(mPD.getLibraryLogo());
        mLearnMoreSubscriptionDialog.setSubContentBuilder(mPD.getCpName());
        // Guests get the static subscribe link and others the subscribe-now link.
        if (mEnvironment.isGuestMode()) {
            mLearnMoreSubscriptionDialog.setQRCodeUrl(getString(com.obmemex.librarywidget.R.string.subscription_subscribe_static_link));
        } else {
            mLearnMoreSubscriptionDialog.setQRCodeUrl(getString(com.obmemex.librarywidget.R.string.subscription_subscribe_now));
        }
        mLearnMoreSubscriptionDialog.show(getChildFragmentManager(), "LearnMoreSubscriptionFragment");
    }

    @Override
    public void displayHowToRentAddWatchListDialog(boolean already) {
        Log.i(TAG, "--- displayHowToRentAddWatchListDialog --- isInWatchList: " + already);
        // Built once; its button adds the page to the watch list and closes the dialog, and the
        // in-list flag is refreshed on each show.
        dismissPreviousDialogs();

        if(howToRentDialog == null) {
            howToRentDialog = new HowToRentDialogFragment();
            howToRentDialog.setOnButtonClickListener(() -> {
                putWatchList();
                Optional.ofNullable(howToRentDialog).ifPresent(HowToRentDialogFragment::dismiss);
            });
        }
        howToRentDialog.setInWatchList(already);
        howToRentDialog.show(getChildFragmentManager(), "HowToRentDialogFragment");
    }

    /*
     * Create SSP subscription offers callable parameters.
     * */
    private String createSspSubscriptionParameters() {
        // Example: Chinese, product P1, not PPV gives "?pid=P1&vef=N&lang=zh"; without a host item
        // only "?lang=zh" is sent.
        Log.i("NowOTT-SubscriptionMessages", "--- createSspSubscriptionParameters ---");
        MovieList.Item item = getItemFromActivity();
        String query = "";
        String currLang = CommonConstant.isZhLang() ? "zh" : "en";
        if (item != null) {
            String vef = ProgramUtils.isPPSOr_PPV(item.getPaymentType()) ? "Y" : "N";
            if ("series".equals(item.getType())) {
                query = "?sid=" + item.getSeriesId() + "&vef=" + vef + "&lang=" + currLang;
            } else {
                query = "?pid=" + item.getVodProductId() + "&vef=" + vef + "&lang=" + currLang;
            }
        }
        if (TextUtils.isEmpty(query)) {
            query = "?lang=" + currLang;
        }
        Log.i("NowOTT-SubscriptionMessages", "--- createSspSubscriptionParameters --- parameters: " + query);
        return query;
    }

    /*
     * Create IPTV subscription callable parameters.
     * */
    private String createIptvSubscriptionParameters() {
        // Same layout as the TV dialog's query; when the item has no library id, the id saved by
        // displaySubscriptionDialogForTVUser is used.
        Log.i("NowOTT-SubscriptionMessages", "--- createIptvSubscriptionParameters");

        MovieList.Item item = getItemFromActivity();
        String query = "";
        String currLang = CommonConstant.isZhLang() ? "zh" : "en";
        if (item != null) {
            String vef = ProgramUtils.isPPSOr_PPV(item.getPaymentType()) ? "Y" : "N";
            String currentLibraryId = item.getLibraryID()==null ? this.currentLibraryId : item.getLibraryID();
            if ("series".equals(item.getType())) {
                query = "?lang=" + currLang + "&sid=" + item.getSeriesId() + "&pname=" + "&vef=" + vef + "&libid=" + currentLibraryId;
            } else {
                query = "?lang=" + currLang + "&pid=" + item.getVodProductId() + "&pname=" + "&vef=" + vef +"&libid=" + currentLibraryId;
            }
        }
        if (TextUtils.isEmpty(query)) {
            query = "?lang=" +  currLang;
        }
        Log.i("NowOTT-SubscriptionMessages", "--- createIptvSubscriptionParameters --- parameters: " + query);
        return query;
    }

    /*
     * Dismiss all previous dialogs.
     * */
    private void dismissPreviousDialogs() {
        // Closes every subscription-related dialog that exists, so only one is open at a time.
        Optional.ofNullable(mGuestModeTalkDialog).ifPresent(FreeUserDialogFragment::dismiss);
        Optional.ofNullable(mGuestModeAlreadyDialog).ifPresent(FreeUserDialogFragment::dismiss);
        Optional.ofNullable(mLearnMoreSubscriptionDialog).ifPresent(SMSDialogFragment::dismiss);
        Optional.ofNullable(howToRentDialog).ifPresent(HowToRentDialogFragment::dismiss);
    }

    @Override
    public void onDestroyView() {
        // Callbacks are removed from the same NowIdApi method family that the OTT check chose when
        // they were used.
        if (mSubscriptionOffersUrlCallable != null) {
            if (mEnvironment.isOTTUser()) {
                mNowIdApi.removeGetSspSubscriptionOffersUrlCallable(mSubscriptionOffersUrlCallable);
            } else {
                mNowIdApi.removeGetSubscriptionOffersUrlCallable(mSubscriptionOffersUrlCallable);
            }
        }
        if (mSubscriptionMessagesCallable != null) {
            mNowIdApi.removeSendSubscriptionMessagesCallable(mSubscriptionMessagesCallable);
        }
        // Dialogs are dismissed and dropped so a new view builds them again with fresh listeners.
        if (mLearnMoreSubscriptionDialog != null) {
            mLearnMoreSubscriptionDialog.dismiss();
            mLearnMoreSubscriptionDialog = null;
        }
        if (howToRentDialog != null) {
            howToRentDialog.dismiss();
            howToRentDialog = null;
        }
        if(getFullCarView()!=null) {
            getFullCarView().disposeAdapterContainer();
        }
        // The parent's view teardown runs last, after the full card's adapters are disposed.
        super.onDestroyView();
    }

}
