/*
 * Shows a closable dialog with a title, subtitle and description for a program. The binding is
 * created during base construction, so the setters work right after the constructor returns.
 */
package com.obmemex.librarywidget.components.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.obmemex.librarywidget.databinding.NDialogPogramDetailDescriptionNewBinding

class DetailDescriptionDialog(context: Context, captureView: View? = null) : BaseTVDialog(context, captureView) {
    private lateinit var binding: NDialogPogramDetailDescriptionNewBinding
    fun setTitle(title: String?) {
        // A null or empty title becomes an empty string, which clears any earlier text;
        // setSubTitle does the same.
        binding.programDetailTitle.setText(if (TextUtils.isEmpty(title)) "" else title)
    }

    fun setSubTitle(subTitle: String?) {
        binding.programDetailSubTitle.setText(if (TextUtils.isEmpty(subTitle)) "" else subTitle)
    }

    fun setDescription(description: String) {
        binding.programDetailDescription.text = description
    }

    override fun initView() {
        binding.programDetailClose.setOnClickListener { dismiss() }
    }

    override fun getContentView(): View {
        binding = NDialogPogramDetailDescriptionNewBinding.inflate(layoutInflater, null, false)
        return binding.root
    }
}
