/*
 * Renders an AntForestHeaderItem as a list row that shows the activity's name and icon. The
 * adapter calls onCreateViewHolder to inflate the row layout into a ViewHolder, then
 * onBindViewHolder to fill it from the item's activityInfo. Tapping the icon posts a pop-up event
 * through ILensApiService. The icon is also registered with Torch for tracking, with the item's
 * string-valued track info added as extra params.
 */
package com.pelrilia.leopard.lensdetail.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.android.phone.scancode.apibundle.event.AntForestPopUpInfoEvent
import com.alipay.android.phone.torchlog.alipay.Torch
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.listitem.AntForestHeaderItem
import com.pelrilia.leopard.lensdetail.util.loadUrl
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 蚂蚁森林能量
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class AntForestEnergyViewDelegate :
    ItemViewDelegate<AntForestHeaderItem, AntForestEnergyViewDelegate.ViewHolder> {

    private val logger =
        ServiceLoader.findGlobalService(Logger::class).tag("AntForestEnergyViewDelegate")

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MultiTypeAdapter.ViewHolder {
        // With attachToRoot false, inflate returns the row itself, unattached, and uses parent
        // only for its layout params.
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.biz_item_ant_forest_energy, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: AntForestHeaderItem,
        position: Int,
        payloads: List<Any>?
    ) {
        logger.info("onBindViewHolder:${JSON.toJSONString(data)}")
        viewHolder.tvTitle.text = data.activityInfo.activityName
        viewHolder.imageView.loadUrl(data.activityInfo.icon)

        // The listener captures this bind's data, so a recycled holder's click uses whichever item
        // was bound last.
        viewHolder.imageView.setOnClickListener { view ->
            val event = AntForestPopUpInfoEvent(
                view.context,
                this
            )
            event.setGenerationActivityInfo(data.activityInfo)
            val apiService =
                ComponentService.get(ILensApiService::class.java)
            // If the service lookup returns null, the tap does nothing.
            apiService?.postEvent("蚂蚁森林能量领取弹窗", "EVENT_ANT_FOREST_POP_UP_INFO", event)
        }

        Torch.forView(viewHolder.imageView)
            .setBizCode("explore")
            .setSpm("a4435.b101916.c372491.d538820")
            .addManualSpm(true)
            .apply {
                // Only String values are passed as ext params. Entries with other types or null
                // values are skipped, and a null map adds none.
                data.clientTrackInfo?.keys.orEmpty().forEach { key ->
                    val value = data.clientTrackInfo?.get(key)
                    if (value is String) {
                        addExtParam(key, value)
                    }
                }
            }.bind()
    }

    /**
     * Views are looked up once per inflated row, so binding does no findViewById calls.
     */
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.iv_item_ant_forest_energy)
        var tvTitle: TextView = view.findViewById(R.id.tv_item_ant_forest_energy)
    }

}
