/*
 * Shows a preview frame of a video above a horizontal track. The frame's position follows the
 * playback position, and its image comes from a VTT-driven scrubber. initScrubber must run first,
 * using a URL such as one built by genVtt. Each displayKeyFrame call then moves the container and
 * loads the bitmap on the io scheduler, applying it on the main thread. The canShow flag, set by
 * show and hide, decides at delivery time whether the frame becomes visible. destroy disposes any
 * pending load.
 */
package com.obmemex.librarywidget.components.videothumbnailkeyframeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.databinding.VideoThumbnailKeyFrameViewBinding;
import com.obmemex.nmaf.vttscrubber.NMAFVttScrubber;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Optional;

public class VideoThumbnailKeyFrameView extends FrameLayout {
    private static final String TAG = "VideoThumbnailKeyFrameView";
    private VideoThumbnailKeyFrameViewBinding binding;
    private VideoThumbnailKeyFrameUpdateSpeed updateSpeed = VideoThumbnailKeyFrameUpdateSpeed.LESS_3_MIN;
    /**
     * Holds at most one pending load, because displayKeyFrame clears it before adding a new one.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private NMAFVttScrubber scrubber;
    /**
     * Read when a bitmap arrives, so a hide() between the request and its result keeps the view
     * hidden.
     */
    private boolean canShow = false;

    /**
     * All the shorter constructors chain to this one, so the binding is inflated whatever
     * constructor is used.
     */
    public VideoThumbnailKeyFrameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public VideoThumbnailKeyFrameView(@NonNull Context context) {
        this(context, null);
    }

    public VideoThumbnailKeyFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoThumbnailKeyFrameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public void init(Context context) {
        binding = VideoThumbnailKeyFrameViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Until this runs, loadKeyFrame returns null and each displayKeyFrame call hides the view.
     */
    public void initScrubber(String vttFile) {
        Log.e(TAG, "displayKeyFrame#vttFile= " + vttFile);
        scrubber = new NMAFVttScrubber(vttFile);
        scrubber.start();
    }

    /**
     * Called on the io thread from displayKeyFrame. A missing scrubber or a missing image both
     * yield null.
     */
    public Bitmap loadKeyFrame(int position) {
        if (scrubber == null) {
            return null;
        }
        return scrubber.getImage(position);
    }

    public void setTimeStr(String timeStr){
        binding.tvKeyFrameTime.setText(timeStr);
    }

    /**
     * Duration and position must share a unit, and maxWidth is the track width in pixels. The x
     * argument is only logged. A duration of zero or less does nothing.
     */
    public void displayKeyFrame(long duration, long position, long maxWidth, float x) {

        try {
            Log.e(TAG, "displayKeyFrame#pos=" + position);
            int keyFrameWidth = Math.round(getResources().getDimension(R.dimen.key_frame_width));
            int keyFrameWidthHalf = keyFrameWidth / 2;

            Log.d(TAG, "displayKeyFrame maxWidth=" + maxWidth + " duration=" + duration + " pos=" + position);
            if (duration <= 0) {
                return;
            }
            // Worked example: maxWidth 1000 and duration 200,000 give a percent of 0.005. A
            // position of 50,000 then maps to 250 px, truncated to a whole pixel by intValue.
            double percent = (maxWidth * 1.0) / duration;
            double xx = percent * position;
            float currentX = Double.valueOf(xx).intValue();
            Log.d(TAG, "displayKeyFrame maxWidth=" + maxWidth + " currentX=" + currentX);
            if (keyFrameWidthHalf < 0 || maxWidth < 0) {
                return;
            }
            // Keep the key frame centered on the current position but inside [0, maxWidth]
            Float updateX;
            // With a key frame width of 200 (half 100): currentX 50 clamps to 0, and currentX 250
            // gives 150. currentX 950 reaches 1000 with the half width added, so it is pinned to
            // 800 and the right edge stays inside maxWidth.
            if (currentX <= keyFrameWidthHalf) {
                updateX = 0f;
            } else {
                if (currentX + (keyFrameWidth / 2) >= maxWidth) {
                    updateX = maxWidth - keyFrameWidth * 1f;
                } else {
                    updateX = currentX - keyFrameWidthHalf;
                }
            }
            binding.keyFrameContainer.setX(updateX);
            Log.d(TAG, "displayKeyFrame updateX=" + updateX + " x=" + x);
            // Disposing the previous load stops an older position's bitmap from arriving after a
            // newer request.
            compositeDisposable.clear();
            compositeDisposable.add(
                    Observable.create((ObservableEmitter<Optional<Bitmap>> emitter) ->
                            emitter.onNext(Optional.ofNullable(loadKeyFrame(Long.valueOf(position).intValue()))))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bitmapOptional -> {
                                Log.d(TAG, "displayKeyFrame#loadKeyFrame#bitmap pos=" + position);

                                // Without a bitmap the view is hidden and Glide's hold on the
                                // image view is cleared.
                                if (!bitmapOptional.isPresent()) {
                                    Log.e(TAG, "displayKeyFrame#loadKeyFrame#bitmap=null");
                                    setVisibility(GONE);
                                    Glide.with(binding.ivKeyFrame).clear(binding.ivKeyFrame);
                                    return;
                                }

                                if (!canShow) {
                                    Log.d(TAG, "displayKeyFrame#loadKeyFrame#canShow=" + canShow);
                                    setVisibility(GONE);
                                    Glide.with(binding.ivKeyFrame).clear(binding.ivKeyFrame);
                                    return;
                                }

                                binding.ivKeyFrame.setImageBitmap(bitmapOptional.get());
                                setVisibility(VISIBLE);
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Throwable {
                                    throwable.printStackTrace();
                                }
                            })
            );
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setUpdateSpeedTime(long duration) {
        updateSpeed = VideoThumbnailKeyFrameUpdateSpeed.getSpeed(duration);
        Log.d(TAG, "setUpdateSpeedTime = " + updateSpeed);
    }

    /**
     * Only sets the flag; the view becomes visible when the next bitmap is delivered.
     */
    public void show() {
        canShow = true;
    }

    /**
     * Unlike show, this hides at once and also clears the image.
     */
    public void hide() {
        canShow = false;
        setVisibility(GONE);
        Glide.with(binding.ivKeyFrame).clear(binding.ivKeyFrame);
    }

    public boolean keyFrameIsShowing() {
        return canShow;
    }

    /**
     * An empty or null id returns an empty string. The first six characters of the id form a path
     * segment, so a non-empty id shorter than six characters makes substring throw.
     */
    public static String genVtt(String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            Log.d(TAG, "displayKeyFrame is null");
            return "";
        }

        String url;
        String startStr = imageId.substring(0, 6);

        url = "https://videoscrub-images.example/shares/vod_videoscrubs/" + startStr + "/" + imageId + "/" + imageId + ".vtt";

        return url;
    }


    /**
     * Loads added after dispose are disposed immediately, so later displayKeyFrame calls still
     * move the container but never deliver a bitmap.
     */
    public void destroy() {
        compositeDisposable.dispose();
    }

}
