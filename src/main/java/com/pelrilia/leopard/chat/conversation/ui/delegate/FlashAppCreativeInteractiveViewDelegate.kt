/*
 * Renders `FlashAppCreativeInteractiveItem` rows in the multi-type list. `onCreateViewHolder`
 * inflates a fixed flash-app layout into a plain `ViewHolder`. `onBindViewHolder` writes no item
 * data to the view and only logs the query id, so every row shows the layout as inflated.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.FlashAppCreativeInteractiveItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="biz,token", Level="product", Product="默认业务")
class FlashAppCreativeInteractiveViewDelegate(
    private val listUnit: ListComponent
) : ItemViewDelegate<FlashAppCreativeInteractiveItem, FlashAppCreativeInteractiveViewDelegate.ViewHolder> {

    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("FlashAppCIVD")

    /**
     * Passing the parent with `attachToRoot` false lets the layout's params resolve against the
     * list while leaving attachment to the adapter.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // 加载闪电应用互动项布局
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(
                R.layout.biz_flash_app_creative_interactive_view, viewGroup, false))
    }

    /**
     * Payloads are ignored, so partial and full rebinds behave the same.
     */
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: FlashAppCreativeInteractiveItem,
        position: Int,
        payloads: List<Any>?
    ) {
        // 这里只记录日志
        logger.info("onBindViewHolder, queryId: ${data.queryId}")
    }

    override fun onViewRecycled(
        holder: ViewHolder,
        item: FlashAppCreativeInteractiveItem,
        position: Int
    ) {
        super.onViewRecycled(holder, item, position)
    }

    /**
     * Keeps no child view references, since binding fills nothing.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView)
}
