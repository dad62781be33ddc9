/*
 * Gson type token capturing HashMap<String, String> for deserializing string-to-string maps.
 */
package com.obmemex.nowtv.nmaf.mediaplayer

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class DetectSubtitlesNameMapToken : TypeToken<HashMap<String, String>>()
