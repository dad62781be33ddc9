/*
 * Four mini guide modes; the enum holds names only, with no fields.
 */
package com.obmemex.librarywidget.amino;

public enum MiniGuideMode {
    ALL_SHOW,
    ONLY_SEEK_BAR,
    HIDE,
    KEYFRAME
}
