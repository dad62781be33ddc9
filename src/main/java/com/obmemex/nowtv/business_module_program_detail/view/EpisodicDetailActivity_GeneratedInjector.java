/*
 * Declares the single method that injects an EpisodicDetailActivity's fields.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

public interface EpisodicDetailActivity_GeneratedInjector {
  void injectEpisodicDetailActivity(EpisodicDetailActivity episodicDetailActivity);
}
