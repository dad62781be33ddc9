package com.valnolio.inthegametv

import com.valnolio.inthegametv.domain.model.Device
import com.valnolio.inthegametv.utils.DeviceUtils

internal class ClockControllerDeviceProvider(
    private val overlay: ITGOverlayView
) : () -> Device {
    /**
     * Rebuilds the device from the overlay's current context on every call.
     */
    override fun invoke(): Device {
        return DeviceUtils.device(overlay.context)
    }
}
