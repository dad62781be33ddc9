/*
 * Reacts to broadcast actions that deliver, suppress, re-show, check, clear or close one pending
 * inbox message pop-up. The latest valid message is kept in u3InboxMessage and the
 * disablePopupWindow flag gates most showing; both live only as long as this receiver instance.
 * Each show goes through showPopUpWin, which drops expired messages and otherwise posts the pop-up
 * to a main-looper handler. The disable, clear and close paths remove pending posts before
 * clearing the view, so a queued show cannot appear afterwards. During live playback a message
 * pops only if it lists the channel id stored in preferences.
 */
package com.obmemex.nowtv.message

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.GsonUtils
import com.obmemex.common.mvvm.models.U3IntentMessage
import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.BaseApplication
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarybase.database.MmkvManager
import com.obmemex.librarywidget.notification.CleverTapInboxMsgUtil
import com.obmemex.librarywidget.notification.InboxMsgVO
import com.eldarix.easy.core.EasyRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InboxMessageReceiver : Hilt_InboxMessageReceiver() {

    companion object {
        private const val TAG = "InboxMessageReceiver"
    }

    @Inject
    lateinit var inboxViewModule: MessageInboxViewModule

    private var disablePopupWindow = false
    private var u3InboxMessage: U3IntentMessage? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects fields in the generated parent's onReceive, so inboxViewModule cannot be
        // used before this call.
        super.onReceive(context, intent)
        when (intent.action) {
            "com.obmemex.nowtvlauncher.U3_INBOX_MESSAGING_EVENT" -> {
                // The old id is read before the reset so a repeat delivery can be detected;
                // resetting first means a message with a blank id leaves nothing stored.
                val previousMessageId = u3InboxMessage?.messageId
                u3InboxMessage = null
                val vo = GsonUtils.fromJson<U3IntentMessage>(
                    intent.getStringExtra("inbox_intent_key"),
                    U3IntentMessage::class.java
                )
                // A blank messageId discards the message entirely, leaving u3InboxMessage null.
                if (vo.messageId.isNotBlank()) {
                    val isSame = previousMessageId == vo.messageId
                    u3InboxMessage = vo
                    PccwLogger.d(
                        TAG,
                        "pop up win: ${!disablePopupWindow} ; ${CommonConstant.isAppForeground()}"
                    )
                    if (!disablePopupWindow && CommonConstant.isAppForeground()) {
                        val channelId = MmkvManager.getValueFromPrefs("key_current_play_channel_id")
                        // Outside live playback any message may pop; in LivePlayActivity only a
                        // message listing the current channel id does.
                        val canPopUp = if (ifLivePlaying()) {
                            vo.containsChannel(channelId)
                        } else {
                            true
                        }
                        if (canPopUp) {
                            // Receiving id "A" again while its window is open shows nothing new; a
                            // different id, or "A" after its window closed, shows again.
                            if (CleverTapInboxMsgUtil.isPopWinShowing && isSame) {
                                PccwLogger.d(
                                    TAG,
                                    "message has been set and showing, no need to popup again"
                                )
                            } else {
                                showPopUpWin(context, vo)
                            }
                        }
                    }
                }
            }
            "com.obmemex.nowtvlauncher.INBOX_MESSAGE_DISABLE_ACTIVITY" -> {
                // A missing extra reads as false, which turns pop-ups back on.
                disablePopupWindow = intent.getBooleanExtra(
                    "inbox_intent_key", false
                )
                PccwLogger.d(TAG, "disable $disablePopupWindow")
                if (disablePopupWindow) {
                    PccwLogger.d(TAG, "disable app inbox message pop-up window")
                    // A null token removes every queued callback, including pop-ups already posted
                    // by showPopUpWin.
                    handler.removeCallbacksAndMessages(null)
                    CleverTapInboxMsgUtil.clearView(context)
                } else {
                    // Re-showing needs a stored message, the app in the foreground and
                    // isNeedHideTM false.
                    if (u3InboxMessage != null &&
                        CommonConstant.isAppForeground() &&
                        !CommonConstant.isNeedHideTM()
                    ) {
                        PccwLogger.d(TAG, "re-show app inbox message pop-up window")
                        u3InboxMessage?.let { vo ->
                            val channelId = MmkvManager.getValueFromPrefs("key_current_play_channel_id")
                            // skipped during live playback of a channel the message does not list or a pop-up is already shown
                            val skip = (ifLivePlaying() && !vo.containsChannel(channelId)) ||
                                CleverTapInboxMsgUtil.isPopWinShowing
                            if (!skip) {
                                showPopUpWin(context, vo)
                            }
                        }
                    }
                }
            }
            "com.obmemex.nowtvlauncher.INBOX_MESSAGE_LIVE_CHANNEL_CHECKING" -> {
                // The stored message is kept either way, so a later check can show it again;
                // leaving live playback or switching to an unlisted channel only hides the view.
                u3InboxMessage?.let { vo ->
                    val channelId = MmkvManager.getValueFromPrefs("key_current_play_channel_id")
                    if (ifLivePlaying() && vo.containsChannel(channelId)) {
                        if (!CleverTapInboxMsgUtil.isPopWinShowing) {
                            showPopUpWin(context, vo)
                        }
                    } else {
                        CleverTapInboxMsgUtil.clearView(context)
                    }
                }
            }
            "com.obmemex.nowtvlauncher.INBOX_MESSAGING_DISABLE" -> {
                // Unlike the activity-disable action, this leaves disablePopupWindow unchanged and
                // keeps the stored message, so a later false re-shows it without channel or
                // showing checks.
                val disable  = intent.getBooleanExtra("inbox_intent_key", false)
                PccwLogger.d(TAG, "action: INBOX_MESSAGE_DISABLE $disable")
                if (disable) {
                    CleverTapInboxMsgUtil.clearView(context)
                } else {
                    if (CommonConstant.isAppForeground() && !disablePopupWindow) {
                        u3InboxMessage?.let { showPopUpWin(context, it) }
                    }
                }
            }
            "com.obmemex.nowtvlauncher.INBOX_MESSAGE_CLEAR" -> {
                val vo = GsonUtils.fromJson<U3IntentMessage>(
                    intent.getStringExtra("inbox_intent_key"),
                    U3IntentMessage::class.java
                )
                // only clear when the cleared message is the current one
                if (u3InboxMessage?.messageId == vo.messageId) {
                    u3InboxMessage = null
                    handler.removeCallbacksAndMessages(null)
                    CleverTapInboxMsgUtil.clearView(context)
                }
            }
            "com.obmemex.nowtvlauncher.INBOX_MESSAGE_CLOSE" -> {
                // Closing drops the stored message whatever its id, unlike the clear action.
                u3InboxMessage = null
                handler.removeCallbacksAndMessages(null)
                CleverTapInboxMsgUtil.clearView(context)
            }
        }
    }

    /**
     * Live playback is detected by the simple class name of the current activity; a null activity
     * counts as not live.
     */
    private fun ifLivePlaying(): Boolean {
        val activity = BaseApplication.getInstance().currentActivity
        return activity != null && activity.javaClass.simpleName == "LivePlayActivity"
    }

    private fun showPopUpWin(context: Context, vo: U3IntentMessage) {
        // An endDate of 0 or less means no expiry; with endDate 1000 and a current time of 2000
        // the message is skipped but still reported as popped.
        if (vo.endDate > 0 && System.currentTimeMillis() > vo.endDate) {
            PccwLogger.d(TAG, "do not show this message because its endDate is expired")
            inboxViewModule.onMessageHasPop(vo.messageId)
        } else {
            // Posting to the handler, rather than showing directly, is what lets
            // removeCallbacksAndMessages cancel a show that has not run yet.
            handler.post {
                PccwLogger.d(TAG, "pop window for u3 inbox message ${vo.messageId}")
                inboxViewModule.onMessageHasPop(vo.messageId)
                CleverTapInboxMsgUtil.showInboxMsg(
                    context,
                    InboxMsgVO(
                        if (CommonConstant.isEnglishLang()) vo.title else vo.chTitle,
                        if (CommonConstant.isEnglishLang()) vo.content else vo.chContent
                    )
                ) {
                    // When showInboxMsg calls this back, the stored message is dropped so it will
                    // not be re-shown before the inbox screen opens.
                    u3InboxMessage = null
                    EasyRouter.getsInstance().build("/module_mynow_app/MessageInbox").navigation()
                }
            }
        }
    }
}
