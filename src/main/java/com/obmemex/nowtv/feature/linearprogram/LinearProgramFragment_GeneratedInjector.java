/*
 * Declares the hook through which the dependency graph injects this fragment's fields.
 */
package com.obmemex.nowtv.feature.linearprogram;

public interface LinearProgramFragment_GeneratedInjector {
    void injectLinearProgramFragment(LinearProgramFragment linearProgramFragment);
}
