/*
 * Rating action states: none, or like or dislike toggled on or off.
 */
package com.obmemex.librarywidget.model;

public enum  RateActionType {
    none,
    like_toggle_on,
    like_toggle_off,
    dislike_toggle_on,
    dislike_toggle_off
}
