/*
 * Callback for a selection that reports the chosen type as a string.
 */
package com.obmemex.business_module_mup;

public interface ItemClickListener {
    void selectedKids(String type);
}
