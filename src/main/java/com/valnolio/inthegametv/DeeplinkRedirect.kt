package com.valnolio.inthegametv

import com.valnolio.inthegametv.utils.DeviceUtils
import com.valnolio.inthegametv.utils.UrlUtils

/**
 * On TV a valid URL is shown in the personal area pop-up, on other devices it is redirected to.
 */
internal class DeeplinkRedirect(
    private val customUrl: String,
    private val overlay: ITGOverlayView,
    private val initiatorId: String
) {
    operator fun invoke() {
        // Invalid URLs are dropped: nothing is shown and nothing is redirected.
        if (UrlUtils.isValidUrl(customUrl)) {
            if (DeviceUtils.isTV(overlay.context)) {
                // Only the TV pop-up receives the initiator id; the redirect does not.
                overlay.popUpController.displayPersonalAreaView(
                    initiatorId,
                    customUrl,
                )
            } else {
                overlay.redirectUrl(
                    customUrl
                )
            }
        }
    }
}
