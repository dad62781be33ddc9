/*
 * Full-screen translucent dialog that offers to open an app for one program. It shows a title
 * built from the program title, a QR code with its URL as help text, an open button and a back
 * button. Callers chain setDialogItem, setQRCodeUrl and OnButtonClickListener before showing it,
 * because onViewCreated reads those fields when the view is built. Back, close and open-app
 * presses are logged through DataLogging with the item id and program title.
 */
package com.obmemex.librarywidget.components

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obmemex.common.logevent.DataLogging
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.utils.Utils
import java.util.HashMap

class OpenAppDialogFragment : DialogFragment() {

    private var mTitleView:TextView?=null
    private var mHelpView:TextView?=null
    private var mQRcodeView: QRcodeImageView?=null
    private var itemId:String? =null
    private var mQRCodeUrl: String? = null
    private var mListener: OnButtonClickListener? =null
    private var programTitle:String =""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The translucent full-screen theme gives a dialog with no title bar; onStart later
        // shrinks its window to a fixed centred size.
        return Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }

    override fun onCancel(dialog: DialogInterface) {
        if(mListener!=null) {
            mListener!!.dismiss()
        }
        logButonSelection("CLICK_BACK")
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if(mListener!=null) {
            mListener!!.dismiss()
        }
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate.
        return inflater.inflate(
            R.layout.dialog_open_app, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mQRcodeView = view.findViewById(R.id.qr_code)
        val titleView = view.findViewById<TextView>(R.id.dialog_title)
        // The title is formatted before programTitle is shortened below, so it shows the full
        // title, while the open button shows the shortened one.
        titleView.setText(context?.getString(R.string.dialog_diseny_title,programTitle))
        mHelpView = view.findViewById(R.id.help_text)
        val mOpenAppBtn = view.findViewById<ActionButtonView>(R.id.open_app)
        // Titles over 25 characters become the first 22 plus "...", so a 30-character title ends
        // up 25 long; the field itself is overwritten, so later logs report the shortened title.
        programTitle = if(programTitle.length>25){
            programTitle.substring(0,22)+"..."
        }else{
            programTitle
        }
        mHelpView?.setText(mQRCodeUrl)
        mOpenAppBtn.setText(context?.getString(R.string.dialog_diseny_open_app,programTitle)?:"")
        view.findViewById<View>(R.id.back_btn).setOnClickListener{ v: View? ->
            logButonSelection("CLICK_CLOSE")
            dismiss()
        }
        mOpenAppBtn.setOnClickListener{v:View? ->
            if (mListener != null) {
                logButonSelection("OpenApp")
                mListener!!.openApp()
                dismiss()
            }
        }
        // Copied to a local so the null check holds for the call; without a URL no QR code is
        // drawn, and the help text set above stays empty.
        val url = mQRCodeUrl
        if(url!=null){
            // Requests a 300 by 300 code drawn black on white.
            mQRcodeView?.setQrCodeLink(url, 300, 300, Color.BLACK, Color.WHITE, "1")
        }
        mQRcodeView?.setCornerRadius(16)
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so the size is applied here, after the view has
        // been created.
        if (getDialog() != null) {
            val window:Window? = getDialog()?.window
            if(window!=null){
                changeWindow(window)
            }
        }
    }
    fun setDialogItem(itemId:String?,programTitle:String):OpenAppDialogFragment{
        this.itemId = itemId
        this.programTitle = programTitle
        return this
    }
    fun setQRCodeUrl(url:String?):OpenAppDialogFragment{
        this.mQRCodeUrl = url
        return this
    }

    /**
     * Dialog Window data initialization.
     * @param window Window instance
     */
    protected fun changeWindow(window: Window) {
        // Change background to transparent.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Change size.
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        // Converted from dp without a context; this fixed 956 by 972 dp size replaces the
        // full-screen size the theme gives.
        layoutParams.width = Utils.convertDpToPxWithoutCtx(956)
        layoutParams.height = Utils.convertDpToPxWithoutCtx(972)
        window.attributes = layoutParams

        // Remove default padding.
        window.decorView.setPadding(0, 0, 0, 0)
    }

    /**
     * Set Dialog button listener.
     *
     * @param listener Dialog button listener
     * @return this fragment
     */
    fun OnButtonClickListener(listener: OnButtonClickListener?): OpenAppDialogFragment {
        mListener = listener
        return this
    }

    /**
     * Dialog button interface.
     */
    interface OnButtonClickListener {

        /**
         * Dismiss call.
         */
        fun dismiss()

        fun openApp()
    }

    /**
     * Every entry has the same screen and key fields and differs only by label; a null itemId is
     * logged as an empty string.
     */
    private fun logButonSelection(label: String) {
        val map = HashMap<String, String>()
        map["scr"] = "3rdProgramDetail"
        map["rcu"] = "KEY_SELECT"
        map["lbl"] = label
        map["railTitle"] = programTitle
        map["info_pid"] = itemId?:""
        DataLogging.logSelection(map)
    }
}
