/*
 * Loads shared content by share id through the queryShareInfo RPC and shows it either as a
 * replayed chat in the main chat list or as a launched flash app. startLoadStareInfo branches on
 * the share's sceneCode. Chat content is parsed from a JSON array into ChatContentVOPB records,
 * grouped into MiddleSection objects and posted to the UI thread; flash-app content is parsed into
 * a FlashAppInfoVOPB and posted the same way. The @JvmStatic render and view methods do the UI
 * work once posted, such as pushing sections into the LuiList and toggling the ListComponent's
 * loading state. Within this object, the RPC callbacks reach loading state and toasts only through
 * runnables posted on UiHandler.
 */
package com.pelrilia.leopard.chat.util

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.capture.ShareInfoPreviewRunnable
import com.pelrilia.leopard.capture.StareInfoLoadRunnable
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.service.middle.FlashAppSource
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.modelmanager.HistoryDataManager
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.conversation.ui.BaseUserItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.capture.FlashAppListRunnable
import com.pelrilia.leopard.capture.ListComponentRunnable
import com.pelrilia.leopard.capture.ListShareRunnable
import com.pelrilia.leopard.capture.ListsRunnable
import com.pelrilia.leopard.capture.MiddleSectionRunnable
import com.pelrilia.leopard.capture.ShareDefaultRunnable
import com.pelrilia.leopard.capture.TextRunnable
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationFallbackHelper
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigationTarget
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.list.luiList

