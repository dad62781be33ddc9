/*
 * Plays a video full screen with ExoPlayer and lays a custom controller over it, whose four
 * buttons depend on the intent's "live" flag. onCreate reads the intent extras, builds and
 * prepares the player and attaches it to the CustomPlayerView. It then fills in the program info
 * and the button icons and labels. When playback ends the player is released and the activity
 * finishes, and onDestroy also releases it. Info and D-pad keys first reveal the hidden
 * controller.
 */
package com.obmemex.business_module_video_player.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.obmemex.business_module_video_player.R;
import com.obmemex.business_module_video_player.model.EPGResult;
import com.obmemex.librarywidget.presenter.rowpresenter.ProgramDetailCastCrewCardViewPresenter;

public class VideoPlayerActivity extends FragmentActivity {
    CustomPlayerView videoPlayerView;

    /**
     * Kept as a field so the end-of-playback listener and onDestroy can release it.
     */
    private SimpleExoPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player);

        // A missing "live" extra counts as false, which selects the on-demand button set.
        boolean isLive = getIntent().getBooleanExtra("live", false);
        // May be null. The info text is set only when a program was passed.
        EPGResult.EpgChannelProgram selectedProg = getIntent().getParcelableExtra("program");

        videoPlayerView = findViewById(R.id.player_view);
        Group videoPlayerController = findViewById(R.id.meta_video_controls_group);
        mPlayer = new SimpleExoPlayer.Builder(this).build();
        videoPlayerView.setPlayer(mPlayer);

        // A progressive source fetches a single media file over HTTP. The string given to the data
        // source factory is its user agent.
        ProgressiveMediaSource videoSource =
                new ProgressiveMediaSource.Factory(new DefaultHttpDataSourceFactory("exoplayer-codelab"))
                        .createMediaSource(Uri.parse("https://stream7.iqilu.com/10339/upload_transcode/202002/18/20200218114723HDu3hhxqIT.mp4"));

        mPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        mPlayer.setPlayWhenReady(true);
        mPlayer.prepare(videoSource);
        mPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, @Player.State int playbackState) {
                // Repeat mode is off, so STATE_ENDED means nothing more will play. The player is
                // released and the activity closes.
                if(playbackState == Player.STATE_ENDED){
                    mPlayer.release();
                    finish();
                }
            }
        });


        // The controls start hidden, and the first navigation key handled in onKeyDown brings them
        // up.
        videoPlayerView.hideController();
        if(selectedProg!=null) {
            videoPlayerView.setInfoText(selectedProg.getAutoSeriesName(), selectedProg.getAutoProgName(), selectedProg.getAutoSynopsis());
        }
        if (isLive) {
            // Icons and labels are matched by index, so icon i goes with label i. For example,
            // index 0 pairs the next icon with "Coming Up".
            videoPlayerView.setButtonIconRes(new int[]{
                    R.drawable.ic_video_controls_next,
                    R.drawable.ic_video_controls_play_outline,
                    R.drawable.ic_video_controls_audio_subs,
                    R.drawable.ic_video_controls_add_to_watchlist});
            videoPlayerView.setButtonText(new String[]{"Coming Up", "On Demand", "Audio Subs", "Add to List"});
            videoPlayerView.setLiveControlView(selectedProg);


        } else {
            videoPlayerView.setButtonIconRes(new int[]{
                    R.drawable.ic_video_controls_audio_subs,
                    R.drawable.ic_video_controls_info,
                    R.drawable.ic_video_controls_watch_from_start,
                    R.drawable.ic_video_controls_play_next});
            videoPlayerView.setButtonText(new String[]{"Audio Subs", "Details", "Restart", "Next"});

        }

        videoPlayerView.setControllerVisibilityListener(visibility -> {
        });

        videoPlayerView.button1.setOnClickListener(v->{
        });
    }

    /**
     * Attaches an adapter that uses the cast and crew card presenter to the coming-up grid, but
     * adds no items, so the grid starts empty.
     */
    private void setupComingUp() {
        VerticalGridView verticalGridView = findViewById(R.id.verticalgridview_coming_up);
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new ProgramDetailCastCrewCardViewPresenter(this));
        verticalGridView.setAdapter(new ItemBridgeAdapter(adapter));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_INFO || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // The first press while the controls are hidden only shows them and is consumed by
            // returning true. Later presses go to the superclass for normal key handling.
            if (!videoPlayerView.isControllerVisible()) {
                videoPlayerView.showController();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null)
            mPlayer.release();
    }
}
