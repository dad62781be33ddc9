/*
 * Streams a video over HTTP with ExoPlayer into an OpenGL texture and, for each frame the video
 * renderer hands back, draws a downscaled Gaussian-blurred copy across the whole surface. The
 * SurfaceView lifecycle callbacks post all EGL, renderer and player work onto one background
 * HandlerThread, so those objects are only touched there. setVideoPath registers that callback, so
 * it must be called before the surface is created. surfaceCreated builds the GL pipeline,
 * surfaceChanged creates and binds the player, and surfaceDestroyed frees GL state and pauses
 * playback.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.glsl.EGLUtils;
import com.obmemex.librarywidget.glsl.GLBlurRenderer;
import com.obmemex.librarywidget.glsl.GLRenderer;
import com.obmemex.librarywidget.glsl.GLScaleRenderer;
import com.obmemex.librarywidget.glsl.GLVideoRenderer;

public class BlurVideoView extends FrameLayout {

    private Context context;
    /**
     * Surface size from surfaceChanged, written on the UI thread. Zero means no valid surface, and
     * while either is zero viewRect is not computed.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    private SurfaceView surfaceView;
    private SimpleExoPlayer player;
    private String videoPath;

    /**
     * Letterboxed area matching the video's aspect ratio; null means recompute it on the next
     * frame once the size is known.
     */
    private Rect viewRect;

    // opengl
    private final EGLUtils eglUtils = new EGLUtils();
    /**
     * Frames flow video → scale → blur → scaleBlur, each stage reading the previous stage's
     * texture.
     */
    private final GLVideoRenderer videoRenderer = new GLVideoRenderer();
    private final GLBlurRenderer blurRenderer = new GLBlurRenderer();
    private final GLScaleRenderer scaleRenderer = new GLScaleRenderer();
    private final GLRenderer scaleBlurRenderer = new GLRenderer();

    // GLSL opengl
    private float blurScale = 0.3f;
    /**
     * Re-applied to the blur renderer on every frame, so setRadius takes effect on the next frame
     * without rebuilding shaders.
     */
    private int sigma = 3;
    private int radius = 3;

    // video player
    private HandlerThread videoThread;
    /**
     * EGL is initialised from tasks on this handler's thread, so every GL call is posted here
     * rather than run on the UI thread.
     */
    private Handler videoHandler;

    public BlurVideoView(Context context) {
        this(context, null);
    }

    public BlurVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The worker thread starts here, so it already exists at the first onAttachedToWindow and is
     * not created twice.
     */
    public BlurVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.n_item_blur_video, this, true);
        videoThread = new HandlerThread("BlurVideoViewThread");
        videoThread.start();
        videoHandler = new Handler(videoThread.getLooper());
        surfaceView = findViewById(R.id.surface_view);
    }

    private void addSurfaceViewCallback(){
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            // Starts true so the first surfaceChanged binds the player's output surface.
            private boolean isDestroyed = true;
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                videoHandler.post(() -> {
                    eglUtils.initEGL(holder.getSurface());
                    blurRenderer.initShader();
                    scaleRenderer.initShader();
                    scaleBlurRenderer.initShader();
                    // Per-frame pipeline run from the video renderer's callback. It does nothing
                    // until the player reports a video format, because the sizes below depend on
                    // it.
                    videoRenderer.initShader( texture -> {
                        if (player != null && player.getVideoFormat() != null) {
                            int videoWidth = player.getVideoFormat().width;
                            int videoHeight = player.getVideoFormat().height;

                            // blurScale
                            int blurWH = (int) (videoWidth * blurScale);
                            // The blur works on a reduced copy: with 1920x1080 video and blurScale
                            // 0.3 the target is 576x324, which cuts the cost of the blur passes.
                            int blurHT = (int) (videoHeight * blurScale);

                            // blurRenderer
                            blurRenderer.setBlurRadius(radius);
                            blurRenderer.setSigma(sigma);
                            blurRenderer.setScaleSize(blurWH, blurHT);
                            blurRenderer.gaussianWeights(); // recompute weights after radius and sigma are set

                            // viewRect
                            if (viewRect == null && screenWidth != 0 && screenHeight != 0) {
                                viewRect = viewportSize(screenWidth, screenHeight, videoWidth, videoHeight);
                                videoRenderer.setSize(videoWidth, videoHeight);
                            }

                            // render videoView 
                            videoRenderer.drawFrame();

                            // scaleRenderer render 
                            scaleRenderer.setScaleSize(blurWH, blurHT);
                            scaleRenderer.drawFrame(videoRenderer.getTexture());
                            // blurRenderer render 
                            blurRenderer.drawFrame(scaleRenderer.getTexture());

                            // scaleBlurRenderer render 
                            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                            GLES20.glClearColor(0f, 0f, 0f, 1f);
                            GLES20.glEnable(GLES20.GL_BLEND);
                            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                            // The blurred texture is stretched over the full surface, so its
                            // aspect ratio is not preserved.
                            GLES20.glViewport(0, 0, screenWidth, screenHeight);
                            scaleBlurRenderer.drawFrame(blurRenderer.getTexture());

                            // Viewport narrowed to the letterboxed video rectangle before the
                            // buffers are swapped.
                            GLES20.glViewport(viewRect.left, viewRect.top, viewRect.width(), viewRect.height());
                            GLES20.glDisable(GLES20.GL_BLEND);
                            eglUtils.swap();
                        }
                    });
                });
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                screenWidth = width;
                screenHeight = height;
                videoHandler.post(() -> {
                    viewRect = null;
                    // The player is created lazily on the worker thread the first time the surface
                    // gets a size, so videoPath must already be set.
                    if (player == null) { initPlayer(); }
                    if (isDestroyed) {
                        // Rebinding only after a destroy keeps plain resizes from resetting the
                        // player's output or playback.
                        player.setVideoSurface(videoRenderer.getSurface());
                        player.setPlayWhenReady(true);
                        isDestroyed = false;
                    }
                });
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Zeroed immediately so any frame callback still queued cannot compute a viewRect
                // from a dead surface.
                screenWidth = 0;
                screenHeight = 0;
                videoHandler.post(() -> {
                    // Renderers are released before the EGL context they were created in, all on
                    // the worker thread.
                    scaleRenderer.release();
                    blurRenderer.release();
                    videoRenderer.release();
                    scaleBlurRenderer.release();
                    eglUtils.release();
                    player.setPlayWhenReady(false);
                    isDestroyed = true;
                });
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        // onDetachedFromWindow nulls the thread, so a later reattach starts a fresh one here.
        if (videoThread == null) {
            videoThread = new HandlerThread("BlurVideoViewThread");
            videoThread.start();
            videoHandler = new Handler(videoThread.getLooper());
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Posted before quitSafely, which still runs messages already queued, so the player is
        // released on its own thread before the looper stops.
        videoHandler.post(() -> {
            if (player != null) {
                player.release();
                player = null;
            }
        });
        videoThread.quitSafely();
        videoThread = null;
    }

    private void initPlayer(){
        // Loops the media forever; prepare starts buffering, and playback begins when
        // surfaceChanged sets playWhenReady.
        player = new SimpleExoPlayer.Builder(context).build();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                .Factory(new DefaultHttpDataSourceFactory("exoplayer-codelab"))
                .createMediaSource(Uri.parse(videoPath));
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.prepare(mediaSource);
    }

    /**
     * Fits the video inside the surface without cropping. Example: screen 1080x1920 (0.5625) and
     * video 1920x1080 (1.78) takes the first branch, giving width 1080, height (int) 607.5 = 607,
     * top (1920-607)/2 = 656, so Rect(0,656,1080,1263).
     */
    private Rect viewportSize(int screenWidth, int screenHeight, int videoWidth, int videoHeight) {
        int top = 0;
        int left = 0;
        int width = 0;
        int height = 0;
        
        float screenAS = 1.0f * screenWidth / screenHeight;
        float videoAS = 1.0f * videoWidth / videoHeight;

        if (screenAS < videoAS) {
            width  = screenWidth;
            height = (int) (1.0f * videoHeight / videoWidth * screenWidth);
            top = (screenHeight - height) / 2;
        } else {
            width  = (int) (videoAS * screenHeight);
            left = (screenWidth - width) / 2;
            height = screenHeight;
        }

        Rect rect = new Rect();
        rect.left = left;
        rect.top  = top;
        rect.right = left + width;
        rect.bottom = top + height;

        Log.d("TAG", "viewportSize: "+screenWidth+"---"+screenHeight+"---"+videoWidth+"---"+videoHeight);
        return rect;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * blur scale value
     */
    public void setBlurScale(float radius) {
        // The parameter is the downscale factor, not a blur radius; values outside [0,1] are
        // silently ignored.
        if (radius > 1 || radius < 0) return;
        this.blurScale = radius;
    }

    /**
     * add a black foreground overlay, opacity given as a percentage
     */
    public void setForegroundColor(int progress) {
        // Percentage mapped to alpha with integer math: 50 gives 12750/100 = 127.
        int pro = progress * 255 / 100;
        this.surfaceView.setForeground(new ColorDrawable(Color.argb(pro, 0, 0, 0)));
    }

    public void setDimColor(@DrawableRes int drawable) {
        // Loaded without a theme, so theme attributes in the drawable are not resolved.
        setDimColor(ResourcesCompat.getDrawable(context.getResources(), drawable, null));
    }

    public void setDimColor(Drawable drawable) {
        this.surfaceView.setForeground(drawable);
    }

    public BlurVideoView setVideoPath(String videoPath) {
        // The path can only change before the player exists. The callback is added only on the
        // first call, so repeated calls never register it twice.
        if (this.player == null) {
            if (this.videoPath == null) {
                addSurfaceViewCallback();
            }
            this.videoPath = videoPath;
        }
        return this;
    }
}
