/*
 * Holds one channel's tuning values plus English and Chinese channel and provider names, all kept
 * as plain strings; toString lists every field by name.
 */
package com.obmemex.library_amino.dtt

class DttChannel(
    val number: String,
    val frequency: String,
    val programNumber: String,
    val bandwidth: String,
    val nameEn: String,
    val nameZh: String,
    val providerEn: String,
    val providerZh: String
) {
    override fun toString(): String {
        return "DttChannel(number='$number', frequency='$frequency', programNumber='$programNumber', " +
                "bandwidth='$bandwidth', nameEn='$nameEn', nameZh='$nameZh', " +
                "providerEn='$providerEn', providerZh='$providerZh')"
    }
}
