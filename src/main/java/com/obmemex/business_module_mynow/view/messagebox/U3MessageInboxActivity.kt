/*
 * An inbox screen that shows a list of messages beside the selected message's detail, with all
 * navigation driven by D-pad and colour keys. Messages flow from the view model's list LiveData
 * into the list view. Its selection callback stores the message in currentVO, marks it read, and
 * then either renders it or requests its detail. A later detail response re-renders only if it
 * matches currentVO. dispatchKeyEvent routes each key by which region holds focus (the list, the
 * scrolling content, or one of two action buttons), moving focus between them or opening router
 * destinations built from currentVO's fields.
 */
package com.obmemex.business_module_mynow.view.messagebox

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.obmemex.business_module_mynow.R
import com.obmemex.business_module_mynow.databinding.ActivityMessageInboxBinding
import com.obmemex.business_module_mynow.viewmodel.U3MessageInboxViewModel
import com.obmemex.business_module_mynow.vo.LinkActionType
import com.obmemex.business_module_mynow.vo.MessageVO
import com.obmemex.common.extension.hideNetWorkLoadingView
import com.obmemex.common.extension.regKeyEvent
import com.obmemex.common.extension.showNetworkLoadingView
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.utils.Utils
import com.eldarix.easy.annotation.Route
import com.eldarix.easy.core.EasyRouter
import dagger.hilt.android.AndroidEntryPoint
import org.apache.commons.lang3.StringUtils

/**
 * Registered with the router under this path so other screens can open it by path string; Hilt
 * supplies dependencies through the generated base class it extends.
 */
@AndroidEntryPoint
@Route(path = "/module_mynow_app/MessageInbox")
class U3MessageInboxActivity : Hilt_U3MessageInboxActivity() {

    companion object {
        private const val TAG = "U3MessageInboxActivity"

    }

    /**
     * Inflated once, on first access in onCreate's setContentView; every later access reuses the
     * same view tree.
     */
    private val binding by lazy {
        ActivityMessageInboxBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same view model instance is
     * returned for the activity's lifetime.
     */
    private val viewModel: U3MessageInboxViewModel by lazy {
        ViewModelProvider(this).get(U3MessageInboxViewModel::class.java)
    }

    override fun pageCountdownSec(): Long {
        return pageTimeoutDef
    }

    /**
     * The message whose detail is on screen; null until the list's selection callback first runs.
     * Detail rendering, both click handlers and the green-key path all read it.
     */
    private var currentVO: MessageVO? = null
    /**
     * Set only while a list child holds focus when a key arrives, and never reset to null. While
     * it is still null, a released BACK in the detail area finishes the activity.
     */
    private var preFocusListItemView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // initView runs first, so buttons are hidden and the layout, focus and click listeners
        // exist before any list or detail data is observed.
        initView()
        initData()
    }

    private fun initData() {
        //show loading view
        binding.root.showNetworkLoadingView()
        // The request is started before observing; results reach this screen only through
        // msgListLiveData, which LiveData delivers while the activity is at least started.
        viewModel.fetchInboxMsgList()
        viewModel.msgListLiveData.observe(this) { list ->
            //hide loading view
            binding.root.hideNetWorkLoadingView()
            // The callback is reassigned on each list emission so that pos always indexes the
            // latest list passed to setData below.
            binding.recMessageListShowView.selectVOAction = { pos ->
                if (currentVO != list[pos]) {
                    currentVO = list[pos]
                    currentVO?.let { it ->
                        //2.1 set read mark
                        viewModel.markMessageRead(it.messageId)
                        //2.2 according flag isDetailInit to decide fetch detail news data
                        if (!it.isDetailInit) {
                            //we call API again, and check flag isDetailInit
                            viewModel.fetchInboxMsgDetail(it.messageId)
                        } else
                            setInboxMessageDetailUI()

                        //2.3 check if loadMore data
                        viewModel.checkIfNeedLoadMore(pos)
                    }
                }
            }
            // An empty list shows the tip text and hides the image; INVISIBLE rather than GONE
            // keeps the image's space in the layout.
            binding.recMessageListShowView.setData(list)
            if (list.isNotEmpty()) {
                binding.tvMessageTip.visibility = View.GONE
                binding.imgMsg.visibility = View.VISIBLE
                binding.recMessageListShowView.requestFocus()
            } else {
                binding.tvMessageTip.visibility = View.VISIBLE
                binding.imgMsg.visibility = View.INVISIBLE
            }
        }

        // A detail response can arrive after the user has moved to another message; comparing
        // messageId drops such stale responses instead of repainting the wrong message.
        viewModel.fetchDetailMessage.observe(this) {
            if (currentVO?.messageId == it.messageId) {
                setInboxMessageDetailUI()
            }
        }
    }

