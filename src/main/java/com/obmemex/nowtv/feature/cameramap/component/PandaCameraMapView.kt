/*
 * Displays a map image loaded from a URL by Glide into the bound image view. One CustomTarget,
 * created in init, shows the loaded drawable, or the placeholder when the load is cleared. Each
 * load uses the current hour number as its signature, so cached copies of a URL are reused only
 * within the same hour.
 */
package com.obmemex.nowtv.feature.cameramap.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.obmemex.nowtv.feature.databinding.ViewPandaCamsMapBinding

class PandaCameraMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ViewPandaCamsMapBinding.inflate(LayoutInflater.from(context), this, true)
    private var customTarget: CustomTarget<Drawable>

    init {
        // Reusing this one target lets each new load replace the earlier request on it.
        customTarget = object : CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                binding.ivCamsMap.setImageDrawable(placeholder)
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.ivCamsMap.setImageDrawable(resource)
            }
        }
    }

    fun updateCamsSelection(mapUrl: String?) {
        // Signature changes every hour, so a cached map is reloaded at most hourly
        val hour = System.currentTimeMillis() / (1000 * 60 * 60)

        Glide.with(context)
            .asDrawable()
            .signature(ObjectKey(hour))
            .dontAnimate()
            .skipMemoryCache(false)
            .override(binding.ivCamsMap.width, binding.ivCamsMap.height)
            .load(mapUrl)
            .into(customTarget)
    }
}
