/*
 * Log tag shared by this package's television and callback classes.
 */
package com.obmemex.library_amino.dtt

internal const val TAG = "DigitalTerrestrialTelevision"
