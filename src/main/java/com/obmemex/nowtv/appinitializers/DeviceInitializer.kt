package com.obmemex.nowtv.appinitializers

import android.app.Application
import com.obmemex.appinitializers.AppInitializer
import com.obmemex.common.logevent.DataLogging
import com.obmemex.common.model.http.LogEventApis
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarybase.database.MmkvManager
import com.obmemex.librarybase.utils.DeviceUtils
import javax.inject.Inject

class DeviceInitializer @Inject constructor(private val logEventApis: LogEventApis) : AppInitializer {
    /**
     * Runs at app start: publishes the STB id as the global device id and the PPPoE address kept in
     * MMKV as the device IP ("" until one is kept), then registers the injected log event APIs with
     * DataLogging.
     */
    override fun init(application: Application) {
        CommonConstant.setDeviceId(DeviceUtils.getStbId(application.applicationContext))
        CommonConstant.setDeviceIp(MmkvManager.getValueFromPrefs(CommonConstant.KEY_PPPOE_DEVICE_IP))
        DataLogging.setLogEventApis(logEventApis)
    }
}
