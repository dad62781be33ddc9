/*
 * Shows one inbox message as a card at the top of the screen and removes it again, keeping the
 * shown view in the shared currentNoticeView field. showInboxMsg first removes any earlier card.
 * It then builds a key-forwarding root layout and fills in the texts. It adds the root to the
 * WindowManager, marks the popup as shown, registers homeListenerReceiver and animates the
 * MotionLayout to its end state. Both buttons animate back to the start and call clearView once
 * that transition completes. clearView removes the view and unregisters the receiver, and it
 * always resets the field and the popup status that isPopWinShowing and TmPopupStatusLiveData
 * report.
 */
package com.obmemex.librarywidget.notification

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import com.obmemex.common.extension.fetchResStrInAllLan
import com.obmemex.librarybase.BaseApplication
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarybase.mvvm.TmPopupStatusLiveData
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.databinding.ViewClevertapInboxNoticeBinding

/**
 * Clevertap Inbox Message
 */
class CleverTapInboxMsgUtil {

    companion object {

        /**
         * Key codes that the card still handles itself but also passes to the current activity, so
         * these keys keep working on the screen underneath while the card has key focus.
         */
        private val IGNORE_KEYS = listOf(
            KeyEvent.KEYCODE_GUIDE,
            139,
            KeyEvent.KEYCODE_DVR,
            KeyEvent.KEYCODE_CHANNEL_UP,
            KeyEvent.KEYCODE_CHANNEL_DOWN,
            KeyEvent.KEYCODE_VOLUME_MUTE,
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN,
        )

        /**
         * 显示 Inbox 弹窗
         */
        @SuppressLint("ClickableViewAccessibility")
        @JvmStatic
        fun showInboxMsg(context: Context, vo: InboxMsgVO, action: (() -> Unit)? = null) {
            Log.d("RelaunchSuddenlyTest", "notifyMsgShowInbox: Start")

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Keeps at most one card on screen; errors from removing a view that is absent or
            // already detached are ignored.
            try {
                windowManager.removeView(currentNoticeView)
            } catch (ignored: Exception) {
            }

            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // This layout is the window root, so every key event that reaches the card passes
            // through dispatchKeyEvent here first.
            val lia = object : LinearLayout(context) {
                override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
                    // 将 IGNORE_KEYS 中的按键同时转发给当前 Activity
                    if (null != event) {
                        // Forwarding happens only when the application is a BaseApplication with a
                        // non-null currentActivity; the event is passed to super either way, so
                        // the card's own views also receive it.
                        if (IGNORE_KEYS.contains(event.keyCode)) {
                            val application = context.applicationContext
                            if (application is BaseApplication) {
                                val activity = application.currentActivity
                                activity?.dispatchKeyEvent(event)
                            }
                        }
                    }

                    return super.dispatchKeyEvent(event)
                }
            }

            // attachToParent is true, so the inflated layout becomes a child of lia, and lia is
            // what gets added to the window.
            val binding =
                ViewClevertapInboxNoticeBinding.inflate(layoutInflater, lia, true)

            val wmLayoutParams = WindowManager.LayoutParams().apply {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                // FLAG_NOT_FOCUSABLE is not set, so the card takes key focus, which is why the
                // forwarding above exists.
                flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                gravity = Gravity.CENTER or Gravity.TOP
                dimAmount = 0F
                format = PixelFormat.RGBA_8888
                alpha = 1f
            }

            binding.tvInboxTitle.text = vo.title
            binding.tvInboxMessage.text = vo.content

            // The card is removed only after the closing animation has finished, not at the moment
            // of the click.
            binding.btnCloseView.setOnClickListener {
                binding.motionLayout.addTransitionListener(
                    object : InboxTransitionListener() {
                        override fun onTransitionCompleted(
                            motionLayout: MotionLayout?,
                            currentId: Int
                        ) {
                            clearView(context)
                        }
                    }
                )

                binding.motionLayout.transitionToStart()
            }

            val fetchResStrInAllLan =
                context.fetchResStrInAllLan(R.string.inbox_notice_read_more)
            // Index 0 is used for English and index 1 otherwise; with fewer than two entries the
            // button keeps the text from the layout.
            if (fetchResStrInAllLan.size > 1) {
                val readMore =
                    if (CommonConstant.isEnglishLang()) fetchResStrInAllLan[0]
                    else fetchResStrInAllLan[1]

                binding.btnViewDetail.setText(readMore)
            }

            binding.btnViewDetail.setOnClickListener {
                binding.motionLayout.addTransitionListener(
                    object : InboxTransitionListener() {
                        override fun onTransitionCompleted(
                            motionLayout: MotionLayout?,
                            currentId: Int
                        ) {
                            clearView(context)
                            // The caller's action runs only after the card is gone, and only from
                            // this button.
                            action?.invoke()
                        }
                    }
                )

                binding.motionLayout.transitionToStart()
            }

            // Set before addView so that clearView and isPopWinShowing can find this card.
            currentNoticeView = lia
            windowManager.addView(lia, wmLayoutParams)

            TmPopupStatusLiveData.setPopupShowStatus(true)

            val intentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            // API 34 and above use the overload with an explicit export flag; older versions use
            // the plain one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.registerReceiver(
                    homeListenerReceiver,
                    intentFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(homeListenerReceiver, intentFilter)
            }

            // Posting delays the animation until the view is attached, then plays it over 200 ms.
            binding.motionLayout.post {

                binding.motionLayout.setTransitionDuration(200)
                binding.motionLayout.transitionToEnd()
            }

            Log.d("RelaunchSuddenlyTest", "notifyMsgShowInbox: Stop")
        }

        /**
         * 关闭 Inbox 弹窗
         */
        @JvmStatic
        fun clearView(context: Context) {
            Log.d("RelaunchSuddenlyTest", "notifyMsgClearView: Start")
            // An exception from either step ends the try silently, but the finally block still
            // clears the field and reports the popup as hidden, so callers can call this when
            // nothing is shown.
            try {
                val view = currentNoticeView
                if (null != view) {
                    val windowManager =
                        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    windowManager.removeView(view)
                }
                context.unregisterReceiver(homeListenerReceiver)
            } catch (ignored: Exception) {
            } finally {
                currentNoticeView = null

                TmPopupStatusLiveData.setPopupShowStatus(false)
            }
            Log.d("RelaunchSuddenlyTest", "notifyMsgClearView: Stop")
        }

        /**
         * True from the moment showInboxMsg stores the view until clearView resets the field.
         */
        val isPopWinShowing: Boolean
            /**
             * 有 Inbox 弹窗显示
             */
            get() = currentNoticeView != null
    }


}
