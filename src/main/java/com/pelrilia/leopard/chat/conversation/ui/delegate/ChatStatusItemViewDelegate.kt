/*
 * Binds status rows in a multi-type chat list. Each row is inflated from a status layout, shows
 * the item's title and is tagged with its query id. Binding counts as finishing the row's render,
 * so the item's section renderer is told right away. Streamed text rows instead report this from
 * their stream callbacks.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.ChatStatusListItem
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.renderer

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product",
    ExportJarName = "api")
class ChatStatusItemViewDelegate : ItemViewDelegate<ChatStatusListItem, ChatStatusItemViewDelegate.ViewHolder> {
    /**
     * Looks up the root and status text views once at creation, so binding does no view lookups.
     */
    class ViewHolder : MultiTypeAdapter.ViewHolder {
        private val rootView: View

        private val tvStatus: TextView

        constructor(itemView: View) : super(itemView) {
            rootView = itemView.findViewById(R.id.tv_chat_status_root)
            tvStatus = itemView.findViewById(R.id.tv_chat_status_text)
        }

        fun getTvStatus(): TextView {
            return tvStatus
        }

        fun getRootView(): View {
            return rootView
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: ChatStatusListItem, i: Int, payloads: List<Any>?) {
        // Stores the query id on the row's view under the screenshot query-id key.
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)
        viewHolder.getTvStatus().text = data.title
        // Reported on every bind, including rebinds of the same item. It is skipped when the item
        // has no section or the section has no renderer.
        data.section?.let {
            it.renderer?.let { renderer ->
                renderer.onRenderCompleted(data)
            }
        }

    }

    /**
     * Inflates with attachToRoot set to false, leaving the list to add the row to the parent.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.biz_item_status_text, viewGroup, false)
        )
    }
}
