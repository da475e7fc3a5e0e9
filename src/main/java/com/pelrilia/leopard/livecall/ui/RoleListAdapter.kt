/*
 * Shows a flat list of section titles and role cards, with one of two layouts picked per row. The
 * host replaces the whole list through updateData, which redraws every row. Binding fills each
 * card from its role and wires it to the three lambdas given at construction, so avatar loading
 * and click handling stay with the caller. The companion's onRoleItemClick lets outside code fire
 * the same role-tap lambda for a given adapter.
 */
package com.pelrilia.leopard.livecall.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatRoleInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.R

/**
 * Rows of the role selection dialog: section titles and role cards (avatar, name, description,
 * check mark, "more" button). A card tap toggles the role; "more" opens the role's menu.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class RoleListAdapter(
    private val onRoleClick: (ChatRoleInfoVOPB) -> Unit,
    private val onMoreClick: (ChatRoleInfoVOPB, View) -> Unit,
    private val loadAvatar: (ImageView, String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One plain holder serves both layouts, so views are looked up by id on every bind rather than
     * cached.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The adapter's own row list: updateData copies the given items into it, so later changes to
     * the caller's list show only after another updateData.
     */
    private val items = ArrayList<RoleListItem>()

    fun updateData(list: List<RoleListItem>) {
        items.clear()
        items.addAll(list)
        /**
         * Full refresh with no diffing, so every visible row binds again.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only Section rows get TYPE_SECTION; every other item is shown with the card layout.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is RoleListItem.Section) TYPE_SECTION else TYPE_ROLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type picks the layout: 0 is the section title row, anything else the role card.
        val layout = if (viewType == TYPE_SECTION) R.layout.biz_item_livecall_role_section else R.layout.biz_item_livecall_role_card
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is RoleListItem.Section -> view.findViewById<TextView>(R.id.tv_role_section_title)?.text = item.title
            is RoleListItem.Role -> {
                val role = item.data
                // Null name or description is set as empty text, so a recycled card never keeps
                // the previous role's text.
                view.findViewById<TextView>(R.id.tv_role_name)?.text = role.name.orEmpty()
                view.findViewById<TextView>(R.id.tv_role_desc)?.text = role.desc.orEmpty()
                // loadAvatar is called even when the role has no avatar (with an empty string), so
                // the loader decides what a recycled image view shows.
                view.findViewById<ImageView>(R.id.iv_role_avatar)?.let { loadAvatar(it, role.avatar.orEmpty()) }
                // The check mark is driven by the view's selected state, so its drawable decides
                // how selected looks.
                view.findViewById<View>(R.id.iv_role_check)?.isSelected = item.isSelected
                // Listeners are set again on each bind, replacing those of the row's previous
                // role, so clicks report the role now bound.
                view.findViewById<View>(R.id.iv_role_more)?.setOnClickListener { onMoreClick(role, it) }
                view.setOnClickListener { onRoleClick(role) }
            }
        }
    }

    companion object {
        private const val TYPE_SECTION = 0
        private const val TYPE_ROLE = 1

        /** Host of the lens click pieces (ClickActionListener 9, MultiTypeClickListener 6): a role card tap. */
        @JvmStatic
        fun onRoleItemClick(adapter: RoleListAdapter, role: ChatRoleInfoVOPB, view: View) = adapter.onRoleClick(role)
    }
}
