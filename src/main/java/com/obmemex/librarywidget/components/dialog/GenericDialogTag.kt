/*
 * Tags under which DialogUtilsKt shows its two GenericDialogFragment dialogs.
 */
package com.obmemex.librarywidget.components.dialog

object GenericDialogTag {
    const val ManageDevicesDialog = "ManageDevicesDialog"
    const val RegisteredExceededDialog = "RegisteredExceededDialog"
}