/**
 * Holds no state besides the logger; the list, callback and data for each flow are passed in as
 * arguments.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
object ShareHelper {
    /**
     * Looked up once from the global service loader when the object initialises, and tagged so
     * every log line here carries ShareHelper.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareHelper")

    /**
     * Full share flow for the list screen: show loading, query the share, then dispatch on
     * sceneCode. Loading is hidden here only on the null-info, unknown-scene and failure paths.
     * The chat and flash-app branches leave hiding to the render methods they call and the
     * runnables those post.
     */
    fun startLoadStareInfo(shareId: String, context: Context?, listComponent: ListComponent) {
        logger.info("startLoadStareInfo, shareId: $shareId")
        showLoading(listComponent)
        val queryShareInfo = Rpc.queryShareInfo()
        // The empty MapStringString means the request carries nothing beyond the share id.
        val req = queryShareInfo.assembleReq(shareId, MapStringString())
        val reqRes = req.loading(null)
        reqRes.request2(object : RpcCallback<ShareInfoQueryResultPB>() {
            override fun onSuccess(t: ShareInfoQueryResultPB) {
                val shareInfo = t.shareInfo
                if (shareInfo == null) {
                    logger.error("startLoadStareInfo, onSuccess: shareInfo is null")
                    hideLoading(listComponent)
                    showFailToast()

                    return
                }
                // Compared by string equality. Only FLASH_APP and CHAT are rendered; any other
                // value, null included, falls through to the unknown-scene path below.
                val sceneCode = shareInfo.sceneCode
                if (sceneCode == "FLASH_APP") {
                    renderShareFlashApp(t, listComponent)
                    return
                }
                if (sceneCode == "CHAT") {
                    renderShareChat(t, listComponent)
                    return
                }


                // For an unrecognised scene, loading is hidden and a StareInfoLoadRunnable is
                // posted instead of the generic fail toast.
                hideLoading(listComponent)
                logger.error("startLoadStareInfo, onSuccess: sceneCode is not flash app")
                UiHandler.post(StareInfoLoadRunnable())


            }

            override fun onFail(error: RpcError) {
                super.onFail(error)
                logger.error("startLoadStareInfo, onFail: $error")
                hideLoading(listComponent)
                showFailToast()
            }
        })
    }


    /**
     * Sends the same request as startLoadStareInfo but leaves rendering to the caller. Loading is
     * hidden before call runs. call gets null whenever shareInfo is missing or the request fails,
     * so a caller needs only a null check.
     */
    fun startLoadStareInfoV2(shareId: String, listComponent: ListComponent, call: (ShareInfoQueryResultPB?) -> Unit) {
        logger.info("startLoadStareInfo, shareId: $shareId")
        showLoading(listComponent)
        val queryShareInfo = Rpc.queryShareInfo()
        val req = queryShareInfo.assembleReq(shareId, MapStringString())
        val reqRes = req.loading(null)
        reqRes.request2(object : RpcCallback<ShareInfoQueryResultPB>() {
            override fun onSuccess(t: ShareInfoQueryResultPB) {
                hideLoading(listComponent)
                if (t.shareInfo == null) {
                    logger.error("startLoadStareInfo, onSuccess: shareInfo is null")
                    call(null)
                    showFailToast()
                    return
                }
                call(t)

            }

            override fun onFail(error: RpcError) {
                super.onFail(error)
                logger.error("startLoadStareInfo, onFail: $error")
                hideLoading(listComponent)
                call(null)
                // Uses the server's resultMsg when the error payload is a ShareInfoQueryResultPB
                // and the message is non-null, otherwise a fixed timeout text. An empty resultMsg
                // passes the elvis, so showToast drops it and nothing is shown.
                showToast((error.data as? ShareInfoQueryResultPB)?.resultMsg ?: "网络超时，请重试")
            }
        })
    }


    /**
     * Rebuilds a chat history from the share content, which is a JSON array of chat records, and
     * posts it for rendering. Empty content only hides loading. Any exception while parsing or
     * grouping lands in the outer catch, which hides loading and shows the fail toast. This covers
     * an extInfo that is not an object and an array with no elements.
     */
    fun renderShareChat(info: ShareInfoQueryResultPB, component: ListComponent) {
        logger.info("renderShareChat")
        if (TextUtils.isEmpty(info.shareInfo.content)) {
            logger.error("renderShareChat, content is empty")
            hideLoading(component)
            return
        }
        try {

            // 转换为 ChatContentVOPB 对象
            val jsonArray = JSON.parseArray(info.shareInfo.content)

            val list = ArrayList<ChatContentVOPB>()
            // Each element is parsed into ChatContentVOPB through fastjson, and the raw JSONObject
            // is read again so extInfo can be rebuilt by hand as a MapStringString.
            for (j in jsonArray!!) {
                val chat = JSON.parseObject(j.toString(), ChatContentVOPB::class.java)
                if (j is JSONObject && j.containsKey("extInfo")) {
                    val extInfo = j["extInfo"] as JSONObject
                    val list = ArrayList<EntryStringString>()
                    // Each extInfo pair becomes an EntryStringString with the key at tag 1 and
                    // value.toString() at tag 2. For example, {"type":"card","n":3} yields the two
                    // entries (type, card) and (n, 3).
                    extInfo.entries.forEach {
                        val entry = EntryStringString()
                        entry.fillTagValue(1, it.key)
                        entry.fillTagValue(2, it.value.toString())
                        list.add(entry)
                    }
                    val extInfoVOPB = MapStringString()
                    extInfoVOPB.fillTagValue(1, list)
                    chat.extInfo = extInfoVOPB

                }

                // subList 特殊补充
                if (chat != null) {
                    logger.info("queryFavoriteDetail, chatlist: ${chat.toString()}")
                    chat.subList?.let {
                        logger.info("queryFavoriteDetail, subList.size: ${it.size}")
                    }
                }

                // Nested records get the same extInfo rebuild. Each raw subList element is matched
                // by queryId to a parsed subList entry, and only a matching entry receives the
                // rebuilt map.
                if (chat?.subList?.isNotEmpty() == true) {
                    ((j as? JSONObject)?.get("subList") as? JSONArray)?.forEach { jsonObject ->
                        val subQueryId = (jsonObject as? JSONObject)?.getString("queryId") ?: ""
                        logger.info("queryFavoriteDetail, subQueryId: $subQueryId")

                        val findChat = findChatInSubList(chat, subQueryId)
                        if (findChat != null && (jsonObject) is JSONObject && jsonObject.containsKey("extInfo")) {
                            val extInfo = jsonObject["extInfo"] as JSONObject
                            val list = ArrayList<EntryStringString>()
                            extInfo.entries.forEach {
                                val entry = EntryStringString()
                                entry.fillTagValue(1, it.key)
                                entry.fillTagValue(2, it.value.toString())
                                list.add(entry)
                            }
                            val extInfoVOPB = MapStringString()
                            extInfoVOPB.fillTagValue(1, list)
                            findChat.extInfo = extInfoVOPB

                        }
                    }

                }

                list.add(chat)
            }

            // Wraps the parsed records in a successful query result, because HistoryDataManager's
            // methods take a ChatRecordQueryResultPB rather than a plain list.
            val listRPC = ChatRecordQueryResultPB()
            listRPC.chatList = list
            listRPC.resultCode = 200
            listRPC.success = true
            listRPC.resultMsg = "success"

            // A filtering failure is logged and ignored; grouping below continues with list as it
            // stands.
            try {
                HistoryDataManager.filterRPCHistory(listRPC)
            } catch (e: Exception) {
                logger.error("queryFavoriteDetail, filterRPCHistory error: " + e.message, e)

            }
            val sections = ArrayList<MiddleSection>()
            list.forEachIndexed { _, it ->
                val queryId = it.queryId
                // Reuses a section already collected whose sectionId equals this record's queryId.
                // Otherwise a new section is created, and it is added to sections even if
                // combineSection throws.
                var section = findSection(queryId, sections)
                if (section == null) {
                    logger.info("forEachIndexed, new section")

                    section = MiddleSection()
                    try {
                        // The last-record flag comes from comparing this record's hashCode with
                        // that of list.last().
                        HistoryDataManager.combineSection(section, listRPC, it, true, it.hashCode() == list.last().hashCode(), true)
                    } catch (e: Exception) {
                        logger.error("forEachIndexed, combineSection error, e = ${e.message}", e)
                    }
                    sections.add(section)
                } else {
                    try {
                        HistoryDataManager.combineSection(section, listRPC, it, true, it.hashCode() == list.last().hashCode(), true)
                    } catch (e: Exception) {
                        logger.error("forEachIndexed, new section combineSection error, e = ${e.message}", e)

                    }
                }


                // Marks every item of the current section as coming from a share. Chat items get
                // the SHARE_BACK source, and their non-empty queryId is mapped to "share" in
                // CreateWorldSourceMap. HtmlItems get fresh share metadata whose source depends on
                // isAppInFR, and that source is copied into extInfo. This runs over the whole
                // section after each record, so earlier items of a shared section are tagged
                // again.
                section.items.forEach {
                    if (it is BaseChatItem) {
                        it.fromSource = FromSource.SHARE_BACK.value
                        if (it.queryId.isNotEmpty()) {
                            CreateWorldSourceMap.put(it.queryId, "share")
                        }
                    }
                    if (it is HtmlItem) {
                        it.metadata = FlashMetadataHelper.createSchemaShareMetadata()
                        it.metadata.source = if (it.isAppInFR) FlashAppSource.IN_FR.source else FlashAppSource.CUSTOM.source
                        ExtInfoHelper.putValue(it.extInfo, "source", it.metadata.source)
                    }

                }

            }

            // The first section is handed on separately from the rest: a MiddleSectionRunnable,
            // posted with a 32 ms delay, carries both parts plus the component. If sections is
            // empty, removeAt throws into the catch below.
            val firstSection = sections.removeAt(0)
            UiHandler.postDelayed(MiddleSectionRunnable(firstSection, sections, component), 32)


        } catch (e: Exception) {
            logger.error("renderShareChat, error: $e")
            hideLoading(component)
            showFailToast()
        }
    }


    /**
     * Parses the flash-app share content as a FlashAppInfoVOPB and rebuilds its extInfo from the
     * raw JSON the same way as for chat records. FlashAppInfoHelper then fills more ext info from
     * the content string, and a FlashAppListRunnable is posted. Parse or cast errors hide loading
     * and show the fail toast; empty content only hides loading.
     */
    fun renderShareFlashApp(info: ShareInfoQueryResultPB, component: ListComponent) {
        logger.info("renderShareFlashApp")
        if (TextUtils.isEmpty(info.shareInfo.content)) {
            logger.error("renderShareFlashApp, content is empty")
            hideLoading(component)
            return
        }
        try {

            val vopb = JSON.parseObject(info.shareInfo.content ?: "", FlashAppInfoVOPB::class.java)
            // 获取 extInfo 字段
            val jsonObject = JSON.parseObject(info.shareInfo.content) // 转换为 JSONObject
            if (jsonObject.containsKey("extInfo")) {
                val extInfo = jsonObject["extInfo"] as JSONObject
                val list = ArrayList<EntryStringString>()
                extInfo.entries.forEach {
                    val entry = EntryStringString()
                    entry.fillTagValue(1, it.key)
                    entry.fillTagValue(2, it.value.toString())
                    list.add(entry)
                }
                val extInfoVOPB = MapStringString()
                extInfoVOPB.fillTagValue(1, list)
                vopb.extInfo = extInfoVOPB

            }
            FlashAppInfoHelper.fillExtInfo(vopb, info.shareInfo.content ?: "")

            UiHandler.post(FlashAppListRunnable(vopb, component))
        } catch (e: Exception) {
            logger.error("renderShareFlashApp, error: $e")
            hideLoading(component)
            showFailToast()
        }
    }


    /**
     * 分享内容预览
     */
    fun queryShareInfoForPreview(shareId: String, call: (ShareInfoQueryResultPB?) -> Unit) {
        // Unlike the list flows, this shows no loading and no generic toast. Its only UI effect is
        // a ShareInfoPreviewRunnable, posted when a failure payload carries result code 10042 or
        // 140002. call receives null when shareInfo is missing and on every failure, after that
        // post.
        logger.info("queryShareInfoForPreview, shareId: $shareId")
        val queryShareInfo = Rpc.queryShareInfo()
        val req = queryShareInfo.assembleReq(shareId, MapStringString())
        val reqRes = req.loading(null)
        reqRes.request2(object : RpcCallback<ShareInfoQueryResultPB>() {
            override fun onSuccess(t: ShareInfoQueryResultPB) {

                if (t.shareInfo == null) {
                    logger.error("queryShareInfoForPreview, onSuccess: shareInfo is null")
                    call(null)
                    return
                }

                call(t)
            }

            override fun onFail(error: RpcError) {
                super.onFail(error)
                logger.error("queryShareInfoForPreview, onFail: $error")

                val code = (error.data as? ShareInfoQueryResultPB)?.resultCode
                if (code == 10042 || code == 140002) {
                    UiHandler.post(ShareInfoPreviewRunnable())
                }
                call(null)
            }
        })
    }

    /**
     * This toast and showExpiredToast call ToastUtils directly on the calling thread with app() as
     * context, unlike showFailToast, which posts a runnable.
     */
    @JvmStatic
    fun showUnsupportedToast() {
        ToastUtils.showCustomToast(app(), "当前版本暂不支持该操作", Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showExpiredToast() {
        ToastUtils.showCustomToast(app(), "口令已失效或内容不存在", Toast.LENGTH_SHORT)
    }

    /**
     * Posts a ShareDefaultRunnable rather than toasting directly; the RPC callbacks above report
     * failures through this.
     */
    fun showFailToast() {

        UiHandler.post(ShareDefaultRunnable())

    }

    /**
     * Only posts a ListComponentRunnable; hideLoading likewise only posts a ListShareRunnable, and
     * neither touches the component here.
     */
    fun showLoading(listComponent: ListComponent) {
        UiHandler.post(ListComponentRunnable(listComponent))

    }

    fun hideLoading(listComponent: ListComponent) {
        UiHandler.post(ListShareRunnable(listComponent))

    }

    /**
     * The message is logged first. An empty message is then dropped without posting anything.
     */
    fun showToast(msg: String) {
        logger.info("showToast, msg: $msg")

        if (TextUtils.isEmpty(msg)) return
        UiHandler.post(TextRunnable(msg))
    }

    /**
     * Linear scan that returns the first section whose sectionId matches. It returns null when
     * none matches, including for an empty list.
     */
    fun findSection(sectionId: String, sessions: ArrayList<MiddleSection>): MiddleSection? {
        for (session in sessions) {
            if (session.sectionId == sectionId) {
                return session
            }
        }
        return null
    }

    /**
     * Returns the first subList entry with the given queryId and itemType flashApp. Entries of
     * other types never match, so in renderShareChat only flash-app sub-records receive extInfo.
     */
    fun findChatInSubList(chatItem: ChatContentVOPB, subQueryId: String): ChatContentVOPB? {
        val subList = chatItem.subList
        if (subList.isNullOrEmpty()) return null
        for (item in subList) {
            if (item.queryId == subQueryId && item.itemType == "flashApp") {
                return item
            }
        }
        return null
    }

    // The capture pieces (posted UI steps) call these.
    @JvmStatic
    fun renderShareChatSection(firstSection: MiddleSection, sections: ArrayList<MiddleSection>, listComponent: ListComponent) {
        // The messenger and its luiList may both be absent. With no luiList, the first section is
        // still converted, but nothing is added.
        val messenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        val luiList: LuiList? = messenger?.luiList
        // 首个分区只留用户和思考条目，其余条目稍后再逐个推送
        val itemsToRemove = firstSection.items.filterNot { it is BaseUserItem || it is ThinkTextListItem }
        // itemsToRemove is a separate list, so the removed items survive and can be pushed after
        // the trimmed section is on screen.
        firstSection.items.removeAll(itemsToRemove)
        val section: LuiSection = SectionHelper.convertSectionFromHistory(firstSection)

        // 渲染一个AI分割页
        ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.stackFromEnd(true)
        // The divider section goes in ahead of the shared first section, and both are added in a
        // single addAll call.
        val sectionList2 = ArrayList<LuiSection>()
        sectionList2.add(SectionHelper.createAIDividerDefaultSection())

        sectionList2.add(section)
        luiList?.addAll(sectionList2, true)

        // The held-back items, remaining sections, component and luiList go to a ListsRunnable
        // posted 8 ms later; these are the same arguments renderShareChatItems takes.
        UiHandler.postDelayed(ListsRunnable(itemsToRemove, sections, listComponent, luiList), 8)
    }

    /**
     * Second rendering step. Each held-back item is pushed into the section whose id equals the
     * item's queryId, and each remaining MiddleSection is then converted and appended. Every item
     * is cast to BaseChatItem; a failed cast or a push error is logged and stops the remaining
     * pushes. Loading is still hidden after a caught error, because hideLoading sits outside the
     * try.
     */
    @JvmStatic
    fun renderShareChatItems(itemsToRemove: List<LuiItem>, sections: ArrayList<MiddleSection>, listComponent: ListComponent, luiList: LuiList?) {
        ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.stackFromEnd(false)
        try {
            // 首条文本渲染
            for (luiItem in itemsToRemove) {
                // An item is skipped without notice when luiList is null or no section matches its
                // queryId.
                val targetSection = luiList?.getSectionById((luiItem as BaseChatItem).queryId)
                logger.info("queryFavoriteDetail, index 0, pushItem: ${luiItem.id}")

                targetSection?.pushItem(luiItem)

            }
            // 卡片渲染
            if (sections.isNotEmpty()) {
                logger.info("queryFavoriteDetail, after remove 0, sections is not empty")
                for (middleSection in sections) {
                    logger.info("queryFavoriteDetail, after remove 0, pushSection: ${middleSection.sectionId}")

                    luiList?.pushSection(SectionHelper.convertSectionFromHistory(middleSection))
                }
            } else {
                logger.info("queryFavoriteDetail, after remove 0, sections is empty")
            }


        } catch (e: Exception) {
            logger.error("queryFavoriteDetail, onSuccess error: " + e.message, e)
        }

        hideLoading(listComponent)
    }

    /**
     * Builds a FlashAppInfo with share metadata, taking the source from the VOPB and adding the
     * scene step FLASH_APP_SHARE_PAGE, then tries a remix launch. The list component only supplies
     * a context.
     */
    @JvmStatic
    fun renderShareFlashAppView(vopb: FlashAppInfoVOPB, listComponent: ListComponent) {
        val params = HashMap<String, String>()
        params["flash_from_action_source"] = FromSource.SHARE.value
        val flashAppInfo = FlashAppInfo()
        flashAppInfo.flashAppInfoPB = vopb
        flashAppInfo.metadata = FlashMetadataHelper.createSchemaShareMetadata()
        val metadata = flashAppInfo.metadata
        metadata.source = vopb.source ?: ""
        flashAppInfo.metadata.sceneStep.add("FLASH_APP_SHARE_PAGE")
        logger.info("renderShareFlashApp, flashApp source: ${flashAppInfo.metadata.source}")
        val context = listComponent.view?.context ?: app()
        // The view's context is used if it is a FragmentActivity, otherwise the top activity. If
        // neither is one, the fallback opens without a launch attempt.
        val activity = context as? FragmentActivity ?: ActivityHelper.getTopActivity() as? FragmentActivity
        if (activity == null) {
            logger.error("renderShareFlashApp, no FragmentActivity for remix launch")
            FlashAppMyCreationFallbackHelper.openFallback(flashAppInfo, false, params)
            return
        }
        val target: FlashAppMyCreationNavigationTarget? = RemixLauncher.launch(
            activity, vopb, flashAppInfo.metadata, "share", fallbackToMyCreation = true
        )
        // Only a returned target whose route is flashAppMyCreation counts as handled. A null
        // target or any other route also goes to openFallback with the SHARE source param.
        if (target?.route == "flashAppMyCreation") {
            return
        }
        FlashAppMyCreationFallbackHelper.openFallback(flashAppInfo, false, params)
    }

    /**
     * Direct toast with the same fixed text startLoadStareInfoV2 uses when no server message is
     * available.
     */
    @JvmStatic
    fun showFailToastView() {
        ToastUtils.showCustomToast(app(), "网络超时，请重试", Toast.LENGTH_SHORT)
    }

    /**
     * Direct counterparts of the posted showLoading and hideLoading; they act on the component at
     * once and log the call.
     */
    @JvmStatic
    fun showLoadingView(listComponent: ListComponent) {
        logger.info("showLoading")
        listComponent.showLoading()
    }

    @JvmStatic
    fun hideLoadingView(listComponent: ListComponent) {
        logger.info("hideLoading")
        listComponent.hideLoading()
    }

    /**
     * Shows msg as given, without the empty check that showToast applies.
     */
    @JvmStatic
    fun showToastMessage(msg: String) {
        ToastUtils.showCustomToast(app(), msg, Toast.LENGTH_SHORT)
    }
}
