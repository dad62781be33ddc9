/*
 * Holds a genre's id, editable name and adult flag; equality compares all three.
 */
package com.dratarel.androidtvprogramguide.entity

data class ProgramGuideChannelTitle(
    val genreId :String,
    var genreName : String,
    val isAdult : Boolean
)
