/*
 * Tracks which item ids of the current query have started rendering and relays start, add and stop
 * events to the GestureControlRecyclerView. renderList holds item ids for one query at a time, and
 * lastStartQueryId holds the query that last started. startRender resets both, and addRenderItem
 * appends or restarts when the query changes. onNotifyRenderData empties the list so the same ids
 * can start again.
 */
package com.pelrilia.leopard.chat.list

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ItemRenderManager(var recyclerView: GestureControlRecyclerView) {

    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("ItemRenderManager")

    private val renderList = mutableListOf<String>()

    private var lastStartQueryId = ""

    /**
     * The stop is forwarded even when the item was already tracked; the check only keeps the list
     * free of duplicates.
     */
    fun addLastRenderItem(queryId: String, itemId: String, isHistory: Boolean) {
        if (renderList.contains(itemId)) {
            logger.info("addLastRenderItem: $itemId, already in list")
        } else {
            renderList.add(itemId)
        }
        logger.info("addLastRenderItem: $itemId")
        recyclerView.onStopRenderChatResponseItem(queryId, isHistory)
    }

    fun addRenderItem(queryId: String, itemId: String) {
        if (renderList.contains(itemId)) {
            logger.info("webviewRenderPipe addRenderItem ")
        } else if (!TextUtils.equals(lastStartQueryId, queryId)) {
            logger.info("webviewRenderPipe addRenderItem lastStartQueryId ")
            lastStartQueryId = queryId
            startRender(queryId, itemId)
        } else {
            logger.info("webviewRenderPipe addRenderItem: $itemId")
            renderList.add(itemId)
            recyclerView.addChatResponseItem(queryId)
        }
    }

    /** The last item of the query has rendered: tracking for it ends. */
    fun onNotifyRenderData() {
        logger.info("onNotifyRenderData: ${renderList.size}")
        renderList.clear()
    }

    fun startRender(queryId: String, itemId: String) {
        // An item already tracked is ignored, so a repeated start neither clears the list nor
        // notifies the view again.
        if (renderList.contains(itemId)) {
            return
        }
        renderList.clear()
        lastStartQueryId = queryId
        logger.info("startRender: $itemId")
        renderList.add(itemId)
        recyclerView.onStartRenderChatResponseItem(queryId)
    }

}
