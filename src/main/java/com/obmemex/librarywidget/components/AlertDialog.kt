/*
 * Builds an alert dialog with a title, body text and one OK button on top of BaseDialog. Callers
 * set the text and click listener through the setters before the dialog is shown, and
 * onViewCreated copies them into the inflated views.
 */
package com.obmemex.librarywidget.components

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.obmemex.librarywidget.R
import javax.inject.Inject

class AlertDialog @Inject constructor() : BaseDialog() {

    private var title: String? = null
    private var content: String? = null
    private var listener: View.OnClickListener? = null

    private var btnOk: ActionButtonView? = null

    override fun getLayoutId(): Int {
        return R.layout.n_dialog_alert
    }

    /**
     * Values are applied only here, so setters called after the view exists have no effect; a null
     * title or content leaves the layout's own text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = view.findViewById(R.id.tv_alert_title) as TextView
        val tvContent = view.findViewById(R.id.tv_alert_content) as TextView
        btnOk = view.findViewById(R.id.btn_ok) as ActionButtonView
        title?.let { tvTitle.text = it }
        content?.let { tvContent.text = it }
        listener?.let { btnOk?.setOnClickListener(it) }
    }

    override fun onDestroyView() {
        // Clears the listener so the button does not keep the caller's listener after the view is
        // destroyed.
        btnOk?.setOnClickListener(null)
        super.onDestroyView()
    }

    /**
     * Keeps the base styling but replaces its dp-based width with a raw 824 pixels.
     */
    override fun changeWindow(window: Window) {
        super.changeWindow(window)
        val lp = window.attributes
        lp.width = 824
        window.attributes = lp
    }

    /**
     * Returns this so that calls can be chained, as setTitle(a).setContent(b); setOnClickListener
     * does not return this.
     */
    fun setTitle(title: String): AlertDialog {
        this.title = title
        return this
    }

    fun setContent(content: String): AlertDialog {
        this.content = content
        return this
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        this.listener = listener
    }

}
