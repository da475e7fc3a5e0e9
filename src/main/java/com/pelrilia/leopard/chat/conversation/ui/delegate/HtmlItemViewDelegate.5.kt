package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.callbacks4.HtmlItemIndexTask
import com.pelrilia.leopard.callbacks4.HtmlItemStringCallback
import com.pelrilia.leopard.callbacks4.HtmlItemWebViewTask
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.evaluateJsOnMainThread
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.infra.log.api.Logger
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.text.Charsets

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product", ExportJarName = "api")
class HtmlItemViewDelegate : ItemViewDelegate<HtmlItem, HtmlItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {
    internal var recyclerView: RecyclerView? = null
    internal lateinit var listUnit: ListComponent
    private var enableHTMLTransport: Boolean = false
    internal lateinit var logger: Logger

    private var pendingTargetedMessages = LinkedHashMap<String, PendingPostMessage>()

    private var activeViewHolders = LinkedHashSet<ViewHolder>()
    private var activeQueryViewHolders = LinkedHashMap<String, ViewHolder>()

    fun postMessageToActiveWebView(queryId: String, event: String, data: JSONObject) {
        // Re-parsing the serialized data gives the message its own JSONObject, so later edits to
        // the caller's object cannot change what is delivered; the `!!` throws if parsing yields
        // null.
        val payload = JSON.parseObject(data.toJSONString())!!
        if (tryPostTargetedMessage(queryId, event, payload, "direct")) {
            return
        }
        // One pending message per queryId: a newer event for the same queryId replaces one not yet
        // delivered.
        pendingTargetedMessages[queryId] = PendingPostMessage(event, payload)
        logger.info(
            "postMessageToActiveWebView pending, event=$event, queryId=$queryId, activeCount=${activeViewHolders.size}, childCount=${recyclerView?.childCount ?: 0}, holderQueryCount=${activeQueryViewHolders.size}, pendingCount=${pendingTargetedMessages.size}"
        )
        schedulePendingTargetedMessage(queryId)
    }

    fun postMessageToActiveWebViews(event: String, data: JSONObject) {
        // Unlike the targeted post, a broadcast with no active webviews is dropped, not queued.
        if (activeViewHolders.isEmpty()) {
            logger.info("postMessageToActiveWebViews skipped, no active webviews, event=$event")
            return
        }
        activeViewHolders.forEach { viewHolder ->
            val poster = viewHolder.webView.bridgeDispatcher.findPlugin(MessagePosterPlugin::class)
            // Each holder gets a separately parsed copy, so one page's plugin cannot affect
            // another's payload.
            poster?.postMessage(event, JSON.parseObject(data.toJSONString()))
        }
        logger.info("postMessageToActiveWebViews success, event=$event count=${activeViewHolders.size}")
    }

    private fun postZoomOutResize(returnedWebView: StreamWebView) {
        val poster = returnedWebView.bridgeDispatcher.findPlugin(MessagePosterPlugin::class)
        poster?.postMessage("CandyJar.WebContainer.Resize", JSONObject().apply {
            put("action", "zoomout")
        })
        returnedWebView.requestLayout()
    }

    private fun readAssertFile(context: Context, fileName: String): String {
        try {
            val inputStream: InputStream = context.assets.open(fileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, Charsets.UTF_8)
        } catch (e: Exception) {
            logger.error("error read asset file: $fileName", e)
        }
        // Any read failure is logged and yields an empty string.
        return ""
    }

    /**
     * The old webview leaves the manager before it is destroyed, so a later lookup cannot return a
     * destroyed view.
     */
    private fun replaceFlashAppWebView(viewHolder: ViewHolder, returnedWebView: StreamWebView, makeVisible: Boolean) {
        val originalWebView = viewHolder.webView
        listUnit.webViewManager.remove(originalWebView)
        (originalWebView.parent as? ViewGroup)?.removeView(originalWebView)
        originalWebView.resetStream()
        originalWebView.resetWebView()
        originalWebView.destroy()
        viewHolder.webView = returnedWebView
        if (makeVisible) {
            returnedWebView.visibility = View.VISIBLE
        }
        (returnedWebView.parent as? ViewGroup)?.removeView(returnedWebView)
        // Index 0 keeps the webview beneath later children such as the toast overlay.
        viewHolder.htmlContainer.addView(returnedWebView, 0)
    }

