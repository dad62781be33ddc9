/*
 * Result of a typed visible-fragment lookup: found flag and fragment.
 */
package com.obmemex.nowtv.home

import androidx.fragment.app.Fragment

data class FragmentStatus<T : Fragment>(
    val isDisplay: Boolean,
    val fragment: T?
)
