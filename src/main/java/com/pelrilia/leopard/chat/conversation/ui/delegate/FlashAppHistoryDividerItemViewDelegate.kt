/*
 * Renders the history divider row of the flash app conversation list. It inflates a fixed layout,
 * keeps no per-item state, and on each bind only tags the root view with a fixed marker string and
 * logs the call.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.FlashAppHistoryDividerItem
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product", ExportJarName = "api", Product = "默认业务"
)
class FlashAppHistoryDividerItemViewDelegate : ItemViewDelegate<FlashAppHistoryDividerItem, FlashAppHistoryDividerItemViewDelegate.ViewHolder> {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppHDItemV")

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        Level = "product", ExportJarName = "api", Product = "默认业务"
    )
    /**
     * Holds nothing beyond the item view, since the divider has no fields to fill from the data.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_item_flash_history_divider, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: FlashAppHistoryDividerItem, position: Int, viewPayload: List<Any>?) {
        // The marker is stored under the view_screen_shot_query_id key, where a query id would go,
        // and it is set on every bind, so each recycled divider view carries it.
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, "FlashHistoryDivider")
      logger.info( " onBindViewHolder")
    }

}
