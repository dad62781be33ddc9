/*
 * Text label that marks content as live or replay. The init block sets black text and the bundled
 * font, then applies the current type. Each setTagType call stores the type and replaces both the
 * string and the background. The background is a new rounded rectangle whose fill colour depends
 * on the type.
 */
package com.obmemex.librarywidget.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.obmemex.librarywidget.R

class LiveReplayTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    enum class TagType { LIVE, REPLAY }

    /**
     * Starts as LIVE, so a tag whose type is never set shows the live text on the now_orange
     * background.
     */
    private var currentType = TagType.LIVE

    // 初始化文本样式
    init {
        setTextColor(Color.BLACK)
        // 用 ResourcesCompat 安全加载字体
        typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)

        // Applies the default LIVE look at construction, so the view has text and a background
        // before any setTagType call.
        updateAppearance()
    }

    fun setTagType(type: TagType) {
        this.currentType = type
        updateAppearance()
    }


    private fun updateAppearance() {
        when (currentType) {
            TagType.LIVE -> setupLiveTag()
            TagType.REPLAY -> setupReplayTag()
        }
    }

    private fun setupLiveTag() {
        text = resources.getString(R.string.channel_live_tag)
        background = createRoundRectDrawable(ContextCompat.getColor(context, R.color.now_orange))
    }

    private fun setupReplayTag() {
        text = resources.getString(R.string.channel_replay_tag)
        background = createRoundRectDrawable(ContextCompat.getColor(context, R.color.grey500))
    }
    // 圆角背景生成
    private fun createRoundRectDrawable(
        fillColor: Int,
        cornerRadius: Float = 4f
    ): GradientDrawable {
        // GradientDrawable takes cornerRadius in pixels, so the default 4f gives a 4 px radius
        // whatever the screen density.
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(fillColor)
            this.cornerRadius = cornerRadius
        }
    }

}
