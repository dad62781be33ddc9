package com.obmemex.librarywidget.nmafmedia

/**
 * Title   : To define media items type (Live, VOD, VE etc.)
 * Purpose : Use to determine MediaPlayingInfo type
 */

enum class MediaItemType {
    /**
     * Parcelled by name, so renaming an entry breaks valueOf when reading back.
     */
    LIVE,
    VOD,
    VE,
    StartOver
}
