/*
 * Shows a paged history of flash-app entries as a list whose HTML content is filled in
 * asynchronously. onViewCreated starts the refresh spinner and posts reloadPage, which hands
 * loading to the app-wall helper service; pages come back through onHistoryResult. Each page
 * updates the helper's version info, becomes one section per entry (optional image item, then a
 * text item) plus a history divider, and is added to listContainer. Each section starts a script
 * download; its callback is posted to the main-looper handler, which runs render to append the
 * HTML item and an optional footer to the text item's parent section.
 */
package com.pelrilia.leopard.appwall.detail

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppVersionQueryResultPB
import com.pelrilia.leopard.appwall.service.AppWallHelperService
import com.pelrilia.leopard.appwall.service.FlashAppListService
import com.pelrilia.leopard.appwall.util.ScriptDownloader
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.rpc.ChatDataRepositoryImpl
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.chat.conversation.service.ChatSyncOptionFactory
import com.pelrilia.leopard.chat.conversation.service.ConversationServiceFactory
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.modelmanager.HistoryDataManager
import com.pelrilia.leopard.chat.conversation.ui.FlashAppHistoryDividerItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.conversation.ui.factory.FlashAppFooterItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.HtmlItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.UserTextFactory
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.list.ListSnapshotAbility
import com.pelrilia.leopard.chat.list.LuiMessenger
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@Deprecated("链路不会到达了")
class FlashAppListComponent : ListComponent(), FlashAppListService {

    override var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("AppWallListComponent")

    /**
     * render is posted through this main-looper handler, so the list is changed on the main thread
     * whichever thread delivers the download callback.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Builds at most one UserImageItem from the "attachmentList" JSON in extInfo, holding every
     * image attachment found; returns an empty list when extInfo is missing or no image attachment
     * exists.
     */
    private fun addUserImageItem(chat: FlashAppInfoVOPB): MutableList<LuiItem> {
        if (chat.extInfo == null || chat.extInfo.entries.isNullOrEmpty()) return ArrayList()

        val list = ArrayList<LuiItem>()
        val imageContents = ArrayList<ImageContent>()
        // action of the last attachment parsed
        var action: String? = ""

        chat.extInfo.entries.forEach { item ->
            if (TextUtils.equals(item.key, "attachmentList")) {
                try {
                    // A non-String value throws here and is caught below; images already collected
                    // from earlier entries are kept.
                    val jsonArray = JSON.parseArray(item.value as String)
                    if (jsonArray.isNullOrEmpty()) return@forEach
                    jsonArray.forEachIndexed { index, _ ->
                        val obj = jsonArray.getJSONObject(index)
                        val fileId = obj.getString("fileId")
                        val fileUrl = obj.getString("fileUrl")
                        val type = obj.getString("type")
                        // Set for every attachment, image or not, so the quote below uses the
                        // action of the last attachment in the array.
                        action = obj.getString("action")
                        if (type == "image") {
                            logger.info("addUserImageItem, fileId = $fileId, fileUrl = $fileUrl")
                            val imageContent = ImageContent().apply {
                                imageCloudId = fileId
                                imagePublicUrl = fileUrl
                            }
                            imageContents.add(imageContent)
                        }
                    }
                } catch (e: Throwable) {
                    logger.info("addUserImageItem, e = $e")
                }
            }
        }

        if (imageContents.isEmpty()) return ArrayList()
        val sessionId = chat.instanceId
        // The id comes from the instance id with "0" appended, e.g. instanceId "abc" gives
        // createId("abc0").
        val itemId = UserImageItem.createId(sessionId + "0")
        // All images are serialized into one JSON string, so a single item shows all of them.
        val imageContentsStr = JSON.toJSONString(imageContents)

        val imageItem = UserImageItem().apply {
            imageStr = imageContentsStr
            this.itemId = itemId
            isHistory = true
            // The creation time is the moment of building, not a time taken from the record.
            createTime = System.currentTimeMillis()
            this.sessionId = sessionId
            queryId = sessionId
        }

        // TextUtils.isEmpty also treats null as empty, so the !! below only runs on a non-empty
        // action.
        if(!TextUtils.isEmpty(action)){
            imageItem.contentQuote = Content.Quote().apply {
                logger.info("addUserImageItem, find action = $action")
                creationType = HistoryDataManager.getCreateType(action!!)
                try{
                    attachmentList.add(AttachmentVOPB().apply {
                        // Only the first image goes into the quote; imageContents is non-empty
                        // here because of the early return above.
                        fileId = imageContents[0].imageCloudId
                        fileUrl = imageContents[0].imagePublicUrl
                        this.action = action
                        type = "image"
                    })
                } catch(e: Throwable) {
                    logger.info("addUserImageItem, e = $e")
                }
            }
        }
        list.add(imageItem)

        return list
    }

    /**
     * Returns the section right away, with image and text items only; the HTML and footer items
     * are pushed into it later by render, once the script download finishes.
     */
    private fun combineSection(data: FlashAppInfoVOPB): MiddleSection {
        val section = MiddleSection()
        section.sectionId = data.instanceId

        // 添加图片节点
        val imageItems = addUserImageItem(data)
        logger.info("addUserImageItem, imageContents size: ${imageItems.size}")
        // Only UserImageItem entries are added, in the order addUserImageItem returned them.
        imageItems.forEach {
            if (it is UserImageItem) {
                section.items.add(it)
            }
        }
        val item  = UserTextFactory.createFlashAppItem(data, sessionId)
        section.items.add(item)

        logger.info("combineSection, downloadScript start  ===")

        // 下载脚本
        ScriptDownloader.downloadScript(data.mainScript ?: "") {
            logger.info("combineSection, downloadScript result: $it")
            handler.post {
                render(data, item, it ?: "")
            }
        }

        return section
    }

