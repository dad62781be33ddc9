/*
 * Hosts the rental screen. onCreate reads the program item and detail from intent extras and
 * parses a watch-button entity from JSON stored in MMKV. It then attaches a RentalFragment to
 * content_layout, reusing one the fragment manager already holds, and passes it optional log
 * parameters first. The parsed values are exposed through getters. setBackground loads a blurred
 * background image with Glide, and getScreenId defers to the fragment once it exists.
 */
package com.obmemex.business_module_rental_flow.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obmemex.business_module_rental_flow.R;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.eldarix.easy.annotation.Route;

import java.io.Serializable;
import java.util.HashMap;

import jp.wasabeef.blurry.Blurry;

@Route(path = "/module_rental_flow_app/RentalApp")
public class RentalActivity extends Hilt_RentalActivity {
    private static final String TAG = "RentalActivity";
    private MovieList.WatchBtnEntity watchBtnEntity;
    private RentalFragment mRentalFragment = null;
    public ProgramDetail mPD;
    private FrameLayout background;
    private MovieList.Item mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental);
        background = findViewById(R.id.background);

        mItem = getIntent().getParcelableExtra("program_detail_item_key");

        // The watch-button state comes from persisted JSON, not the intent, so it reflects
        // whatever was last stored under this key.
        String rentalWatchEntity = MmkvManager.Companion.getValueFromPrefs("rental_watch_item_key");
        watchBtnEntity = GsonUtils.fromJson(rentalWatchEntity, MovieList.WatchBtnEntity.class);
        mPD = getIntent().getParcelableExtra("program_detail_pd_key");
        // The fragment is restored or created before the log extras are read so setLogParams
        // reaches it before it is added.
        Object restored = getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // A restored RentalFragment is reused so a second instance is not stacked in
        // content_layout; if the container holds anything else, a new fragment is created.
        mRentalFragment = restored instanceof RentalFragment ? (RentalFragment) restored : new RentalFragment();
        //for rental log
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Serializable logEvents = intent.getSerializableExtra("log_events");
                if (logEvents != null) {
                    // Raw cast: a Serializable that is not a HashMap throws ClassCastException,
                    // which the catch logs; the fragment is still added, just without log params.
                    HashMap stringHashMap = (HashMap) logEvents;
                    mRentalFragment.setLogParams(stringHashMap);
                }
            }
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
        // A restored fragment is already added, so only a newly created one needs this
        // transaction.
        if (!mRentalFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, mRentalFragment).commit();
        }
    }

    public MovieList.Item getItem() {
        return mItem;
    }

    public MovieList.WatchBtnEntity getWatchBtnEntity() {
        return watchBtnEntity;
    }

    public ProgramDetail getProgramDetail() {
        return mPD;
    }

    public void setBackground(String imageUrl) {
        // For a null or empty URL, only a warning is logged, with the node id when an item is
        // known, and the current background is left unchanged.
        if (TextUtils.isEmpty(imageUrl)) {
            MovieList.Item item = getItem();
            if (item != null) {
                Log.w(TAG, "The background image URL is empty. NodeId: " + item.getNodeId());
            } else {
                Log.w(TAG, "The movie item and background image URL are empty");
            }
            return;
        }

        // The memory cache is skipped, so each call decodes the image again instead of reusing an
        // in-memory copy; the URL gets a _1920_1080 suffix.
        Glide.with(this)
                .asDrawable()
                .signature(new SignatureLongKey())
                .skipMemoryCache(true)
                .load(imageUrl + "_1920_1080")
                .into(new CustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (background != null) {
                            // The frame is hidden so the unblurred image never shows; post defers
                            // the blur until after the view's pending layout, and the frame is
                            // shown again only once the blur is applied.
                            background.setVisibility(View.INVISIBLE);
                            background.setBackground(resource);
                            background.post(() -> {
                                Blurry.with(RentalActivity.this)
                                        .radius(5)
                                        .sampling(15)
                                        .onto(background);

                                background.setVisibility(View.VISIBLE);
                            });
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Removes the drawable when Glide clears the load, so the frame no longer
                        // draws a resource Glide may reuse.
                        background.setBackground(null);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
    }

    @Override
    public String getScreenId() {
        // Before onCreate assigns the fragment, the base activity's screen id is returned instead.
        if (mRentalFragment != null) {
            return mRentalFragment.getCurrentScreenId();
        } else {
            return super.getScreenId();
        }
    }
}
