/*
 * Concrete NMAFNetworking.NetworkCallback subclass typed to Any, adding no behaviour of its own.
 */
package com.obmemex.nowtv.nmaf.mediaplayer

import com.obmemex.nowtv.nmaf.networking.NMAFNetworking

class StartOverModeCallback : NMAFNetworking.NetworkCallback<Any>()
