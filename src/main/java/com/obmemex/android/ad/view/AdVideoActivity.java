/*
 * Full-screen activity that plays one video, given as a "url" extra, in a VideoView with a
 * MediaController. Playback starts from onCreate, and the activity finishes itself when the video
 * completes. A tap on the video toggles the layout weight of the view through fullScreen. The
 * lifecycle overrides only log their calls.
 */
package com.obmemex.android.ad.view;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.obmemex.android.ad.util.Logger;
import com.obmemex.nowtv.nmaf.core.R;

public class AdVideoActivity extends Activity implements View.OnClickListener {
    private final static String TAG = AdVideoActivity.class.getSimpleName(); // Logging tag.
    // true full screen, false normal.
    private boolean isFullScreen = false;
    /**
     * Only read at the end of onCreate; while true, playback is requested as soon as the view is
     * set up.
     */
    private boolean autoplay = true;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_video_view);
        // getExtras returns null when the intent carries no extras, so the launching intent must
        // supply a "url" string or this line throws.
        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url");
        Logger.d(TAG,"url:"+url);
        final VideoView videoView = (VideoView) findViewById(R.id.VideoView);
        
        MediaController mediaCtrl = new MediaController(this);
        // The controller anchors to the video view so its play and seek bar appear over the video.
        mediaCtrl.setAnchorView(videoView);

        Uri video = Uri.parse(url);
        
        videoView.setMediaController(mediaCtrl);
        videoView.setVideoURI(video);
        
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        	@Override
        	public void onCompletion(MediaPlayer mediaPlayer) {
        		Logger.d(TAG,"onCompletion");
        		// Reaching the end of the video closes the activity through ended().
        		ended();
        	}
		});
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
			}
		});
        videoView.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN toggles full screen, so each tap flips the state once rather
                // than once per move or up event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    fullScreen();
                }
                // Returning false leaves the event unconsumed, so the click and long-click
                // listeners below still receive it.
                return false;
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Logger.d(TAG,"onClick");
            }
        });
        
        videoView.setOnLongClickListener(new View.OnLongClickListener() {
            
            @Override
            public boolean onLongClick(View v) {
                Logger.d(TAG,"onLongClick");
                // Returning true consumes the long press, so no click is reported after it.
                return true;
            }
        });
     
        videoView.requestFocus();
        
        // VideoView accepts start before the media is prepared and begins playback once
        // preparation finishes.
        if(autoplay) videoView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop");
    }
    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick");
        switch (v.getId()) {
        }
        
    }
    public void fullScreen(){
        // The cast assumes the video view sits in a LinearLayout; any other parent layout makes
        // getLayoutParams fail the cast.
        VideoView videoView = (VideoView) findViewById(R.id.VideoView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        // The weight is taken from the flag before it flips. Starting from false, the first tap
        // sets weight 0 and the flag to true; the next tap sets weight 1 and the flag to false.
        params.weight = (isFullScreen)?1.0f:0.0f;
        isFullScreen = !isFullScreen;
        
        // Setting the params again is what makes the parent re-run layout with the new weight.
        videoView.setLayoutParams(params);
    }
    public void ended(){
        Logger.d(TAG,"ended");
        finish();
    }


}
