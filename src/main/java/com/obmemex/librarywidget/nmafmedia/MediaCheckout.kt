/*
 * Runs checkouts for live channels, previews, start-over, VOD and movies through the shared
 * NMAFBasicCheckout instance and delivers each outcome to a ResultInterface the caller supplied. A
 * public checkout method first stores the callback in one of five maps, keyed by channel or
 * content id and chosen by CheckoutSource. Every public checkout method except checkoutPreview
 * then refreshes the session, and only after that does a private do* method start the checkout.
 * Completion builds a MediaPlayingInfo and failure builds a CheckoutException; both are routed
 * back to the map the callback was stored in, then the callback is removed. Separate helpers trim
 * extra stream entries and ad data from a result's checkout data in place.
 */
package com.obmemex.librarywidget.nmafmedia

import android.util.Log
import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater
import com.obmemex.nowtv.core.session.Session
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID
import javax.inject.Inject
import javax.inject.Singleton

private const val TAG = "MediaCheckout"

@Singleton
class MediaCheckout @Inject constructor(val session: Session) {
    /**
     * This field is injected after construction. It must be set before a session update reports
     * hasUpdated true, or accessing it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var guestProfileUpdater: GuestProfileUpdater

    /**
     * Holds pending callbacks for live checkouts started with FROM_LIVE, keyed by channelId. Each
     * map keeps one callback per key, so a second request for channel "101" from the same source
     * replaces the first, and only the later caller is notified.
     */
    private val checkoutLiveCallbacksForLivePlay: HashMap<String, ResultInterface<MediaPlayingInfo>> by lazy { hashMapOf<String, ResultInterface<MediaPlayingInfo>>() }
    /**
     * Works the same way for FROM_EPG requests.
     */
    private val checkoutLiveCallbacksForEPG: HashMap<String, ResultInterface<MediaPlayingInfo>> by lazy { hashMapOf<String, ResultInterface<MediaPlayingInfo>>() }
    /**
     * Written by checkoutPreview and by the FROM_PREVIEW branches of the live and start-over
     * checkouts.
     */
    private val checkoutLiveCallbacksForPreview: HashMap<String, ResultInterface<MediaPlayingInfo>> by lazy { hashMapOf<String, ResultInterface<MediaPlayingInfo>>() }
    /**
     * Shared by checkoutVod and checkoutMovie and keyed by contentId, so a VOD checkout and a
     * movie checkout for the same contentId replace each other's callback.
     */
    private val checkoutVodCallbacks: HashMap<String, ResultInterface<MediaPlayingInfo>> by lazy { hashMapOf<String, ResultInterface<MediaPlayingInfo>>() }
    /**
     * Filled only when checkoutStartOver gets FROM_STARTOVER; start-over requests from other
     * sources use the live maps.
     */
    private val checkoutStartOverCallbacks: HashMap<String, ResultInterface<MediaPlayingInfo>> by lazy { hashMapOf<String, ResultInterface<MediaPlayingInfo>>() }


    /**
     * Registers the callback under channelId in the map chosen by from, refreshes the session,
     * then starts the live checkout. Only FROM_LIVE, FROM_EPG and FROM_PREVIEW store the callback;
     * any other source reaches doCheckoutLive with nothing stored to notify.
     */
    fun checkoutLive(channelId: String, pin: String, from: CheckoutSource, resultCallable: ResultInterface<MediaPlayingInfo>
    ) {
        Log.i(TAG, "--- checkoutLive --- channelId: $channelId, from: $from")


        // The callback must be stored before updateSession, because the session handlers and the
        // checkout handlers find it only by looking up channelId.
        if (from == CheckoutSource.FROM_LIVE) {
            checkoutLiveCallbacksForLivePlay?.put(channelId, resultCallable)
        } else if (from == CheckoutSource.FROM_EPG) {
            checkoutLiveCallbacksForEPG?.put(channelId, resultCallable)
        } else if (from == CheckoutSource.FROM_PREVIEW) {
            checkoutLiveCallbacksForPreview?.put(channelId, resultCallable)
        }

        // The checkout runs only after the session call answers. On a session error no checkout is
        // attempted, and the caller gets NOT_LOGIN through onLiveUpdateSessionError.
        session.updateSession(object : com.obmemex.nowtv.core.session.ResultInterface<Boolean> {
            override fun onSuccess(hasUpdated: Boolean) {
                Log.d(TAG, "--- checkoutLive --- hasUpdated: $hasUpdated")
                // When the session has changed, the local profile is refreshed before the checkout
                // starts.
                if (hasUpdated) {
                    guestProfileUpdater.updateLocalProfile()
                }
                doCheckoutLive(channelId, pin, from)
            }

            override fun onError(throwable: Throwable) {
                onLiveUpdateSessionError(channelId, from)
            }
        })
    }

