/*
 * Hosts the TV guide screen: the embedded EPGFragment shows the grid and a preview video view,
 * this activity plays a channel in that preview, and it opens a LinearProgramFragment info panel
 * over a blurred background or routes to the full live player. Playback starts when the fragment
 * posts "ProgramGuideInitFinish" with the focused channel id; initPlayer asks the view model for a
 * play item, and the CHANNEL_STATE_UPDATED event starts the preview when the channel is PLAYABLE.
 * currentState gates which view-model events act, so each request is answered once. After one hour
 * without input, the idle runnable fetches the playing channel and forwards to the live player.
 */
package com.obmemex.business_module_tvguide.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentContainerView
import androidx.work.WorkInfo
import com.blankj.utilcode.util.ViewUtils
import com.dratarel.androidtvprogramguide.entity.ProgramGuideSchedule
import com.dratarel.androidtvprogramguide.item.ProgramGuideItemView
import com.obmemex.business_module_tvguide.R
import com.obmemex.business_module_tvguide.model.http.ApiUrls
import com.obmemex.business_module_tvguide.util.TVGuideUtils
import com.obmemex.business_module_tvguide.view.epg.ActivityEvent
import com.obmemex.business_module_tvguide.view.epg.EpgActivityState
import com.obmemex.business_module_tvguide.view.epg.EpgActivityUiState
import com.obmemex.business_module_tvguide.view.epg.EpgActivityViewModel
import com.obmemex.common.event.RemoteChannelListSyncedEvent
import com.obmemex.common.logevent.PageViewHelper
import com.obmemex.common.logevent.RemoteControlUnit
import com.obmemex.common.model.domain.EPGDetailResponse
import com.obmemex.common.model.domain.EPGProgramDetailResponse
import com.obmemex.common.util.ProfileUtils
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.ChannelData
import com.obmemex.librarybase.database.MmkvManager
import com.obmemex.librarybase.utils.ActivityCollector
import com.obmemex.librarywidget.amino.ChannelListManager
import com.obmemex.librarywidget.components.EPGChannelCell
import com.obmemex.librarywidget.mediaplayer.ChannelState
import com.obmemex.librarywidget.mediaplayer.LivePlayItem
import com.obmemex.librarywidget.nmafmedia.CheckoutSource
import com.obmemex.librarywidget.nmafmedia.MediaCheckout
import com.obmemex.librarywidget.observer.PlayerListener
import com.obmemex.librarywidget.observer.PlayerManager
import com.obmemex.librarywidget.utils.EPGUtil
import com.obmemex.librarywidget.utils.SettingUtils
import com.obmemex.nowotttv.core.basedomain.workers.ChannelListWorkerManager
import com.obmemex.nowotttv.route.navigation.LoginNavigation
import com.obmemex.nowtv.core.session.Session
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment
import com.obmemex.nowtv.nmaf.mediaplayer.analytics.NMAFMediaPlayerAnalytics
import com.eldarix.easy.annotation.Route
import com.eldarix.easy.core.EasyRouter
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.blurry.Blurry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

private const val TAG = "EPGActivity"
/**
 * One hour in milliseconds: 1000 × 60 × 60 = 3,600,000, the same delay resetIdleHandler uses
 * before the idle runnable fires.
 */
private const val IDLE_TIMEOUT = 1000L * 60 * 60

@Route(path = "/module_tvguide/EPG")
@AndroidEntryPoint
class EPGActivity() : Hilt_EPGActivity(), EPGFragment.OnFragmentUpdatedListener {

    /**
     * Activity-scoped view model; its uiState LiveData drives playback and idle forwarding through
     * initViewModel.
     */
    private val viewModel by viewModels<EpgActivityViewModel>()

    /**
     * Assigned in checkGenre from the layout's epg_fragment, so checkGenre must run in onCreate
     * before any other use of this field.
     */
    private lateinit var mEpgFragment: EPGFragment

    private lateinit var mFragmentContainerView: FragmentContainerView
    private lateinit var mBackground: ImageView
    private var linearProgramFragment: LinearProgramFragment? = null

