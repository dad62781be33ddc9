package com.obmemex.librarywidget.presenter.view

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.BaseCardView

/**
 * Base of the card views that rail rows show: a leanback BaseCardView.
 */
open class RowCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr)
