/*
 * Shows a success result dialog that the user cannot cancel. Its close button dismisses the dialog
 * and then runs the Runnable stored by setOnCloseListener. A second button navigates to the
 * settings route through EasyRouter. The setters write into the binding made in getContentView, so
 * they must be called after inflation.
 */
package com.obmemex.librarywidget.components.dialog

import android.content.Context
import android.view.View
import com.obmemex.librarywidget.databinding.NDialogResultSuccessBinding
import com.eldarix.easy.core.EasyRouter

class SuccessfullyDialog : BaseTVDialog {
    private lateinit var binding: NDialogResultSuccessBinding
    private var callBack: Runnable? = null

    constructor(context: Context, captureView: View? = null) : super(context, captureView)

    override fun initView() {
        // Back cannot close the dialog, so the close button is the only way out that runs
        // callBack.
        setCancelable(false)
        binding.abvCloseDialog.requestFocus()
        binding.abvCloseDialog.setOnClickListener {
            dismiss()
            // Runs after dismiss. If setOnCloseListener was never called, nothing runs.
            callBack?.run()
        }

        binding.abvParentalLockDialog.setOnClickListener {
            // Opens the settings route with 4 under "setting_router_key", and leaves this dialog
            // open.
            EasyRouter.getsInstance()
                .build("/module_setting/Setting")
                .withInt("setting_router_key", 4)
                .navigation()
        }
    }

    override fun getContentView(): View {
        binding = NDialogResultSuccessBinding.inflate(layoutInflater, null, false)
        return binding.root
    }
    fun setSubscriptionPackName(packName: String) {
        binding.run {
            tvSubscribeMoviePack.text = packName
        }
    }


    fun setSuccessInfoMessage(msg: String) {
        binding.run {
            tvResultMessage.text = msg
        }
    }


    /**
     * Only isNeedShowParentalLock decides whether the button is shown; packEnterType has no effect
     * here.
     */
    fun setAbvParentalLockDialogStatus(packEnterType: String, isNeedShowParentalLock: Boolean) {
        if (isNeedShowParentalLock) {
            binding.abvParentalLockDialog.visibility = View.VISIBLE
        }else{
            binding.abvParentalLockDialog.visibility = View.GONE
        }
    }

    fun setOnCloseListener(callBack: Runnable) {
        this.callBack = callBack
    }
}
