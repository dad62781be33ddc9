/*
 * Lists four colour values, RED, GREEN, YELLOW and BLUE, with no other data.
 */
package com.obmemex.librarywidget.utils;

public enum Color {
    RED,
    GREEN,
    YELLOW,
    BLUE
}
