/*
 * Declares the hook through which the dependency graph injects this fragment's fields.
 */
package com.obmemex.nowtv.feature.disney;

public interface DisneyProgramDetailFragment_GeneratedInjector {
    void injectDisneyProgramDetailFragment(DisneyProgramDetailFragment disneyProgramDetailFragment);
}
