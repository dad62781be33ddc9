/*
 * Declares the entry point that fills ProgramDetailFragment's injected fields.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

public interface ProgramDetailFragment_GeneratedInjector {
  void injectProgramDetailFragment(ProgramDetailFragment programDetailFragment);
}