    /**
     * Set true only when a PLAYABLE channel starts in the preview and reset in onStop, so
     * initPlayer runs at most once per visible period.
     */
    private var hasPlayerInited = false
    /**
     * Channel to preview, taken from the fragment's init result or from the view model's
     * playing-channel event; also the key for removing the live checkout callback.
     */
    private var mChannelId: String? = null
    /**
     * Key returned by PlayerManager.subscribe and passed back on the next subscribe; cleared in
     * onStop after unsubscribing.
     */
    private var mPlayerKey: String? = null
    private var mPlayerListener: PlayerListener? = null
    /**
     * Time of the last key down that was let through, used by onKeyDown to drop key downs that
     * arrive too quickly.
     */
    private var mLastKeyDownTime: Long = 0
    /**
     * 30 minutes in seconds (1 × 60 × 30 = 1800), compared against elapsed seconds in checkGenre.
     */
    private var halfHour = (1 * 60 * 30).toLong()
    /**
     * Created on first use on the main looper and only holds the idle runnable.
     */
    private var mHandler: Handler? = null

    // the flag to indicate the info page open or not
    private var infoIsShow = false

    // the flag to indicate the info page open from channel name or not
    private var infoIsShowFromChannelCell = false

    // The Program what present the module page, when user back from LinearProgramFragment( info page ), and focus the item based on the channel id and program id
    private lateinit var previousProgram: EPGProgramDetailResponse.EpgProgramDTO

    /**
     * Only PREPARING_PLAYING_DATA lets a channel-state event start playback, and only
     * PLAYING_CHANNEL_AFTER_IDLE lets a playing-channel event forward to the live player; both
     * handlers reset it to NORMAL.
     */
    private var currentState: EpgActivityState = EpgActivityState.NORMAL

    @Inject
    lateinit var mMediaCheckout: MediaCheckout

    @Inject
    lateinit var mLoginNavigation: LoginNavigation

    @Inject
    lateinit var mSession: Session

    @Inject
    lateinit var apiUrls: ApiUrls

    @Inject
    lateinit var chListWorkerMgr: ChannelListWorkerManager

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so sync events are received only while the
        // activity is started.
        EventBus.getDefault().register(this)

        // Sync remote channel list
        val workInfoLiveData = chListWorkerMgr.startSyncRemoteChannelList()
        // When the sync worker reports SUCCEEDED, this posts RemoteChannelListSyncedEvent, which
        // this activity receives itself in onRemoteChannelListSyncedEvent to refresh the cached
        // channel list.
        workInfoLiveData.observe(this) { workInfo: WorkInfo? ->
            Log.i(TAG, "Remote channel list syncing worker callback")

            if (workInfo != null
                && WorkInfo.State.SUCCEEDED == workInfo.state
            ) {
                Log.i(TAG, "Sync remote channel list worker succeed")
                EventBus.getDefault().post(RemoteChannelListSyncedEvent())
            }
        }

