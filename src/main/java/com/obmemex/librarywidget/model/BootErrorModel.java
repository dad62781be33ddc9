/*
 * Defines four string constants for boot error scenarios, each value equal to its own constant
 * name, with no state or methods.
 */
package com.obmemex.librarywidget.model;

public class BootErrorModel {

    public static final String BOOT_ERROR_SCENARIO_NONE = "BOOT_ERROR_SCENARIO_NONE";
    public static final String BOOT_ERROR_SCENARIO_FIRST = "BOOT_ERROR_SCENARIO_FIRST";
    public static final String BOOT_ERROR_SCENARIO_SECOND = "BOOT_ERROR_SCENARIO_SECOND";
    public static final String BOOT_ERROR_SCENARIO_THIRD = "BOOT_ERROR_SCENARIO_THIRD";


}