    /**
     * Renders every detail widget from currentVO and must only be called once currentVO is set,
     * because each access uses !!. Each widget is set on both branches, so nothing from the
     * previous message is left showing.
     */
    private fun setInboxMessageDetailUI() {
        // The green hint and "view details" label appear only for PROMO_URL, the same type that
        // the green key handles in dispatchKeyEvent.
        if (currentVO!!.actionType == LinkActionType.PROMO_URL) {
            binding.ivGreenButton.visibility = View.VISIBLE
            binding.tvViewDetails.visibility = View.VISIBLE
        } else {
            binding.ivGreenButton.visibility = View.GONE
            binding.tvViewDetails.visibility = View.GONE
        }
        // 加载消息主内容
        if (currentVO!!.content.isNotBlank()) {
            binding.tvMessageContent.visibility = View.VISIBLE
            binding.tvMessageContent.text = Html.fromHtml(currentVO!!.content, Html.FROM_HTML_MODE_LEGACY)
        } else
            binding.tvMessageContent.visibility = View.GONE

        //加载消息标题
        binding.tvSubTitle.text = currentVO!!.subTitle

        // Posting defers the reset until the new content has been laid out; an immediate scrollTo
        // would apply to the old layout's height.
        binding.scrollContent.post {
            binding.scrollContent.scrollTo(0, 0) //消息切换，scrollview 还原到初始位置
        }

        // 加载Bill Summary
        binding.btnBillAction.setViewStatus(false)
        // The button is first set to false so a previous billing message does not carry over; only
        // BILLING_SUMMARY turns it back on.
        if (currentVO!!.actionType == LinkActionType.BILLING_SUMMARY) {
            binding.btnBillAction.setViewStatus(true)
            binding.btnBillAction.text = ""
        }

        // launch button
        // 根据 LinkActionType 显示操作按钮并设置按钮文字
        binding.btnViewAction.setViewStatus(false)
        // SWITCH_CHANNEL, VOD_DETAIL and VOD_NPVR share the "watch now" label. VOD_CATEGORY and
        // ONLINE_SUBSCRIPTION get their own labels. Any other type leaves the button in the false
        // state set just above, which the click handler also ignores.
        when (currentVO!!.actionType) {
            LinkActionType.SWITCH_CHANNEL,
            LinkActionType.VOD_DETAIL,
            LinkActionType.VOD_NPVR -> {
                binding.btnViewAction.setViewStatus(true)
                binding.btnViewAction.text = getString(R.string.watch_now)
            }
            LinkActionType.VOD_CATEGORY -> {
                binding.btnViewAction.setViewStatus(true)
                binding.btnViewAction.text = getString(com.obmemex.librarywidget.R.string.tv_language_see_all)
            }
            LinkActionType.ONLINE_SUBSCRIPTION -> {
                binding.btnViewAction.setViewStatus(true)
                binding.btnViewAction.text = getString(com.obmemex.librarywidget.R.string.tv_language_subscribe_now)
            }
            else -> {}
        }
        //加载消息的小图标
        if (currentVO!!.imgUrl.isNotBlank()) {
            binding.imgSmallIcon.visibility = View.VISIBLE
            Glide.with(this)
                .load(currentVO!!.imgUrl)
                .into(binding.imgSmallIcon)
        } else {
            binding.imgSmallIcon.visibility = View.GONE
        }

        //加载消息的大图标
        if (currentVO!!.backgroundUrl.isNotBlank()) {
            binding.imgBigIcon.visibility = View.VISIBLE
            Glide.with(this)
                .load(currentVO!!.backgroundUrl)
                .into(binding.imgBigIcon)
        } else {
            binding.imgBigIcon.visibility = View.GONE
        }
    }