        // Runs on every start, so returning to the screen dismisses any info panel and restores
        // focus to the grid.
        closeLinearProgramFragment()
    }

    /**
     * Delivered on the main thread; the event comes from the worker observer in onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoteChannelListSyncedEvent(event: RemoteChannelListSyncedEvent) {
        Log.i(TAG, "--- onRemoteChannelListSyncedEvent ---")
        viewModel.refreshCachedLiveChannelList()
    }

    override fun onRestart() {
        super.onRestart()

        // onStop sets the listener to null, so it is recreated here before subscribing again.
        mPlayerListener = mPlayerListener ?: object : PlayerListener {
            override fun onRelease() {
                PccwLogger.d(TAG, "--- onRelease ---")
                mEpgFragment.getProgramGuideVideoView()?.releasePlayer()
            }
        }
        mPlayerKey = PlayerManager.subscribe(mPlayerKey, mPlayerListener!!)
        // hasPlayerInited was cleared in onStop, so this restarts the preview with the last known
        // mChannelId.
        initPlayer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("EPGTrace", "EPG on Create start")
        setContentView(R.layout.activity_epg)

        // The uiState observer is attached before anything can trigger assemblePlayItem, so no
        // channel-state event is missed.
        initViewModel()

        // Turn TV guide mode on
        SettingUtils.getInstance().setIsTVGuideMode(true)

        // Set the initial genre id
        checkGenre()

        mFragmentContainerView = findViewById(R.id.fragment_container_view)
        mBackground = findViewById(R.id.blur_background)

        // Valid only because checkGenre has just assigned mEpgFragment.
        mEpgFragment.setOnFragmentUpdatedListener(this)

        // Starts the resume counter at 1; onResume adds one on each resume, so after the first
        // resume it reads 2.
        SettingUtils.getInstance().setTVGuideResumeTimes(1)


        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this)

        // Log page view
        PageViewHelper.logFromIntent(intent, getScreenId())



        mPlayerListener = mPlayerListener ?: object : PlayerListener {
            override fun onRelease() {
                PccwLogger.d(TAG, "--- onRelease ---")
                mEpgFragment.getProgramGuideVideoView()?.releasePlayer()
            }
        }
        mPlayerKey = PlayerManager.subscribe(mPlayerKey, mPlayerListener!!)

        // The fragment reports this once its grid is ready; an empty or missing focused channel id
        // keeps the current mChannelId before initPlayer is tried.
        supportFragmentManager.setFragmentResultListener("ProgramGuideInitFinish", this) { requestKey, bundle ->
            if (TextUtils.equals(requestKey, "ProgramGuideInitFinish")) {
                if (bundle.getString("currentFocusChannelId") != null && bundle.getString("currentFocusChannelId")!!.isNotEmpty()) {
                    mChannelId = bundle.getString("currentFocusChannelId")
                }

                initPlayer()
            }
        }

        Log.d("EPGTrace", "EPG on Create End")
    }

    private fun initViewModel() {
        // Events are ignored unless currentState matches the request that produced them, so a
        // stale event cannot replay a channel or forward to the player.
        viewModel.uiState.observe(this) { uiState ->
            Log.d(TAG, "UiState: $uiState")
            when (uiState.event) {
                ActivityEvent.PLAYING_CHANNEL_ID_UPDATED -> {
                    // The id is always stored, even in NORMAL state; onResume uses this path only
                    // to refresh mChannelId.
                    mChannelId = uiState.currentPlayingChannel

                    // True only after mRunnable fired, so only the idle timeout forwards to the
                    // live player with rcu TV_GUIDE_IDLE_TIMEOUT.
                    if (EpgActivityState.PLAYING_CHANNEL_AFTER_IDLE == currentState) {
                        currentState = EpgActivityState.NORMAL

                        val channelId = uiState.currentPlayingChannel
                        PccwLogger.d(TAG, "--- IDLE TIMEOUT --- channelId: $channelId")

                        val logParam = HashMap<String, String>()
                        logParam["ref"] = "EPG_01"
                        logParam["rcu"] = "TV_GUIDE_IDLE_TIMEOUT"

                        forwardToLivePlayer(channelId, logParam)
                    }
                }

                ActivityEvent.CHANNEL_STATE_UPDATED -> {
                    // The state is set by preparePlayItem, so only the answer to this activity's
                    // own assemblePlayItem request starts playback.
                    if (EpgActivityState.PREPARING_PLAYING_DATA == currentState) {
                        processChannelState(uiState)
                    }
                }

                else -> { }
            }
        }
    }

    private fun initPlayer() {
        // Once a channel is playing, later init results and restarts do nothing until onStop
        // resets the flag.
        if (hasPlayerInited) {
            return
        }

        preparePlayItem()
    }

    private fun preparePlayItem() {
        Log.d(TAG, "--- preparePlayItem ---")

        // With no channel id the state stays as it was, so a later CHANNEL_STATE_UPDATED event is
        // not acted on.
        if (mChannelId != null) {
            currentState = EpgActivityState.PREPARING_PLAYING_DATA
            viewModel.assemblePlayItem(mChannelId!!)
        } else {
            Log.w(TAG, "There is no live channel id")
        }
    }

    private fun processChannelState(uiState: EpgActivityUiState) {
        Log.i(TAG, "--- processChannelState --- uiState event: ${uiState.event}")
        // Reset first so later channel-state events are ignored until preparePlayItem asks again,
        // whatever the state turns out to be.
        currentState = EpgActivityState.NORMAL

        uiState.channelState?.run {
            Log.i(TAG, "--- processChannelState --- channel state: {$uiState.event}")
            when (state) {
                ChannelState.PLAYABLE -> {
                    // Marked as initialised only for a PLAYABLE channel; any other state leaves
                    // initPlayer free to try again.
                    hasPlayerInited = true

                    // Session observers owned by this activity are dropped once playback begins.
                    mSession.sessionState.removeObservers(this@EPGActivity)

                    // Play the channel
                    mEpgFragment.getProgramGuideVideoView()?.let { videoViewPlayer ->
                        uiState.playItem?.let { playItem ->
                            Log.i(TAG, "Start playing channel: ${playItem.channelId}")

                            // Clear player first to prevent the former player is playing when we
                            // play the same channel again (returning from linear program page)
                            PlayerManager.notifyRelease(mPlayerKey!!)
                            // notifyRelease makes the registered listeners release their players,
                            // including this activity's own listener; the direct call then
                            // releases the preview view itself.
                            videoViewPlayer.releasePlayer()

                            // Enable Youbora log
                            enableYouboraLog(playItem)

                            videoViewPlayer.setActivity(this@EPGActivity)
                            videoViewPlayer.setLivePlayItem(playItem)
                            videoViewPlayer.setMediaPlayingInfo(playItem.playingInfo)
                            // the preview player reads its host's intent when it starts, as the player backgrounds hand theirs
                            videoViewPlayer.setIntent(intent)
                            // initPlayer runs last, after the activity, play item, playing info
                            // and intent have been set on the view.
                            videoViewPlayer.initPlayer()
                        }
                    }
                }

                else -> { }
            }
        }

    }

    private fun enableYouboraLog(playItem: LivePlayItem) {
        val nmafMediaPlayerAnalytics = NMAFMediaPlayerAnalytics.getSharedInstance()

        // When the shared analytics instance is missing, only a warning is logged and playback
        // goes on without it.
        nmafMediaPlayerAnalytics?.run {
            val channelId = playItem.channelId
            Log.i(TAG, "--- enableYouboraLog --- channelId: $channelId")

            setNextPlayItem(null, null, channelId, channelId)
        } ?: run {
            Log.w(TAG, "--- enableYouboraLog --- Failed to get NMAFMediaPlayerAnalytics instance")
        }
    }

    private fun navigateToLoginPage() {
        Log.i(TAG, "--- navigateToLoginPage ---")
        // Passes this activity's route path to the login request.
        mLoginNavigation.requestLogin("/module_tvguide/EPG", null)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        PccwLogger.d(TAG, "--- onUserInteraction ---")
        // Each key or touch interaction restarts the one-hour idle countdown.
        resetIdleHandler()
    }

    private fun resetIdleHandler() {
        PccwLogger.d(TAG, "--- resetIdleHandler ---")

        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        }

        mHandler?.let {
            // Removing first keeps at most one pending idle runnable; the delay is 1000 × 60 × 60
            // = 3,600,000 ms.
            it.removeCallbacks(mRunnable)
            it.postDelayed(mRunnable, 1000 * 60 * 60)
        }
    }

    /**
     * The result of getPlayingChannelId arrives as PLAYING_CHANNEL_ID_UPDATED, and the state set
     * here makes initViewModel forward that channel to the live player.
     */
    private val mRunnable = Runnable {

        currentState = EpgActivityState.PLAYING_CHANNEL_AFTER_IDLE
        viewModel.getPlayingChannelId()
    }

    private fun checkGenre() {
        PccwLogger.d(TAG, "--- checkGenre ---")

        var genreId: String? = null
        val extras = intent.extras

        if (extras != null) {
            genreId = extras.getString("/module_tvguide/GENREID")
        }

        // Check end genre id, need in 30 mins
        val endTime = MmkvManager.getValueFromPrefs("/module_tvguide/ENDTIME").trim()
        val endGenreId = MmkvManager.getValueFromPrefs("/module_tvguide/ENDGENREID").trim()

        // The cast requires epg_fragment in the layout to be an EPGFragment.
        mEpgFragment = supportFragmentManager.findFragmentById(R.id.epg_fragment) as EPGFragment

        // An intent genre wins and is removed from the intent, so it is applied once; otherwise a
        // saved genre is reused if it is fresh, and otherwise GALL is used.
        if (genreId != null) {                      // Set genre id by bundle
            PccwLogger.d(TAG, "Genre ID is not null (setOnCreateGenreId): $genreId")

            intent.removeExtra("/module_tvguide/GENREID")
            mEpgFragment.setOnCreateGenreId(genreId)
        } else if (endTime.isNotEmpty() && endGenreId.isNotEmpty()) {
            PccwLogger.d(TAG, "End time: $endTime, End genre ID: $endGenreId")

            // Elapsed seconds are compared with 1800; a genre saved 20 minutes ago gives 1,200,000
            // / 1000 = 1200 < 1800 and is restored, while one saved 40 minutes ago gives 2400 and
            // falls to GALL. endTime must be a millisecond count, as setCurrentGenreId writes it.
            if ((System.currentTimeMillis() - endTime.toLong()) / 1000 < halfHour) {        // Set end genre id
                PccwLogger.d(TAG, "Set end genre ID (setOnCreateGenreId): $endGenreId")
                mEpgFragment.setOnCreateGenreId(endGenreId)

                PccwLogger.d("EPG filter time left : ${System.currentTimeMillis() - endTime.toLong()}")
            } else {
                PccwLogger.d(TAG, "Set tv guide genre ID (setCurrTVGuideGenreId): GALL")
                // In this stale case GALL goes to the settings store, not to setOnCreateGenreId as
                // in the default branch.
                SettingUtils.getInstance().setCurrTVGuideGenreId("GALL")

                PccwLogger.d("EPG filter time out : ${System.currentTimeMillis() - endTime.toLong()}")
            }
        } else {                                    // Set default genre id (GALL)
            PccwLogger.d(TAG, "Set default genre ID (setOnCreateGenreId): GALL")
            mEpgFragment.setOnCreateGenreId("GALL")
        }
    }

    /**
     * Set current genre id
     *
     * @param genreId current genre id
     */
    fun setCurrentGenreId(genreId: String) {
        PccwLogger.d(TAG, "--- setCurrentGenreId --- genreId: $genreId")

        PccwLogger.d("Set GenreId to MmkvManager : $genreId")
        val currTime = System.currentTimeMillis().toString()
        // Stored with the current time so checkGenre reuses this genre only within the next 30
        // minutes.
        MmkvManager.saveValueToPrefs("/module_tvguide/ENDTIME", currTime)
        MmkvManager.saveValueToPrefs("/module_tvguide/ENDGENREID", genreId)
    }

    /**
     * Page pause feature
     */
    override fun pageCountdownSec(): Long {
        return pageTimeoutDef
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val now = System.currentTimeMillis()
        // With a key passed at 1000 ms, a key at 1200 is dropped and does not move the timestamp,
        // and one at 1301 passes; one at exactly 1300 is also dropped because the check is strict.
        if (now > mLastKeyDownTime + 300) {        // key downs within 300 ms of the last one are swallowed
            mLastKeyDownTime = now
            return super.onKeyDown(keyCode, event)
        }

        return true
    }

    @Suppress("KotlinConstantConditions")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // A visible info panel gets the key code first, and a key it consumes reaches nothing
        // else.
        if (linearProgramFragment != null && linearProgramFragment!!.isVisible
            && linearProgramFragment!!.dispatchKeyEvent(event.keyCode)
        ) {
            return true
        }

        if (KeyEvent.ACTION_UP == event.action) {
            val logParam = HashMap<String, String>()
            logParam["ref"] = "EPG_01"
            logParam["rcu"] = RemoteControlUnit.mapKeyEventCode2Label(event.keyCode)

            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_MEDIA_STOP -> {
                    // Back or stop on key up closes a visible info panel; with no panel the key
                    // falls through to the fragment and the base class.
                    if (linearProgramFragment != null && linearProgramFragment!!.isVisible) {
                        onLinearProgramUpdate(false, null)
                        return true
                    }
                }

                KeyEvent.KEYCODE_INFO -> {
                    if (mEpgFragment.getNowFocusView() is EPGChannelCell) {  //focus channel name start panelinfo
                        val epgChannelCell = mEpgFragment.getNowFocusView() as EPGChannelCell

                        // From a channel cell, the info panel opens only when the cell's id,
                        // parsed as an int, equals the selected program's channelId; an id that
                        // does not parse never matches.
                        mEpgFragment.mEpgProgramDTO?.let { epgProgramDTO ->
                            if (epgChannelCell.channelId.toString().toIntOrNull() == epgProgramDTO.channelId) {
                                showInfo(epgProgramDTO)
                            }
                        }
                    } else if (mEpgFragment.getNowFocusView() is ProgramGuideItemView) { //focus programcell start panelinfo
                        mEpgFragment.mEpgProgramDTO?.let { epgProgramDTO ->
                            showInfo(epgProgramDTO)
                        }
                    }

                    // The INFO key up is consumed even when no panel opens; its key down is not
                    // handled here.
                    return true
                }

                else -> { }
            }
        }

        // Keys not handled above go to the EPG grid before the default handling.
        if (mEpgFragment.dispatchKeyEvent(event)) {
            return true
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onLinearProgramUpdate(
        isShow: Boolean,
        program: EPGProgramDetailResponse.EpgProgramDTO?
    ) {
        onLinearProgramUpdate(isShow, program, null)
    }

    private fun setInfoIsShow(boolean: Boolean) {
        infoIsShow = boolean
    }

    private fun setInfoIsShowFromChannelCell(boolean: Boolean) {
        infoIsShowFromChannelCell = boolean
    }

    fun showInfo(program: EPGProgramDetailResponse.EpgProgramDTO?) {

        // The program and origin flags are recorded before the visibility check, so
        // closeLinearProgramFragment can restore focus to that item.
        program?.let {
            previousProgram = program
            setInfoIsShow(true)

            if (mEpgFragment.getNowFocusView() is EPGChannelCell) {
                setInfoIsShowFromChannelCell(true)
            }
        }

        // Only one info panel is shown at a time; a second request while it is visible changes
        // only the flags above.
        if (linearProgramFragment != null && linearProgramFragment!!.isVisible) {
            return
        }

        mEpgFragment.updateShowLinearProgramStatue(true)

        mEpgFragment.getFocusCatcher()?.visibility = View.VISIBLE

        // A null program puts a null KEY_DATA parcelable into the panel's arguments.
        val vo = if (program == null) {
            null
        } else {
            TVGuideUtils.convertProgramsDTO2ProgramVO("https://images.media.example/", program)
        }

        val bundle = Bundle()
        bundle.putParcelable("KEY_DATA", vo)
        bundle.putString("ENTER_POINT", "TV_GUIDE")

        linearProgramFragment = LinearProgramFragment()
        linearProgramFragment!!.setArguments(bundle)
        // commitAllowingStateLoss lets the panel open even after the activity state has been
        // saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, linearProgramFragment!!)
            .commitAllowingStateLoss()

        // Blurs a capture of the whole window into mBackground (radius 5, sampling 10, 600 ms
        // fade, off the main thread) to sit behind the panel.
        Blurry.with(this)
            .radius(5)
            .sampling(10)
            .animate(600)
            .async()
            .capture(mBackground.rootView)
            .into(mBackground)
        mBackground.visibility = View.VISIBLE
    }

    override fun onLinearProgramUpdate(
        isShow: Boolean,
        program: EPGProgramDetailResponse.EpgProgramDTO?,
        programGuideSchedule: ProgramGuideSchedule<EPGDetailResponse.ProgramsDTO>?
    ) {
        if (isShow) {
            // With a program, a currently airing one is played and any other opens the info panel;
            // without one, the grid schedule is checked the same way; when both are null nothing
            // happens.
            val logParam = HashMap<String, String>()
            logParam["ref"] = "EPG_01"
            logParam["rcu"] = "KEY_SELECT"

            // Check whether the program is ongoing to determine to play the channel or navigate to linear program page
            program?.let { program ->
                val now = System.currentTimeMillis()

                // Both bounds are exclusive; for a program from 20:00 to 21:00, selecting at 20:30
                // plays the channel and selecting at 19:00 opens the info panel.
                if (now < program.endTime && now > program.actualStartTime) {
                    mEpgFragment.getProgramGuideVideoView()?.releasePlayer()
                    mChannelId?.let {
                        mMediaCheckout.removeCheckoutLiveCallback(it, CheckoutSource.FROM_EPG)
                    }

                    val currentProfileId = ProfileUtils.getCurrentProfileId()

                    // The channel becomes the cached current and the playing channel, each tied to
                    // the current profile, before the live player opens.
                    ChannelListManager.getInstance().setChannelDataCacheCurrentIdAfterCheckSub(program.channelId.toString())
                    ChannelData.setCachedCurrentChannelIdRelatedProfileId(currentProfileId)

                    ChannelListManager.getInstance().setChannelDataPlayingIdAfterCheckSub(program.channelId.toString())
                    ChannelData.setPlayingChannelIdRelatedProfileId(currentProfileId)

                    // The channel id is formatted by EPGUtil.autoGenericCode with length 3 before
                    // routing; the !! requires a non-null result.
                    val digitString = EPGUtil.autoGenericCode(3, program.channelId.toString())!!

                    forwardToLivePlayer(digitString, logParam)

                    // Set only on this path; the schedule path below does not set it and does not
                    // remove the checkout callback.
                    SettingUtils.getInstance().setChannelChangeAfterTvGuide(true)

                    // If the selected program is not the ongoing program
                } else {
                    showInfo(program)
                }
            } ?: programGuideSchedule?.let { schedule ->
                PccwLogger.d("onLinearProgramUpdate program is null ")
                val now = System.currentTimeMillis()
                // Same airing check, using the schedule's start and end millis and its string
                // channelId.
                if (now < schedule.endsAtMillis && now > schedule.startsAtMillis) {
                    mEpgFragment.getProgramGuideVideoView()?.releasePlayer()

                    val currentProfileId = ProfileUtils.getCurrentProfileId()

                    ChannelListManager.getInstance().setChannelDataCacheCurrentIdAfterCheckSub(schedule.channelId)
                    ChannelData.setCachedCurrentChannelIdRelatedProfileId(currentProfileId)

                    ChannelListManager.getInstance().setChannelDataPlayingIdAfterCheckSub(schedule.channelId)
                    ChannelData.setPlayingChannelIdRelatedProfileId(currentProfileId)

                    forwardToLivePlayer(schedule.channelId, logParam)
                } else {
                    // Unlike showInfo, this path does not record previousProgram or the info
                    // flags, so closing this panel does not refocus a program, and it does not
                    // check whether a panel is already visible.
                    mEpgFragment.updateShowLinearProgramStatue(true)

                    mEpgFragment.getFocusCatcher()?.visibility = View.VISIBLE
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "KEY_DATA", TVGuideUtils.convertProgramGuideSchedule2ProgramVO(
                            "https://images.media.example/",
                            schedule
                        )
                    )
                    bundle.putString("ENTER_POINT", "TV_GUIDE")

                    linearProgramFragment = LinearProgramFragment()
                    linearProgramFragment!!.setArguments(bundle)
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container_view, linearProgramFragment!!)
                        .commitAllowingStateLoss()
                    Blurry.with(this)
                        .radius(5)
                        .sampling(10)
                        .animate(600)
                        .async()
                        .capture(mBackground.rootView)
                        .into(mBackground)
                    mBackground.visibility = View.VISIBLE
                }
            }
        } else {
            // Back from linear program
            closeLinearProgramFragment()
        }
    }

    private fun forwardToLivePlayer(channelId: String, logParam: java.util.HashMap<String, String>?) {

        PccwLogger.d(TAG, "--- forwardToLivePlayer --- channelId: $channelId")

        val post = EasyRouter.getsInstance()
            .build("/module_video_player/LivePlayer")
            .withString("key_channel_id", channelId)
            .withString("intent_enter_point", "TV_GUIDE")
        // A null logParam is replaced by ref EPG_01 and rcu KEY_SELECT.
        post.withSerializable("log_events",
            logParam ?: run {
                val defaultLogParms = HashMap<String, String>()
                defaultLogParms["ref"] = "EPG_01"
                defaultLogParms["rcu"] = "KEY_SELECT"

                defaultLogParms
            }
        )
        post.navigation()
    }

    fun closeLinearProgramFragment() {
        // The reference is kept after removal, so other code relies on isVisible rather than null
        // to know if the panel is open.
        if (linearProgramFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(linearProgramFragment!!)
                .commitAllowingStateLoss()
        }
        // Clears blur from the container, hides the focus catcher and background, and gives focus
        // back to the grid before any item is refocused.
        Blurry.delete(mFragmentContainerView)
        mEpgFragment.getFocusCatcher()?.visibility = View.GONE

        // Move focus to epg grid view
        mEpgFragment.getProgramGuideGrid().requestFocus(View.FOCUS_UP)

        mBackground.visibility = View.GONE
        mEpgFragment.let {
            it.updateWatchlistButton()
            it.updateShowLinearProgramStatue(false)
        }

        // User select different focus program item in program info
        if (infoIsShow && !infoIsShowFromChannelCell) {
            setInfoIsShow(false)

            // Reached only when showInfo had a non-null program, so previousProgram is already
            // assigned here.
            val channelId = previousProgram.channelId
            val programId = previousProgram.programId
            Log.d("a2800.*", "$channelId,$programId,${previousProgram.actualStartTime}")
            run runnable@{
                // Posted with zero delay so the program refocus runs after the current UI work,
                // once the panel is gone and the grid has focus.
                ViewUtils.runOnUiThreadDelayed(
                    {
                        mEpgFragment.focusProgramWitheId(previousProgram.channelId.toString(), previousProgram.programId.toString(),
                            previousProgram.actualStartTime)
                    }, 0
                )
            }
        } else if (infoIsShowFromChannelCell) { // User select different focus channel item in program info
            // Both flags are cleared here; focus returns to the channel cell of the previous
            // program.
            setInfoIsShow(false)
            setInfoIsShowFromChannelCell(false)

            mEpgFragment.focusChannelCell(previousProgram.channelId.toString())
        }
    }

    override fun getScreenId(): String {
        // Used for the page-view log and matches the ref value put into the log parameters.
        return "EPG_01"
    }

    /**
     * May return a panel that has already been removed; check isVisible before use.
     */
    val linearFragment: LinearProgramFragment?
        get() = linearProgramFragment

    /**
     * Overridden with an empty body, so this screen requests no audio focus.
     */
    override fun requestAudioFocus() {}

    override fun onPause() {
        super.onPause()
        // Turn TV guide mode off
        SettingUtils.getInstance().setIsTVGuideMode(false)
    }

    override fun onResume() {
        // Turn TV guide mode on
        SettingUtils.getInstance().setIsTVGuideMode(true)
        // Each resume adds one to the counter that onCreate set to 1.
        SettingUtils.getInstance().setTVGuideResumeTimes(SettingUtils.getInstance().getTVGuideResumeTimes() + 1)
        super.onResume()

        // Starts the idle countdown on every resume; onStop cancels it.
        resetIdleHandler()

        // In NORMAL state the answer only refreshes mChannelId.
        viewModel.getPlayingChannelId()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

        // Remove the live checkout callback
        hasPlayerInited = false
        // The callback is removed before the listener and player key are dropped.
        mChannelId?.let {
            mMediaCheckout.removeCheckoutLiveCallback(it, CheckoutSource.FROM_EPG)
        }

        // Release the player
        mPlayerKey?.let {
            // Unsubscribes with the same listener that was subscribed; onRestart subscribes again
            // with a new key.
            PlayerManager.unsubscribe(it, mPlayerListener!!)
            mPlayerKey = null
        }

        mPlayerListener?.let {
            // Cleared so onRestart builds a fresh listener.
            mPlayerListener = null
        }

        mSession.sessionState.removeObservers(this@EPGActivity)

        // Stops the idle runnable from firing while the activity is stopped.
        mHandler?.removeCallbacks(mRunnable)

        // Ends the channel-list worker manager's work started in onStart.
        chListWorkerMgr.onCleared()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addActivity in onCreate; the three TV guide flags are then cleared.
        ActivityCollector.removeActivity(this)

        SettingUtils.getInstance().run {
            setIsTVGuideMode(false)
            setIsTVGuideInit(false)
            setIsTVGuideAllFilterFirstFocused(false)
        }
    }

    companion object {
        private const val TAG = "EPGActivity"
    }

}
