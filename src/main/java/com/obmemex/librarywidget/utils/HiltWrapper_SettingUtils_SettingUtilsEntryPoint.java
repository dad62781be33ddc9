/*
 * Marker interface that only extends SettingUtils.SettingUtilsEntryPoint.
 */
package com.obmemex.librarywidget.utils;

public interface HiltWrapper_SettingUtils_SettingUtilsEntryPoint extends SettingUtils.SettingUtilsEntryPoint {
}
