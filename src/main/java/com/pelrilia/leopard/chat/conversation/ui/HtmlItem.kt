/*
 * Holds one HTML answer in the chat list, with its sub-fragments (htmlFragments), async API
 * records and flash-app metadata. Fragments come in through addFastResearchMeta,
 * updateFastResearchMeta and updateFlashAppMeta. Each of these edits htmlFragments, rebuilds the
 * subList JSON through HtmlItemFactory.convertSubListToHtmlItem, and writes the row with
 * QueryDBHelper.insertOrUpdateHtml when the scene code is whitelisted and canSaveInDB allows it.
 * An item counts as a flash app when its own type is "flashApp" or any fragment's itemType is
 * "flashApp". That choice drives the metadata source and scene, the ArtifactInfo built for it, and
 * where the "appFavorited" flag is kept.
 */
package com.pelrilia.leopard.chat.conversation.ui

import android.graphics.Bitmap
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.chat.conversation.service.middle.FlashAppSource
import com.pelrilia.leopard.chat.conversation.sync.flashapp.AsyncContent
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.conversation.ui.factory.HtmlItemFactory
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.stream.HotSpot
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HtmlItem : ChatListItem(), ArtifactInfoProvider {
    // 文档高度
    var documentHeight = 0
    var bitmap: Bitmap? = null

    /** The flash app page this answer shows and its operation page, when it carries them. */
    var miniAppUrl: String? = null
    var miniAppOpUrl: String? = null

    //数据分析lottie历史渲染标记
    var canHistoryLottieShow: Boolean = false

    var hotSpots: List<HotSpot>? = null

    var debug = false

    //增量模式
    var deltaMode = false

    var htmlFeature = ""

    /**
     * JSON form of htmlFragments as HtmlItemFactory converts it. It is rebuilt after every
     * fragment change and passed as the subList column on each database write, so it goes stale if
     * htmlFragments is edited directly.
     */
    var subList: String = ""

    // 快研文本+图表
    var htmlFragments: ArrayList<ChatContentVOPB> = ArrayList()

    // 护灵中的接口异步调用
    var asyncRecords: HashMap<String, AsyncContent> = HashMap()
    var flashAppFallbackAsyncScripts: String? = null

    /**
     * While true, canSaveInDB returns false, so every write path here skips the database;
     * in-memory changes still happen.
     */
    var isFlashAppEdit: Boolean = false
        set(value) {
            field = value
        }

    var forceUpdateFR: Boolean = false

    /**
     * refreshFlashAppMetadataSource rewrites source, scene and originScene, and getArtifactInfo
     * fills spmInfo when it is empty.
     */
    var metadata: FlashMetadata = FlashMetadata()

    /**
     * Written into spmInfo, and compared with the fragment's "appInstanceId" ext entry before an
     * in-fragment favorite flag is changed.
     */
    var instanceId = ""
    var originAuthor: OriginAuthor? = null
    var artifactId: String = ""
    var artifactName: String = ""
    var isAppFavorite: Boolean = false
    var artifactVersion: String = ""

    var apiInvokeSyncJSONObject: String? = null

    override fun getId(): String
        = itemId

    /**
     * Copies only the fields listed below. metadata, instanceId, the artifact fields, miniAppUrl,
     * deltaMode and isFlashAppEdit are not set here and keep their defaults. htmlFragments and
     * asyncRecords are assigned by reference, so the copy and the original share one list and one
     * map: clear() or a fragment update on either changes both.
     */
    override fun copy(): ChatListItem {
        val newItem = HtmlItem()
        copy(newItem)
        newItem.documentHeight = documentHeight
        newItem.bitmap = bitmap
        newItem.hotSpots = hotSpots
        newItem.htmlFeature = htmlFeature
        newItem.subList = subList
        newItem.debug = debug
        newItem.htmlFragments = htmlFragments
        newItem.asyncRecords = asyncRecords
        newItem.flashAppFallbackAsyncScripts = flashAppFallbackAsyncScripts
        newItem.forceUpdateFR = forceUpdateFR
        newItem.sceneCode = sceneCode
        return newItem
    }

    /**
     * Looked up once per instance from the global service loader and tagged "HtmlItem" for every
     * log line below.
     */
    private var logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("HtmlItem")

    /**
     * Does nothing when the remote switch is off (it defaults to on) or when the item is not a
     * flash app. Otherwise any flashApp fragment gives IN_FR / HOME_IN_FR, and an item whose own
     * type is flashApp but has no such fragment gives CUSTOM / HOME_CREATE. originScene is
     * overwritten with the new scene each time.
     */
    fun refreshFlashAppMetadataSource() {
        if (!(ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigBoolean(
                "lp_refresh_flash_app_metadata_source_enable",
                true
            )
        ) {
            logger.info("refreshFlashAppMetadataSource disabled")
            return
        }
        if (!isFlashApp) {
            return
        }
        // Read once, because isAppInFR walks the fragment list on every access.
        val isFR = isAppInFR
        metadata.source = if (isFR) {
            FlashAppSource.IN_FR.source
        } else {
            FlashAppSource.CUSTOM.source
        }
        metadata.scene = if (isFR) {
            FlashAppScene.HOME_IN_FR.scene
        } else {
            FlashAppScene.HOME_CREATE.scene
        }
        metadata.originScene = metadata.scene
        logger.info("refreshFlashAppMetadataSource source=${metadata.source}, scene=${metadata.scene}")
    }

    /**
     * A non-empty metadata.source wins. Only when it is empty does the answer fall back to the
     * literals "fr" or "custom", chosen by isAppInFR.
     */
    fun getFlashAppSource(): String {
        if (!TextUtils.isEmpty(metadata.source)) {
            logger.info("getFlashAppSource metadata.source: ${metadata.source}")
            return metadata.source
        }

        if (isAppInFR) {
            return "fr"
        } else {
            return "custom"
        }
    }

    /**
     * Looks only at the item's own type. Example: type "html" with one fragment of itemType
     * "flashApp" gives isCustomFlashApp false, but isFlashApp and isAppInFR true.
     */
    val isCustomFlashApp: Boolean
        get() = type == "flashApp"


    val isFlashApp: Boolean
        get() = type == "flashApp" || htmlFragments.any { isHtmlFragmentTypeFlashApp(it) }

    /**
     * Upserts a fragment keyed by queryId. TextUtils.equals treats two nulls as equal, so a meta
     * with a null queryId replaces the first fragment that also has a null queryId. The whitelist
     * test uses the incoming meta's sceneCode, but the row is saved with this item's own
     * sceneCode. A failure during conversion or the write is logged and swallowed, and the list
     * change stays in place.
     */
    fun addFastResearchMeta(meta: ChatContentVOPB) {
        logger.info("addFastResearchMeta: ${meta.hashCode()}")
        // 按照queryId去标记已经存在的元素
        val already = htmlFragments.indexOfFirst {
            TextUtils.equals(
                it.queryId,
                meta.queryId
            )
        }
        logger.info("addFastResearchMeta already index: ${already}")
        // indexOfFirst gives -1 when no fragment matches, and then the meta is appended at the
        // end.
        if (already >= 0) {
            htmlFragments[already] = meta
        } else {
            htmlFragments.add(meta)
        }
        // Must run after the list changes, because the source and scene depend on which fragments
        // are now present.
        refreshFlashAppMetadataSource()
        try {
            // A throwaway wrapper whose subList is the live fragment list, so the converter reads
            // the current fragments without copying them.
            val tempItem = ChatContentVOPB()
            tempItem.subList = htmlFragments
            subList = HtmlItemFactory.convertSubListToHtmlItem(tempItem).toJSONString()
            if (ConfigHelper.isSceneCodeInDBWhiteList(meta.sceneCode) && canSaveInDB()) {
                logger.info("addFastResearchMeta sceneCode in whiteList: ${meta.sceneCode} now insertOrUpdateHtml")
                QueryDBHelper.insertOrUpdateHtml(
                    sessionId,
                    queryId,
                    content,
                    -1,
                    grpcItemId,
                    subList,
                    type,
                    getExtString(),
                    sceneCode
                )
            } else {
                logger.info("addFastResearchMeta sceneCode not in whiteList: ${meta.sceneCode}")
            }
        } catch (e: Exception) {
            logger.error("addFastResearchMeta error: ${e.message}", e)
        }
    }

    /**
     * Empties the fragments and async records but leaves subList, metadata and the stored row as
     * they are; copies made by copy() lose them too.
     */
    fun clear() {
        logger.info("clear")
        htmlFragments.clear()
        asyncRecords.clear()
    }

    fun isFromWeb(): Boolean {
        return SceneCode.WEB.value == sceneCode
    }

    /**
     * ext info of the first flashApp fragment, converted to a MapString. It is an empty MapString
     * when no fragment is a flash app, so callers never get null.
     */
    val FRFlashAppFragmentExtInfo: MapString
        get() {
            var FRFlashAppFragment = FRFlashAppFragments.firstOrNull()
            if (FRFlashAppFragment == null) {
                logger.info("getFRFlashAppFragmentExtInfo fragment is null")
                return MapString()
            }
            var extInfo = ExtInfoHelper.convertMapString(FRFlashAppFragment.extInfo)
            return extInfo
        }

    /**
     * True as soon as any fragment has itemType "flashApp", whatever its sceneCode; this is the
     * same test flashAppFragments filters on.
     */
    val isAppInFR: Boolean
        get() {
            if (htmlFragments.isNotEmpty()) {
                htmlFragments.forEach {
                    if (isHtmlFragmentTypeFlashApp(it)) {
                        return true
                    }
                }
            }
            return false
        }

    /**
     * Builds a new list on each access, but the elements are the same fragment objects held in
     * htmlFragments, so editing one edits the stored fragment. It applies the same filter as
     * flashAppFragments.
     */
    val FRFlashAppFragments: ArrayList<ChatContentVOPB>
        get() {
            var FRFlashAppFragments = ArrayList<ChatContentVOPB>()
            for (fragment in htmlFragments) {
                if (isHtmlFragmentTypeFlashApp(fragment)) {
                    logger.info("getFRFlashAppFragments fragment queryId: ${fragment.queryId ?: ""}")
                    FRFlashAppFragments.add(fragment)
                }
            }
            return FRFlashAppFragments
        }

    /**
     * Picks fragments whose sceneCode is DEEP_INSIGHT or FACT_VERIFY, whatever their itemType, so
     * a flash-app fragment with one of those codes appears here as well.
     */
    val FRHtmlFragments: ArrayList<ChatContentVOPB>
        get() {
            var FRHtmlFragments = ArrayList<ChatContentVOPB>()
            for (fragment in htmlFragments) {
                if (isHtmlFragmentTypeFR(fragment)) {
                    logger.info("getFRHtmlFragments fragment queryId: ${fragment.queryId ?: ""}")
                    FRHtmlFragments.add(fragment)
                }
            }
            return FRHtmlFragments
        }

    val flashAppFragments: ArrayList<ChatContentVOPB>
        get() {
            var FRFlashAppFragments = ArrayList<ChatContentVOPB>()
            for (fragment in htmlFragments) {
                if (isHtmlFragmentTypeFlashApp(fragment)) {
                    logger.info("getFlashAppFragments fragment queryId: ${fragment.queryId ?: ""}")
                    FRFlashAppFragments.add(fragment)
                }
            }
            return FRFlashAppFragments
        }

    /**
     * Returns DRILL_DOWN fragments from htmlFragments, not entries of the asyncRecords map.
     */
    val FRAsyncRecords: ArrayList<ChatContentVOPB>
        get() {
            var FRAsyncRecords = ArrayList<ChatContentVOPB>()
            for (fragment in htmlFragments) {
                if (isHtmlFragmentTypeAsyncRequest(fragment)) {
                    FRAsyncRecords.add(fragment)
                }
            }
            return FRAsyncRecords
        }

    /**
     * Requires sceneCode DRILL_DOWN and an itemType other than "flashApp", so a drill-down flash
     * app is counted as a flash app and not as an async request.
     */
    fun isHtmlFragmentTypeAsyncRequest(htmlFragment: ChatContentVOPB): Boolean {
        return TextUtils.equals(htmlFragment.sceneCode, "DRILL_DOWN")
                && (!TextUtils.equals(
            htmlFragment.itemType,
            "flashApp"
        ))
    }

    fun isHtmlFragmentTypeFlashApp(htmlFragment: ChatContentVOPB): Boolean {
        return TextUtils.equals(htmlFragment.itemType, "flashApp")
    }

    fun isHtmlFragmentTypeFR(htmlFragment: ChatContentVOPB): Boolean {
        // 深研，事实验证
        return TextUtils.equals(htmlFragment.sceneCode, "DEEP_INSIGHT") || TextUtils.equals(htmlFragment.sceneCode, "FACT_VERIFY")
    }

    /**
     * Serializes the inherited extInfo with JsonUtil; every database write uses it as the ext
     * column, so extInfo edits must happen before this is called.
     */
    fun getExtString(): String {
        return JsonUtil.toJson(extInfo);
    }

    override fun getCopyText(): String {
        return content
    }

    /**
     * Returns null unless isFlashApp. Has a side effect: when spmInfo is empty it fills it once
     * with instance, artifact id and version, so later changes to those fields do not reach
     * spmInfo. Cover width and height that are missing or not numeric become 0. author and avatar
     * fall back to originAuthor, then to "". The origin instance id falls back to the
     * "appInstanceId" ext entry. extInfo comes from the first flashApp fragment when the app sits
     * in fragments, and otherwise from the item.
     */
    override fun getArtifactInfo(): ArtifactInfo? {
        if (!isFlashApp) {
            logger.info("getArtifactInfo not flash app")
            return null
        }
        val source = getFlashAppSource()
        logger.info("getArtifactInfo source: $source")
        if (TextUtils.isEmpty(metadata.spmInfo)) {
            val json = JSONObject()
            json.put("instance_id", instanceId)
            json.put("artifact_id", artifactId)
            json.put("artifact_version", artifactVersion)
            metadata.spmInfo = json.toString()
            logger.info("getArtifactInfo spmInfo is empty, fill it, spmInfo: ${metadata.spmInfo}")
        }
        return ArtifactInfo(
            instanceId,
            artifactId,
            artifactVersion,
            artifactName,
            source,
            fromSource,
            isAppFavorite,
            //cover
            ExtInfoHelper.findFlashAppExtInfo(this, "artifactCoverImage"),
            //coverWidth
            ExtInfoHelper.findFlashAppExtInfo(this, "artifactCoverImageWidth").toIntOrNull() ?: 0,
            //coverHeight
            ExtInfoHelper.findFlashAppExtInfo(this, "artifactCoverImageHeight").toIntOrNull() ?: 0,
            //flash
            metadata.createTime,
            metadata.mainScript,
            metadata.packageUrl,
            userQuery(),
            metadata.relatedBizId,
            metadata.summary,
            metadata.artifactDesc,
            metadata.interactInfo,
            metadata.status,
            metadata.author.ifEmpty { originAuthor?.nickName ?: "" },
            metadata.authorAvatar.ifEmpty { originAuthor?.avatar ?: "" },
            if (metadata.originInstanceId.isEmpty()) ExtInfoHelper.findFlashAppExtInfo(
                this,
                "appInstanceId"
            ) else metadata.originInstanceId,
            originAuthor = originAuthor,
            extInfo = if (isAppInFR) FRFlashAppFragmentExtInfo else extInfo,
            metadata = metadata
        )
    }

    /**
     * Marks the first fragment whose queryId equals queryid with status "CC" and keeps its
     * sceneCode for the whitelist test. With no match, sceneCode stays "" and that empty code goes
     * to the whitelist check, while subList is still rebuilt. The row is saved with the item's own
     * this.sceneCode, not the fragment's.
     */
    fun updateFastResearchMeta(queryid: String) {
        logger.info("updateFastResearchMeta")
        try {
            val tempItem = ChatContentVOPB()
            var sceneCode = ""
            for (fragment in htmlFragments) {
                if (queryid == fragment.queryId) {
                    fragment.status = "CC"
                    sceneCode = fragment.sceneCode
                    logger.error("updateFastResearchMeta query=${queryid} fragment status=CC content=${fragment.content}")
                    break
                }
            }

            tempItem.subList = htmlFragments
            subList = HtmlItemFactory.convertSubListToHtmlItem(tempItem).toJSONString()
            if (ConfigHelper.isSceneCodeInDBWhiteList(sceneCode) && canSaveInDB()) {
                logger.info("addFastResearchMeta sceneCode in whiteList: ${sceneCode} now insertOrUpdateHtml")
                QueryDBHelper.insertOrUpdateHtml(
                    sessionId,
                    queryId,
                    content,
                    -1,
                    grpcItemId,
                    subList,
                    type,
                    getExtString(),
                    this.sceneCode
                )
            } else {
                logger.info("addFastResearchMeta sceneCode not in whiteList: ${sceneCode}")
            }
        } catch (e: Exception) {
            logger.error("updateFastResearchMeta error: ${e.message}", e)
        }
    }

    fun canSaveInDB(): Boolean {
        return !isFlashAppEdit
    }

    /**
     * Items already loaded from history are not written back. Unlike the fragment paths, there is
     * no whitelist check, and it also passes getToolString().
     */
    override fun saveInDB() {
        logger.info("~~saveInDB")
        if (history) {
            return
        }
        if (!canSaveInDB()) {
            logger.info("canSaveInDB false")
            return
        }
        QueryDBHelper.insertOrUpdateHtml(
            sessionId,
            queryId,
            content,
            -1,
            grpcItemId,
            subList,
            type,
            getExtString(),
            sceneCode,
            getToolString()
        )
    }

    /**
     * Both branches store the same value, so a later record replaces an earlier one under the same
     * key; only the log text differs.
     */
    open fun updateAppRecord(key: String, asyncContent: AsyncContent) {
        if (asyncRecords.containsKey(key)) {
            logger.info("updateAppRecord key: ${key}, content: ${asyncContent.syncContent}")
            asyncRecords[key] = asyncContent
        } else {
            logger.info("addAppRecord key: ${key}, content: ${asyncContent.syncContent}")
            asyncRecords[key] = asyncContent
        }
    }

    /**
     * Only the first flashApp fragment is used, and only when it has extInfo and its
     * "appInstanceId" equals instanceId. If it has no "appFavorited" entry, nothing is added and
     * nothing is saved, unlike the non-fragment path in updateFavoriteStatusInDB. No whitelist
     * check applies to this write.
     */
    fun updateFRFavoriteStatusInDB(appFavorited: Boolean) {
        val item = htmlFragments.firstOrNull(predicate = {
            isHtmlFragmentTypeFlashApp(it)
        })
        if (item == null) {
            logger.info("updateFRFavoriteStatusInDB item is null")
            return
        }
        if (item.extInfo == null) {
            logger.info("updateFRFavoriteStatusInDB item.extInfo is null")
            return
        }
        val id = HtmlItemFactory.findExtInfoByKey(item, "appInstanceId")
        logger.info("updateFRFavoriteStatusInDB id: ${id}")
        if (!TextUtils.equals(id, instanceId)) {
            logger.info("updateFRFavoriteStatusInDB instanceId not match, id: ${id}, instanceId: $instanceId")
            return
        }

        // The loop variable shadows the fragment named item; from here on, item is one ext entry.
        for (item in item.extInfo.entries as MutableList<EntryStringString>) {
            if (item.key == "appFavorited") {
                logger.info("updateFRFavoriteStatusInDB appFavorited: ${appFavorited}")
                // Stored as the text "true" or "false", then subList is rebuilt so that the saved
                // JSON carries the new flag.
                item.value = appFavorited.toString()
                val tempItem = ChatContentVOPB()
                tempItem.subList = htmlFragments
                subList = HtmlItemFactory.convertSubListToHtmlItem(tempItem).toJSONString()
                if (canSaveInDB()) {
                    QueryDBHelper.insertOrUpdateHtml(
                        sessionId,
                        queryId,
                        content,
                        -1,
                        grpcItemId,
                        subList,
                        type,
                        getExtString(),
                        sceneCode
                    )
                    return
                } else {
                    return
                }
            }
        }
    }

    /**
     * Any error from the in-fragment path is caught and logged here. On the item path, the flag is
     * changed in memory even when editing blocks the save, so the next allowed save still writes
     * it.
     */
    fun updateFavoriteStatusInDB(appFavorited: Boolean) {
        if (isAppInFR) {
            logger.info("updateFavoriteStatusInDB isAppInFR, appFavorited: ${appFavorited}")
            try {
                updateFRFavoriteStatusInDB(appFavorited)
            } catch (e: Exception) {
                logger.error("updateFavoriteStatusInDB error: ${e.message}", e)
            }
            return
        }
        logger.info("updateFavoriteStatusInDB extInfo.entries: ${JSON.toJSONString(extInfo.entries)}")
        for (item in extInfo.entries) {
            if (item.key == "appFavorited") {
                logger.info("updateFavoriteStatusInDB appFavorited: ${appFavorited}")
                item.value = appFavorited.toString()
                if (canSaveInDB()) {
                    QueryDBHelper.insertOrUpdateHtml(
                        sessionId,
                        queryId,
                        content,
                        -1,
                        grpcItemId,
                        subList,
                        type,
                        getExtString(),
                        sceneCode
                    )
                } else {
                    return
                }
                return
            }
        }
        // Only reached when no "appFavorited" entry exists. Example: empty extInfo and true adds
        // ("appFavorited", "true"), and getExtString then includes it in the saved row.
        this.extInfo.entries.add(
            MapStringEntity(
                "appFavorited",
                appFavorited.toString()
            )
        )
        if (canSaveInDB()) {
            QueryDBHelper.insertOrUpdateHtml(
                sessionId,
                queryId,
                content,
                -1,
                grpcItemId,
                subList,
                type,
                getExtString(),
                sceneCode
            )
        } else {
            return
        }
    }

    /**
     * Matches on both queryId and sessionId and does not stop at the first hit: every matching
     * fragment gets its content and itemType replaced and its ext info merged, and each match
     * triggers its own rebuild and write. When nothing matches, the meta is dropped rather than
     * added, unlike addFastResearchMeta.
     */
    fun updateFlashAppMeta(meta: ChatContentVOPB) {
        logger.info("updateFlashAppMeta: ${meta.hashCode()}")
        try {
            // 按照queryId和sessionId更新已经存在的元素
            htmlFragments.forEach {
                if (TextUtils.equals(
                        it.queryId,
                        meta.queryId
                    ) && TextUtils.equals(it.sessionId, meta.sessionId)
                ) {
                    logger.info("updateFlashAppMeta queryId: ${meta.queryId} sessionId: ${meta.sessionId}")
                    it.content = meta.content
                    it.itemType = meta.itemType
                    it.extInfo = ExtInfoHelper.mergePBMapStrings(
                        it.extInfo,
                        meta.extInfo
                    )
                    refreshFlashAppMetadataSource()
                    val tempItem = ChatContentVOPB()
                    tempItem.subList = htmlFragments
                    subList =
                        HtmlItemFactory.convertSubListToHtmlItem(tempItem).toJSONString()
                    if (ConfigHelper.isSceneCodeInDBWhiteList(meta.sceneCode) && canSaveInDB()) {
                        logger.info("updateFlashAppMeta sceneCode in whiteList: ${meta.sceneCode} now insertOrUpdateHtml")
                        QueryDBHelper.insertOrUpdateHtml(
                            sessionId,
                            queryId,
                            content,
                            -1,
                            grpcItemId,
                            subList,
                            type,
                            getExtString(),
                            sceneCode
                        )
                    } else {
                        logger.info("updateFlashAppMeta sceneCode not in whiteList: ${meta.sceneCode}")
                    }
                }
            }

        } catch (e: Exception) {
            logger.error("addFastResearchMeta error: ${e.message}", e)
        }
    }
}