    private fun initView() {
        // Both action buttons start hidden, so before a message is selected the right-key and
        // up-key paths find no visible button to focus.
        binding.btnViewAction.visibility = View.GONE
        binding.btnBillAction.visibility = View.GONE

        // 内容能完整显示时隐藏滚动条
        binding.layoutContent.viewTreeObserver.addOnGlobalLayoutListener {
            if (currentVO == null) {
                return@addOnGlobalLayoutListener
            }
            // Runs on every layout pass once a message is selected. canScrollEnabledByTest is true
            // when the viewport covers the content within a 2dp tolerance, meaning everything fits
            // and the scrollbar is hidden. Example: with content 800px, viewport 700 minus 20
            // padding = 680, and 2dp as 4px, 680 >= 796 is false, so the scrollbar stays enabled
            // and does not fade.
            val visible = binding.layoutContent.measuredHeight
            val actual: Int = (binding.scrollContent.height - binding.scrollContent.paddingTop)
            val canScrollEnabledByTest = actual >= visible - Utils.convertDpToPixel(this, 2)
            binding.scrollContent.isScrollbarFadingEnabled = canScrollEnabledByTest
            binding.scrollContent.isVerticalScrollBarEnabled = !canScrollEnabledByTest
            // The thumb and track drawable setters need API 29; on older versions only the enabled
            // and fading flags change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!canScrollEnabledByTest) {
                    // The thumb follows the current focus state so a layout pass does not undo the
                    // focus listener's choice of drawable.
                    binding.scrollContent.verticalScrollbarThumbDrawable = getDrawable(
                        if (binding.scrollContent.isFocused) R.drawable.bg_scroll_view_vertial_bar_focused
                        else R.drawable.bg_scroll_view_vertial_bar
                    )
                    binding.scrollContent.verticalScrollbarTrackDrawable = getDrawable(R.drawable.bg_scroll_view_vertial)
                } else {
                    binding.scrollContent.verticalScrollbarThumbDrawable = null
                    binding.scrollContent.verticalScrollbarTrackDrawable = null
                }
            }

        }

        binding.scrollContent.apply {
            // FOCUS_BEFORE_DESCENDANTS lets the scroll view itself take focus, which the isFocused
            // checks in dispatchKeyEvent depend on.
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            isFocusable = true
            isFocusableInTouchMode = true
            isScrollbarFadingEnabled = false
            isVerticalScrollBarEnabled = true

            // Touch grabs focus so key handling then treats the content as the active region;
            // returning false still lets the touch scroll normally.
            setOnTouchListener { v, _ ->
                v.requestFocusFromTouch()
                false
            }

            setOnFocusChangeListener { _, hasFocus ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (hasFocus) {
                        binding.scrollContent.verticalScrollbarThumbDrawable = getDrawable(R.drawable.bg_scroll_view_vertial_bar_focused)
                        binding.scrollContent.verticalScrollbarTrackDrawable = getDrawable(R.drawable.bg_scroll_view_vertial)
                    } else {
                        binding.scrollContent.verticalScrollbarThumbDrawable = getDrawable(R.drawable.bg_scroll_view_vertial_bar)
                        binding.scrollContent.verticalScrollbarTrackDrawable = getDrawable(R.drawable.bg_scroll_view_vertial)
                    }
                }
            }
        }

        // Posted so the first focus request happens after the list has been laid out.
        binding.recMessageListShowView.post {
            binding.recMessageListShowView.requestFocus()
        }

        binding.btnBillAction.setOnClickListener {
            currentVO ?: return@setOnClickListener
            // The type is checked again because a click can reach the button for a message of any
            // type.
            if (currentVO!!.actionType == LinkActionType.BILLING_SUMMARY)
                EasyRouter.getsInstance().build("/module_setting/bill_latest_transactions").navigation()
        }
        binding.btnViewAction.setOnClickListener {
            currentVO ?: return@setOnClickListener
            when (currentVO!!.actionType) {
                LinkActionType.SWITCH_CHANNEL -> {
                    EasyRouter.getsInstance()
                        .build("/module_video_player/LivePlayer")
                        .withString("key_channel_id", currentVO!!.channelId)
                        .navigation()
                }
                LinkActionType.VOD_DETAIL -> {
                    val item = MovieList.Item().apply {
                        this.itemInfo = MovieList.ItemInfo().apply {
                            id = currentVO!!.productId
                        }
                        // A productId starting with "s" in either case opens as a series, anything
                        // else as a product; for example "S100" gives "series" and "100" gives
                        // "product".
                        type = if (currentVO!!.productId.startsWith("s", true)) {
                            "series"
                        } else {
                            "product"
                        }
                    }
                    EasyRouter.getsInstance()
                        .build("/module_program_detail/ProgramDetail")
                        .withParcelable("program_detail_item_key", item)
                        .navigation()
                }
                LinkActionType.VOD_NPVR -> {
                    EasyRouter.getsInstance()
                        .build("/module_program_detail/Npvr")
                        .withString("KEY_NPVR_ID", currentVO!!.productId)
                        .withString("KEY_NPVR_TYPE", currentVO!!.type)
                        .navigation()
                }
                LinkActionType.VOD_CATEGORY -> {
                    val postcard = EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                        .withString("intent_node_id", currentVO!!.nodeId)
                        .withString("intent_is_adult", "N")
                    // Only when productId equals this exact literal is the extra status flag 1
                    // sent; every other category navigates without it.
                    if ("201510160000060" == currentVO!!.productId)
                        postcard.withInt("intent_status_flags", 1)
                    postcard.navigation()
                }
                LinkActionType.ONLINE_SUBSCRIPTION -> {
                    EasyRouter.getsInstance()
                        .build("/module_pack_page_app/PackPageApp")
                        .withString("pack_enter_type", "pack_enter_from_subscription_rail")
                        .withString("pack_code_key", currentVO!!.packCode)
                        .withString("pack_channel_name_key", "")
                        .navigation()
                }
                else -> {}
            }

        }
    }

    /**
     * Returning true consumes a key before default focus handling runs. Branches are chosen by
     * focus owner: the BACK check first, then the list, the scroll content, and each button in
     * turn.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        // BACK is consumed on both DOWN and UP while the detail area has focus, so the default
        // back behaviour never runs from there.
        if ((action == KeyEvent.ACTION_DOWN || event.action == KeyEvent.ACTION_UP)
            && (event.keyCode == KeyEvent.KEYCODE_BACK
                )
            && (binding.scrollContent.isFocused || binding.btnViewAction.isFocused || binding.btnBillAction.isFocused)
        ) {
            if(event.action == KeyEvent.ACTION_UP){
                binding.recMessageListShowView.reUpdateSelectedUI()
                // preFocusListItemView is non-null once a key has reached a focused list child, so
                // this finish only happens if the list never held focus during a key event.
                if (preFocusListItemView == null) finish()
            }

            return true
        }

        // A non-null focusedChild means focus is inside the list, so this branch handles list
        // navigation.
        if (binding.recMessageListShowView.focusedChild != null) {
            preFocusListItemView = binding.recMessageListShowView.focusedChild
            // 如果按确认或右键则切换焦点
            if ((action == KeyEvent.ACTION_DOWN || event.action == KeyEvent.ACTION_UP)
                && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
            ) {
                // DOWN is consumed so the list does not react, and focus moves only on UP. It
                // moves only if the content scrolls or a button is visible; otherwise the key is
                // consumed with no effect.
                if(event.action == KeyEvent.ACTION_UP &&
                    (binding.scrollContent.isVerticalScrollBarEnabled || binding.btnViewAction.visibility == View.VISIBLE || binding.btnBillAction.visibility == View.VISIBLE)){
                    moveFocusToRight()
                }
                return true
            }

            if ((action == KeyEvent.ACTION_DOWN || event.action == KeyEvent.ACTION_UP)
                && (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_UP)
            ) {
                // Up and down are consumed on both actions, so the default focus search never
                // moves focus. Movement happens on DOWN, and onActionDown and onActionUp bracket
                // each press.
                binding.recMessageListShowView?.let {
                    if (action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        it.onActionDown()
                        it.moveToNextItem()
                    } else if (action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        it.onActionDown()
                        it.moveToUpItem()
                    } else if (action == KeyEvent.ACTION_UP) {
                        it.onActionUp()
                    }
                }
                return true
            }
            // 绿色按键: PROMO_URL 消息跳转到链接中的直播频道
            if ((action == KeyEvent.ACTION_DOWN) && (event.keyCode == KeyEvent.KEYCODE_PROG_GREEN)) {
                if (currentVO?.actionType == LinkActionType.PROMO_URL) {
                    // Each value is read between its key and the next "&", with "&" appended so the
                    // last parameter is also found. If the key is missing, substringBetween returns null.
                    val colorButton = StringUtils.substringBetween(currentVO!!.url + "&", "button=", "&")
                    // Example: url "promo?button=red&channelid=101" becomes "...channelid=101&",
                    // giving colorButton "red" and channelId "101".
                    val channelId = StringUtils.substringBetween(currentVO!!.url + "&", "channelid=", "&")
                    // Channels listed in sSpecialChannel are not opened from the green key.
                    if (!CommonConstant.sSpecialChannel.contains(channelId)) {
                        EasyRouter.getsInstance()
                            .build("/module_video_player/LivePlayer")
                            .withString("key_channel_id", channelId)
                            .withString("key_color_button", colorButton)
                            .navigation()
                    }
                } else {
                    Log.i(TAG, "Else: action type of current VO: ${currentVO?.actionType}")
                }
                // The green key is consumed on DOWN whatever the message type; its UP falls
                // through to regKeyEvent below.
                return true
            }

            // rightAction prefers the view button, then the bill button, then the content, but
            // only if the content scrolls. Unlike moveFocusToRight, it has no fallback to
            // non-scrolling content.
            if (binding.recMessageListShowView.regKeyEvent(
                    event,
                    focusRight = false,
                    rightAction = {
                        if (currentVO != null) {
                            if (binding.btnViewAction.visibility == View.VISIBLE)
                                binding.btnViewAction.requestFocus()
                            else if (binding.btnBillAction.visibility == View.VISIBLE)
                                binding.btnBillAction.requestFocus()
                            else if (binding.scrollContent.isVerticalScrollBarEnabled)
                                binding.scrollContent.requestFocus()
                        }
                    }
                )
            ) {
                return true
            }

            // Keys that none of the list handlers consumed get default dispatch.
            return super.dispatchKeyEvent(event)
        } else if (binding.scrollContent.isFocused) {
            // ScrollView
            if (binding.scrollContent.regKeyEvent(
                    event,
                    false,
                    focusUp = false,
                    focusDown = false,
                    downUpAction = {
                        if (binding.scrollContent.scrollY == 0 && binding.btnViewAction.visibility != View.VISIBLE && binding.btnBillAction.visibility != View.VISIBLE)
                            true
                        else
                            false
                    },
                    downDownAction = {
                        val currentScrollHeight = (binding.scrollContent.scrollY + binding.scrollContent.height - binding.scrollContent.paddingTop)
                        if (binding.imgBigIcon.visibility == View.VISIBLE)
                            currentScrollHeight >= binding.tvMessageContent.height + binding.imgBigIcon.measuredHeight
                        else
                            currentScrollHeight >= binding.tvMessageContent.height
                    },
                    leftAction = {
                        binding.recMessageListShowView.requestFocus()
                        binding.recMessageListShowView.reUpdateSelectedUI()
                    },
                    upAction = {
                        if (binding.scrollContent.scrollY == 0) {
                            // Up leaves the content only when it is scrolled to the top, going to
                            // the view button if visible and otherwise the bill button.
                            // Mid-content, up is left to scrolling.
                            if (binding.btnViewAction.visibility == View.VISIBLE)
                                binding.btnViewAction.requestFocus()
                            else if (binding.btnBillAction.visibility == View.VISIBLE)
                                binding.btnBillAction.requestFocus()
                        }
                    }
                )
            ) {
                // downDownAction reports whether the visible bottom has reached the text plus any
                // big image. Example: scrollY 300 + height 700 - padding 20 = 980, against text
                // 600 + image 400 = 1000, gives false, so the bottom has not yet been reached.
                return true
            }

        } else if (binding.btnViewAction.isFocused) {
            // Left returns to the list and refreshes its selected item. Down enters the content
            // only if it scrolls, since non-scrolling content has nothing to navigate.
            if (binding.btnViewAction.regKeyEvent(
                    event, false, false, false, false,
                    leftAction = {
                        binding.recMessageListShowView.requestFocus()
                        binding.recMessageListShowView.reUpdateSelectedUI()
                    },
                    downAction = {
                        if (binding.scrollContent.isVerticalScrollBarEnabled)
                            binding.scrollContent.requestFocus()
                    }
                )
            ) {
                return true
            }


        } else if (binding.btnBillAction.isFocused) {
            // Same handling as the view button, so either button can be the entry point into the
            // detail area.
            if (binding.btnBillAction.regKeyEvent(
                    event, false, false, false, false,
                    leftAction = {
                        binding.recMessageListShowView.requestFocus()
                        binding.recMessageListShowView.reUpdateSelectedUI()
                    },
                    downAction = {
                        if (binding.scrollContent.isVerticalScrollBarEnabled)
                            binding.scrollContent.requestFocus()
                    }
                )
            ) {
                return true
            }

        }

        // Keys no branch consumed, and all keys while focus is outside these four regions, get the
        // default dispatch.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Unlike the right-key path, this falls back to the content pane even when nothing overflows.
     * The list's selected UI is then refreshed with focused = false.
     */
    private fun moveFocusToRight() {
        // Before any message is selected there is no detail to move into, so focus stays on the
        // list.
        currentVO ?: return
        if (binding.btnViewAction.visibility == View.VISIBLE)
            binding.btnViewAction.requestFocus()
        else if (binding.btnBillAction.visibility == View.VISIBLE)
            binding.btnBillAction.requestFocus()
        else
            binding.scrollContent.requestFocus()
        binding.recMessageListShowView.reUpdateSelectedUI(focused = false)
    }

}
