/*
 * Mutable list entry holding an id, a display name and a selected flag.
 */
package com.obmemex.business_module_setting.model.data;

public class ItemSelectedModel {
    public boolean isSelected;
    public int itemId;
    public String itemName;
}
