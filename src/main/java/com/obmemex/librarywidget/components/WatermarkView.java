/*
 * Shows a faint text mark in one of four spots chosen at random, using an id string read from the
 * shared now ID instance and cached. showWaterMark fetches the string, picks a slot, sets its
 * alpha and text, makes it visible and remembers the slot in mPosition. hideWaterMark hides only
 * the view at that slot. Pair each show with a hide, since a second show may pick another slot and
 * leave the first one visible.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.common.extension.TextViewExtKt;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;

import java.util.Optional;
import java.util.Random;

public class WatermarkView extends FrameLayout {
    private final TextView[] waterMarkViews = new TextView[6];
    /**
     * Index of the last shown mark, 0 to 3. It starts at 0, so a hide before any show checks the
     * first view.
     */
    private int mPosition = 0;
    private String mDisplayStr = "";

    public WatermarkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.n_water_mark_view, this, true);

        waterMarkViews[0] = findViewById(R.id.waterMark1);
        waterMarkViews[1] = findViewById(R.id.waterMark2);
        waterMarkViews[2] = findViewById(R.id.waterMark3);
        waterMarkViews[3] = findViewById(R.id.waterMark4);
    }

    public WatermarkView(@NonNull Context context) {
        this(context, null);
    }

    public WatermarkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatermarkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public void showWaterMark() {
        showWaterMark(false);
    }

    public void showWaterMark(Boolean restart) {
        String npidString = getNpId();
        display(npidString, restart);
    }

    private void display(String npId,boolean restart) {
        PccwLogger.d("NowOTT-WatermarkView", "showWaterMark: Start --- "+npId);
        Random random = new Random();
        // nextInt(4) gives 0 to 3, matching the four views found in the constructor.
        mPosition = random.nextInt(4);
        TextView waterMarkView = waterMarkViews[mPosition];
        // A restart shows the mark at alpha 0.4, twice the normal 0.2.
        if (restart) {
            waterMarkView.setAlpha(0.4f);
        } else {
            waterMarkView.setAlpha(0.2f);
        }
        TextViewExtKt.setBlurText(waterMarkView,npId);
        waterMarkView.setVisibility(VISIBLE);
        PccwLogger.d("NowOTT-WatermarkView", "showWaterMark: Stop");
    }



    private String getNpId() {
        Log.i("NowOTT-WatermarkView", "mDisplayStr: "+mDisplayStr);
        // The cache is refilled only while it is empty. A missing shared instance or a null id
        // string leaves it empty, so the next call tries again.
        if(TextUtils.isEmpty(mDisplayStr))
            Optional.ofNullable(NMAFnowID.getSharedInstance())
                    .ifPresent(nowID->
                            mDisplayStr = Optional.ofNullable(nowID.getNpidString()).orElse("")
                    );
        return mDisplayStr;
    }

    public void hideWaterMark() {
        PccwLogger.d("NowOTT-WatermarkView", "hideWaterMark: Start");
        if (waterMarkViews[mPosition].getVisibility() == VISIBLE) {
            waterMarkViews[mPosition].setVisibility(INVISIBLE);
        }
        PccwLogger.d("NowOTT-WatermarkView", "hideWaterMark: Stop");

    }
}
