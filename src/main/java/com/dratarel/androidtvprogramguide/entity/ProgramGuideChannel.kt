/*
 * Mutable channel contract: a required id plus optional display fields.
 */
package com.dratarel.androidtvprogramguide.entity

import android.text.Spanned

interface ProgramGuideChannel {

 var id: String
 var name: Spanned?
 var imageUrl: String?
 var grayImageUrl: String?
 var favorite: Boolean?

}
