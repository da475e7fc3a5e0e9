package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.stream.HotSpot
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.LinkedHashMap
import java.util.LinkedHashSet

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HtmlItemViewDelegate(private val listUnit: ListComponent, private val enableHTMLTransport: Boolean) :
    ItemViewDelegate<HtmlItem, HtmlItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {
    private var recyclerView: RecyclerView? = null

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("HtmlItemViewDelegate")
    private val visualLogger: VisualLogger =
        ServiceLoader.findGlobalService(VisualLogger::class).tag("HtmlItemViewDelegate")

    // 防重复渲染开关（由配置控制，默认开启）
    private val disableDuplicateRender: Boolean by lazy {
        ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("lp_disable_duplicate_render", true)
    }

    private val enableSlowWholeDocumentDraw: Boolean by lazy {
        ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("lp_enable_whole_document_draw", false)
    }

    private val enableAcrossMark: Boolean by lazy {
        ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(ConfigConst.LP_HTML_ACROSS_MARK_ENABLE,
            true)
    }
    private val acrossMarkText: String by lazy {
        ServiceLoader.findGlobalService(ConfigService::class).getConfigString(ConfigConst.LP_HTML_ACROSS_MARK_TEXT,
            "来自灵光网页版")
    }
    private val enableDeltaRender: Boolean by lazy {
        ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("lp_candyjar_delta_render_enable", false)
    }

    private val activeViewHolders = LinkedHashSet<ViewHolder>()
    private val activeQueryViewHolders = LinkedHashMap<String, ViewHolder>()
    private val pendingTargetedMessages = LinkedHashMap<String, PendingPostMessage>()

    init {
        // This switch applies to the whole process and only takes effect before any WebView is
        // created, which is why it sits in init. The flag is read from config when the delegate is
        // built.
        if (enableSlowWholeDocumentDraw) WebView.enableSlowWholeDocumentDraw()
    }

    // 解析快照中的链接热区，按 WebView 缩放比例换算坐标后设置到快照视图
    private fun applySnapshotHotSpots(item: HtmlItem, holder: ViewHolder, bitmap: Bitmap?, result: String) {
        try {
            // A literal "false" from the link query means there are no links. Hot spots are
            // cleared and the item's bitmap is left as it was.
            if (result == "false") {
                item.hotSpots = null
                logger.info("queryLinks:false")
            } else {
                // Hot-spot coordinates arrive unscaled and are multiplied by the WebView's current
                // scale to match the snapshot. For example, left 10 at scale 2.0 becomes 20.
                val scale = holder.webView.scale
                item.hotSpots = JSON.parseArray(result, HotSpot::class.java)
                val hotSpots = item.hotSpots
                if (hotSpots != null) {
                    for (spot in hotSpots) {
                        spot.left = spot.left * scale
                        spot.top = spot.top * scale
                        spot.right = spot.right * scale
                        spot.bottom = spot.bottom * scale
                    }
                }
                item.bitmap = bitmap
                logger.info("queryLinks:success")
            }
        } catch (e: Exception) {
            logger.error("queryLinks error", e)
        }
        // Without hot spots the snapshot view is not updated at all.
        if (item.hotSpots == null) {
            logger.info("hotSpots is null")
            return
        }
        // `!!` is needed because `item.hotSpots` is a mutable property, so the null check above
        // cannot smart-cast it.
        holder.ivSnapshot.setHotSpotBitmap(bitmap, item.hotSpots!!)
    }

    private companion object {
        const val DEFAULT_STREAM_MASK_OUT_DELAY_MS = 600L
        const val OPT_STREAM_MASK_OUT_DELAY_MS = 100
    }

}
