/*
 * Implements the channel contract by storing each constructor argument in a matching mutable
 * property, which callers can later reassign.
 */
package com.dratarel.androidtvprogramguide.entity

import android.text.Spanned

class ProgramGuideChannelSample(id : String, name: Spanned?, imageUrl: String?, grayImageUrl: String?, favorite: Boolean?) :
    ProgramGuideChannel{

    override var id: String = id
    override var name: Spanned? = name
    override var imageUrl: String? = imageUrl
    override var grayImageUrl: String? = grayImageUrl
    override var favorite: Boolean? = favorite

    /**
     * Quotes only the id; other fields print as they are, so a null field appears as null.
     */
    override fun toString(): String {
        return "ProgramGuideChannelSample(id='$id', name=$name, imageUrl=$imageUrl, grayImageUrl=$grayImageUrl, favorite=$favorite)"
    }

}