    /**
     * Errors go to the map chosen by from. Success is always built with MediaItemType.StartOver,
     * and is sent to checkoutStartOverCallbacks only for FROM_STARTOVER; other sources use the
     * map chosen by from.
     */
    fun checkoutStartOver(
        channelId: String,
        startTime: String,
        pin: String,
        from: CheckoutSource,
        resultCallable: ResultInterface<MediaPlayingInfo>
    ) {
        Log.i(TAG, "--- checkoutLive --- channelId: $channelId")

        // Unlike checkoutLive, this method also stores the callback for FROM_STARTOVER, in
        // checkoutStartOverCallbacks.
        if (from == CheckoutSource.FROM_LIVE) {
            checkoutLiveCallbacksForLivePlay?.put(channelId, resultCallable)
        } else if (from == CheckoutSource.FROM_EPG) {
            checkoutLiveCallbacksForEPG?.put(channelId, resultCallable)
        } else if (CheckoutSource.FROM_PREVIEW == from) {
            checkoutLiveCallbacksForPreview?.put(channelId, resultCallable)
        } else if (from == CheckoutSource.FROM_STARTOVER) {
            checkoutStartOverCallbacks?.put(channelId, resultCallable)
        }
        // Follows the same order as checkoutLive: store the callback, refresh the session, then
        // call doCheckoutStartOver. A session error reports NOT_LOGIN to the map chosen by from.
        session.updateSession(object : com.obmemex.nowtv.core.session.ResultInterface<Boolean> {
            override fun onSuccess(hasUpdated: Boolean) {
                if (hasUpdated) {
                    guestProfileUpdater.updateLocalProfile()
                }
                doCheckoutStartOver(channelId, startTime, pin, from)
            }

            override fun onError(throwable: Throwable) {
                onLiveUpdateSessionError(channelId, from)
            }
        })
    }

    /**
     * Stores the callback in the preview map and starts the checkout at once, with no session
     * refresh and no pin.
     */
    fun checkoutPreview(
        channelId: String,
        resultCallable: ResultInterface<MediaPlayingInfo>
    ) {
        Log.i(TAG, "--- checkoutPreview --- channelId: $channelId")

        checkoutLiveCallbacksForPreview?.put(channelId, resultCallable)
        doCheckoutPreview(channelId)
    }

