package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.content.res.Resources
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.render.WebContentsView
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Square card of a flash app (itemType "item_flash_html"): a WebContentsView whose layers render
 * the item. Binding resets the layers, hands the item to the view and loads its web layer.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppHtmlItemViewDelegate(private val ownerTag: String) :
    ItemViewDelegate<FlashAppItem, FlashAppHtmlItemViewDelegate.ViewHolder> {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppHtmlItemViewDelegate")

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val contentsView = WebContentsView(viewGroup.context, ownerTag)
        contentsView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (viewGroup as? RecyclerView)?.let { contentsView.attachRecycleView(it) }
        return ViewHolder(contentsView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: FlashAppItem, position: Int, payloads: List<Any>?) {
        logger.info("onBindViewHolder, position=$position, tag=${data.tag}")
        val contentsView = viewHolder.contentsView
        contentsView.release()
        contentsView.clearData()
        contentsView.setData(data)
        contentsView.bindAdapterPosition = position
        (contentsView.findLayer(WebViewLayer::class.java) as? WebViewLayer)?.refresh()
    }

    class ViewHolder(val contentsView: WebContentsView) : MultiTypeAdapter.ViewHolder(contentsView)

    companion object {
        /** Layout space beyond the viewport of the paged square: one screen, so the next card loads ahead. */
        @JvmStatic
        fun extraLayoutSpace(): Int = Resources.getSystem().displayMetrics.heightPixels
    }
}
