/*
 * Declares the entry point that fills ProgramDetailActivity's injected fields.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

public interface ProgramDetailActivity_GeneratedInjector {
  void injectProgramDetailActivity(ProgramDetailActivity programDetailActivity);
}
