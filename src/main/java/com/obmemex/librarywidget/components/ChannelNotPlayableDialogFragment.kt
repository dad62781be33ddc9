/*
 * Shows a dialog when a channel cannot be played, offering close, previous and next buttons. The
 * host sets the listener, the switch flag and the message through the setters before the view is
 * created. onViewCreated wires the buttons to the listener and blocks the back key. onStart sizes
 * the window to 824 by 395 dp, and show is overridden to commit the fragment transaction even
 * after state is saved.
 */
package com.obmemex.librarywidget.components

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.utils.Utils

class ChannelNotPlayableDialogFragment : DialogFragment() {

    interface NotPlayableDialogListener {
        fun onDialogCloseClick(dialog: DialogFragment)

        fun onDialogPreviousClick(dialog: DialogFragment)

        fun onDialogNextClick(dialog: DialogFragment)
    }

    /**
     * Buttons do nothing when no listener is set.
     */
    private var listener: NotPlayableDialogListener? = null
    /**
     * Read only in onViewCreated, so it must be set before the dialog's view is created.
     */
    private var canSwitchChannel = true
    private var channelId: String? = null
    private var mDialogContent: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_channel_not_playable, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ActionButtonView?>(R.id.btn_close_player)?.let {
            // Passes this fragment so that the listener can dismiss it.
            it.setOnClickListener { listener?.onDialogCloseClick(this) }
        }
        view.findViewById<ActionButtonView?>(R.id.btn_previous_channel)?.let {
            // The previous and next listeners are attached only when switching is allowed.
            if (canSwitchChannel) {
                it.setOnClickListener { listener?.onDialogPreviousClick(this) }
                it.visibility = View.GONE
            } else {
                it.visibility = View.GONE
            }
        }
        view.findViewById<ActionButtonView?>(R.id.btn_next_channel)?.let {
            if (canSwitchChannel) {
                it.setOnClickListener { listener?.onDialogNextClick(this) }
                it.visibility = View.GONE
                // Gives the next button the initial focus for remote or key navigation.
                it.requestFocus()
            } else {
                it.visibility = View.GONE
            }
        }

        // The message is set only when switching is allowed; otherwise the layout's own text
        // stays, and a null message with switching allowed clears the text.
        view.findViewById<TextView?>(R.id.dialog_content)?.let {
            if (canSwitchChannel) {
                it.text = mDialogContent
            }
        }

        // Consume the back key so the dialog cannot be dismissed with it
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so it is sized here.
        dialog?.window?.let { changeWindow(it) }
    }

    fun setNotPlayableDialogListener(listener: NotPlayableDialogListener?) {
        this.listener = listener
    }

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    fun setCanSwitchChannel(canOrNot: Boolean) {
        this.canSwitchChannel = canOrNot
    }

    fun setDialogContent(dialogContent: String) {
        this.mDialogContent = dialogContent
    }

    private fun changeWindow(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(0))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        // Both sizes are in dp, converted to pixels without a context.
        lp.width = Utils.convertDpToPxWithoutCtx(824)
        lp.height = Utils.convertDpToPxWithoutCtx(395)
        window.attributes = lp
        window.decorView.setPadding(0, 0, 0, 0)
    }

    // Commits with state loss allowed so showing after onSaveInstanceState does not crash
    override fun show(manager: FragmentManager, tag: String?) {
        // Sets the base class's private mDismissed and mShownByMe flags through reflection,
        // matching the state a normal show would leave before adding the fragment.
        DialogFragment::class.java.getDeclaredField("mDismissed").let {
            it.isAccessible = true
            it.set(this, false)
        }
        DialogFragment::class.java.getDeclaredField("mShownByMe").let {
            it.isAccessible = true
            it.set(this, true)
        }
        // Adds the fragment under the given tag; this commit is not run immediately.
        manager.beginTransaction().let {
            it.add(this@ChannelNotPlayableDialogFragment, tag)
            it.commitAllowingStateLoss()
        }
    }
}
