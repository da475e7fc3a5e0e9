/*
 * Puts a remote HTML page into the main chat list as a debug message. handle reads "resUrl",
 * creates a new section and calls mockQuery, which pushes a user text item and a loading think
 * item into it and pushes the section to the list. handle then calls requestHtmlContent, which
 * queues the download on the RPC task executor. The companion helpers download the page through
 * downloadSync, post rendering to the main looper, and either show a toast for an empty page or
 * call mockLuiItem. mockLuiItem closes the think items and appends an HtmlItem. The same section
 * object is passed along the whole chain, so mockQuery must run first or mockLuiItem finds no
 * think item to close.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.devtools

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.res.ResourceResponse
import com.pelrilia.leopard.chat.conversation.candyjar.util.ResourceDownloader
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.ChatListViewAdapter
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ToastUtils
import java.nio.charset.StandardCharsets
import java.util.UUID
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.chat.list.recycleView
import com.pelrilia.leopard.preview.MessengerPreviewTask
import com.pelrilia.leopard.preview.PreviewInvoker
import com.pelrilia.leopard.preview.PreviewLoadTask
import com.pelrilia.leopard.preview.PreviewRenderTask
import com.pelrilia.leopard.preview.PreviewResetTask

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HtmlContentPreviewer {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("HtmlPreviewer")

    /** Downloads the page on the task thread and hands its UTF-8 content, or "" on failure, to the callback. */
    private fun downloadSync(context: Context, url: String, callback: (String) -> Unit) {
        val resourceResponse: ResourceResponse =
            ResourceDownloader.downloadResource(context, url)
        // A failed response and a missing body both end in callback(""), so callers can only
        // detect failure by the empty string.
        if (resourceResponse.success && resourceResponse.byteArray != null) {
            val result = resourceResponse.byteArray?.let { String(it, StandardCharsets.UTF_8) }

            if (result == null) {
                logger
                    .info("failed：url=$url")
                callback("")
                return
            }
            callback(result)
        } else {
            logger.info("download web resource url=$url failed")
            callback("")
        }
    }

    companion object {
        @JvmStatic fun stopChatAnimation() {
            // If no service is registered for the main chat scene, the safe call makes this do
            // nothing.
            val chatBackgroundControl =
                ServiceLoader.findService(ChatBackgroundControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            chatBackgroundControl?.stopAnimation()
        }

        /** Scrolls the chat list to its last item. */
        @JvmStatic fun scrollListToBottom(messenger: Messenger) {
            // This throws ClassCastException when the messenger is not a ChatListViewAdapter, and
            // the !! throws when no adapter is attached; with 5 items it scrolls to position 4.
            val recycleView = (messenger as ChatListViewAdapter).recycleView
            recycleView.scrollToPosition(recycleView.adapter!!.itemCount - 1)
        }

        /** The download's answer, on the task thread: its items go to the list on the main looper. */
        @JvmStatic fun fetchHtmlContent(previewer: HtmlContentPreviewer, sessionId: String, queryId: String, section: DefaultSection, html: String): Any =
            Handler(Looper.getMainLooper()).post(PreviewRenderTask(html, previewer, sessionId, queryId, section))

        /** An empty page means the download failed: a toast, and the loading item stays as it is. */
        @JvmStatic fun showHtmlContent(html: String, previewer: HtmlContentPreviewer, sessionId: String, queryId: String, section: DefaultSection) {
            if (html.isEmpty()) {
                ToastUtils.showCenterCustomToast("下载Html失败")
                return
            }
            previewer.mockLuiItem(sessionId, queryId, section, html)
        }

        /**
         * Adapts a Java-style Function1 to the Kotlin lambda that downloadSync expects and
         * discards the callback's result.
         */
        @JvmStatic fun downloadHtmlSync(context: Context, url: String, previewer: HtmlContentPreviewer, callback: Function1<String, *>) =
            previewer.downloadSync(context, url) { callback.invoke(it) }

        const val DEFAULT_SESSION_ID = " 4dd87c33-b208-48c7-84b6-183ebafe8734"
        const val QUERY_ID = " 3f2ca13d-ce4b-47ea-9c5d-a0f3dcd8c9d2"
    }

    /**
     * Returning true means the items and the download were queued, not that the page loaded.
     */
    fun handle(context: Context, devInfo: JSONObject): Boolean {
        // A missing, null or empty "resUrl" returns false, and the URL is not otherwise
        // validated.
        val resUrl: String? = devInfo.getString("resUrl")
        if (resUrl.isNullOrEmpty()) {
            return false
        }

        val section = DefaultSection()

        // Each call gets its own section with a random id ending in "-mock", so repeated runs add
        // separate sections.
        section.sectionId = UUID.randomUUID().toString() + "-mock"
        // Every run uses the same fixed session and query ids, so the item ids "user-text-…",
        // "think-…" and "html-…" repeat from one run to the next.
        mockQuery(DEFAULT_SESSION_ID, QUERY_ID, section, "已进入调试模式 \uD83D\uDD27")

        requestHtmlContent(DEFAULT_SESSION_ID, QUERY_ID, section, context, resUrl)

        return true
    }

    fun mockLuiItem(currentSessionId: String, currentQueryId: String, section: DefaultSection, htmlContent: String) {
        // Each think item in the section gets hasNext = false and is passed to updateItem so its
        // finished state is redrawn; if there is none, only the HTML item is added.
        section.items.forEach {
            if (it is ThinkTextListItem) {
                it.title = "加载完成"
                it.hasNext = false
                section.updateItem(it)
            }
        }

        val itemlayUrl = HtmlItem()
        itemlayUrl.sessionId = currentSessionId
        itemlayUrl.content = htmlContent
        // The item id comes from the query id: with QUERY_ID it becomes "html-" followed by that
        // value.
        itemlayUrl.itemId = "html-$currentQueryId"
        itemlayUrl.queryId = currentQueryId
        itemlayUrl.hasNext = false
        itemlayUrl.debug = true
        section.pushItem(itemlayUrl)
    }

    fun mockQuery(currentSessionId: String, currentQueryId: String, section: DefaultSection, query: String) {
        val userTextItemlayUrl = UserTextItem()
        userTextItemlayUrl.sessionId = currentSessionId
        userTextItemlayUrl.text = query
        userTextItemlayUrl.itemId = "user-text-$currentQueryId"
        userTextItemlayUrl.queryId = currentQueryId
        section.pushItem(userTextItemlayUrl)

        val thinkTextItemlayUrl = ThinkTextListItem()
        thinkTextItemlayUrl.sessionId = currentSessionId
        thinkTextItemlayUrl.title = "飞速加载中"
        thinkTextItemlayUrl.hasNext = true
        thinkTextItemlayUrl.itemId = "think-$currentQueryId"
        thinkTextItemlayUrl.queryId = currentQueryId
        section.pushItem(thinkTextItemlayUrl)

        // The section is only shown when a Messenger service exists for the main chat scene;
        // otherwise the items stay unshown in the section.
        val messenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        messenger?.luiList?.pushSection(section)

        // A second lookup of the same service. Both posts happen only when it is a
        // ChatListViewAdapter: PreviewResetTask goes on the RecyclerView queue now, and
        // MessengerPreviewTask runs 500 ms later.
        val messenger1 = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        val adapter = if (messenger1 is ChatListViewAdapter) {
            messenger1
        } else null
        adapter?.recycleView?.post(PreviewResetTask())

        val adapter1 = if (messenger1 is ChatListViewAdapter) {
            messenger1
        } else null
        adapter1?.recycleView?.postDelayed(MessengerPreviewTask(messenger1), 500)
    }

    fun requestHtmlContent(
        sessionId: String,
        queryId: String,
        section: DefaultSection,
        context: Context,
        resUrl: String
    ) {
        // The cast is checked against Function1 at runtime, so PreviewInvoker must implement it or
        // this line throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val invoker = PreviewInvoker(this, sessionId, queryId, section) as (String) -> Unit

        requestSync(
            context,
            resUrl,
            invoker
        )
    }

    fun requestSync(
        context: Context,
        url: String,
        callback: (String) -> Unit
    ) {
        // The global executor is used with TaskType.RPC, which sends the download to that task
        // type rather than the calling thread.
        val service =
            ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.RPC)
        // Downloads in the background and hands the UTF-8 content, or "" on failure, to the callback
        service.execute(PreviewLoadTask(context, url, this, callback))
    }
}
