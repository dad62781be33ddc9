/*
 * Declares the single method through which an AminoMediaPlayActivity's fields get injected.
 */
package com.obmemex.business_module_video_player.view;

public interface AminoMediaPlayActivity_GeneratedInjector {
  void injectAminoMediaPlayActivity(AminoMediaPlayActivity aminoMediaPlayActivity);
}
