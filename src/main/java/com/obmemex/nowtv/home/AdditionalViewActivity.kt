/*
 * Base activity for home screens: it lays one overlay fragment (linear programme or program
 * detail) over a blurred content view, routes remote keys, and drives a poster and meta backdrop
 * and an optional tab row. Subclasses hand over their views through bindHomePage and bindTabPage,
 * and until then the methods using those views skip them. dispatchKeyEvent handles keys in order:
 * a visible overlay takes them first and closes on back, digits go to the channel input, down off
 * the tab row waits on setloadDone, and then the tab page's rows fragment gets the key. Show
 * methods blur, reveal and replace; remove methods undo all three.
 */
package com.obmemex.nowtv.home

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ViewUtils
import com.bumptech.glide.Glide
import com.eldarix.easy.core.EasyRouter
import com.obmemex.business_module_landing.model.domain.SportTabListResponse
import com.obmemex.business_module_landing.utils.TabsUtils
import com.obmemex.common.CommonActivity
import com.obmemex.common.util.DpCovertToPxUtils
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.amino.RCUChannelInput
import com.obmemex.librarywidget.components.ChannelNotPlayableDialogFragment
import com.obmemex.librarywidget.components.LayoutMovieMeta
import com.obmemex.librarywidget.components.dialog.DialogUtilsKt
import com.obmemex.librarywidget.presenter.rowpresenter.TabItemCardViewPresenter
import com.obmemex.librarywidget.utils.scrollerhandler.ActivityScrollDelegate
import com.obmemex.librarywidget.utils.scrollerhandler.BaseRowsSupportFragment
import com.obmemex.common.extension.getContentViewGroup
import com.obmemex.common.extension.hideBlurBkg
import com.obmemex.common.extension.showBlurBkg
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.nowtv.feature.disney.DisneyProgramDetailFragment
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment
import com.obmemex.nowtv.feature.utils.AdditionalViewUtils

open class AdditionalViewActivity : CommonActivity(), RCUChannelInput.RCUChannelInputListener, ActivityScrollDelegate {
    /**
     * Shared host for both overlay fragments, set by bindHomePage. Its visibility, not its
     * fragment, is what tells dispatchKeyEvent that an overlay is open.
     */
    var fragmentContainerView: FragmentContainerView? = null

    var contentGroup: ViewGroup? = null

    /**
     * contentGroup is looked up once, on the first onStart, and kept. Any overlay shown before
     * then gets no blur and no blur removal.
     */
    override fun onStart() {
        super.onStart()
        if (contentGroup == null) {
            contentGroup = getContentViewGroup()
        }
    }

    fun isFragmentContainerViewVisible(): Boolean {
        // The remove methods set the container to GONE even when no fragment was passed, so this
        // test follows the last show or remove call.
        return fragmentContainerView != null && fragmentContainerView!!.visibility == View.VISIBLE
    }

    /**
     * Returns the container's current fragment only when it is an instance of fragmentClass and is
     * visible, and isDisplay just records whether one was found. Example: with the linear
     * programme showing, asking for the detail fragment class gives (false, null).
     */
    fun <T : Fragment> checkFragmentStatus(fragmentClass: Class<T>): FragmentStatus<T> {
        val fragmentContainerView = fragmentContainerView
        var res: T? = null
        if (fragmentContainerView != null) {
            val containerId = fragmentContainerView.id
            val said = supportFragmentManager.findFragmentById(containerId)
            if (said != null) {
                val fragment = if (fragmentClass.isInstance(said) && said.isVisible) said else null
                if (fragment != null) {
                    res = fragmentClass.cast(fragment)
                }
            }
        }
        val isDisplay = res != null
        return FragmentStatus(isDisplay, res)
    }

    // open to allow sub to override
    open fun onDisneyDetailFragmentRemoved() {}

