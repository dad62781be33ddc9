/*
 * Implements every dialog callback as a no-op, so subclasses override only the ones they need.
 */
package com.obmemex.librarywidget.components.dialog.listener

abstract class OnDialogButtonClickListenerAdapter: OnDialogButtonClickListener {
    override fun onCancel() {}
    override fun onCloseButtonClick() {}
    override fun onSecondaryButtonClick() {}
    override fun onDismiss() {}
}
