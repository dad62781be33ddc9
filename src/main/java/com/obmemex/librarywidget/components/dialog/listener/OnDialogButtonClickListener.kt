/*
 * Callbacks a dialog raises for cancel, close, secondary button and dismissal.
 */
package com.obmemex.librarywidget.components.dialog.listener

interface OnDialogButtonClickListener {
    fun onCancel()
    fun onCloseButtonClick()
    fun onSecondaryButtonClick()
    fun onDismiss()
}
