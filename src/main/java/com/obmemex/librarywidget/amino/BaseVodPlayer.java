/*
 * A concrete BaseAminoPlayer subclass whose four constructors only forward to the parent. It also
 * declares OnVodPlayerListener, a callback contract that nothing in this class calls.
 */
package com.obmemex.librarywidget.amino;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Pair;

public class BaseVodPlayer extends BaseAminoPlayer {
    public BaseVodPlayer(@NonNull Context context) {
        super(context);
    }

    public BaseVodPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVodPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseVodPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Thirteen callbacks. onSetBookMark carries a time, a position key and a pair of strings as a
     * key; onVodNextSeries gets a boolean flag; and onErrorResultFinish receives an int code.
     */
    public interface OnVodPlayerListener {
        void setFastForwardToEnd(boolean isFastForwardToEnd);

        void setPositiveFilmMark(boolean positiveFilmMark);

        void onSetBookMark(long time, long positionKey, Pair<String, String> vodStrPairKey);

        void onOnlyRemoveBookMark();

        void onRemoveBookMarkAndStopVod();

        void onClickSTOP();

        void onVodNextSeries(boolean isPlay);

        void getNextSeasonSeries();

        void onErrorResultFinish(int errorResultCode);

        void onMiniGuideNextButtonClicked();

        void onPandaClicked();

        void onPlayPositiveVod();

        void onTimeLine();

    }
}
