/*
 * Shows a list of MessageVO rows and keeps one selected position. The selected row gets white
 * text, the selected state and visible guide lines, and other rows get grey text. setData swaps
 * the list and falls back to row 0 when the selection is missing or out of range. moveSelectOffset
 * shifts the selection and rebinds the old and new rows. reUpdateUI switches whether the selected
 * row shows guide lines and takes focus. Clicks report the row's bound position through
 * clickAction.
 */
package com.obmemex.business_module_mynow.view.messagebox

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obmemex.business_module_mynow.databinding.ItemMessageListBinding
import com.obmemex.business_module_mynow.vo.MessageVO
import com.obmemex.common.extension.fetchColor
import com.obmemex.librarywidget.R

class MessageListAdapter(
    private val clickAction: ((position: Int) -> Unit)? = null,
    private val focusAction: ((position: Int) -> Unit)? = null
) : RecyclerView.Adapter<MessageItemViewHolder>() {

    /**
     * When false, the selected row hides its guide lines and skips the focus request on bind,
     * though it keeps its white text and selected state.
     */
    private var needFocused: Boolean = true
    private var data: List<MessageVO> = emptyList()
    /**
     * -1 means no selection; any other value is an index into data.
     */
    private var selectPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageItemViewHolder {
        val binding =
            ItemMessageListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MessageItemViewHolder(binding.root, binding)
    }

    fun setData(list: List<MessageVO>) {
        this.data = list
        if (list.isEmpty()) {
            selectPosition = -1
        }
        // Select the first item when nothing is selected yet or the selection is out of range
        if ((selectPosition < 0 || selectPosition >= list.size) && data.isNotEmpty()) {
            selectPosition = 0
            // focusAction fires only when the selection is reset. For example, moving from 5 rows
            // to 3 with selection 4 resets it to 0 and fires, while selection 2 is kept silently.
            focusAction?.invoke(0)
        }
        // The whole list is swapped, so every visible row must rebind.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MessageItemViewHolder, position: Int) {
        val binding = holder.binding
        val vo = data[position]
        val res = binding.tvMessageTitle.resources
        binding.tvMessageTitle.text = vo.title
        binding.tvMessageDate.text = vo.date
        binding.llMessageTitle.isSelected = position == selectPosition

        if (selectPosition == position) {
            binding.tvMessageTitle.setTextColor(res.fetchColor(R.color.white))
            binding.tvMessageDate.setTextColor(res.fetchColor(R.color.white))
        } else {
            binding.tvMessageTitle.setTextColor(res.fetchColor(R.color.grey500))
            binding.tvMessageDate.setTextColor(res.fetchColor(R.color.grey500))
        }

        if (position == selectPosition) {
            binding.vTopGuideLine.visibility = View.VISIBLE
            binding.vBottomGuideLine.visibility = View.VISIBLE
            binding.tvMessageTitle.setTextColor(binding.contentLayout.resources.fetchColor(R.color.white))
            binding.tvMessageDate.setTextColor(binding.contentLayout.resources.fetchColor(R.color.white))
            selectPosition = position
            binding.llMessageTitle.isSelected = true
            if (!needFocused) {
                binding.vTopGuideLine.visibility = View.INVISIBLE
                binding.vBottomGuideLine.visibility = View.INVISIBLE
            } else {
                // Every bind of the selected row pulls focus to it while needFocused is true.
                binding.contentLayout.requestFocus()
            }
        } else {
            binding.vTopGuideLine.visibility = View.INVISIBLE
            binding.vBottomGuideLine.visibility = View.INVISIBLE
        }

        binding.contentLayout.setOnClickListener {
            clickAction?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun isCompletelyVisible(view: View): Boolean {
        val rect = Rect()
        val visible: Boolean = view.getGlobalVisibleRect(rect)

        val par = (rect.bottom - rect.top) >= view.height
        return visible && par
    }

    /**
     * Example: selection 2 with offset -1 becomes 1, rows 1 and 2 rebind, and action receives 1.
     * From -1 with offset 1, the selection becomes 0 and no old row is rebound. A target outside 0
     * until data.size changes nothing and skips action.
     */
    fun moveSelectOffset(offset: Int, action: (Int) -> Unit) {
        val newPosition = selectPosition + offset
        if (newPosition >= 0 && newPosition < data.size) {
            val oldPosition = selectPosition
            selectPosition = newPosition
            notifyItemChanged(selectPosition)
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition)
            }
            action.invoke(selectPosition)
        }
    }

    /**
     * Only the selected row depends on needFocused, so rebinding that one row applies the change.
     */
    fun reUpdateUI(focused: Boolean) {
        needFocused = focused
        notifyItemChanged(selectPosition)
    }
}
