package com.bitmovin.player.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Allows you to configure the algorithm used to estimate the clients available / usable bandwidth.
 * This can be used to optimize the adaptive quality assignment driven by the Adaptive Bitrate
 * Switching (ABR) algorithms.
 */
sealed interface BandwidthEstimationMode : Parcelable {
    /**
     * Configuration for a Sliding Window estimator which returns the weighted percentile value of a
     * set of weighted values in a sliding window.
     * The goal is to respond quickly to large transient changes in the estimated value
     * of the processed samples, but otherwise filter out the noise from estimation fluctuations.
     *
     * @property maxSampleCount The value for the maximum count of samples in the current
     * sliding window
     *
     * @property percentile The value for the percentile to use during the estimation
     * calculation. Defaults to 70th percentile.
     */
    @Parcelize
    data class SlidingPercentile(
        val maxSampleCount: Int = 5,
        val percentile: Double = 0.7,
    ) : BandwidthEstimationMode

    /**
     * Exponential Weighted Average Estimate returns the exponential weighted average (EWA) of
     * an infinite stream of estimates. The weight is calculated as smoothingFactor^(sqrt(timeSec))
     * which can be used to smooth the values from a high rate SimpleEstimator.
     *
     * @property smoothingFactor The factor used to calculate the bandwidth
     */
    @Parcelize
    data class ExponentialWeightedAverage(val smoothingFactor: Double = 0.9) : BandwidthEstimationMode
}
