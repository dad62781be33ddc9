/*
 * Fills the contact-us dialog once its view exists. It binds the layout, wires the close button
 * and sets three text lines from string resources. It then draws a square QR bitmap for a link
 * built from the "intent" argument.
 */
package com.obmemex.business_module_landing.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.obmemex.business_module_landing.R
import com.obmemex.business_module_landing.databinding.NDialogContactUsBinding
import com.obmemex.business_module_landing.model.Constants
import com.obmemex.librarywidget.components.BaseDialog
import com.obmemex.librarywidget.components.QRcodeImageView
import javax.inject.Inject

/**
 * Contact-us pop-up: title, scan hint and a QR code of the chat link for the intent given in the
 * arguments ("intent"). Close dismisses it.
 */
class ContactUsDialog @Inject constructor() : BaseDialog() {

    override fun getLayoutId() = R.layout.n_dialog_contact_us

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = NDialogContactUsBinding.bind(view)
        binding.btnClose.setOnClickListener { dismiss() }
        binding.tvTitle.text = getString(R.string.tv_offline_contact_us)
        binding.tvContent.text = getString(R.string.tv_scan_qr_code_tip)
        binding.tvDetail.text = getString(R.string.tv_scan_qr_code_tech)
        // The pixel size is used for both width and height, so the generated bitmap is square.
        val size = resources.getDimensionPixelSize(R.dimen.dialog_contact_us_qr_layout_width)
        // A missing argument bundle or a missing intent key becomes an empty string, so
        // Constants.getQrCodeContactUs never receives null.
        val link = Constants.getQrCodeContactUs(arguments?.getString("intent").orEmpty())
        // The bitmap is rebuilt on the main thread every time the view is created, for example
        // after a configuration change.
        binding.ivQr.setImageBitmap(
            QRcodeImageView.createQeCodeByUrl(link, size, size, "UTF-8", "H", "0", Color.WHITE, Color.BLACK)
        )
    }
}
