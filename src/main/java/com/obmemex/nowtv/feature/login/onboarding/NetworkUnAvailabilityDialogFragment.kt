package com.obmemex.nowtv.feature.login.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.obmemex.librarywidget.components.ActionButtonView
import com.obmemex.nowtv.feature.login.R

/**
 * Tells the user that the network is unavailable. Its close button hands
 * [BUNDLE_NETWORK_ACTION_CLOSE] = true back under [REQUEST_KEY_NETWORK_UNAVAILABILITY] to the
 * fragment that showed it, which then closes the app.
 */
class NetworkUnAvailabilityDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_network_unavailability, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ActionButtonView>(R.id.action_network_error_cancel)?.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY_NETWORK_UNAVAILABILITY, bundleOf(BUNDLE_NETWORK_ACTION_CLOSE to true)
            )
            dismiss()
        }
    }
}
