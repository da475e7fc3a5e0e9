package com.pelrilia.leopard.chat.popwindow

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelrilia.leopard.biz.R

/** Rows of the dynamic popup: icon on the left, title; the checked row is shown selected. */
class OptionAdapter(
    options: List<OptionItem>,
    private val onItemSelected: (OptionItem) -> Unit
) : RecyclerView.Adapter<OptionAdapter.Holder>() {

    private val items = ArrayList(options)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView? = view.findViewById(R.id.iv_item_option_left)
        val title: TextView? = view.findViewById(R.id.tv_item_option)
    }

    fun updateData(options: List<OptionItem>) {
        items.clear()
        items.addAll(options)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_option_llm, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title?.text = item.title
        holder.icon?.visibility = if (item.imageId != 0) View.VISIBLE else View.GONE
        if (item.imageId != 0) holder.icon?.setImageResource(item.imageId)
        holder.itemView.isSelected = item.isChecked
        holder.itemView.setOnClickListener { onOptionClick(this, item, it) }
    }

    companion object {
        /** Row click (also the chat/popupbinding piece's entry point). */
        @JvmStatic fun onOptionClick(adapter: OptionAdapter, item: OptionItem, view: View?) = adapter.onItemSelected(item)
    }
}
