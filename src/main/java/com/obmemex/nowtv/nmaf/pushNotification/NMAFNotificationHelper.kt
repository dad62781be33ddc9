package com.obmemex.nowtv.nmaf.pushNotification

import com.google.gson.Gson
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID
import org.json.JSONObject

/**
 * Sends push-token registrations to the OPNS push server: register, change and delete a device's
 * token. Each answer arrives as an OPNSOutputModel through the given callback.
 */
object NMAFNotificationHelper {

    /**
     * The subscriber id ("isdn") a token is registered under: this device's id.
     */
    val uid: String
        get() = NMAFUUID.getDeviceUUID()

    fun opnsRegisterToken(postObject: JSONObject, callback: NMAFNetworking.NetworkCallback<*>) {
        post("registerToken", postObject, callback)
    }

    fun opnsChangeToken(postObject: JSONObject, callback: NMAFNetworking.NetworkCallback<*>) {
        post("changeToken", postObject, callback)
    }

    fun opnsDeleteToken(postObject: JSONObject, callback: NMAFNetworking.NetworkCallback<*>) {
        post("deleteToken", postObject, callback)
    }

    private fun post(action: String, postObject: JSONObject, callback: NMAFNetworking.NetworkCallback<*>) {
        NMAFPushNotification.getSharedInstance()?.appId?.let { postObject.put("appId", it) }
        // A map, so that the body goes out as a JSON object.
        val body = Gson().fromJson(postObject.toString(), Map::class.java)
        NMAFNetworking.getSharedInstance().postRest(
            null,
            "${NMAFPushNotification.PushServer_OPNS}/$action",
            body,
            NMAFPushNotification.OPNSOutputModel::class.java,
            callback
        )
    }
}
