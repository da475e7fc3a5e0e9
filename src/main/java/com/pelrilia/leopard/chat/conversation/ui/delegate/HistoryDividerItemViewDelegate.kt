/*
 * Supplies the view creation and binding for the history divider row in a multi-type list adapter.
 * onCreateViewHolder inflates the divider layout into a plain holder. onBindViewHolder never reads
 * the item or its position, so every divider row looks the same; it only tags the row for
 * screenshot queries and logs.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.HistoryDividerItem
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 历史消息分割线视图提供者
 * <p>
 * 实现 ItemViewDelegate，处理分割线的视图创建和绑定逻辑。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class HistoryDividerItemViewDelegate : ItemViewDelegate<HistoryDividerItem, HistoryDividerItemViewDelegate.ViewHolder> {

    /**
     * Looked up once per delegate instance through the global service loader and tagged with the
     * class name, so each bind reuses the same logger.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("HistoryDividerItemViewDelegate")

    /**
     * 分割线的 ViewHolder
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView)

    /**
     * 创建 ViewHolder
     * <p>
     * 使用布局文件 R.layout.biz_item_history_divider 创建分割线视图。
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        // attachToRoot is false so that the adapter adds the view itself, while passing the parent
        // keeps the layout params declared in the XML.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_item_history_divider, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * 绑定数据到 ViewHolder
     * <p>
     * 设置分割线的标签和日志记录。
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, data: HistoryDividerItem, position: Int, payloads: List<Any>?) {
        // 设置截图查询用的标签
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, "HistoryDivider")
        logger.info("HistoryDividerItemViewDelegate onBindViewHolder")
    }
}
