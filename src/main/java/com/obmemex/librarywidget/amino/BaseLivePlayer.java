/*
 * A concrete subclass of BaseAminoPlayer that adds only the four view constructors, each passing
 * its arguments straight to the matching parent constructor. All player, track and play-mode
 * behaviour therefore comes from BaseAminoPlayer unchanged.
 */
package com.obmemex.librarywidget.amino;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class BaseLivePlayer extends BaseAminoPlayer {

    public BaseLivePlayer(@NonNull Context context) {
        super(context);
    }

    public BaseLivePlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLivePlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseLivePlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
