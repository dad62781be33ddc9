/*
 * Shows a closable message dialog. The binding is created from the base constructor through
 * getContentView, so setDetailMessage works on any constructed instance.
 */
package com.obmemex.librarywidget.components.dialog

import android.content.Context
import android.view.View

import com.obmemex.librarywidget.databinding.NDialogCommonMessageBinding

class ComMsgDialog(context: Context, captureView: View? = null) : BaseTVDialog(context, captureView) {
    private lateinit var binding: NDialogCommonMessageBinding
    fun setDetailMessage(message: String) {
        binding.tvDetailMessage.text = message
    }
    override fun initView() {
        // This runs right after getContentView, so binding is already set.
        binding.abvCloseDialog.setOnClickListener { dismiss() }
    }
    override fun getContentView(): View {
        binding = NDialogCommonMessageBinding.inflate(layoutInflater, null, false)
        return binding.root
    }
}
