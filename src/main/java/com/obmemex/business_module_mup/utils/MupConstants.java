/*
 * Holds the type string that marks the add-profile placeholder.
 */
package com.obmemex.business_module_mup.utils;

public class MupConstants {
    public static final String TYPE_ADD = "add";
}
