/*
 * Hosts the program detail screen around a single ProgramDetailFragment. It reads the movie item,
 * parent node id and logging parameters from the launching intent, places the fragment in the
 * layout, and sends a recommended-item click event. It exposes the item, the parent node id,
 * background loading and blurring, the full card view and error dialogs as public methods. Results
 * from other screens and key presses are routed back into the fragment: results are told apart by
 * request code (12346, 10004, 10005) and lead to refreshes of buttons and cards or to one of three
 * dialogs. The once-unlocked VOD flag is cleared both when the screen is created and when it is
 * destroyed.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obmemex.common.event.CWAction;
import com.obmemex.common.event.CWClickEvent;
import com.obmemex.common.event.CWEvent;
import com.obmemex.common.event.CWUserEventManager;
import com.obmemex.common.utils.IntervalKeyUtils;
import com.obmemex.data.landing.DicMovieItemData;
import com.obmemex.data.landing.MovieCacheEntity;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarywidget.components.ChannelNotPlayableDialogFragment;
import com.obmemex.librarywidget.components.dialog.ButtonCustomMadeDialogFragment;
import com.obmemex.librarywidget.components.dialog.DialogUtilsKt;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.BaseEpisodesListRowPresenter;
import com.obmemex.librarywidget.presenter.view.ProgramDetailFullCardView;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.nowtv.business_module_program_detail.R;
import com.eldarix.easy.annotation.Route;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import jp.wasabeef.blurry.Blurry;
import jp.wasabeef.glide.transformations.BlurTransformation;

@AndroidEntryPoint
@Route(path = "/module_program_detail/ProgramDetail")
public class ProgramDetailActivity extends Hilt_ProgramDetailActivity implements ProgramDetailFullCardView.FullCardSupportInterface {

    private static final String TAG = "ProgramDetailActivity";

    /**
     * Frame that takes the loaded image as its background and that Blurry blurs in place by adding
     * an overlay into it.
     */
    private FrameLayout background;
    /**
     * Foreground cover that is hidden once the background image has loaded or failed, so the
     * screen is not left behind it; getFgView exposes it.
     */
    private View view_fg;
    /**
     * Blur ProgramDetailActivity when show program detail popup dialog
     */
    private ImageView programDetailPopupBlurView;
    /**
     * Item taken from the launch intent; it is null when the extra is absent, so readers go
     * through getItem and check for null.
     */
    private MovieList.Item mItem;

    /**
     * Created with the activity and kept for its lifetime; the result, key and dialog handlers all
     * talk to this same instance.
     */
    private final ProgramDetailFragment programDetailFragment = new ProgramDetailFragment();

    /**
     * Shown after an unpaid trailer returns from the player, and hidden after a 10004 result or
     * when an error dialog is closed.
     */
    private ImageView view_adult_overlay;
    /**
     * Empty unless the intent carries KEY_PARENT_NODE_ID, and emptied again when the player
     * returns a different series.
     */
    private String parentNodeId="";
    /**
     * Read once in onCreate; the value KID swaps the background's foreground drawable whenever the
     * blur state changes.
     */
    private String mupType;
    /**
     * Its visibility also marks that a blur is on the background, which blurBackground checks
     * before it blurs again.
     */
    private View viewMask;
    /**
     * Created lazily on first use and reused afterwards, so its listener is registered only once.
     */
    private ChannelNotPlayableDialogFragment notPlayableDialogFragment = null;

    /**
     * Held weakly so this activity does not keep the card view alive; null until setFullCardView
     * is first called.
     */
    private WeakReference<ProgramDetailFullCardView> fullCardView;

    /**
     * For Logger Event
     */
    @Inject
    CWUserEventManager manager;

    /**
     * The layout is inflated and the log params are handed to the fragment before the fragment is
     * committed, and the click event is sent last, once injection has set manager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the once-unlocked flag at the start of each visit; onDestroy clears it again.
        CommonUtils.setVodIsOnceUnlocked(false);

        mItem = getIntent().getParcelableExtra("program_detail_item_key");

        if (getIntent().hasExtra("KEY_PARENT_NODE_ID")){
            parentNodeId=getIntent().getStringExtra("KEY_PARENT_NODE_ID");
        }
        setContentView(R.layout.activity_program_detail);

        background = findViewById(R.id.background);
        view_fg = findViewById(R.id.view_fg);
        programDetailPopupBlurView = findViewById(R.id.program_detail_blur_view);
        viewMask = findViewById(R.id.view_mask);
        view_adult_overlay=findViewById(R.id.view_adult_overlay);

        // Reading a serializable extra can throw, as can the cast when the value is not a HashMap;
        // any failure is logged and the screen carries on without log params.
        try {
            //get intent
            Intent intent = getIntent();
            if(null != intent){
                //get log events
                Serializable intentSerializable = intent.getSerializableExtra("log_events");
                if(null != intentSerializable) {
                    programDetailFragment.setLogParams((HashMap) intentSerializable);
                }
            }

        }catch (Exception e){
            PccwLogger.e(TAG, e.getMessage(), e);
        }

        // replace leaves only this fragment in the container; commit is asynchronous, so the
        // fragment's views do not exist yet when onCreate returns.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.program_detail_fragment, programDetailFragment);
        ft.commit();

        mupType = CommonConstant.getMupType();
        uploadClickRecommendItemEvent();
    }

    /**
     * Returns the item from the launch intent, or null when none was passed.
     */
    public MovieList.Item getItem(){

        return mItem;
    }

    /**
     * Empty unless the launching intent set KEY_PARENT_NODE_ID or until a series change in
     * onActivityResult clears it.
     */
    public String getParentNodeId(){
        return parentNodeId;
    }

    /**
     * Does nothing for sport revamp items, whose image setBackground has already blurred. Blurring
     * is skipped while viewMask is visible, so repeated calls do not stack a second overlay;
     * unblurring fades the frame in and removes the overlay only when the fade ends.
     */
    public void blurBackground(boolean isBlur) {
        if (isShowSportRevampLayout()) {
            return;
        }
        // Stops a fade that is still running before the state is switched.
        background.clearAnimation();
        if (isBlur) {
            if ("KID".equals(mupType)) {
                background.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.kid_fg_program_detail_down, null));
            }
            if (viewMask.getVisibility() != View.VISIBLE) {
                // Radius 5 and sampling 15, the same values used for sport revamp images; async
                // keeps the blur work off the main thread, and the 600 ms animation matches the
                // unblur fade.
                Blurry.with(this)
                        .radius(5)
                        .sampling(15)
                        .animate(600)
                        .async()
                        .onto(background);
                viewMask.setVisibility(View.VISIBLE);
            }
        } else {
            viewMask.setVisibility(View.INVISIBLE);
            // Fades from 40% to full opacity over 600 ms; for example, at 300 ms the frame is at
            // about 70%.
            AlphaAnimation anim = new AlphaAnimation(0.4f, 1f);
            anim.setDuration(600);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The overlay is removed only after the fade, so the blur does not vanish
                    // abruptly.
                    Blurry.delete(background);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            if ("KID".equals(mupType)) {
                background.setForeground(ResourcesCompat.getDrawable(getResources(), R.drawable.kid_fg_program_detail_top, null));
            }
            background.startAnimation(anim);
        }
    }

    /**
     * Captures the whole window through the blur view's root view, blurs it asynchronously into
     * that view and shows it behind a popup. Unblurring clears the image to transparent and uses
     * GONE, so the view takes no layout space.
     */
    public void blurProgramDetailPopupBackground(boolean isBlur) {
        if (isBlur) {
            Blurry.with(this)
                    .radius(5)
                    .sampling(15)
                    .animate(600)
                    .async()
                    .capture(programDetailPopupBlurView.getRootView())
                    .into(programDetailPopupBlurView);
            programDetailPopupBlurView.setVisibility(View.VISIBLE);
        } else {
            programDetailPopupBlurView.setImageResource(com.obmemex.librarywidget.R.color.transparent);
            programDetailPopupBlurView.setVisibility(View.GONE);
        }
    }

    /**
     * False when there is no item; otherwise the item's own flag decides.
     */
    private boolean isShowSportRevampLayout() {
        MovieList.Item item = getItem();
        return item != null && item.isShowSportRevampLayout();
    }

    /**
     * Loads the 1920x1080 background image, blurred for the sport revamp layout.
     * @param backgroundUrl url
     */
    public void setBackground(final String backgroundUrl) {
        // An empty or null URL leaves the current background unchanged and only logs which node is
        // missing an image.
        if (TextUtils.isEmpty(backgroundUrl)) {
            MovieList.Item item = getItem();
            if (item != null) {
                Log.w(TAG, "The background image URL is empty. NodeId: " + item.getNodeId());
            } else {
                Log.w(TAG, "The movie item and background image URL are empty");
            }
            return;
        }
        // Asks for the 1920x1080 variant by appending a suffix, so a URL ending in img loads
        // img_1920_1080; the signature object becomes part of Glide's cache key.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .asDrawable()
                .signature(new SignatureLongKey())
                .load(backgroundUrl + "_1920_1080");
        // Sport revamp images are blurred at load time because blurBackground returns early for
        // them; viewMask is shown to match the blurred state.
        if (isShowSportRevampLayout()) {
            viewMask.setVisibility(View.VISIBLE);
            requestBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(new BlurTransformation(5, 15)));
        }
        // A CustomTarget is needed because the drawable goes onto the frame's background rather
        // than into an ImageView.
        requestBuilder.into(new CustomTarget<Drawable>() {
                               @Override
                               public void onLoadFailed(Drawable errorDrawable) {
                                   // The cover is hidden on failure too, so a failed load does not
                                   // leave the screen behind it.
                                   view_fg.setVisibility(View.GONE);

                               }

                               @Override
                               public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                                   // The null check protects against a load finishing before the
                                   // field is set.
                                   if (background != null) {
                                       background.setBackground(resource);
                                   }
                                   view_fg.setVisibility(View.GONE);
                               }

                               // Glide calls this when the request is cleared and the bitmap may
                               // be recycled; removing the background stops the frame from drawing
                               // it.
                               @Override
                               public void onLoadCleared(Drawable placeholder) {
                                   PccwLogger.e(TAG, "Canvas: trying to use a recycled bitmap : " + backgroundUrl);
                                   background.setBackground(null);
                               }
                           });
    }

    /**
     * For 10004, the overlay is hidden and the root view shown whatever the result. All other
     * handling runs only on RESULT_OK: 12346 results carry rent_* extras, 10004 marks the item
     * subscribed, and 10005 carries the player's checkout and playback state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 10004) {
            view_adult_overlay.setVisibility(View.GONE);
            programDetailFragment.showRootView();
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == 12346) {
                String rentExpireTime = data.getStringExtra("rent_expire_time");
                boolean isWatched = data.getBooleanExtra("rent_is_watched", false);
                boolean isWatchedNow = data.getBooleanExtra("rent_is_watched_now", false);
                String pin = data.getStringExtra("rent_pin");

                // The returned expiry, the paid flag and the watch-list state are set first; then
                // the buttons and cards are refreshed.
                programDetailFragment.setGotoPlayer(isWatched);
                programDetailFragment.getItemFromActivity().setExpireTime(rentExpireTime);
                programDetailFragment.getItemFromActivity().setPaid(true);

                // When mPD is null, the watch list is left untouched; adult programs are never
                // added here.
                if (null != programDetailFragment.mPD) {
                    if (!programDetailFragment.mPD.isAdult()) {
                        programDetailFragment.getItemFromActivity().setInWatchList(true);
                        programDetailFragment.updateAddWatchList();
                    }
                }
                programDetailFragment.checkWatchNowBtn();
                programDetailFragment.updateFullViewCardView();
                programDetailFragment.updateEpisodeCardView(requestCode);

                // The pin returned with the result is passed on only when an immediate watch was
                // requested.
                if (isWatchedNow) {
                    programDetailFragment.onWatchViewClickListener(isWatchedNow, pin);
                }

            } else if (requestCode == 10004 && getItem() != null) {
                // Marks the item subscribed before the refreshes; a 10004 result without an item
                // skips this branch.
                programDetailFragment.getItemFromActivity().setSubscribed("Y");
                programDetailFragment.checkWatchNowBtn();
                programDetailFragment.updateFullViewCardView();
                programDetailFragment.updateEpisodeCardView(requestCode);
                // The coming-soon flag may be null here.
                if ("Y".equals(getItem().getIsValidComingSoon())) {
                    programDetailFragment.onAddWatchListClick(true);
                }
            } else if ((requestCode == 10005) && data != null) {
                boolean isCheckOutMovieFailed = data.getBooleanExtra("key_player_check_out_movie_fail", false);

                boolean isCheckOutPermitExpired = data.getBooleanExtra("key_player_check_out_permit_expired", false);

                boolean isCheckOutExceedConcurrentLimit = data.getBooleanExtra("key_player_check_out_exceed_concurrent_limit", false);
                boolean isCheckOutRegisteredExceed = data.getBooleanExtra("key_player_check_out_registered_exceed", false);
                String checkOutDefaultThrowable = data.getStringExtra("key_player_check_out_default_throwable");

                // When any failure flag is set, exactly one follow-up runs, in this order: permit
                // expired, concurrent limit, registered exceeded, then the default message if one
                // was sent, and otherwise the switchable not-playable dialog. For example, permit
                // expired and concurrent limit both true runs only checkMachineName.
                if (isCheckOutMovieFailed || isCheckOutPermitExpired || isCheckOutExceedConcurrentLimit || isCheckOutRegisteredExceed) {
                    programDetailFragment.setUpdateResumeButtonImmediately(true);
                    if (isCheckOutPermitExpired) {
                        programDetailFragment.checkMachineName();
                    } else if (isCheckOutExceedConcurrentLimit) {
                        showChannelNotPlayableDialog(false);
                    } else if (isCheckOutRegisteredExceed) {
                        showDeviceControlDialog();
                    } else if (!TextUtils.isEmpty(checkOutDefaultThrowable)) {
                        showDefaultErrorDialog(checkOutDefaultThrowable);
                    } else {
                        showChannelNotPlayableDialog(true);
                    }
                } else {
                    // On success, the next-season flag is cleared first; then either a different
                    // series is reloaded or the buttons for the current one are updated.
                    programDetailFragment.setDirectToNextSeason(false);
                    String resultSeriesId = data.getStringExtra("key_player_info_seriesid");
                    // A null id, or one equal to the fragment's series id, goes to the button
                    // update. For example, S2 returned while the fragment shows S1 reloads S2 and
                    // sets the next-season flag again.
                    if (resultSeriesId != null && !resultSeriesId.equals(programDetailFragment.getSeriesId())) {
                        MovieList.Item item = getItem();
                        // Without the item there is no series to reload.
                        if (item != null) {
                            // The existing item is reused with the new id, and parentNodeId is
                            // cleared so the old parent no longer applies to the reload.
                            item.getItemInfo().setId(resultSeriesId);
                            parentNodeId="";
                            programDetailFragment.getVodSeriesDetail();
                            programDetailFragment.setDirectToNextSeason(true);
                        }
                    } else {
                        boolean isTrailer = data.getBooleanExtra("key_player_is_trailer", false);
                        boolean isSlate = data.getBooleanExtra("key_player_info_is_slate", false);
                        // The overlay is shown after a trailer of unpaid content, but not when the
                        // trailer was a slate.
                        if (isTrailer && !programDetailFragment.getItemFromActivity().isPaid() && !isSlate) {
                            view_adult_overlay.setVisibility(View.VISIBLE);
                        }
                        String resultProductId = data.getStringExtra("key_player_info_product_id");
                        boolean isPaid = programDetailFragment.getItemFromActivity().isPaid();
                        boolean isPositiveFilmMark = data.getBooleanExtra("key_player_positive_film_mark_id", false);
                        boolean isWatch = data.getBooleanExtra("key_player_info_is_watch", false);
                        boolean isLast = data.getBooleanExtra("key_player_info_is_last", false);
                        boolean oneEpisode = data.getBooleanExtra("key_player_one_episode", false);
                        boolean vodNoChange = data.getBooleanExtra("key_player_vod_no_change", false);
                        boolean noNextEpisodeNum = data.getBooleanExtra("key_player_info_no_next_episode_num", false);
                        boolean isComplete = data.getBooleanExtra("key_player_is_complete", false);
                        PccwLogger.ii(TAG,
                                "onActivityResult : resultProductId:" + resultProductId + ",isPaid:" + isPaid
                                        + ",positiveFilmMark:" + isPositiveFilmMark + ",isWatch:" + isWatch
                                        + ",isLast:" + isLast + ",oneEpisode:" + oneEpisode + ",vodNoChange:"
                                        + vodNoChange + ",noNextEpisodeNum:" + noNextEpisodeNum + ",isComplete:" + isComplete);
                        // Every flag is passed through as received; missing extras default to
                        // false.
                        programDetailFragment.checkExistBtn(resultProductId, isPaid, isPositiveFilmMark, isTrailer, isWatch, isSlate, oneEpisode, vodNoChange, isLast, noNextEpisodeNum, isComplete);
                    }
                }
            }
        }
    }

    /**
     * Steps run in this order: left/right throttle, back, the episode-row direction flag, the
     * fragment, and finally default dispatch. A left/right event that IntervalKeyUtils rejects is
     * consumed here, so neither the fragment nor the views see it, on key down or key up.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        // left/right keys are swallowed unless the interval check lets them through
        if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode || KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
            long curTime = System.currentTimeMillis();
            // Throttle state is kept under this class's name and is removed in onDestroy.
            boolean flag = IntervalKeyUtils.isIntervalKey(getClass().getName(), event, curTime);
            if (!flag) {
                return true;
            }
        }
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // When goBack returns true, the event is consumed and the default back handling, which
            // would close the screen, does not run.
            if (programDetailFragment.goBack()) {
                return true;
            }
        }

        //turn to right
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Static flag shared with the episodes row presenter: right sets it and left, up or
            // down clear it, only on key down.
            BaseEpisodesListRowPresenter.isTurnRight = true;
        }
        //turn to left
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            BaseEpisodesListRowPresenter.isTurnRight = false;
        }
        if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            BaseEpisodesListRowPresenter.isTurnRight = false;
        }


        // The fragment gets every remaining event before the views do.
        if (programDetailFragment.onKeyEvent(event)) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected long pageCountdownSec() {
        // Returns the inherited default timeout unchanged.
        return pageTimeoutDef;
    }


    /**
     * Logger Event
     * CWAction: RECOMMENDED_ITEM_CLICK
     */
    private void uploadClickRecommendItemEvent() {
        MovieList.Item movieItem = getItem();
        // Nothing is sent when there is no item.
        if (movieItem != null) {
            String trackId = movieItem.getTrackId();
            String nodeId = movieItem.getNodeId();
            // The item's own tracking data is used first; when its trackId is empty, a cached
            // entry for the node id is used, and nothing is sent if no entry exists.
            if (!TextUtils.isEmpty(trackId)) {
                CWClickEvent clickEvent = new CWClickEvent();
                clickEvent.setTrackId(trackId);
                clickEvent.setSessionId(movieItem.getParentSessionId());
                clickEvent.setContentType(movieItem.getType());
                clickEvent.setContentId(nodeId);
                manager.sendEvent(new CWEvent(CWAction.RECOMMENDED_ITEM_CLICK, clickEvent));
            } else {
                final MovieCacheEntity entity = DicMovieItemData.queryCache(nodeId);
                if (entity != null) {
                    CWClickEvent clickEvent = new CWClickEvent();
                    clickEvent.setTrackId(entity.getTrackId());
                    clickEvent.setSessionId(entity.getSessionId());
                    clickEvent.setContentType(entity.getContentType());
                    clickEvent.setContentId(nodeId);
                    manager.sendEvent(new CWEvent(CWAction.RECOMMENDED_ITEM_CLICK, clickEvent));
                }
            }
        }
    }

    @Override
    public void setFullCardView(ProgramDetailFullCardView fullCardView) {
        // After storing the card view, focus moves to the first row.
        this.fullCardView = new WeakReference<>(fullCardView);
        if (this.programDetailFragment != null) {
            programDetailFragment.focusFirstRow();
        }
    }

    @Override
    public ProgramDetailFullCardView getFullCardView() {
        // Returns null both before any set call and after the card view has been garbage
        // collected.
        if (this.fullCardView == null) {
            return null;
        } else {
            return fullCardView.get();
        }
    }

    @Override
    protected void onDestroy() {
        // This class's throttle state is removed before teardown, and the once-unlocked flag is
        // cleared again afterwards.
        IntervalKeyUtils.removeIntervalKey(getClass().getName());
        super.onDestroy();

        CommonUtils.setVodIsOnceUnlocked(false);
    }

    @Override
    public String getScreenId() {
        // Uses the fragment's current screen id; the base id is only a fallback.
        if (this.programDetailFragment != null) {
            return programDetailFragment.getCurrentScreenId();
        }
        return super.getScreenId();
    }

    public View getFgView() {
        return view_fg;
    }

    /**
     * Returns early while a dialog with this tag is attached, so repeated results do not stack
     * dialogs. The reused instance has its switch flag reset on each call, but the checkout error
     * text is set only when switching is allowed.
     */
    public void showChannelNotPlayableDialog(boolean canSwitchChannel) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("ChannelNotPlayableDialogFragment");
        if (fragment != null) {
            return;
        }
        if (notPlayableDialogFragment == null) {
            notPlayableDialogFragment = new ChannelNotPlayableDialogFragment();
            notPlayableDialogFragment.setNotPlayableDialogListener(new ChannelNotPlayableDialogFragment.NotPlayableDialogListener() {
                @Override
                public void onDialogPreviousClick(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();

                }

                @Override
                public void onDialogNextClick(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }

                @Override
                public void onDialogCloseClick(DialogFragment dialogFragment) {
                    // Only closing the dialog hides the overlay; previous and next only dismiss
                    // it.
                    view_adult_overlay.setVisibility(View.GONE);
                    dialogFragment.dismiss();
                }
            });
        }
        notPlayableDialogFragment.setCanSwitchChannel(canSwitchChannel);
        if (canSwitchChannel) {
            notPlayableDialogFragment.setDialogContent(getResources().getString(com.obmemex.librarynetwork.R.string.error_checkout));
        }

        notPlayableDialogFragment.show(getSupportFragmentManager(), "ChannelNotPlayableDialogFragment");
    }

    /**
     * Skipped while a RegisteredExceededDialog is attached; the popup blur view is passed to the
     * helper along with the fragment manager.
     */
    public void showDeviceControlDialog() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("RegisteredExceededDialog");
        if (fragment != null) {
            return;
        }
        DialogUtilsKt.showRegisteredExceededErrorDialog(this, getSupportFragmentManager(), programDetailPopupBlurView);
    }

    /**
     * Skipped while an error dialog is attached or when the message is empty. Otherwise it shows a
     * one-button dialog whose body embeds the message through dialog_with_error_code, and whose
     * confirm button hides the overlay before dismissing.
     */
    public void showDefaultErrorDialog(String message) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("ErrorCodeDialogFragment");
        if (fragment != null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ButtonCustomMadeDialogFragment dialog = new ButtonCustomMadeDialogFragment();
        dialog.setDialogContent(getString(R.string.dialog_oops), getString(R.string.dialog_with_error_code, message),
                getString(com.obmemex.librarywidget.R.string.dialog_confirm), null, null, 1, false, v -> {
                    view_adult_overlay.setVisibility(View.GONE);

                    dialog.dismiss();
                }, null, null);

        dialog.show(getSupportFragmentManager(), "ErrorCodeDialogFragment");
    }
}