    /**
     * While the detail fragment reports its blur background showing, this returns before removing,
     * unblurring or hiding anything. Otherwise the removal allows state loss, so it still runs
     * after onSaveInstanceState. A null fragment skips only the transaction: the blur is still
     * cleared and the container hidden.
     */
    fun removeDisneyProgramDetailFragment(fragment: Fragment?) {
        if (fragment != null) {
            (fragment as? DisneyProgramDetailFragment)?.let { f ->
                if (f.isBlurBackgroundShowing()) {
                    return
                }
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment).commitAllowingStateLoss()
        }
        contentGroup?.let { cg ->
            cg.hideBlurBkg(150L)
        }
        fragmentContainerView?.let { fcv ->
            fcv.visibility = View.GONE
        }
    }

    /**
     * A null item does nothing, and so does an unset fragmentContainerView. The screen bundle
     * built by AdditionalViewUtils becomes the new fragment's arguments.
     */
    fun showDisneyProgramDetailFragment(item: MovieList.Item?) {
        item?.let { pi ->
            AdditionalViewUtils.prepareDisneyProgramDetail(pi, screenId) { screen ->
                fragmentContainerView?.let { fcv ->
                    contentGroup?.showBlurBkg(fcv.id)
                    fcv.visibility = View.VISIBLE
                    // The detail fragment asks to close by posting a result under this key.
                    // Removal waits 500 ms and is then followed by the
                    // onDisneyDetailFragmentRemoved hook. The listener is tied to this activity's
                    // lifecycle, and each show registers it again under the same key.
                    supportFragmentManager.setFragmentResultListener("key_remove_fragment_request", this) { _, _ ->
                        ViewUtils.runOnUiThreadDelayed({
                            // The fragment is read from the container when the delay ends, so
                            // whatever fills it at that moment is the one removed.
                            removeDisneyProgramDetailFragment(fcv.getFragment<Fragment>())
                            onDisneyDetailFragmentRemoved()
                        }, 500)
                    }
                    // commitNow runs the replace synchronously, so the fragment is attached before
                    // this callback returns; replace also drops whatever overlay was there before.
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(fcv.id, DisneyProgramDetailFragment::class.java, screen)
                        .commitNowAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Same blur, reveal and replace sequence as the detail overlay, but with no close-request
     * listener. It closes through back in dispatchKeyEvent or through removeEpgLinearProgram.
     */
    fun showEpgLinearProgram(item: MovieList.Item) {
        AdditionalViewUtils.prepareLinearProgramDetail(
            item,
            screenId
        ) { screen ->
            fragmentContainerView?.let { fcv ->
                contentGroup?.showBlurBkg(fcv.id)
                fcv.visibility = View.VISIBLE
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(fcv.id, LinearProgramFragment::class.java, screen)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * There is no blur-background check here, so the container is always hidden and the blur
     * cleared. A null fragment only skips the transaction.
     */
    fun removeEpgLinearProgram(fragment: Fragment?) {
        fragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        contentGroup?.let { cg ->
            cg.hideBlurBkg(150L)
        }
        fragmentContainerView?.let { fcv ->
            fcv.visibility = View.GONE
        }
    }

    // The home pages (Landing, Discover, Panda, Rent) show the focused item's poster and meta
    // behind their rails and take channel digits from the remote; bindHomePage hands over the views.
    private var rcuInput: RCUChannelInput? = null
    private var posterLayer: View? = null
    private var posterBackground: ImageView? = null
    private var posterForeground: View? = null
    private var movieMeta: LayoutMovieMeta? = null
    /**
     * Recorded before any routing step, so getKeyEvent also sees events that an overlay or the
     * channel input consumed.
     */
    private var currentKeyEvent: KeyEvent? = null

    /**
     * Must run before keys or poster calls reach these views; it also makes the watch-list
     * container the overlay host. rcuInput is added as a lifecycle observer of this activity, and
     * the meta starts invisible until setPosterVisible(true) shows it.
     */
    protected fun bindHomePage(
        watchListContainer: FragmentContainerView, rcuInput: RCUChannelInput, posterLayer: View,
        posterBackground: ImageView, posterForeground: View, movieMeta: LayoutMovieMeta
    ) {
        fragmentContainerView = watchListContainer
        this.rcuInput = rcuInput
        this.posterLayer = posterLayer
        this.posterBackground = posterBackground
        this.posterForeground = posterForeground
        this.movieMeta = movieMeta
        rcuInput.setRCUChannelInputListener(this)
        lifecycle.addObserver(rcuInput)
        movieMeta.visibility = View.INVISIBLE
    }

    open fun getKeyEvent(): KeyEvent? = currentKeyEvent

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Each stage that consumes the event returns true, so later stages never see it and the
        // order of the stages below decides who wins.
        currentKeyEvent = event
        // An open overlay (linear programme, partner-title detail) takes the keys first; back closes it.
        if (isFragmentContainerViewVisible()) {
            val linear = checkFragmentStatus(LinearProgramFragment::class.java)
            val disney = checkFragmentStatus(DisneyProgramDetailFragment::class.java)
            // checkFragmentStatus returns null for whichever overlay is not showing, so only the
            // visible overlay's handler runs; the detail overlay consumes the keys for which
            // isFirstOrLast is true.
            if (linear.fragment?.dispatchKeyEvent(event.keyCode) == true || disney.fragment?.isFirstOrLast(event.keyCode) == true) {
                return true
            }
            // Only the ACTION_UP of back closes the overlay; its ACTION_DOWN goes on to the later
            // stages.
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (linear.isDisplay) removeEpgLinearProgram(linear.fragment)
                if (disney.isDisplay) removeDisneyProgramDetailFragment(disney.fragment)
                return true
            }
        }
        val input = rcuInput
        // Digits go to the channel-number input.
        if (input != null && event.action == KeyEvent.ACTION_DOWN && input.checkRCUEvent(event.action, event.keyCode)) {
            // checkRCUEvent decides which key codes count as channel input, and only ACTION_DOWN
            // is passed, so each press enters one digit.
            input.inputNumEvent(event.keyCode)
            return true
        }
        // On a tab page, down from the tab row is held back until the rails have loaded.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            && tabGrid?.hasFocus() == true
        ) {
            // Returning true swallows the key, so focus stays on the tab row until the page calls
            // setloadDone(true).
            if (!isLoadDone) {
                return true
            }
            // The profile and setting buttons are made unfocusable first so the downward search
            // cannot land on them.
            setFocusFalse()
            // The rails lie below the tab row; when the tab row's own search finds nothing under it (its page's first
            // row is the spacer the menu lies over), the page takes the focus.
            val next = currentFocus?.focusSearch(View.FOCUS_DOWN)
            // If the page container also refuses focus, the key goes on to the later stages.
            if ((next == null || next.parent === tabGrid || next === tabGrid) && pageContainer?.requestFocus(View.FOCUS_DOWN) == true) {
                return true
            }
        }
        // A tab page's rails take their keys first, as the page's rules expect (the menu folds away as they scroll).
        val page = pageContainer?.let { supportFragmentManager.findFragmentById(it.id) } as? BaseRowsSupportFragment
        // This stage needs focus inside the page's view, so a key pressed while the tab row holds
        // focus skips it and reaches super.
        if (page?.view?.hasFocus() == true && page.dispatchKeyEvent(event)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onRCUChange(channelNo: String) {
        // Navigation is posted to the UI thread. The log params name this screen as the referrer,
        // and the typed number is passed as the channel id.
        runOnUiThread {
            val eventParams = HashMap<String, String>()
            eventParams["ref"] = screenId
            eventParams["rcu"] = "KEY_SELECT"
            EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
                .withString("key_channel_id", channelNo)
                .withSerializable("log_events", eventParams).navigation()
        }
    }

    open fun updateWatchListState(inWatchList: Boolean) {
        movieMeta?.updateWatchListState(inWatchList)
    }

    open fun showChannelNotPlayableDialog(isPlayerErrorDialog: Boolean) {
        val tag = "ChannelNotPlayableDialogFragment"
        // The tag guard keeps repeated calls to a single dialog. All three buttons only dismiss
        // it.
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            return
        }
        val dialog = ChannelNotPlayableDialogFragment()
        dialog.setNotPlayableDialogListener(object : ChannelNotPlayableDialogFragment.NotPlayableDialogListener {
            override fun onDialogPreviousClick(dialog: DialogFragment) = dialog.dismiss()
            override fun onDialogNextClick(dialog: DialogFragment) = dialog.dismiss()
            override fun onDialogCloseClick(dialog: DialogFragment) = dialog.dismiss()
        })
        dialog.setCanSwitchChannel(isPlayerErrorDialog)
        // Only the player-error variant allows switching channel and replaces the content with the
        // checkout error string.
        if (isPlayerErrorDialog) {
            dialog.setDialogContent(resources.getString(com.obmemex.librarynetwork.R.string.error_checkout))
        }
        dialog.show(supportFragmentManager, tag)
    }

    open fun showDeviceControlDialog() {
        // The same tag guard applies: while the exceeded-device dialog is attached, further calls
        // return at once.
        if (supportFragmentManager.findFragmentByTag("RegisteredExceededDialog") != null) {
            return
        }
        val blurView = findViewById<ImageView>(com.obmemex.business_module_landing.R.id.blurView)
        DialogUtilsKt.showRegisteredExceededErrorDialog(this, supportFragmentManager, blurView)
    }

    override fun showPoster(imgUrl: String?, animate: Boolean) {
        val background = posterBackground
        // A null or empty URL leaves the current backdrop untouched. Otherwise the layers are made
        // visible, the image loads without animation, and poster and meta return to full opacity
        // after dimPoster or clearMetaDataAndPoster lowered it.
        if (TextUtils.isEmpty(imgUrl) || background == null) {
            return
        }
        setPosterVisible(true, false)
        Glide.with(background.context).load(imgUrl).dontAnimate().into(background)
        background.alpha = 1.0f
        movieMeta?.alpha = 1.0f
    }

    override fun setPosterVisible(visible: Boolean, fadeIn: Boolean) {
        // INVISIBLE rather than GONE keeps the layers' layout space, and hiding also empties the
        // image and meta.
        val state = if (visible) View.VISIBLE else View.INVISIBLE
        posterLayer?.visibility = state
        posterBackground?.visibility = state
        posterForeground?.visibility = state
        movieMeta?.visibility = state
        if (!visible) {
            clearMetaDataAndPoster()
        }
    }

    override fun dimPoster() {
        // This is a partial dim; showPoster sets both views back to 1.0.
        posterBackground?.alpha = 0.7f
        movieMeta?.alpha = 0.7f
    }

    override fun clearMetaDataAndPoster() {
        // The views stay in place but show nothing: alpha 0, no image and empty meta, until
        // showPoster fills them again.
        posterBackground?.alpha = 0f
        movieMeta?.alpha = 0f
        posterBackground?.setImageDrawable(null)
        movieMeta?.showPosterMeta(null)
        movieMeta?.showClubMeta(null)
    }

    override fun showSeeAll() {
        // The backdrop is emptied but the layers keep their visibility.
        clearMetaDataAndPoster()
    }

    /**
     * On these pages the call has no effect.
     */
    override fun showChannelLogo(show: Boolean) {
    }

    // Tab pages (Discover, Rent): a tab row over the page's fragment, with profile and setting
    // buttons that take focus only from the rails; bindTabPage hands over the views.
    private var tabGrid: HorizontalGridView? = null
    private var menuLayout: View? = null
    private var pageContainer: FragmentContainerView? = null
    private var profileButton: View? = null
    private var settingButton: View? = null
    /**
     * Item view of the most recently selected tab, returned by getSelectedTabView.
     */
    private var selectedTabView: View? = null
    /**
     * Starts false, so on a fresh tab page dispatchKeyEvent swallows down from the tab row until
     * setloadDone(true) is called.
     */
    private var isLoadDone = false

    protected fun bindTabPage(
        tabGrid: HorizontalGridView, menuLayout: View, pageContainer: FragmentContainerView,
        profileButton: View, settingButton: View
    ) {
        this.tabGrid = tabGrid
        this.menuLayout = menuLayout
        this.pageContainer = pageContainer
        this.profileButton = profileButton
        this.settingButton = settingButton
        profileButton.setOnClickListener { EasyRouter.getsInstance().build("/module_mup/MupPage").navigation() }
        settingButton.setOnClickListener { EasyRouter.getsInstance().build("/module_setting/Setting").navigation() }
        // The buttons start unfocusable; setFocusTrue makes them reachable again.
        setFocusFalse()
    }

    /**
     * Fills the tab row; choosing a tab puts a new page of the given class, for that tab's screen,
     * into the page container.
     */
    protected fun showTabs(tabs: List<SportTabListResponse.SportTabInfo>, page: Class<out Fragment>) {
        // Tab positions are saved before the grid is checked, so this step runs even when no tab
        // row is bound.
        TabsUtils.saveTabPosition(tabs)
        val tabCardPresenter = TabItemCardViewPresenter()
        tabCardPresenter.setSetButtonLayout(true)
        tabCardPresenter.setPadding(20)
        val adapter = ArrayObjectAdapter(tabCardPresenter)
        for (tab in tabs) {
            // The label is name or nameEn depending on the current language. The listener below
            // looks tabs up by adapter position, so the adapter order must match the list.
            adapter.add(if (CommonConstant.isZhLang()) tab.name else tab.nameEn)
        }
        val grid = tabGrid ?: return
        grid.adapter = ItemBridgeAdapter(adapter)
        // Selection, not a click, swaps the page: each time the highlighted tab changes, the menu
        // is opened and a new page replaces the old one.
        grid.addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // A null child, meaning the selection was cleared, changes nothing.
                if (child == null) {
                    return
                }
                selectedTabView = child.itemView
                showMenu(true)
                val args = Bundle()
                // Example: selecting position 2 passes tabs[2].screenName as screen_type, together
                // with this activity's screenId.
                args.putString("screen_type", tabs[position].screenName)
                args.putString("screen_id", screenId)
                // Reordering is allowed, so quick back-to-back replaces can be merged.
                // pageContainer must already be bound, or the !! throws.
                supportFragmentManager.beginTransaction().setReorderingAllowed(true)
                    .replace(pageContainer!!.id, page, args).commitAllowingStateLoss()
            }
        })
    }

    /**
     * Expanding the menu to 190 dp waits 500 ms; collapsing it is immediate.
     */
    open fun showMenu(show: Boolean) {
        val menu = menuLayout ?: return
        val params = menu.layoutParams as RelativeLayout.LayoutParams
        if (show) {
            ViewUtils.runOnUiThreadDelayed({
                // The container is laid out again after each height change so that the page
                // follows the menu.
                params.height = DpCovertToPxUtils.convertDpToPixel(this, 190)
                menu.layoutParams = params
                pageContainer?.requestLayout()
            }, 500)
        } else {
            params.height = 0
            menu.layoutParams = params
            pageContainer?.requestLayout()
        }
    }

    /**
     * Called on bind and before moving down from the tab row; setFocusTrue reverses it.
     */
    open fun setFocusFalse() {
        profileButton?.isFocusable = false
        settingButton?.isFocusable = false
    }

    open fun setFocusTrue() {
        profileButton?.isFocusable = true
        settingButton?.isFocusable = true
    }

    open fun setloadDone(isdone: Boolean) {
        isLoadDone = isdone
    }

    open fun getSelectedTabView(): View? = selectedTabView
}