    /**
     * Checks out a live preview URL with ItemType.Auto and a null pin. Success is always tagged
     * FROM_PREVIEW, so it reaches checkoutLiveCallbacksForPreview through
     * triggerCheckoutLiveSuccessCallback.
     */
    private fun doCheckoutPreview(channelId: String) {
        Log.i(TAG, "--- doCheckoutPreview --- channelId: $channelId")
        val param = BasicCheckoutModels.GetLivePreviewURLInputModel(channelId, null, null)

        NMAFBasicCheckout.getSharedInstance()
            ?.checkout(
                param,
                NMAFBasicCheckout.ItemType.Auto,
                null,
                false,
                false,
                object : NMAFBasicCheckout.CheckoutCallback {
                    override fun onCheckoutComplete(checkoutData: NMAFBasicCheckout.NMAFCheckoutData) {
                        Log.i(TAG, "--- onCheckoutComplete --- type: ${MediaItemType.LIVE}")
                        val playingInfo =
                            MediaPlayingInfo(
                                MediaItemType.LIVE,
                                channelId,
                                checkoutData,
                                CheckoutSource.FROM_PREVIEW
                            )
                        triggerCheckoutLiveSuccessCallback(playingInfo)
                    }

                    override fun onCheckoutFailed(throwable: Throwable) {
                        val message = "Failed to checkout live channel: $channelId"
                        Log.e(TAG, message, throwable)
                        // An NMAF error keeps its own errorCode and message. Any other Throwable
                        // becomes UNKNOWN with a local message and keeps the original as its
                        // cause. On this path subscribeChannel keeps its default.
                        val checkoutException =
                            if (throwable is NMAFBasicCheckout.NMAFBasicCheckoutException) {
                                CheckoutException(
                                    throwable.errorCode,
                                    throwable.message,
                                    throwable
                                )
                            } else {
                                CheckoutException("UNKNOWN", message, throwable)
                            }
                        // The callback is notified before it is removed; removing it first would
                        // make the lookup return null, and the caller would never hear of the
                        // failure.
                        checkoutLiveCallbacksForPreview?.get(channelId)?.onError(checkoutException)
                        removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_PREVIEW)
                    }
                }
            ) ?: run {
                // This block runs when the expression before ?: is null, which includes
                // getSharedInstance() returning null. The caller then gets UNKNOWN, the same text
                // as CHECKOUT_ERROR_UNKNOWN.
                val message = "Failed to call NMAF checkout instance. type: ${MediaItemType.LIVE}"
                Log.w(TAG, message)
                val checkoutException = CheckoutException("UNKNOWN", message, null)
                checkoutLiveCallbacksForPreview?.get(channelId)?.onError(checkoutException)
                removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_PREVIEW)
            }
    }

    // Preview checkout does not update the session, so this handler is not called
    private fun onPreviewUpdateSessionError(channelId: String) {
        val message = "Failed to update session. type: ${MediaItemType.LIVE}"
        Log.w(TAG, message)
        val checkoutException = CheckoutException("NOT_LOGIN", message, null)
        if (checkoutLiveCallbacksForPreview.containsKey(channelId)) {
            checkoutLiveCallbacksForPreview.get(channelId)?.onError(checkoutException)
            checkoutLiveCallbacksForPreview.remove(channelId)
        }
    }

    /**
     * Reports a failed session refresh as NOT_LOGIN, the same text as CHECKOUT_ERROR_NOT_LOGIN, to
     * the callback registered for from, then drops that callback. For NONE it only logs.
     */
    private fun onLiveUpdateSessionError(channelId: String, from: CheckoutSource) {
        val message = "Failed to update session. type: ${MediaItemType.LIVE}"
        val checkoutException = CheckoutException("NOT_LOGIN", message, null)
        when (from) {
            CheckoutSource.FROM_LIVE -> {
                checkoutLiveCallbacksForLivePlay?.get(channelId)?.onError(checkoutException)
                removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_LIVE)
            }

            CheckoutSource.FROM_EPG -> {
                checkoutLiveCallbacksForEPG?.get(channelId)?.onError(checkoutException)
                removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_EPG)
            }

            CheckoutSource.FROM_PREVIEW -> {
                checkoutLiveCallbacksForPreview?.get(channelId)?.onError(checkoutException)
                removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_PREVIEW)
            }
            CheckoutSource.FROM_STARTOVER -> {
                checkoutStartOverCallbacks?.get(channelId)?.onError(checkoutException)
                removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_STARTOVER)
            }
            else -> {
                Log.w(TAG, "Failed to checkout live channel.")
            }
        }
    }

    /**
     * Builds a LiveCatalogItem with channelNo set to channelId and checks it out as ItemType.Live
     * with the caller's pin.
     */
    private fun doCheckoutLive(channelId: String, pin: String, from: CheckoutSource) {
        Log.d(TAG, "--- doCheckoutLive --- channelId: $channelId, from: $from")
        val param = NMAFBasicCheckout.LiveCatalogItem().apply {
            channelNo = channelId
        }

        NMAFBasicCheckout.getSharedInstance()?.checkout(param, NMAFBasicCheckout.ItemType.Live,
            pin, false, false,
            object : NMAFBasicCheckout.CheckoutCallback {
                override fun onCheckoutComplete(checkoutData: NMAFBasicCheckout.NMAFCheckoutData) {
                    Log.i(
                        TAG,
                        "--- onCheckoutComplete --- type: ${MediaItemType.LIVE}, from: $from"
                    )
                    val playingInfo =
                        MediaPlayingInfo(MediaItemType.LIVE, channelId, checkoutData, from)
                    // The itemType is LIVE, so triggerCheckoutSuccessCallback forwards to
                    // triggerCheckoutLiveSuccessCallback, which picks the map by from.
                    triggerCheckoutSuccessCallback(playingInfo)
                }

                override fun onCheckoutFailed(throwable: Throwable) {
                    val message = "Failed to checkout live channel: $channelId"
                    Log.e(TAG, message, throwable)
                    // This failure path copies subscribeChannel from the NMAF error into the
                    // CheckoutException; the other checkouts leave it at its default.
                    val checkoutException =
                        if (throwable is NMAFBasicCheckout.NMAFBasicCheckoutException) {
                            CheckoutException(
                                throwable.errorCode,
                                throwable.message,
                                throwable,
                                throwable.subscribeChannel
                            )
                        } else {
                            CheckoutException("UNKNOWN", message, throwable)
                        }

                    // The failure is routed to the same map the callback was stored in.
                    // FROM_STARTOVER and NONE have no branch here.
                    if (from == CheckoutSource.FROM_LIVE) {
                        checkoutLiveCallbacksForLivePlay?.get(channelId)
                            ?.onError(checkoutException)
                        removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_LIVE)
                    } else if (from == CheckoutSource.FROM_EPG) {
                        checkoutLiveCallbacksForEPG?.get(channelId)?.onError(checkoutException)
                        removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_EPG)
                    } else if (from == CheckoutSource.FROM_PREVIEW) {
                        checkoutLiveCallbacksForPreview?.get(channelId)
                            ?.onError(checkoutException)
                        removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_PREVIEW)
                    }
                }
            }) ?: run {
            // Handles a null result the same way as a failure, with code UNKNOWN. Sources that
            // have no map only log.
            val message = "Failed to call NMAF checkout instance. type: ${MediaItemType.LIVE}"
            Log.w(TAG, message)
            val checkoutException = CheckoutException("UNKNOWN", message, null)
            when (from) {
                CheckoutSource.FROM_LIVE -> {
                    checkoutLiveCallbacksForLivePlay?.get(channelId)?.onError(checkoutException)
                    removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_LIVE)
                }

                CheckoutSource.FROM_EPG -> {
                    checkoutLiveCallbacksForEPG?.get(channelId)?.onError(checkoutException)
                    removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_EPG)
                }

                CheckoutSource.FROM_PREVIEW -> {
                    checkoutLiveCallbacksForPreview?.get(channelId)?.onError(checkoutException)
                    removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_PREVIEW)
                }
                else -> {
                    Log.w(
                        TAG,
                        "Checkout fail."
                    )
                }
            }
        }
    }

    /**
     * Drops a pending callback. It does nothing for an id or source with no entry, and NONE
     * matches no branch. Callbacks are looked up only when a result arrives, so a result that
     * arrives after removal finds nothing and is discarded.
     */
    fun removeCheckoutLiveCallback(channelId: String, from: CheckoutSource) {
        Log.d(TAG, "--- removeCheckoutLiveCallback --- channelId: $channelId, from: $from")

        if (from == CheckoutSource.FROM_LIVE) {
            if (checkoutLiveCallbacksForLivePlay?.containsKey(channelId) == true) {
                checkoutLiveCallbacksForLivePlay?.remove(channelId)
            }
        } else if (from == CheckoutSource.FROM_EPG) {
            if (checkoutLiveCallbacksForEPG?.containsKey(channelId) == true) {
                checkoutLiveCallbacksForEPG?.remove(channelId)
            }
        } else if (CheckoutSource.FROM_PREVIEW == from) {
            if (checkoutLiveCallbacksForPreview?.containsKey(channelId) == true) {
                checkoutLiveCallbacksForPreview?.remove(channelId)
            }
        } else if (CheckoutSource.FROM_STARTOVER == from) {
            if (checkoutStartOverCallbacks?.containsKey(channelId) == true) {
                checkoutStartOverCallbacks?.remove(channelId)
            }
        }
    }

    /**
     * Stores the callback under contentId, refreshes the session, then checks out the VOD. A
     * session failure reports NOT_LOGIN.
     */
    fun checkoutVod(contentId: String, pin: String, resultCallable: ResultInterface<MediaPlayingInfo>) {
        Log.i(TAG, "--- checkoutVod --- contentId: $contentId")

        checkoutVodCallbacks?.put(contentId, resultCallable)
        session.updateSession(object : com.obmemex.nowtv.core.session.ResultInterface<Boolean> {
            override fun onSuccess(hasUpdated: Boolean) {
                Log.i(TAG, "--- checkoutVod --- updateSession: $hasUpdated")
                if (hasUpdated) {
                    guestProfileUpdater.updateLocalProfile()
                }
                doVodCheckout(contentId, pin)
            }

            override fun onError(throwable: Throwable) {
                onVodUpdateSessionError(contentId)
            }
        })
    }

    /**
     * Runs the same sequence as checkoutVod. The movie checkout also needs purchaseType,
     * movieFormat and the product detail model, and its result is reported as MediaItemType.VE to
     * the shared VOD map.
     */
    fun checkoutMovie(
        contentId: String,
        pin: String,
        purchaseType: String,
        movieFormat: String,
        outputModel: WebTVAPIModels.GetProductDetailOutputModel.ProductDetailModel,
        resultCallable: ResultInterface<MediaPlayingInfo>
    ) {

        Log.i(TAG, "--- checkoutMovie --- contentId: $contentId")
        checkoutVodCallbacks.put(contentId, resultCallable)
        session.updateSession(object : com.obmemex.nowtv.core.session.ResultInterface<Boolean> {
            override fun onSuccess(hasUpdated: Boolean) {
                if (hasUpdated) {
                    guestProfileUpdater.updateLocalProfile()
                }
                doCheckoutMovie(contentId, pin, purchaseType, movieFormat, outputModel)
            }

            override fun onError(throwable: Throwable) {
                onVodUpdateSessionError(contentId)
            }
        })
    }

    /**
     * Used by both checkoutVod and checkoutMovie, because they share checkoutVodCallbacks.
     */
    private fun onVodUpdateSessionError(contentId: String) {
        val message = "Failed to checkout vod with contentId: $contentId"
        Log.w(TAG, message)
        val checkoutException = CheckoutException("NOT_LOGIN", message, null)
        checkoutVodCallbacks?.get(contentId)?.onError(checkoutException)
        removeCheckoutVodCallback(contentId)
    }

    /**
     * Builds a VodProductItem and checks it out as ItemType.Vod with the pin. Results carry
     * CheckoutSource.NONE because VOD routing ignores the source.
     */
    private fun doVodCheckout(contentId: String, pin: String) {
        val param = NMAFBasicCheckout.VodProductItem().apply {
            this.contentId = contentId
        }

        NMAFBasicCheckout.getSharedInstance()?.checkout(param, NMAFBasicCheckout.ItemType.Vod,
            pin, false, false,
            object : NMAFBasicCheckout.CheckoutCallback {
                override fun onCheckoutComplete(checkoutData: NMAFBasicCheckout.NMAFCheckoutData) {
                    Log.i(TAG, "--- onCheckoutComplete --- type: ${MediaItemType.VOD}")
                    val playingInfo =
                        MediaPlayingInfo(MediaItemType.VOD, contentId, checkoutData, CheckoutSource.NONE)
                    triggerCheckoutSuccessCallback(playingInfo)
                }

                override fun onCheckoutFailed(throwable: Throwable) {
                    val message = "Failed to checkout vod with contentId: $contentId"
                    Log.e(TAG, message, throwable)
                    val checkoutException =
                        if (throwable is NMAFBasicCheckout.NMAFBasicCheckoutException) {
                            CheckoutException(
                                throwable.errorCode,
                                throwable.message,
                                throwable
                            )
                        } else {
                            CheckoutException("UNKNOWN", message, throwable)
                        }
                    checkoutVodCallbacks?.get(contentId)?.onError(checkoutException)
                    removeCheckoutVodCallback(contentId)
                }
            }) ?: run {
            val message = "Failed to call NMAF checkout instance. type: ${MediaItemType.VOD}"
            Log.w(TAG, message)
            val checkoutException = CheckoutException("UNKNOWN", message, null)
            checkoutVodCallbacks?.get(contentId)?.onError(checkoutException)
            removeCheckoutVodCallback(contentId)
        }

    }

    /**
     * Packs the product detail, format, pin, purchase type and NMAFUUID.getDeviceName() into a
     * CheckoutMovieInputModel. The pin goes both inside the model and as the checkout argument,
     * and the last boolean is true here, where the live and VOD checkouts pass false.
     */
    private fun doCheckoutMovie(
        contentId: String,
        pin: String,
        purchaseType: String,
        movieFormat: String,
        outputModel: WebTVAPIModels.GetProductDetailOutputModel.ProductDetailModel,
    ) {
        val param = BasicCheckoutModels.CheckoutMovieInputModel(
            outputModel,
            movieFormat,
            pin,
            purchaseType,
            NMAFUUID.getDeviceName()
        )

        NMAFBasicCheckout.getSharedInstance()?.checkout(
            param,
            NMAFBasicCheckout.ItemType.Auto,
            pin,
            false,
            true,
            object : NMAFBasicCheckout.CheckoutCallback {
                override fun onCheckoutComplete(checkoutData: NMAFBasicCheckout.NMAFCheckoutData) {
                    Log.i(TAG, "--- doCheckoutMovie --- type: ${MediaItemType.VE}")

                    val playingInfo =
                        MediaPlayingInfo(
                            MediaItemType.VE,
                            contentId, checkoutData, CheckoutSource.NONE
                        )
                    // A VE result goes to triggerCheckoutVodSuccessCallback, which uses the same
                    // contentId key in checkoutVodCallbacks.
                    triggerCheckoutSuccessCallback(playingInfo)
                }

                override fun onCheckoutFailed(throwable: Throwable) {
                    val message = "Failed to checkout movie with contentId: $contentId"
                    Log.e(TAG, message, throwable)
                    val checkoutException =
                        if (throwable is NMAFBasicCheckout.NMAFBasicCheckoutException) {
                            CheckoutException(
                                throwable.errorCode,
                                throwable.message,
                                throwable
                            )
                        } else {
                            CheckoutException("UNKNOWN", message, throwable)
                        }

                    checkoutVodCallbacks?.get(contentId)?.onError(checkoutException)
                    removeCheckoutVodCallback(contentId)
                }
            }) ?: run {
            val message = "Failed to call NMAF doCheckoutMovie instance. type: ${MediaItemType.VOD}"
            Log.w(TAG, message)
            val checkoutException = CheckoutException("UNKNOWN", message, null)
            checkoutVodCallbacks?.get(contentId)?.onError(checkoutException)
            removeCheckoutVodCallback(contentId)
        }
    }

    /**
     * Removes the VOD or movie callback for contentId; a missing key is ignored.
     */
    fun removeCheckoutVodCallback(contentId: String) {
        if (checkoutVodCallbacks?.containsKey(contentId) == true) {
            checkoutVodCallbacks?.remove(contentId)
        }
    }

    /**
     * Removes a start-over callback. removeCheckoutLiveCallback with FROM_STARTOVER has the same
     * effect.
     */
    fun removeCheckoutStartOverCallback(contentId: String) {
        if (checkoutStartOverCallbacks?.containsKey(contentId) == true) {
            checkoutStartOverCallbacks?.remove(contentId)
        }
    }

    /**
     * Chooses the map by itemType. LIVE goes on to a choice by source, VOD and VE share the VOD
     * map, and StartOver goes to the start-over map.
     */
    private fun triggerCheckoutSuccessCallback(playingInfo: MediaPlayingInfo) {
        when (playingInfo.itemType) {
            MediaItemType.LIVE -> {
                triggerCheckoutLiveSuccessCallback(playingInfo)
            }
            MediaItemType.VOD -> {
                triggerCheckoutVodSuccessCallback(playingInfo)
            }
            MediaItemType.VE -> {
                triggerCheckoutVodSuccessCallback(playingInfo)
            }
            MediaItemType.StartOver -> {
                triggerCheckoutStartOverSuccessCallback(playingInfo)
            }
            else -> {
                Log.w(TAG, "Empty checkout success callback")
            }
        }
    }

    /**
     * Routes by fromActivity. A FROM_STARTOVER or NONE result matches no branch, so no callback is
     * called or removed.
     */
    private fun triggerCheckoutLiveSuccessCallback(playingInfo: MediaPlayingInfo) {
        Log.i(TAG, "Checkout live successfully callback")
        if (playingInfo.fromActivity == CheckoutSource.FROM_LIVE) {
            checkoutLiveCallbacksForLivePlay?.get(playingInfo.itemId)?.onSuccess(playingInfo)
            removeCheckoutLiveCallback(playingInfo.itemId, CheckoutSource.FROM_LIVE)
        } else if (playingInfo.fromActivity == CheckoutSource.FROM_EPG) {
            checkoutLiveCallbacksForEPG?.get(playingInfo.itemId)?.onSuccess(playingInfo)
            removeCheckoutLiveCallback(playingInfo.itemId, CheckoutSource.FROM_EPG)
        } else if (CheckoutSource.FROM_PREVIEW == playingInfo.fromActivity) {
            checkoutLiveCallbacksForPreview?.get(playingInfo.itemId)?.onSuccess(playingInfo)
            removeCheckoutLiveCallback(playingInfo.itemId, CheckoutSource.FROM_PREVIEW)
        }
    }

    /**
     * The lookup uses itemId, which holds the contentId for VOD and VE results.
     */
    private fun triggerCheckoutVodSuccessCallback(playingInfo: MediaPlayingInfo) {
        Log.i(TAG, "Checkout vod successfully callback")
        checkoutVodCallbacks?.get(playingInfo.itemId)?.onSuccess(playingInfo)
        removeCheckoutVodCallback(playingInfo.itemId)
    }

    /**
     * Reached only through triggerCheckoutSuccessCallback, which doCheckoutStartOver calls with a
     * StartOver item only when from is FROM_STARTOVER.
     */
    private fun triggerCheckoutStartOverSuccessCallback(playingInfo: MediaPlayingInfo) {
        Log.i(
            TAG,
            "Checkout StartOver successfully callback,playingInfo.itemId:${playingInfo.itemId},playingInfo:$playingInfo"
        )
        checkoutStartOverCallbacks?.get(playingInfo.itemId)?.onSuccess(playingInfo)
        removeCheckoutStartOverCallback(playingInfo.itemId)
    }

    /**
     * 只保留第一个 HLS adaptive 及 4K 地址，有删减时返回新的 MediaPlayingInfo
     * */
    fun removeSlate(playingInfo: MediaPlayingInfo): MediaPlayingInfo {
        // Cuts hls.adaptive and asset4K each down to their first element when they hold more than
        // one. For example, an adaptive array of three URLs becomes a one-element array and
        // isRemoved becomes true, while a null or single-element array stays as it is.
        var isRemoved = false
        // The cast throws if checkoutData is null or another NMAFCheckoutData type. The arrays are
        // replaced on this same object, so the playingInfo that was passed in also sees the
        // trimmed data.
        val checkoutData = playingInfo.checkoutData as BasicCheckoutModels.NMAFCheckoutDataImpl
        val adaptive = checkoutData.checkoutResponse.asset.hls.adaptive
        if (adaptive != null) {
            if (adaptive.size > 1) {
                checkoutData.checkoutResponse.asset.hls.adaptive = arrayOf(adaptive[0])
                isRemoved = true
            }
        }
        val asset4K = checkoutData.checkoutResponse.asset4K
        if (asset4K != null) {
            if (asset4K.size > 1) {
                checkoutData.checkoutResponse.asset4K = arrayOf(asset4K[0])
                isRemoved = true
            }
        }
        // A new MediaPlayingInfo is returned only when something was trimmed. It copies four
        // fields, so its seriesId falls back to null.
        return if (isRemoved) {
            MediaPlayingInfo(
                playingInfo.itemType,
                playingInfo.itemId,
                checkoutData,
                playingInfo.fromActivity
            )
        } else {
            playingInfo
        }

    }

    /**
     * Requests a start-over URL for channelId at startTime as ItemType.StartOver. The result is
     * typed StartOver whatever the value of from.
     */
    private fun doCheckoutStartOver(
        channelId: String,
        startTime: String,
        pin: String,
        from: CheckoutSource
    ) {
        val param = BasicCheckoutModels.GetStartOverUrlInputModel(channelId, startTime, null)

        NMAFBasicCheckout.getSharedInstance()?.checkout(param, NMAFBasicCheckout.ItemType.StartOver,
            pin, false, true,
            object : NMAFBasicCheckout.CheckoutCallback {
                override fun onCheckoutComplete(checkoutData: NMAFBasicCheckout.NMAFCheckoutData) {
                    Log.i(TAG, "--- onCheckoutComplete --- type: ${MediaItemType.LIVE}")

                    // removeTargetVideo clears targetVideo and vast on this checkoutData in place
                    // before any callback sees the result, so its return value is not needed.
                    val playingInfo =
                        MediaPlayingInfo(MediaItemType.StartOver, channelId, checkoutData, from)
                    //删除广告
                    removeTargetVideo(playingInfo)
                    // FROM_STARTOVER goes through the StartOver dispatch to
                    // checkoutStartOverCallbacks. Every other source calls
                    // triggerCheckoutLiveSuccessCallback directly, because the StartOver item type
                    // would otherwise send the result to the start-over map.
                    if (from == CheckoutSource.FROM_STARTOVER) {
                        triggerCheckoutSuccessCallback(playingInfo)
                    } else {
                        triggerCheckoutLiveSuccessCallback(playingInfo)
                    }
                }

                override fun onCheckoutFailed(throwable: Throwable) {
                    val message = "Failed to checkout live channel: $channelId"
                    Log.e(TAG, message, throwable)
                    val checkoutException =
                        if (throwable is NMAFBasicCheckout.NMAFBasicCheckoutException) {
                            CheckoutException(
                                throwable.errorCode,
                                throwable.message,
                                throwable
                            )
                        } else {
                            CheckoutException("UNKNOWN", message, throwable)
                        }

                    // Unlike doCheckoutLive, this failure routing also covers FROM_STARTOVER; for
                    // that source removeCheckoutLiveCallback clears the start-over map.
                    if (from == CheckoutSource.FROM_LIVE) {
                        checkoutLiveCallbacksForLivePlay?.get(channelId)
                            ?.onError(checkoutException)
                        removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_LIVE)
                    } else if (from == CheckoutSource.FROM_EPG) {
                        checkoutLiveCallbacksForEPG?.get(channelId)?.onError(checkoutException)
                        removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_EPG)
                    } else if (CheckoutSource.FROM_PREVIEW == from) {
                        checkoutLiveCallbacksForPreview?.get(channelId)
                            ?.onError(checkoutException)
                        removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_PREVIEW)
                    } else if (CheckoutSource.FROM_STARTOVER == from) {
                        checkoutStartOverCallbacks?.get(channelId)?.onError(checkoutException)
                        removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_STARTOVER)
                    }
                }
            }) ?: run {
            val message = "Failed to call NMAF checkout instance. type: ${MediaItemType.LIVE}"
            Log.w(TAG, message)
            val checkoutException = CheckoutException("UNKNOWN", message, null)
            when (from) {
                CheckoutSource.FROM_LIVE -> {
                    checkoutLiveCallbacksForLivePlay?.get(channelId)?.onError(checkoutException)
                    removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_LIVE)
                }

                CheckoutSource.FROM_EPG -> {
                    checkoutLiveCallbacksForEPG?.get(channelId)?.onError(checkoutException)
                    removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_EPG)
                }

                CheckoutSource.FROM_PREVIEW -> {
                    checkoutLiveCallbacksForPreview?.get(channelId)?.onError(checkoutException)
                    removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_PREVIEW)
                }

                CheckoutSource.FROM_STARTOVER -> {
                    checkoutStartOverCallbacks?.get(channelId)?.onError(checkoutException)
                    removeCheckoutLiveCallback(channelId, CheckoutSource.FROM_STARTOVER)
                }

                else -> {
                    Log.w(
                        TAG,
                        "Checkout fail."
                    )
                }
            }
        }
    }

    /**
     * 删除目标广告视频
     * */
    fun removeTargetVideo(playingInfo: MediaPlayingInfo): MediaPlayingInfo {
        (playingInfo.checkoutData as BasicCheckoutModels.NMAFCheckoutDataImpl).checkoutResponse.targetVideo =
            null
        (playingInfo.checkoutData as BasicCheckoutModels.NMAFCheckoutDataImpl).checkoutResponse.vast =
            ""
        // Returns the same instance after editing it in place. The casts above are not guarded, so
        // they throw when checkoutData is null or another type.
        return playingInfo
    }

    /**
     * Clears vast and targetVideo only when checkoutData is an NMAFCheckoutDataImpl; for null or
     * any other type it does nothing.
     */
    fun removeVastAndTargetVideo(playingInfo: MediaPlayingInfo) {
        if (playingInfo.checkoutData is BasicCheckoutModels.NMAFCheckoutDataImpl) {
            (playingInfo.checkoutData as BasicCheckoutModels.NMAFCheckoutDataImpl).checkoutResponse.vast =
                ""
            (playingInfo.checkoutData as BasicCheckoutModels.NMAFCheckoutDataImpl).checkoutResponse.targetVideo =
                null
        }
    }

    /**
     * Works like removeVastAndTargetVideo but clears only vast, leaving targetVideo in place.
     */
    fun removeVast(playingInfo: MediaPlayingInfo) {
        if (playingInfo.checkoutData is BasicCheckoutModels.NMAFCheckoutDataImpl) {
            (playingInfo.checkoutData as BasicCheckoutModels.NMAFCheckoutDataImpl).checkoutResponse.vast =
                ""
        }
    }

    companion object {
        private const val TAG = "MediaCheckout"
    }
}