    private fun resolveViewBoundsInWindow(view: View): Rect? {
        // Null when the view is not laid out or not attached, since its window position would be
        // meaningless.
        if (view.width <= 0 || view.height <= 0 || view.windowToken == null) {
            return null
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    private fun resumeReturnedFlashAppWebView(returnedWebView: StreamWebView) {
        returnedWebView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (enableHTMLTransport) {
            returnedWebView.setBackgroundColor(Color.TRANSPARENT)
        } else {
            returnedWebView.setBackgroundColor(
                returnedWebView.context.resources.getColor(R.color.color_bg_primary)
            )
        }
        returnedWebView.onResume()
        returnedWebView.resumeTimers()
        returnedWebView.bridgeDispatcher.resume()
        returnedWebView.notifyVisibleToUser(returnedWebView)
    }

    fun returnActiveFlashAppWebView(queryId: String, returnedWebView: StreamWebView): Boolean {
        // Returning false leaves the webview with the caller; the holder is only touched once a
        // match is found.
        if (queryId.isBlank() || !useSharedFlashAppPool()) {
            return false
        }
        val viewHolder = findActiveFlashAppViewHolder(queryId) ?: return false
        logFlashEditReturnRestore("start", queryId, viewHolder, returnedWebView)

        // 把 queryId 对应的 webview 真正搬进列表 holder。
        replaceFlashAppWebView(viewHolder, returnedWebView, makeVisible = true)

        // 先把 webview 资源恢复到可继续交互的状态。
        resumeReturnedFlashAppWebView(returnedWebView)

        logFlashEditReturnRestore("before zoomout", queryId, viewHolder, returnedWebView)
        // 最后再通知页面缩小展示。
        postZoomOutResize(returnedWebView)
        // Posted so it runs after the requestLayout from the zoom-out step has been handled.
        returnedWebView.post(HtmlItemWebViewTask(this, queryId, viewHolder, returnedWebView))
        viewHolder.queryId = queryId
        viewHolder.toastOverlayView = HtmlIframeToastOverlay.attachIfAbsent(viewHolder.htmlContainer, viewHolder.itemView.context)
        logger.info("returnActiveFlashAppWebView success, queryId=$queryId")
        return true
    }

    fun reuseWebView(
        viewHolder: ViewHolder,
        data: HtmlItem,
        position: Int,
        foldStateChanged: Boolean,
        uniqueId: String
    ) {
        // With reuse disabled the holder is left exactly as it was.
        if (!listUnit.enableReuseFlashAppWebView) {
            return
        } else {
            logger.info("onBindViewHolder: queryId:${data.queryId}")
            var webView: StreamWebView? = null
            var isReuseFlashAppWebView = false
            viewHolder.bindPosition = position
            viewHolder.isFlashApp = false
            viewHolder.isCustomFlashApp = false
            // A reset or fold change skips every lookup, and the check at the holder fallback also
            // excludes it, so a fresh webview is always created.
            if (data.needReset || foldStateChanged) {
                logger.info("bind view holder, position:$position, needReset:${data.needReset}, foldStateChanged:$foldStateChanged")
            } else if (data.isFlashApp) {
                isReuseFlashAppWebView = true
                viewHolder.isFlashApp = true
                if (data.isCustomFlashApp) {
                    viewHolder.isCustomFlashApp = true
                }
                webView = if (useSharedFlashAppPool()) {
                    ReuseWebViewManager.findSharedFlashAppWebViewByQueryId(data.queryId)
                } else {
                    listUnit.webViewManager.findFlashAppWebViewByQueryId(data.queryId)
                }
                if (webView == null) {
                    isReuseFlashAppWebView = false
                }
                logger.info("bind view holder, position:$position, reuseFlashAppWebView, webView:$webView")
            } else {
                webView = listUnit.webViewManager.findNoFlashAppWebViewByQueryId(data.queryId)
                logger.info("bind view holder, position:$position, others, webView:$webView")
            }
            if (webView == null && !data.needReset && !foldStateChanged) {
                // 没有可复用的 webview 时，沿用 holder 上同一 queryId 的 webview
                if (viewHolder.webView.getTag(R.id.webview_query_id) as String? == data.queryId) {
                    logger.info("reuse view holder webview: ${data.queryId}")
                    webView = viewHolder.webView
                }
            }

            var newWebView: StreamWebView
            if (webView == null) {
                // A freshly created webview carries no queryId until content is bound; only reused
                // ones take uniqueId.
                viewHolder.queryId = null
                newWebView = StreamWebView(viewHolder.itemView.context)
                logger.info("bind view holder, position:$position, create webView:$newWebView")
                listUnit.webViewManager.put(newWebView)
            } else {
                viewHolder.queryId = uniqueId
                newWebView = webView
            }
            newWebView.setTag(R.id.webview_query_id, data.queryId)
            viewHolder.webView = newWebView
            var logStr = ""
            logStr += "bind view holder, position:$position"
            logStr += ", add webView:$newWebView"
            logStr += " webview Height:${newWebView.height}"
            logStr += " containerHeight:${viewHolder.htmlContainer.height}"
            logStr += " webview parent:${newWebView.parent}"
            logger.info(logStr)
            // A reused webview that is still attached somewhere is left in place and not restyled.
            if (newWebView.parent == null) {
                // Only a StreamWebView at index 0 is removed; other children such as the overlay
                // stay.
                if (viewHolder.htmlContainer.childCount > 0) {
                    val childWebView = viewHolder.htmlContainer.getChildAt(0)
                    if (childWebView is StreamWebView) {
                        viewHolder.htmlContainer.removeView(childWebView)
                    }
                }
                // WRAP_CONTENT lets the container follow the webview's content height instead of a
                // stale fixed height.
                viewHolder.htmlContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                viewHolder.htmlContainer.addView(newWebView, 0)
                newWebView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                if (enableHTMLTransport) {
                    newWebView.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    newWebView.setBackgroundColor(
                        viewHolder.itemView.context.resources.getColor(
                            R.color.color_bg_primary
                        )
                    )
                }
                if (isReuseFlashAppWebView) {
                    // Only a reused flash-app page is told to zoom out, after it has been
                    // attached.
                    postZoomOutResize(newWebView)
                }
            }
            viewHolder.toastOverlayView = HtmlIframeToastOverlay.attachIfAbsent(viewHolder.htmlContainer, viewHolder.itemView.context)
        }
    }

    fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postScale(scale, scale) //长和宽放大缩小的比例
        // With scale 0.5 a 200x100 bitmap becomes 100x50, with filtering applied.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun schedulePendingTargetedMessage(queryId: String, retryCount: Int = 0) {
        // Without an attached RecyclerView nothing is scheduled, and the message only stays in the
        // pending map.
        val dispatchView = recyclerView ?: return
        // At most five delayed attempts, 120 ms apart, so the last try runs roughly 600 ms after
        // the first is scheduled; after that only a log line is written.
        if (retryCount >= 5) {
            val pending = pendingTargetedMessages[queryId] ?: return
            logger.info("flushPendingTargetedMessage give up, event=${pending.event}, queryId=$queryId, retryCount=$retryCount")
            return
        }
        dispatchView.postDelayed(HtmlItemIndexTask(this, queryId, retryCount), 120L)
    }

    private fun setHTMLFeature(viewHolder: ViewHolder, data: HtmlItem) {
        // 查询页面是否已构建画布
        viewHolder.webView.evaluateJsOnMainThread("javascript:hasCanvas()", HtmlItemStringCallback(data, this))
    }
}
