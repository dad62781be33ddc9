/*
 * Declares the hook through which the dependency graph injects this fragment's fields.
 */
package com.obmemex.nowtv.feature.disney;

public interface DisneyRailFragment_GeneratedInjector {
    void injectDisneyRailFragment(DisneyRailFragment disneyRailFragment);
}
