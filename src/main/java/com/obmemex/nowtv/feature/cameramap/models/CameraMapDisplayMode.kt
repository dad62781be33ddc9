/*
 * Lists three display states: none, half and full.
 */
package com.obmemex.nowtv.feature.cameramap.models

enum class CameraMapDisplayMode { MODE_NONE, MODE_HALF, MODE_FULL }
