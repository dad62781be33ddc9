/*
 * Holds one message row's view together with its generated binding, so the adapter can set that
 * row's fields without looking up views.
 */
package com.obmemex.business_module_mynow.view.messagebox

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obmemex.business_module_mynow.databinding.ItemMessageListBinding

class MessageItemViewHolder(view: View, val binding: ItemMessageListBinding) :
    RecyclerView.ViewHolder(view)
