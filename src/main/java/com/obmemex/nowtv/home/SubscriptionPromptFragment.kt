/*
 * Rows fragment base that answers an item with a subscription prompt chosen by user type. Guest
 * and OTT users get a learn-more dialog whose secondary button switches to an already-subscribed
 * inquiry dialog, and that dialog's button switches back. Each switch first dismisses both, and
 * the two dialog instances are reused across shows. TV users instead get an offers URL, fetched
 * asynchronously and shown as a QR code in a new subscribe dialog; a failed fetch is only logged.
 */
package com.obmemex.nowtv.home

import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.utils.ProgramUtils
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.SubscribeDialogFragment
import com.obmemex.librarywidget.components.dialog.FreeUserDialogFragment
import com.obmemex.librarywidget.components.dialog.SMSDialogFragment
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.utils.scrollerhandler.BaseRowsSupportFragment
import com.obmemex.nowtv.core.session.Environment
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID
import javax.inject.Inject

/**
 * This class represents the fragment for prompting the subscription.
 *
 */
open class SubscriptionPromptFragment : BaseRowsSupportFragment() {

    /**
     * Must be injected before checkSubscriptionShow runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mEnvironment: Environment

    /**
     * Created on first use and then reused, so values set on an earlier show remain unless the
     * next show overwrites them. dismissPreviousDialogs works through these references.
     */
    private var mLearnMoreSubscriptionDialog: SMSDialogFragment? = null
    private var mAlreadySubDialog: FreeUserDialogFragment? = null

    /**
     * open to allow sub to be override
     */
    open fun checkSubscriptionShow(item: MovieList.Item?) {
        // Either flag leads to the learn-more dialog; only a user with neither takes the TV-user
        // path.
        if (mEnvironment.isGuestMode || mEnvironment.isOTTUser) {
            displayLearnMoreSubscriptionDialog(item)
        } else {
            displaySubscriptionDialogForTVUser(item)
        }
    }

    private fun displaySubscriptionDialogForTVUser(movie: MovieList.Item?) {
        // A null movie gives an empty query, and the offers request is still made with it.
        val query = movie?.let {
            ProgramUtils.createTvUserSubscriptionParameters(
                movie.type,  movie.paymentType, movie.libraryID,
                movie.seriesId, movie.vodProductId, mEnvironment.isTVUser
            )
        } ?: ""
        PccwLogger.ii("NowOTT-SubscriptionMessages", "get subscribe url query: $query")
        // If the shared instance is null, no request is made and nothing is shown beyond the query
        // log above.
        NMAFnowID.getSharedInstance()?.getSubscriptionOffersUrl(query, object:
            NMAFnowID.GetNowDollarTopUpUrlCallback() {
            override fun onGetNowDollarTopUpUrlSuccess(url: String) {
                PccwLogger.ii("NowOTT-SubscriptionMessages", "get subscribe url success: $url")
                // A new dialog is made for each success and shown with no tag, so
                // dismissPreviousDialogs never closes it.
                val subscribeDialogFragment = SubscribeDialogFragment()
                subscribeDialogFragment.setDialogTitle(getString(R.string.program_subscribe))
                subscribeDialogFragment.setQRCodeUrl(url)
                subscribeDialogFragment.show(childFragmentManager, null)
            }

            override fun onGetNowDollarTopUpUrlFailed(t: Throwable) {
                PccwLogger.w("NowOTT-SubscriptionMessages", "--- displaySubscriptionDialogForTVUser --- onGetNowDollarTopUpUrlFailed", t)
            }
        })


    }

    private fun displayLearnMoreSubscriptionDialog(productItem: MovieList.Item?) {
        dismissPreviousDialogs()
        // With a null item, the logo and content from the previous show remain on the reused
        // dialog.
        val fragment = mLearnMoreSubscriptionDialog ?: SMSDialogFragment().also { mLearnMoreSubscriptionDialog = it }
        productItem?.let {
            PccwLogger.ii("NowOTT-SubscriptionMessages", "Subs channel image url : ${it.libraryLogo}")
            fragment.setSubsChannelImageViewUrl(it.libraryLogo)
            fragment.setSubContentBuilder(it.libraryDisplayName)
        }
        // Guests get the static-link string as QR content, and OTT users get the subscribe-now
        // string.
        fragment.setQRCodeUrl(getString(
            if (mEnvironment.isGuestMode) R.string.subscription_subscribe_static_link else R.string.subscription_subscribe_now
        ))
        fragment.setOnButtonClickListener(object : SMSDialogFragment.OnButtonClickListener {
            override fun onSecondaryButtonClick() {
                displayAlreadySubscribedInquiryDialog(productItem)
            }

            override fun onConfirmButtonClick() {
                //Do nothing.
            }

        })
        fragment.show(childFragmentManager, "LearnMoreSubscriptionFragment")
    }

    private fun displayAlreadySubscribedInquiryDialog(productItem: MovieList.Item?) {
        dismissPreviousDialogs()
        val fragment = mAlreadySubDialog ?: FreeUserDialogFragment().also { mAlreadySubDialog = it }
        // These setters run on every show, because the reused instance would otherwise carry only
        // its first values.
        fragment.setContactTextViewInVisible(true)
        fragment.setDialogTitle(getString(R.string.dialog_already_subs))
        fragment.setDialogSubString(getString(R.string.dialog_find_subs))
        fragment.setQRCodeUrl(getString(R.string.dialog_contact_url_subs))
        fragment.setContactUrl(getString(R.string.dialog_contact_url_subs1))
        // The button goes back to learn-more with the same item, so the two dialogs can alternate
        // any number of times.
        fragment.setOnButtonClickListener {
            displayLearnMoreSubscriptionDialog(productItem)
        }
        fragment.show(childFragmentManager, "AlreadySubscribedInquiryFragment")
    }

    private fun dismissPreviousDialogs() {
        // Both are dismissed whichever one is showing; a dialog never created is skipped by the
        // null check.
        mAlreadySubDialog?.dismiss()
        mLearnMoreSubscriptionDialog?.dismiss()
    }
}
