/*
 * Edit text that passes each key event to an optional listener before the input method handles it;
 * the listener only observes, since the superclass still decides whether the event is consumed.
 */
package com.obmemex.librarywidget.components

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class KeyCheckEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {
    var onKeyPreListener: ((keyCode: Int, event: KeyEvent?) -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        onKeyPreListener?.invoke(keyCode, event)
        return super.onKeyPreIme(keyCode, event)
    }
}
