/*
 * Loads one saved favorite conversation by id and shows it in the favorite-scene chat list. When
 * the view is created, loadData reads "favoriteId" from the start params. queryFavoriteDetail
 * answers from FavoriteDetailCache or from an RPC, and caches each successful RPC result.
 * handleDetailResult turns the JSON content into ChatContentVOPB records, groups them into
 * MiddleSections by queryId and posts the first section with a 32 ms delay. pushSectionsToLuiList
 * then adds that section and posts the held-back items and remaining sections 8 ms later. Any
 * failure along the way shows the empty view and hides the bottom bar.
 */
package com.pelrilia.leopard.favorite.component

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteDetailQueryResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.modelmanager.HistoryDataManager
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.conversation.ui.BaseUserItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.favorite.FavoriteDetailCache
import com.pelrilia.leopard.favorite.sevice.FavoriteBottomService
import com.pelrilia.leopard.favorite.sevice.FavoriteEmptyService
import com.pelrilia.leopard.favorite.sevice.FavoriteToolBarService
import com.pelrilia.leopard.favorite.sevice.QueryFavoriteService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

import kotlin.reflect.KClass
import com.pelrilia.leopard.favorite.listener.FavoriteLoadCallback
import com.pelrilia.leopard.favorite.listener.PushItemsTask
import com.pelrilia.leopard.favorite.listener.SectionAppendTask

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FavoriteHelperComponent : UIComponent(), QueryFavoriteService {

    /**
     * Set in onViewCreated; loadData does nothing while this is null, and its context drives the
     * RPC loading indicator.
     */
    private var rootView: View? = null
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoriteHelperComponent")
    /**
     * True only when the last handled favorite's status equals "CC"; it is reassigned on every
     * valid detail result.
     */
    private var statusCc = false
    /**
     * Main-looper handler used to post the delayed list-building tasks, so the list changes run on
     * the UI thread.
     */
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * 收藏详情查询结果处理。
     *
     */
    private fun handleDetailResult(success: Boolean, pb: FavoriteDetailQueryResultPB?) {
        // Any of these shows the empty state: a failed call, no result, no favoriteInfo, or a
        // resultCode other than 200. The result is logged only when it exists.
        if (!success || pb == null || pb.favoriteInfo == null || pb.resultCode != 200) {
            if (pb != null) {
                logger.info("queryFavoriteDetail, fail: $success, pb: ${JSON.toJSONString(pb)}")
            }
            componentContext.findService(FavoriteEmptyService::class)?.changeVisible(View.VISIBLE)
            componentContext.findService(FavoriteBottomService::class)?.changeVisible(View.INVISIBLE)
            return
        }
        val info = pb.favoriteInfo
        // TextUtils.equals is null-safe, so a missing status just gives false.
        statusCc = TextUtils.equals(info.status, "CC")

        // A null content or title becomes "", so the empty check below covers both the null and
        // the blank case.
        val content = info.content ?: ""
        val title = info.title ?: ""
        logger.info("queryFavoriteDetail, isStatusCC: $statusCc, title: $title, content=$content")

        componentContext.findService(FavoriteToolBarService::class)?.updateTitle(title)
        logger.info("queryFavoriteDetail, content: $content")
        if (TextUtils.isEmpty(content)) {
            logger.info("queryFavoriteDetail, content is empty")
            componentContext.findService(FavoriteEmptyService::class)?.changeVisible(View.VISIBLE)
            componentContext.findService(FavoriteBottomService::class)?.changeVisible(View.INVISIBLE)
            return
        }

        // Any exception while parsing or building sections lands in the outer catch, which shows
        // the empty state.
        try {
            //解析成json数组从而转换成 ChatContentVOPB 列表
            val jsonArray = JSON.parseArray(content)
            if (jsonArray.isEmpty()) {
                logger.info("queryFavoriteDetail, convert jsonArray is empty")
                componentContext.findService(FavoriteEmptyService::class)?.changeVisible(View.VISIBLE)
                componentContext.findService(FavoriteBottomService::class)?.changeVisible(View.INVISIBLE)
                return
            }
            val contentList: MutableList<ChatContentVOPB> = mutableListOf()

            // Each element is read twice: once as a typed ChatContentVOPB bean, and once as a raw
            // JSONObject to rebuild extInfo.
            jsonArray.forEach {
                val item = JSON.parseObject(it.toString(), ChatContentVOPB::class.java)

                //手动处理 extInfo 字段，从JSONObject转换为RPC要求的 MapStringString
                val jsonItemObj : JSONObject?= it as? JSONObject
                jsonItemObj?.let {jsonitem->

                    if(jsonitem.containsKey("extInfo")) {
                        // The cast throws if extInfo is not a JSON object, which ends the whole
                        // parse in the outer catch.
                        val extInfoObject = jsonitem.get("extInfo") as JSONObject

                        // Each key/value pair becomes an entry with the key in tag 1 and
                        // value.toString() in tag 2. For example, {"a":1} gives one entry
                        // ("a","1").
                        val rpcEntries = ArrayList<EntryStringString>()
                        extInfoObject.entries.forEach {  entry ->
                            val stringEntry = EntryStringString()
                            stringEntry.fillTagValue(1, entry.key)
                            stringEntry.fillTagValue(2, entry.value.toString())
                            rpcEntries.add(stringEntry)
                        }

                        val mapPB = MapStringString()
                        mapPB.fillTagValue(1,rpcEntries)
                        item.extInfo = mapPB
                    }

                }

                if (item != null) {
                    logger.info("queryFavoriteDetail, chatlist: $item")
                    item.subList?.let { subList ->
                        logger.info("queryFavoriteDetail, subList.size: ${subList.size}")
                    }
                }

                // Records without sub-items are added as they are; return@forEach only moves on to
                // the next array element.
                if (item?.subList.isNullOrEmpty()) {
                    contentList.add(item)
                    return@forEach
                }

                (it as? JSONObject)?.let { itJSON ->

                    (itJSON.get("subList") as? JSONArray)?.forEach { subListItem ->
                        val subListItemJSON = (subListItem as? JSONObject)
                        // A missing queryId becomes "", so it can only match a sub-item whose
                        // queryId is also empty.
                        val subQueryId = subListItemJSON?.getString("queryId")?:""
                        logger.info("queryFavoriteDetail, subQueryId: $subQueryId")
                        // Only a matching "flashApp" sub-item gets its extInfo rebuilt from the
                        // raw JSON; other sub-items keep whatever the bean parse produced.
                        val flashappVOPB = findFlashAppSubItem(item, subQueryId)
                        flashappVOPB?.run {
                            subListItemJSON?.let { subJson ->
                                if(subJson.containsKey("extInfo")) {
                                    val extInfoObject = subJson.get("extInfo") as JSONObject

                                    val rpcEntries = ArrayList<EntryStringString>()
                                    extInfoObject.entries.forEach {  entry ->
                                        val stringEntry = EntryStringString()
                                        stringEntry.fillTagValue(1, entry.key)
                                        stringEntry.fillTagValue(2, entry.value.toString())
                                        rpcEntries.add(stringEntry)
                                    }

                                    val mapPB = MapStringString()
                                    mapPB.fillTagValue(1,rpcEntries)
                                    extInfo = mapPB
                                }
                            }

                        }
                    }
                }
                // The parent record is added once, after its flash-app sub-items were patched in
                // place.
                contentList.add(item)
            }

            if (contentList.isEmpty()) {
                logger.info("queryFavoriteDetail, convert contentList is empty")
                componentContext.findService(FavoriteEmptyService::class)?.changeVisible(View.VISIBLE)
                componentContext.findService(FavoriteBottomService::class)?.changeVisible(View.INVISIBLE)
                return
            }

            // Wraps the list in a result marked successful with code 200, so HistoryDataManager
            // can filter it like a chat-history reply. A filter error is only logged.
            val chatListPB = ChatRecordQueryResultPB()
            chatListPB.chatList = contentList
            chatListPB.resultCode = 200
            chatListPB.success = true
            chatListPB.resultMsg = "success"
            try {
                HistoryDataManager.filterRPCHistory(chatListPB)
            } catch (ex: Exception) {
                logger.error("queryFavoriteDetail, filterRPCHistory error: ${ex.message}", ex)
            }

            val profile = AccountManagerService.getUserProfile()
            val sections = ArrayList<MiddleSection>()
            // Records with the same queryId share one section, searched across every section built
            // so far. For example, queryIds A, B, A give two sections, and A holds records 1 and
            // 3.
            contentList.forEachIndexed { _, chatContent ->
                var section = findSectionById(chatContent.queryId, sections)
                if (section == null) {
                    logger.info("forEachIndexed, new section")
                    section = MiddleSection()
                    try {
                        // The fifth argument is true when this record's hashCode equals the
                        // hashCode of the list's last record.
                        HistoryDataManager.combineSection(section, chatListPB, chatContent, true, chatContent.hashCode() == contentList.last().hashCode(), true)
                    } catch (ex: Exception) {
                        logger.error("forEachIndexed, combineSection error, e = ${ex.message}", ex)
                    }
                    // The new section is kept even if combineSection threw.
                    sections.add(section)
                } else {
                    try {
                        HistoryDataManager.combineSection(section, chatListPB, chatContent, true, chatContent.hashCode() == contentList.last().hashCode(), true)
                    } catch (ex: Exception) {
                        logger.error("forEachIndexed, new section combineSection error, e = ${ex.message}", ex)
                    }
                }

                // Each HtmlItem gets metadata from createFavoriteData(isAppInFR) with the listed
                // fields copied from its old metadata. Fields not copied keep the values the
                // factory gave.
                section.items.forEach {   item ->

                    if (item is HtmlItem) {
                        logger.info("queryFavoriteDetail, set flash metadata")
                        //将原来的metadata替换为FavoriteMetaData
                        item.metadata = FlashMetadataHelper.createFavoriteData(item.isAppInFR).apply {
                            this.createTime = item.metadata.createTime
                            this.mainScript = item.metadata.mainScript
                            this.packageUrl = item.metadata.packageUrl
                            this.prompt = item.metadata.prompt
                            this.relatedBizId = item.metadata.relatedBizId
                            this.summary = item.metadata.summary
                            this.artifactDesc = item.metadata.artifactDesc
                            this.interactInfo = item.metadata.interactInfo
                            this.status = item.metadata.status
                            this.author = item.metadata.author
                            this.authorAvatar = item.metadata.authorAvatar
                            this.originInstanceId = item.metadata.originInstanceId

                        }
                        // An HtmlItem without an author is credited to the current account
                        // profile, with null profile fields stored as "".
                        if (item.originAuthor == null) {
                            logger.info("appendHistoryDataInUIThread, new section set originAuthor, queryId = " + item.id)
                            item.originAuthor = OriginAuthor().apply {
                                userId = profile.userId ?: ""
                                alipayUserId = profile.alipayUserId ?: ""
                                nickName = profile.nickname ?: ""
                                avatar = profile.avatar ?: ""
                                gender = profile.gender ?: ""
                                extInfo.entries.add(MapStringEntity("svipMemberFlag", FlashAppConvert.convertSelfVipFlag()))
                                extInfo.entries.add(MapStringEntity("signature", UserProfileHelper.getIntroduction()))

                            }
                        }
                    }

                }

            }

            // The sections list cannot be empty here: contentList is non-empty, and every record
            // either joins or adds a section. The rest of the list stays in the same order for
            // later pushing.
            val firstSection = sections.removeAt(0)

            // 首个section延迟推送，其余section在其后追加
            mainHandler.postDelayed(SectionAppendTask(firstSection, this, sections), 2 * 16)

        } catch (ex: Exception) {
            logger.error("queryFavoriteDetail, onSuccess error: ${ex.message}", ex)
            componentContext.findService(FavoriteEmptyService::class)?.changeVisible(View.VISIBLE)
            componentContext.findService(FavoriteBottomService::class)?.changeVisible(View.INVISIBLE)
        }
    }

    /**
     * 添加section到列表
     */
    private fun pushSectionsToLuiList(section: MiddleSection, component: FavoriteHelperComponent, sections: ArrayList<MiddleSection>) {


        // If no messenger is registered for the favorite scene, luiList is null and the adds and
        // pushes are skipped. The visibility switch below still runs.
        val luiMessenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_QUERY_FAVORITE.scene)
        val luiList = luiMessenger?.luiList

        // Only user items and think-text lists stay in the first section. For example, [user,
        // think, html] keeps user and think, and the html item is held back to be pushed later.
        val removedList = ArrayList<LuiItem>()
        section.items.forEach { item ->
            when (item) {
                is BaseUserItem, is ThinkTextListItem -> {
                    // 保留在首个section中
                }

                else -> {
                    removedList.add(item)
                }
            }
        }
        // Items are removed before conversion, so the converted section holds only the kept items.
        section.items.removeAll(removedList)

        val newSection = SectionHelper.convertSectionFromHistory(section)
        // Stack-from-end is on while the divider and the first section are added;
        // pushItemsAndSections turns it off again.
        ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_QUERY_FAVORITE.scene)?.stackFromEnd(true)
        val newList = ArrayList<LuiSection>()
        newList.add(SectionHelper.createAIDividerDefaultSection())
        newList.add(newSection)
        luiList?.addAll(newList, true)
        // The held-back items and remaining sections follow 8 ms later on the main thread.
        mainHandler.postDelayed(PushItemsTask(removedList, sections, component, luiList), 8)
        // The empty view is hidden and the bottom bar shown right after the add, whether or not a
        // list was found.
        component.componentContext.findService(FavoriteEmptyService::class)?.changeVisible(View.GONE)
        component.componentContext.findService(FavoriteBottomService::class)?.changeVisible(View.VISIBLE)
    }

    /**
     *  push单条或多条item
     */
    private fun pushItemsAndSections(
        removedList: List<LuiItem>,
        sections: ArrayList<MiddleSection>,
        component: FavoriteHelperComponent,
        luiList: LuiList?
    ) {
        val luiMessenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_QUERY_FAVORITE.scene)
        // Stack-from-end is turned off before the items and sections are pushed.
        luiMessenger?.stackFromEnd(false)
        try {
            removedList.forEach {
                // Each item goes into the list section whose id equals its queryId and is dropped
                // if none exists. A non-BaseChatItem makes the cast throw, which is caught and
                // skips everything still to be pushed, including the sections.
                val section = luiList?.getSectionById((it as BaseChatItem).queryId)
                component.logger.info("queryFavoriteDetail, index 0, pushItem: ${it.id}")
                section?.pushItem(it)
            }
            if (sections.isNotEmpty()) {
                component.logger.info("queryFavoriteDetail, after remove 0, sections is not empty")
                // The remaining sections are converted and pushed in their original order.
                sections.forEach {
                    component.logger.info("queryFavoriteDetail, after remove 0, pushSection: ${it.sectionId}")
                    luiList?.pushSection(SectionHelper.convertSectionFromHistory(it))
                }
            } else {
                component.logger.info("queryFavoriteDetail, after remove 0, sections is empty")
            }
        } catch (ex: Exception) {
            component.logger.error("queryFavoriteDetail, onSuccess error: ${ex.message}", ex)
        }
    }

    /**
     * Returns the first sub-item with the given queryId and type "flashApp". The return inside the
     * inline forEach leaves the whole function.
     */
    private fun findFlashAppSubItem(chatContentVOPB: ChatContentVOPB, queryId: String) : ChatContentVOPB?{
        if(!chatContentVOPB.subList.isNullOrEmpty()){
            chatContentVOPB.subList.forEach {
                if(it.queryId == queryId && it.itemType == "flashApp"){
                    return it
                }
            }
        }
        return null
    }

    /**
     * Linear search that returns the first section whose sectionId equals the given id, or null.
     */
    private fun findSectionById(sectionId: String, sessions: ArrayList<MiddleSection>): MiddleSection? {
        sessions.forEach {
            if (it.sectionId == sectionId) return it
        }
        return null
    }

    override fun defineServices(): Array<KClass<*>> = arrayOf(QueryFavoriteService::class)

    override fun layoutResource(): Int = R.layout.biz_block_favorite_helper

    override fun loadData() {
        if (rootView == null) {
            logger.info("queryFavoriteDetail, rootView is null")
            return
        }
        // A missing favoriteId becomes "" and is still queried.
        val favoriteId = componentContext.startParams.getString("favoriteId")

        // The cast to the two-argument function type is unchecked, so the parameter types are not
        // verified at runtime.
        @Suppress("UNCHECKED_CAST")
        queryFavoriteDetail(rootView!!.context, favoriteId ?: "", FavoriteLoadCallback(this) as (Boolean, FavoriteDetailQueryResultPB?) -> Unit)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The view is stored before loadData runs, because loadData returns early while rootView
        // is null.
        rootView = view
        loadData()
    }

    override fun queryFavoriteDetail(context: Context, favoriteId: String, call: (success: Boolean, pb: FavoriteDetailQueryResultPB?) -> Unit) {
        logger.info("queryFavoriteDetail, favoriteId: $favoriteId")
        // On a cache hit the callback runs synchronously with success true, and no RPC or loading
        // indicator is used. The handler still checks resultCode and favoriteInfo.
        val pbCache = FavoriteDetailCache.getFavoriteDetail(favoriteId)
        // 有缓存
        if (pbCache != null) {
            call(true, pbCache)
            return
        }
        logger.info("queryFavoriteDetail, cache is null")
        Rpc.queryFavoriteDetail()
            .assembleReq(favoriteId)
            .loading(context)
            .request2(object : RpcCallback<FavoriteDetailQueryResultPB>() {

                // A logging failure is swallowed; the callback then receives (false, null), which
                // leads to the empty state.
                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    try {
                        logger.info("queryFavoriteDetail, onSuccess: ${JSON.toJSONString(error)}")
                    } catch (ex: Exception) {

                    }
                    call(false, null)
                }

                override fun onSuccess(t: FavoriteDetailQueryResultPB) {
                    try {
                        logger.info("queryFavoriteDetail, onSuccess: ${JSON.toJSONString(t)}")
                    } catch (ex: Exception) {
                        logger.error("queryFavoriteDetail, onSuccess error: ${ex.message}", ex)
                    }
                    // Later calls for the same id then get it without a request.
                    FavoriteDetailCache.saveFavoriteDetailAsync(t)
                    call(true, t)
                }
            })
    }

    /**
     * Screenshots the last section in the favorite list, using that section's id as the queryId.
     */
    override fun saveImage() {
        logger.info("saveImage")

        val messenger = ServiceLoader.findService(
            Messenger::class, ComponentScene.SCENE_QUERY_FAVORITE.scene
        )
        val luiList = messenger?.luiList
        if (luiList == null || luiList.section.isEmpty()) {
            logger.info("saveImage, luiList or data-list is null")
            return
        }
        val queryId = luiList.section.last().id
        if (TextUtils.isEmpty(queryId)) {
            logger.info("saveImage, queryId is empty")
            return
        }
        // The cast requires the last section to be a DefaultSection. Its first item, which must be
        // a BaseChatItem, supplies sessionId and sceneCode.
        val leopardSection = luiList.section.last() as DefaultSection
        val lastItem = leopardSection.items.firstOrNull()
        if (lastItem == null || lastItem !is BaseChatItem) {
            logger.info("saveImage, item is null")
            return
        }

        ServiceLoader.findService(
            Messenger::class, ComponentScene.SCENE_QUERY_FAVORITE.scene
        )?.takeScreenshot(lastItem.sessionId, queryId, lastItem.sceneCode)
    }

    /**
     * Static forwarders that let any holder of a component reference run its private list-building
     * steps.
     */
    companion object {
        @JvmStatic
        fun addSectionToList(section: MiddleSection, component: FavoriteHelperComponent, sections: ArrayList<MiddleSection>) =
            component.pushSectionsToLuiList(section, component, sections)

        @JvmStatic
        fun dispatchPushItems(items: List<LuiItem>, sections: ArrayList<MiddleSection>, component: FavoriteHelperComponent, list: LuiList?) =
            component.pushItemsAndSections(items, sections, component, list)

        @JvmStatic
        fun onDetailQueried(component: FavoriteHelperComponent, success: Boolean, pb: FavoriteDetailQueryResultPB?): Any {
            component.handleDetailResult(success, pb)
            return Unit
        }
    }
}
