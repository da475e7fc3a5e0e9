/*
 * Supplies the divider row for a MultiTypeAdapter list. onCreateViewHolder inflates a fixed
 * divider layout into a plain holder, and onBindViewHolder leaves that view untouched.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.square.model.DividerItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * {@link DividerItem} 的 item delegate，只负责创建分隔线视图，绑定时无需处理数据。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
class DividerItemViewDelegate : ItemViewDelegate<DividerItem, DividerItemViewDelegate.ViewHolder> {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("DividerItemViewDelegate")

    /**
     * Inflates against the parent with attachToRoot false, so the view gets layout params matching
     * the parent while the adapter stays responsible for adding it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_flash_app_item_divider, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Binding does nothing, so a recycled divider looks the same for any DividerItem or payload.
     */
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: DividerItem,
        position: Int,
        payloads: List<Any>?
    ) {
    }

    class ViewHolder(itemView: android.view.View) : MultiTypeAdapter.ViewHolder(itemView)
}
