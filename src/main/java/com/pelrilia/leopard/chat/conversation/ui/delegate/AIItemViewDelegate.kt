/*
 * Renders AICreateDividerItem entries in a MultiTypeAdapter as an inflated divider row whose text
 * comes from ConfigHelper. onCreateViewHolder inflates the layout and wraps it in the nested
 * ViewHolder, which caches the TextView. onBindViewHolder then only resets visibility, tags the
 * view, logs and sets the text, without reading the bound item's fields.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.AICreateDividerItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AIItemViewDelegate(private val listUnit: ListComponent) :
    ItemViewDelegate<AICreateDividerItem, AIItemViewDelegate.ViewHolder> {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("AIItemViewDelegate")

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MultiTypeAdapter.ViewHolder {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the adapter.
        val view =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.biz_item_ai_divider, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: AICreateDividerItem,
        i: Int,
        payloads: List<Any>?
    ) {
        // Set on every bind so a reused holder does not keep an earlier visibility state.
        viewHolder.itemView.visibility = View.VISIBLE
        // A keyed tag, so it does not overwrite the view's plain tag.
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, "AIItemViewDelegate")
        logger.info("AIItemViewDelegate onBindViewHolder")
        ConfigHelper.configAiTagText(viewHolder.tvText)
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ViewHolder(itemView: View) :
        MultiTypeAdapter.ViewHolder(itemView) {

        /**
         * Looked up once per holder, so binds skip repeated findViewById calls.
         */
        val tvText = itemView.findViewById<TextView>(R.id.tv_ai_content)
    }
}
