/*
 * A dialog that reuses the contact-us layout, fills its title, body and detail text with
 * subscription strings, and dismisses itself from the close button.
 */
package com.obmemex.business_module_landing.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.obmemex.business_module_landing.R
import com.obmemex.librarywidget.components.BaseDialog
import javax.inject.Inject

class SubscribeDialog @Inject constructor() : BaseDialog() {
    override fun getLayoutId() = R.layout.n_dialog_contact_us

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_title).text = getString(R.string.tv_language_subscribe_today)
        view.findViewById<TextView>(R.id.tv_content).text = getString(R.string.tv_language_subscribe_tips)
        // The detail view is looked up with a safe call, so the layout may omit it, while the
        // title and content views are required.
        view.findViewById<TextView>(R.id.tv_detail)?.text = getString(R.string.boot_offline_subscribe_hotline)
    }
}
