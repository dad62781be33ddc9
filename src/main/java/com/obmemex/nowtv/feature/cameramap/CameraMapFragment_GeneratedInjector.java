/*
 * Declares the single injection method that fills a CameraMapFragment's members.
 */
package com.obmemex.nowtv.feature.cameramap;

public interface CameraMapFragment_GeneratedInjector {
  void injectCameraMapFragment(CameraMapFragment cameraMapFragment);
}
