package com.obmemex.nowtv.feature.linearprogram

import android.graphics.drawable.Drawable
import android.os.Bundle

/**
 * The interface On linear program prepare listener.
 */
public interface OnLinearProgramPrepareListener {

    /**
     * On linear program ready.
     *
     * @param bundle the bundle
     * @param blurDrawable the blurred drawable
     */
    public fun onReady(bundle: Bundle?, blurDrawable: Drawable?)

}
