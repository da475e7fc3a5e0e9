/*
 * Developer tool that replays a recorded conversation in the main chat screen. handle reads a URL
 * from the "resJson" key of devInfo, and the JSON is downloaded on an RPC-type task. It is then
 * parsed on the UI task into one DefaultSection of user, thinking and HTML answer items, which is
 * pushed into the main chat's list. Afterwards the background animation is stopped and the list
 * scrolls to its last row. Entries are processed in file order, and an ANSWER depends on an
 * earlier QUERY having set the section ID and added the thinking item it closes.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.devtools

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.res.ResourceResponse
import com.pelrilia.leopard.chat.conversation.candyjar.util.ResourceDownloader
import com.pelrilia.leopard.chat.conversation.sync.flashapp.AsyncContent
import com.pelrilia.leopard.chat.conversation.sync.flashapp.AsyncContentItem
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
import com.pelrilia.leopard.chat.lui.api.items

@MpaasClassInfo(ExportJarName = "biz,token", Level = "product", Product = "默认业务",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")class ConversationReplays: DevTool {
    private lateinit var logger: Logger

    init {
        this.logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("ConversationReplays")
    }

    /**
     * Downloading runs on the RPC executor, off the UI thread. The result is then handed to a UI
     * executor taken from the same base executor, so handleResponse builds items and touches views
     * on the UI thread.
     */
    private fun downloadJSON(context: Context, url: String) {
        val executor = ServiceLoader.findGlobalService(TaskExecutor::class) as TaskExecutor
        val executor1 = executor.with(TaskType.RPC)
        executor1.execute {
            val response = ResourceDownloader.downloadResource(context, url)
            val uiExecutor = executor.with(TaskType.UI)
            uiExecutor.execute {
                handleResponse(response)
            }
        }
    }

    /**
     * A null response, null bytes or empty bytes only show a failure toast and push nothing.
     * Otherwise the bytes are decoded as UTF-8 and parsed as a JSON array.
     */
    private fun handleResponse(resourceResponse: ResourceResponse?) {
        if (resourceResponse?.byteArray == null
            || resourceResponse.byteArray?.isEmpty() == true) {
            ToastUtils.showCenterCustomToast("下载失败", 1)
            return
        }
        val jsonArray = JSON.parseArray(resourceResponse.byteArray!!.decodeToString())
        // The empty branch returns, so a section is created only when there is at least one entry
        // to replay.
        val section = if (jsonArray.isEmpty()) {
            ToastUtils.showCenterCustomToast("文件缺损", 1)
            return
        } else {
            DefaultSection()
        }
        // Each entry is handled in array order, because answers rely on state left by the
        // preceding query.
        for (i in 0 until jsonArray.size) {
            val item = jsonArray.getJSONObject(i)
            this.mockItem(section, item)
        }
        val scene = ComponentScene.SCENE_MAIN_CHAT
        // The section goes to the messenger registered for the main chat scene. If that messenger
        // or its list is absent, the built section is simply dropped.
        val messenger = ServiceLoader.findService(Messenger::class, scene.scene)
        val luiList = messenger?.getLuiList()
        luiList?.pushSection(section)
        // 停止背景动画
        val messenger1 = ServiceLoader.findService(Messenger::class, scene.scene)
        (messenger1 as? ChatListViewAdapter)?.getRecycleView()?.post {
            val control = ServiceLoader.findService(ChatBackgroundControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            control?.stopAnimation()
        }

        (messenger1 as? ChatListViewAdapter)?.getRecycleView()?.postDelayed({
            val scrollView = (messenger1 as ChatListViewAdapter).getRecycleView()
            val scrollAdapter = scrollView.getAdapter()!!
            val itemCount = scrollAdapter.getItemCount()
            scrollView.scrollToPosition(itemCount - 1)
        }, 500L)
    }

    /**
     * Every ThinkTextListItem in the section is first marked finished and updated, not only the
     * one for this answer's query. The answer HTML is then taken from templateData.text.
     */
    private fun mockAnswer(section: DefaultSection, item: JSONObject) {
        for (item1 in section.items) {
            if (item1 is ThinkTextListItem) {
                val listItem = item1
                listItem.title = "加载完成"
                listItem.hasNext = false
                section.updateItem(listItem)
            }
        }

        val templateData = item.getJSONObject("templateData")
        if (templateData == null) {
            ToastUtils.showCenterCustomToast("文件缺损", 1)
            return
        } else {
            val listItem = HtmlItem()
            // This relies on a QUERY having already set the section ID, because the !! throws if
            // none was set.
            listItem.sessionId = section.getSectionId()!!
            listItem.content = templateData.getString("text")
            listItem.queryId = item.getString("queryId")
            listItem.itemId = item.getString("itemId")
            listItem.hasNext = false
            listItem.debug = true
            // asyncRecords
            val asyncContentList = item.getJSONArray("subList")
            // Without a subList, the answer is pushed as a plain HTML item.
            if (asyncContentList == null || asyncContentList.isEmpty()) {
                section.pushItem(listItem)
            } else {
                // Otherwise all subList entries are gathered into one AsyncContent. That content
                // is stored in asyncRecords under its own sessionId before the item is pushed.
                listItem.asyncRecords = HashMap()
                val content = AsyncContent()
                for (i in 0 until asyncContentList.size) {
                    val item1 = asyncContentList.getJSONObject(i)
                    val element = AsyncContentItem()
                    element.sceneCode = item1.getString("sceneCode")
                    element.sessionId = item1.getString("sessionId")
                    element.sessionId = item1.getString("sessionId")
                    element.queryId = item1.getString("queryId")
                    element.content = item1.getJSONObject("templateData").getString("text")
                    element.timestamp = item1.getLong("time")
                    content.addItem(element)
                }
                listItem.asyncRecords[content.sessionId] = content
                section.pushItem(listItem)
            }
        }
    }

    /**
     * An itemType of QUERY or ANSWER is dispatched to its builder, and any other or missing type
     * is skipped.
     */
    private fun mockItem(section: DefaultSection, item: JSONObject) {
        if (item.getString("itemType") == "QUERY") {
            this.mockQuery(section, item)
        } else {
            val isAnswer = item.getString("itemType") == "ANSWER"
            if (isAnswer) {
                this.mockAnswer(section, item)
            }
        }
    }

    /**
     * Each query pushes the user's text followed by a placeholder thinking item with hasNext true.
     * The thinking item's ID is "think-" plus the query ID, so a queryId of q1 gives "think-q1".
     * The section ID is overwritten with each query's sessionId, so the last query read wins.
     */
    private fun mockQuery(section: DefaultSection, item: JSONObject) {
        val userTextItemData = UserTextItem()
        userTextItemData.sessionId = item.getString("sessionId")
        userTextItemData.text = item.getString("query")
        userTextItemData.itemId = item.getString("itemId")
        userTextItemData.queryId = item.getString("queryId")
        section.setSectionId(userTextItemData.sessionId)
        section.pushItem(userTextItemData)
        val thinkTextItemData = ThinkTextListItem()
        thinkTextItemData.sessionId = userTextItemData.sessionId
        thinkTextItemData.title = "飞速加载中"
        thinkTextItemData.hasNext = true
        thinkTextItemData.itemId = "think-${userTextItemData.queryId}"
        thinkTextItemData.queryId = userTextItemData.queryId
        section.pushItem(thinkTextItemData)
    }

    /**
     * Returns true whenever the "resJson" key is present, before the download has even started, so
     * true does not mean the replay succeeded. Without the key it starts nothing and returns
     * false.
     */
    override fun handle(context: Context, devInfo: JSONObject): Boolean {
        if (devInfo.containsKey("resJson")) {
            val resJson = devInfo.getString("resJson");
            this.downloadJSON(context, resJson)
            return true
        } else {
            return false
        }
    }
}
