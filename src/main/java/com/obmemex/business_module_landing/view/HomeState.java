/*
 * Lists two screen states: loading, or showing the landing content.
 */
package com.obmemex.business_module_landing.view;

public enum HomeState {
    LOADING,
    LANDING,
}
