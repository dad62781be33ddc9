/*
 * Declares one top-level compile-time string constant, named as a database name.
 */
package com.obmemex.data.utilities

const val DATABASE_NAME = "nowtv-ott"
