/*
 * Shows one program's detail screen: createArgs packs the caller's values into a parcelable
 * DisneyProgram, and onViewCreated reads it back, logs a page view and asks the activity-scoped
 * view model to fetch the detail. Two collectors then react to the view model. programData drives
 * the background image, loaded with Glide. blurBkgDisplay shows or hides a blur overlay on the
 * activity's content view and returns focus to the rail child when the overlay is hidden. The host
 * can ask, through isFirstOrLast and isBlurBackgroundShowing, about rail edge position and overlay
 * state.
 */
package com.obmemex.nowtv.feature.disney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obmemex.common.extension.getContentViewGroup
import com.obmemex.common.extension.getTAG
import com.obmemex.common.extension.hideBlurBkg
import com.obmemex.common.extension.isTrue
import com.obmemex.common.extension.showBlurBkg
import com.obmemex.common.logevent.DataLogging
import com.obmemex.common.model.vo.DisneyProgram
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.utils.SignatureLongKey
import com.obmemex.nowtv.feature.R
import com.obmemex.nowtv.feature.databinding.FragmentDisneyProgramDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DisneyProgramDetailFragment : Hilt_DisneyProgramDetailFragment() {

    companion object {

        const val KEY_REMOVE_FRAGMENT_REQUEST = "key_remove_fragment_request"
        private const val KEY_DISNEY_PROGRAM = "key_disney_program"
        fun createArgs(
            subscriberId: String?,
            type: String?,
            bundleName: String?,
            qrcodeUrl: String?,
            libId: String?,
            subscribedLibrary: String?
        ): Bundle {
            val bundle = Bundle()
            // subscribedLibrary arrives as a String and is turned into a Boolean with isTrue
            // before it is stored.
            val isUserSubscribed = subscribedLibrary.isTrue()
            bundle.putParcelable(
                KEY_DISNEY_PROGRAM, DisneyProgram(
                    bundleName = bundleName,
                    qrCodeUrl = qrcodeUrl,
                    subscribedDisneyLibrary = isUserSubscribed,
                    programId = subscriberId,
                    programType = type,
                    libraryId = libId,
                )
            )

            return bundle
        }
    }

    // Binding of the fragment view
    private val binding by lazy { FragmentDisneyProgramDetailBinding.inflate(layoutInflater) }

    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so
     * the fetched state outlives this fragment.
     */
    internal val viewModel: DisneyProgramDetailViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receiving all of the information at this point.
        val bundle = arguments
        // Without arguments nothing is fetched, but the observers below still attach and render
        // whatever the shared view model already holds.
        if (bundle != null) {
            PccwLogger.d(getTAG(), "${"receive arguments bundle: "}$bundle")
            logPageViewAction(bundle)
            // The fragment is handed to the view model as lifecycle owner before the fetch starts.
            viewModel.attachLifecycleOwner(this)
            val disneyProgram: DisneyProgram? = bundle.getParcelable(KEY_DISNEY_PROGRAM)

            // You may also like...
            val youMayAlsoLikeTitle =
                resources.getString(com.obmemex.librarywidget.R.string.disney_you_may_also_like)
            // disneyProgram is null if the key is absent, and the resolved title string travels
            // with it.
            viewModel.fetchDisneyProgramDetail(disneyProgram, youMayAlsoLikeTitle)
        }

        observeDataChanged()
    }

    private fun logPageViewAction(bundle: Bundle) {
        try {
            // The safe cast yields null for a missing or differently typed extra, in which case no
            // page view is logged.
            @Suppress("UNCHECKED_CAST") val logEvent =
                bundle.getSerializable("log_events") as? HashMap<String, String>

            if (logEvent != null) {
                // Any existing "scr" entry in the map is overwritten before logging.
                logEvent["scr"] = "3rdProgramDetail"
                DataLogging.logPageView(logEvent)
            }
        } catch (e: Exception) {
            PccwLogger.e(getTAG(), "${"Error log page view $e"}")
        }
    }

    private fun observeDataChanged() {
        //  Observe data change
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the fragment reaches STARTED and is cancelled when it
            // drops below. The enclosing view-lifecycle scope ends it entirely when the view is
            // destroyed.
            this@DisneyProgramDetailFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.programData.collect {
                    PccwLogger.d(
                        this@DisneyProgramDetailFragment.getTAG(),
                        "${"#observeDataChanged()" + " on program date change"}"
                    )
                    updateProgramBackground(it.backgroundImage)
                }
            }
        }

        // This collector is not gated by repeatOnLifecycle, so it keeps reacting while the
        // fragment is stopped, as long as the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.blurBkgDisplay.collect { display ->
                // Here handle the display of the blur background
                if (display) {
                    // The overlay is keyed by this fragment's tag so that the hide call below
                    // removes the same view.
                    activity?.getContentViewGroup()?.let { rootLayout ->
                        rootLayout.showBlurBkg(blurViewId = this@DisneyProgramDetailFragment.getTAG())
                    }
                } else {
                    (childFragmentManager
                        .findFragmentById(R.id.rail_fragment_container) as? DisneyRailFragment)
                        ?.requestFocus()

                    activity?.getContentViewGroup()?.let { rootLayout ->
                        rootLayout.hideBlurBkg(blurViewId = this@DisneyProgramDetailFragment.getTAG())
                    }
                }
            }
        }
    }

    /**
     * update program background detail
     *
     * @param backgroundImage String
     */
    internal fun updateProgramBackground(backgroundImage: String?) {
        // A null or blank URL leaves the current image in place.
        if (!backgroundImage.isNullOrBlank()) {
            // The view's size is appended, e.g. "img" on a 1920x1080 view becomes "img_1920_1080".
            // Before layout both are 0, giving "img_0_0".
            val resizeImage = backgroundImage + String.format(
                "_%s_%s",
                binding.ivProgramBkg.width,
                binding.ivProgramBkg.height,
            )
            PccwLogger.dd("#updateProgramBackground() resizeImage: $resizeImage")

            context?.let {
                Glide.with(it).asDrawable()
                    .signature(SignatureLongKey())
                    .transform(RoundedCorners(10))
                    .load(resizeImage).into(binding.ivProgramBkg)
            }
        }
    }

    /**
     * Is first or last position
     *
     * @param keyCode Int
     * @return Boolean
     */
    fun isFirstOrLast(keyCode: Int): Boolean {
        // The result is null when the container holds no DisneyRailFragment, which is reported as
        // false.
        val isFirstOrLast = (childFragmentManager.findFragmentById(R.id.rail_fragment_container)
                as? DisneyRailFragment)?.isFirstOrLastItem(keyCode)
        PccwLogger.d("#isFirstOrLast(): $isFirstOrLast")
        return isFirstOrLast ?: false
    }

    fun isBlurBackgroundShowing(): Boolean {
        // Returns the flow's current value directly without suspending.
        return viewModel.blurBkgDisplay.value
    }
}
