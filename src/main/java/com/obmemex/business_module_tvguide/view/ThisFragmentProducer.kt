/*
 * Returns the same fragment instance it was constructed with.
 */
package com.obmemex.business_module_tvguide.view

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

internal class ThisFragmentProducer(private val fragment: Fragment) :
    Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
