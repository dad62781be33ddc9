/*
 * Shows an inbox entry point whose badge follows the injected view model. On attach it sets a
 * long-press focus handler on the icon and hides the indicator. It also makes a click open the
 * message inbox route, then starts observing the count LiveData before asking for a fetch. The
 * observer is added with observeForever, so it stays active until onDetachedFromWindow removes it,
 * which means attach and detach calls must stay paired.
 */
package com.obmemex.librarywidget.components

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule
import com.obmemex.common.util.DpCovertToPxUtils
import com.eldarix.easy.core.EasyRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.Pair

@AndroidEntryPoint
class InboxMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_InboxMessageView(
    context, attrs, defStyleAttr
) {
    companion object {
        private const val TAG = "InboxMessageView"
    }

    @Inject
    lateinit var inboxViewModule: MessageInboxViewModule

    @Inject
    lateinit var mDpUtils: DpCovertToPxUtils

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        icon.isLongClickable = true
        // A long press clears focus from the icon and requests it again; returning true marks the
        // long press as handled.
        icon.setOnLongClickListener {
            icon.clearFocus()
            icon.requestFocus()
            true
        }
        setIndicatorVisible(false)
        setOnClickListener {
            EasyRouter.getsInstance().build("/module_mynow_app/MessageInbox").navigation()
        }

        observerData()
    }

    private fun observerData() {
        inboxViewModule.messageCountLiveData.observeForever(inboxMsgStatusObserver)
        // the badge's count and read state come from the inbox's list
        inboxViewModule.fetchMessageStatus()

    }

    /**
     * Pair first is a count and second a flag, so (3, false) gives setIndicatorStatus(false, true)
     * and (0, true) gives (true, false); this initializer runs at construction, before any attach
     * uses it.
     */
    private val inboxMsgStatusObserver = Observer<Pair<Int, Boolean>> {
        setIndicatorStatus(it.second, it.first > 0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        inboxViewModule.messageCountLiveData.removeObserver(inboxMsgStatusObserver)
    }


}
