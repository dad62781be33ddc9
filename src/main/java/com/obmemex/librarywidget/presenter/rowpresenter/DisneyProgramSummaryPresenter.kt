/*
 * Builds and fills a single Disney program summary card, whose content comes from the `program`
 * given to the constructor rather than from the bound item. `onCreateViewHolder` inflates the card
 * layout and keeps its binding and context in fields. `onBindViewHolder` then writes through that
 * saved binding: it sizes the action button, fills the title, synopsis and icon, and wires the
 * button click to the callback.
 */
package com.obmemex.librarywidget.presenter.rowpresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obmemex.common.model.vo.DisneyProgram
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.databinding.NItemDisneyTopProgramCardViewBinding
import com.obmemex.librarywidget.utils.SignatureLongKey

class DisneyProgramSummaryPresenter(private val program: DisneyProgram?,
private val onActionButtonClick: (() -> Unit)?) : Presenter() {

    private var mContext: Context? = null
    /**
     * Assigned only in `onCreateViewHolder`, so a bind before any create throws because this field
     * is still uninitialised.
     */
    private lateinit var binding: NItemDisneyTopProgramCardViewBinding
    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        mContext = parent?.context
        binding = NItemDisneyTopProgramCardViewBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.n_item_disney_top_program_card_view, parent, false))
        val view = binding.root
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // Uses a 134 dp button when the app language is Chinese and 123 dp otherwise, converted to
        // pixels for the current display.
        val widthPx = ConvertUtils.dp2px(if(CommonConstant.isZhLang()) 134F else 123F)
        val heightPx = ConvertUtils.dp2px(38F)
        binding.btnOpenApp.setActionButtonSize(widthPx, heightPx)
        // When `program` is null, the text, icon and click listener are all left as they are.
        program?.let {
            binding.tvDisneyPlusTitle.text = it.programTitle
            binding.tvDisneyPlusSynopsis.text = it.programSynopsis
            mContext?.let { context ->
                Glide.with(context)
                    .load(it.appIcon)
                    .signature(SignatureLongKey())
                    .transform(RoundedCorners(10))
                    .into(binding.ivAppIcon)
            }
            binding.btnOpenApp.setOnClickListener {
                onActionButtonClick?.invoke()
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }
}
