/*
 * Presents the top menu row, which holds a home button and a QR code image. The QR image loads
 * from `url` at the moment the view holder is created. `updateQrCode` must therefore run before
 * creation for a new address to show. The home button is created unfocusable and only becomes
 * focusable 200 ms after the view is attached. Each bind sizes the row to 1920 by 420 dp.
 */
package com.obmemex.librarywidget.presenter.rowpresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.leanback.widget.Presenter

import com.bumptech.glide.Glide
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.IconButtonView
import com.obmemex.librarywidget.utils.SignatureLongKey
import com.obmemex.librarywidget.utils.Utils

class PandaMenuPresenter(private val onMenuItemClickListener: OnMenuItemClickListener) :
    Presenter() {
    private var mContext: Context? = null
    /**
     * Read only in `onCreateViewHolder`, so changing it does not reload images that are already
     * shown.
     */
    private var url: String? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        mContext = parent.context
        val root = LayoutInflater.from(mContext)
            .inflate(R.layout.n_item_panda_top_menu_card_view, parent, false)
        val mFlHomeBtn = root.findViewById<IconButtonView>(R.id.fl_home)
        mFlHomeBtn.setOnClickListener {
            onMenuItemClickListener.onHomeClick()
        }
        // The home button stays unfocusable until the view is attached to the window
        mFlHomeBtn.isFocusable = false
        val qrCodeIcon = root.findViewById<ImageView>(R.id.iv_qr_code)
        // The signature takes part in Glide's cache key, and a null context skips the load
        // entirely.
        mContext?.let { Glide.with(it).load(url).signature(SignatureLongKey()).into(qrCodeIcon) }
        return ViewHolder(root)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder?) {
        super.onViewAttachedToWindow(holder)
        // Restore focusability of the home button shortly after attaching
        val mFlHomeBtn = holder?.view?.findViewById<IconButtonView>(R.id.fl_home)
        // The check stops a second delayed task from being posted when the button is already
        // focusable again.
        if(mFlHomeBtn != null && !mFlHomeBtn.isFocusable) {
            mFlHomeBtn.postDelayed({
                mFlHomeBtn.isFocusable = true
            },200)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Existing layout params are reused and only their width and height are overwritten; new
        // params are made only when the view has none.
        var lp = viewHolder.view.layoutParams
        val width = Utils.convertDpToPixel(mContext, 1920)
        val height = Utils.convertDpToPixel(mContext, 420)
        if (lp == null) {
            lp = ViewGroup.LayoutParams(width, height)
        } else {
            lp.width = width
            lp.height = height
        }
        viewHolder.view.layoutParams = lp
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }

    fun updateQrCode(url: String?){
        this.url = url;
    }

    interface OnMenuItemClickListener {
        fun onHomeClick()
    }
}
