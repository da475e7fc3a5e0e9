/*
 * Binds the home create panel's action list to a RecyclerView: updateItems replaces the whole
 * list, each bind fills icon, title and subtitle and reports exposure, and a click goes through
 * HomeCreateActionClickListener back to the onClick callback via the holder's static
 * handleActionClick.
 */
package com.pelrilia.leopard.chat.input.homecreate

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.entry.HomeCreateActionClickListener

/** The create actions of the home create panel (icon, title, subtitle), each exposed once when bound. */
class HomeCreateActionAdapter(
    private val onExpose: (HomeCreateActionItem) -> Unit,
    private val onClick: (HomeCreateActionItem) -> Unit
) : RecyclerView.Adapter<HomeCreateActionAdapter.VH>() {

    private val items = ArrayList<HomeCreateActionItem>()

    /**
     * The views are nullable, so a layout missing one of these ids leaves that part unset instead
     * of failing.
     */
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView? = view.findViewById(R.id.iv_home_create_action_icon)
        val title: TextView? = view.findViewById(R.id.tv_home_create_action_title)
        val subtitle: TextView? = view.findViewById(R.id.tv_home_create_action_subtitle)

        companion object {
            /** Click entry point of chat/entry/HomeCreateActionClickListener. */
            @JvmStatic fun handleActionClick(adapter: HomeCreateActionAdapter, item: HomeCreateActionItem, view: View?) = adapter.onClick(item)
        }
    }

    /**
     * Copies the entries into its own list, so later changes to the caller's list don't reach the
     * adapter; every visible row is then rebound.
     */
    fun updateItems(newItems: List<HomeCreateActionItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_home_create_action, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.icon?.setImageResource(HomeCreateConfigHelper.iconRes(item.icon))
        holder.title?.text = item.title
        holder.subtitle?.text = item.subTitle
        // The else branch matters for recycled holders, which may still carry GONE from an earlier
        // item with an empty subtitle.
        holder.subtitle?.visibility = if (item.subTitle.isEmpty()) View.GONE else View.VISIBLE
        // This runs on every bind, so a row scrolled out and back, or rebound after updateItems,
        // is reported again.
        onExpose(item)
        // A fresh listener per bind ties the recycled view to the current item, so a click never
        // reports the item bound there before.
        holder.itemView.setOnClickListener(HomeCreateActionClickListener(this, item))
    }
}