    /**
     * Walks every item of every section, returning on the first divider found.
     */
    private fun hasFlashHistoryDividerShown(): Boolean {
        listContainer.getSection().forEach { section ->
            section.getItems().forEach { item ->
                if (item is FlashAppHistoryDividerItem) {
                    return true
                }
            }
        }
        return false
    }

    override fun creativeChatService() {
        chatService = ConversationServiceFactory.createChatConversationService(
            componentContext.context!!,
            listContainer,
            ChatDataRepositoryImpl::class,
            scene,
            ChatSyncOptionFactory.getMainSyncOptionImpl(scene)
        )
        logger.info("creativeChatService, chatService: ${chatService::class.java.name}")
    }

    /**
     * The component registers itself under these four service interfaces.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(
            FlashAppListService::class,
            Messenger::class,
            LuiMessenger::class,
            ListSnapshotAbility::class
        )
    }

    override fun freshHistory() {
        // If no helper service is registered for the app-wall scene, nothing is loaded.
        val service = ServiceLoader.findService(AppWallHelperService::class, ComponentScene.SCENE_APP_WALL.scene)
        service?.onLoadMore()
    }

    override fun onHistoryResult(data: FlashAppVersionQueryResultPB?, firstPage: Boolean) {
        logger.info("onHistoryResult")
        // The refresh state is reset before the data checks, so the spinner stops even when the
        // result is null or empty.
        resetCanPullFresh(true)
        if (firstPage) {
            getRefreshLayout().resetLastUpdateTime()
        }
        getRefreshLayout().finishRefreshing()

        if (data == null) {
            logger.info("onHistoryResult, data is null")
            return
        } else if (data.flashAppList.isNullOrEmpty()) {
            logger.info("onHistoryResult, data is empty")
            return
        }

        if (!data.flashAppList.isNullOrEmpty()) {
            if (firstPage) {
                // On the first page the last entry's artifactId, version and prompt go to the
                // helper, and that version is also sent as the first version; on later pages the
                // first entry's version is sent instead.
                var artifactId: String = data.flashAppList.last().artifactId ?: ""
                var version: String = data.flashAppList.last().version ?: ""
                var prompt: String = data.flashAppList.last().prompt ?: ""
                ServiceLoader.findService(
                    AppWallHelperService::class,
                    ComponentScene.SCENE_APP_WALL.scene
                )
                    ?.updateFlashAppListInfo(
                        artifactId, version, prompt
                    )

                ServiceLoader.findService(
                    AppWallHelperService::class,
                    ComponentScene.SCENE_APP_WALL.scene
                )?.updateFlashAppFirstVersion(version)
            } else {
                var version = data.flashAppList.first().version
                ServiceLoader.findService(
                    AppWallHelperService::class,
                    ComponentScene.SCENE_APP_WALL.scene
                )?.updateFlashAppFirstVersion(version)
            }
        }

        val sections = ArrayList<MiddleSection>()
        data.flashAppList?.forEach { flashAppInfo ->
            try {
                // A failure while building one entry is logged and that entry is skipped; the
                // other entries are still shown.
                sections.add(combineSection(flashAppInfo))
            } catch (e: Throwable) {
                logger.info("onHistoryResult, e = $e")
            }
        }
        if (firstPage) {
            // With more than one section the divider goes before the last one, e.g. sections A, B,
            // C become A, B, divider, C; a single section gets no divider.
            if (sections.size > 1) {
                sections.add(sections.size - 1, SectionHelper.createFlashHistoryDivider())
            }
        } else {
            // Later pages append a divider at the end only when none is present yet in
            // listContainer.
            if (!hasFlashHistoryDividerShown()) {
                logger.info("onHistoryResult, hasFlashHistoryDividerShown false createFlashHistoryDivider ")
                sections.add(SectionHelper.createFlashHistoryDivider())
            }
        }
        listContainer.addAll(SectionHelper.convertSections(sections), true)
    }

    /**
     * Called on the main thread after the download; it needs userQueryItem to be inside a
     * DefaultSection, otherwise the cast below throws.
     */
    private fun render(data: FlashAppInfoVOPB, userQueryItem: LuiItem, mainScript: String) {
        // 创建 html 节点
        val htmlItem = HtmlItemFactory.createFlashAppItem(data, sessionId) as HtmlItem

        // 拼接 script，加载 html 字符串
        val content = mainScript.replace("{htmlUrl}", data.packageUrl ?: "")
        htmlItem.content = content
        logger.debug("final content: ${htmlItem.content}")

        // 将html节点添加到section
        val section = userQueryItem.getParentNode() as DefaultSection
        // pushItem places the HTML after the items already in the section, and the footer after
        // the HTML.
        section.pushItem(htmlItem)

        // 尝试创建 footer item
        val flashAppFooterItem = FlashAppFooterItemFactory.createFlashAppItem(data, sessionId)
        if (flashAppFooterItem != null) {
            section.pushItem(flashAppFooterItem)
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The loading style and spinner are started first, so the list shows refreshing until
        // onHistoryResult stops it.
        setFreshStyleLoading(true)
        getRefreshLayout().startRefreshing()
        // reloadPage is deferred through view.post, so it runs on the UI thread after
        // onViewCreated returns.
        view.post(Runnable {
            reloadPage()
        })
    }

    /**
     * Delegates to the helper's onFresh; nothing happens when no helper is registered for the
     * app-wall scene.
     */
    override fun reloadPage() {
        ServiceLoader.findService(
            AppWallHelperService::class,
            ComponentScene.SCENE_APP_WALL.scene
        )?.onFresh()
    }

    override fun sendMessage(message: Message) {
        super.sendMessage(message)
    }

}
