package com.obmemex.business_module_ondemand.view.vod_category;

/**
 * Lets a holder ask which tab is currently selected, by id.
 */
public interface CheckTabInterface {

    //get the id of the current selected tab.
    String getCurrentTabId();
}
