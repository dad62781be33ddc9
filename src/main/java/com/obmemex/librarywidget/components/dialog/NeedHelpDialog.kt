/*
 * Help dialog built on BaseTVDialog whose close button takes the focus, dismisses the dialog and
 * then runs callBack if one is set.
 */
package com.obmemex.librarywidget.components.dialog

import android.content.Context
import android.view.View

import com.obmemex.librarywidget.databinding.NDialogNeedHelpBinding

class NeedHelpDialog(
    context: Context,
    captureView: View? = null,
    private val qrCode: String? = null
) : BaseTVDialog(context, captureView) {
    private lateinit var binding: NDialogNeedHelpBinding
    private var callBack: Runnable? = null
    /**
     * binding is assigned only here, so initView, which reads it, must run after getContentView.
     */
    override fun getContentView(): View {
        binding = NDialogNeedHelpBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun initView() {
        binding.abvCloseHelpDialog.requestFocus()
        binding.abvCloseHelpDialog.setOnClickListener {
            dismiss()
            callBack?.run()
        }
    }
}
