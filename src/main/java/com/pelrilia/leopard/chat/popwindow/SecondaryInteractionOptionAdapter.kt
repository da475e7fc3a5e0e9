package com.pelrilia.leopard.chat.popwindow

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelrilia.leopard.biz.R

/**
 * Options of the secondary interaction popup (icon above title). It shows the list it is given, so a caller
 * that refills that list sees the new options on the next bind.
 */
class SecondaryInteractionOptionAdapter(
    private val items: List<SecondaryInteractionOptionItem>,
    private val onItemSelected: (SecondaryInteractionOptionItem) -> Unit
) : RecyclerView.Adapter<SecondaryInteractionOptionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView? = view.findViewById(R.id.iv_item_option_top)
        val title: TextView? = view.findViewById(R.id.tv_item_option_bottom)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_option_secondary_interaction, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title?.text = item.title
        if (item.imageId != 0) holder.icon?.setImageResource(item.imageId) else holder.icon?.setImageDrawable(null)
        holder.itemView.isSelected = item.isChecked
        holder.itemView.setOnClickListener { handleOptionClick(this, item, it) }
    }

    companion object {
        /** Row click (also the chat/popupbinding piece's entry point). */
        @JvmStatic fun handleOptionClick(adapter: SecondaryInteractionOptionAdapter, item: SecondaryInteractionOptionItem, view: View?) = adapter.onItemSelected(item)
    }
}
