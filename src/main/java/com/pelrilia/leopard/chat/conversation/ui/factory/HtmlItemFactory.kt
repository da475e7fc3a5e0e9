/*
 * Builds HtmlItem chat entries for the conversation UI from four kinds of input: live
 * ChatResult/ChatItem pairs, stored ChatContentVOPB history records, FlashAppInfoVOPB app
 * descriptions and sync JSON payloads. Every path fills the item's identity fields (queryId,
 * sessionId, sectionId, an itemId of the form "<type>_<queryId>" or "html_<queryId>") and an
 * extInfo key/value list, then calls fillMetadataFromExtInfo so non-empty extInfo values land in
 * the item's FlashMetadata. History records also keep their subList twice, as a JSON string built
 * by convertSubListToHtmlItem and as raw fragments whose "flashApp" entries override artifact
 * fields and register AsyncContent records. Most steps catch Throwable and log, so a bad field
 * usually leaves defaults instead of failing the whole item.
 */
package com.pelrilia.leopard.chat.conversation.ui.factory

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.util.FlashAppDetailCache
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.FlashDataSwitch
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRef
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.sync.FlashAppSyncDecode
import com.pelrilia.leopard.chat.conversation.sync.flashapp.ArtifactStatus
import com.pelrilia.leopard.chat.conversation.sync.flashapp.AsyncContent
import com.pelrilia.leopard.chat.conversation.sync.flashapp.AsyncContentItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.fr.HtmlFragmentMeta
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.flashApp.fragment.square.monitor.LingGuangPerfMonitor
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class HtmlItemFactory : UiItemFactory {

    companion object {

        /**
         * Shared by every companion helper and both instance methods; all log lines carry the
         * "HtmlItemFactory" tag.
         */
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("HtmlItemFactory")

        /**
         * The EXT_KEY_* names are used in three places: enrichExtInfoWithFlashAppInfo writes them,
         * fillMetadataFromExtInfo reads them, and updateIfNotEmpty maps each one to a
         * FlashMetadata field. A new key needs all three places, or its value is stored but never
         * reaches metadata.
         */
        private const val EXT_KEY_RELATED_BIZ_ID = "relatedBizId"

        private const val EXT_KEY_MAIN_SCRIPT = "mainScript"

        private const val EXT_KEY_PACKAGE_URL = "packageUrl"

        private const val EXT_KEY_PROMPT = "prompt"

        /**
         * Despite the name, updateIfNotEmpty copies this key into metadata.artifactDesc, not into
         * a title field.
         */
        private const val EXT_KEY_TITLE = "title"

        private const val EXT_KEY_SUMMARY = "summary"

        private const val EXT_KEY_CREATE_TIME = "createTime"

        private const val EXT_KEY_INTERACT_INFO = "interactInfo"

        private const val EXT_KEY_STATUS = "status"

        private const val EXT_KEY_AUTHOR_AVATAR = "authorAvatar"

        private const val EXT_KEY_AUTHOR = "author"

        private const val EXT_KEY_ORIGIN_INSTANCE_ID = "originInstanceId"

        /**
         * Scans extInfo.entries in order and returns the value of the first entry whose key equals
         * findKey. It returns "" when extInfo or its entries are null or empty, when nothing
         * matches, and when the scan throws. A matching entry's value is passed through as is,
         * which is why the return type is nullable and callers add ?: "".
         */
        fun findExtInfoByKey(data: ChatContentVOPB, findKey: String): String?{
            if (data.extInfo == null || data.extInfo.entries == null || data.extInfo.entries.isEmpty()) {
                logger.info("findExtInfo: extInfo is empty or null, findKey:$findKey")
                return ""
            }
            try {
                // First match wins, so a later entry with the same key is never seen by this
                // lookup.
                for (entity in data.extInfo.entries) {
                    if (TextUtils.equals(findKey, entity.key)) {
                        logger.info("findExtInfo: findKey:$findKey, value:" + entity.value)
                        return entity.value
                    }
                }
            } catch (error: Throwable) {
                logger.error("findExtInfo findKey:$findKey  error:", error)
            }
            return ""
        }

        /**
         * 解析toolMap字段，包含uniqueId和fileUrl
         * 格式示例: {"uniqueId": "xxx", "fileUrl": "xxx"}
         * 支持对象数组: [{"uniqueId": "id1", "fileUrl": "url1"}, {"uniqueId": "id2", "fileUrl": "url2"}]
         */
        private fun parseToolMap(tool: String?): Map<String, String>? {
            // Returns a map from uniqueId to fileUrl, or null when the input is null or empty,
            // cannot be parsed, starts with neither '[' nor '{', or yields no entries. For
            // example, '[{"uniqueId":"a","fileUrl":"u"},{"fileUrl":"v"}]' gives {a=u}, because the
            // second object has no uniqueId and is skipped.
            if (tool.isNullOrEmpty()) {
                logger.info("parseToolMap: tool is null or empty")
                return null
            }
            
            return try {
                // Trimming first keeps JSON with leading whitespace out of the unknown-format
                // branch, which checks only the first character.
                val trimmedTool = tool.trim()
                
                // 支持 JSON 对象数组和单个对象两种格式
                val toolMap = hashMapOf<String, String>()
                
                if (trimmedTool.startsWith("[")) {
                    // 对象数组格式
                    val toolArray = JSON.parseArray(trimmedTool)
                    if (toolArray == null || toolArray.isEmpty()) {
                        logger.info("parseToolMap: parsed array is null or empty, tool=$tool")
                        return null
                    }
                    
                    // Elements that are not JSON objects are skipped. A missing fileUrl is stored
                    // as "". A repeated uniqueId keeps the value of its last occurrence.
                    for (item in toolArray) {
                        if (item is JSONObject) {
                            val uniqueId = item.getString("uniqueId")
                            val fileUrl = item.getString("fileUrl") ?: ""
                            if (uniqueId != null) {
                                toolMap[uniqueId] = fileUrl
                            }
                        }
                    }
                } else if (trimmedTool.startsWith("{")) {
                    // 单个对象格式
                    val jsonObject = JSON.parseObject(trimmedTool)
                    if (jsonObject == null || jsonObject.isEmpty()) {
                        logger.info("parseToolMap: parsed object is null or empty, tool=$tool")
                        return null
                    }
                    
                    // A stored tool (getToolString) is already an id-to-url map.
                    val uniqueId = jsonObject.getString("uniqueId")
                    val fileUrl = jsonObject.getString("fileUrl") ?: ""
                    if (uniqueId != null) {
                        toolMap[uniqueId] = fileUrl
                    } else {
                        // Fallback for the id-to-url shape: every key becomes an id and its value
                        // is stored via toString, so {"id1":"u1","id2":null} gives id1=u1 and
                        // id2="".
                        jsonObject.forEach { (key, value) ->
                            toolMap[key] = value?.toString() ?: ""
                        }
                    }
                } else {
                    logger.info("parseToolMap: unknown format, tool=$tool")
                    return null
                }
                
                logger.info("parseToolMap: success, size=${toolMap.size}")
                // An empty result is turned into null, so callers only have one value meaning "no
                // tools".
                if (toolMap.isNotEmpty()) toolMap else null
            } catch (e: Throwable) {
                logger.error("parseToolMap: error, tool=$tool", e)
                null
            }
        }

        /**
         * 解析ref字段，包含data和title
         */
        private fun parseRef(ref: String?): GRPCRef? {
            // Expects an object with a "title" and a "data" field. "data" is read as a string and
            // parsed as a JSON array of GRPCRefData. The result is null when the input is empty,
            // when the object parses to null, when data is empty, or when any step throws. In each
            // of those cases the title is dropped too.
            if (ref.isNullOrEmpty()) {
                return null
            }

            return try {
                val refObject = JSON.parseObject(ref)
                if (refObject == null) {
                    logger.info("parseRef: parsed object is null, ref=$ref")
                    return null
                }
                
                val grpcRef = GRPCRef()
                grpcRef.data = refObject.getString("data")
                grpcRef.title = refObject.getString("title")
                
                // 解析data字段中的JSON数组
                if (TextUtils.isEmpty(grpcRef.data)) {
                    logger.info("parseRef: ref data is empty, ref=$ref")
                    return null
                }
                
                // If data is not a valid GRPCRefData array, parseArray throws and the catch below
                // returns null instead of a GRPCRef with an empty list.
                grpcRef.list.addAll(JSON.parseArray(grpcRef.data, GRPCRefData::class.java))
                logger.info("parseRef: success, size=${grpcRef.list.size}")
                grpcRef
            } catch (e: Throwable) {
                logger.error("parseRef: error, ref=$ref", e)
                null
            }
        }

        /**
         * A missing, empty or non-numeric value gives 0, so "123" becomes 123 and "abc" becomes 0.
         * Callers treat 0 as "not set".
         */
        private fun findLongValue(extInfo: MapString, key: String): Long {
            val value = findMapStringValue(extInfo, key)
            return value.toLongOrNull() ?: 0L
        }

        /**
         * Returns the first matching entry's value. A missing key or a null value becomes "".
         */
        private fun findMapStringValue(extInfo: MapString, key: String): String {
            return extInfo.entries.firstOrNull { TextUtils.equals(it.key, key) }?.value.orEmpty()
        }

        /**
         * Empty values are never stored, so absent source fields add no blank keys. A key that is
         * already present keeps its value, so anything already in extInfo takes precedence over
         * the value offered here.
         */
        private fun putExtInfoIfAbsent(extInfo: MapString, key: String, value: String) {
            if (value.isEmpty()) {
                return
            }
            if (extInfo.entries == null || extInfo.entries.isNotEmpty()) {
                val exists = extInfo.entries.any { TextUtils.equals(it.key, key) }
                if (!exists) {
                    extInfo.entries.add(MapStringEntity(key, value))
                }
            } else {
                extInfo.entries.add(MapStringEntity(key, value))
            }
        }

        /**
         * Turns each array element into one HtmlFragmentMeta. The type is resolved as "itemType",
         * then "type", then defaultItemType. For example, with default "html", {"type":"text"}
         * gives "text" and {} gives "html". The booleans use getBooleanValue, so missing flags
         * read as false.
         */
        fun convertArrayToHtmlItem(array: JSONArray, defaultItemType: String): ArrayList<HtmlFragmentMeta>{
            if (array.isEmpty()) {
                logger.info("convertSubListToHtmlItem, subList is empty or null ")
                return ArrayList<HtmlFragmentMeta>()
            }
            val list = ArrayList<HtmlFragmentMeta>()
            for (obj in array) {
                // A non-object element is replaced by an empty object rather than skipped, so the
                // output list always has the same length as the input.
                val jsonObj = if (obj is JSONObject) obj else JSONObject()
                val fragmentMeta = HtmlFragmentMeta()
                // 直接从根级别读取各个字段
                fragmentMeta.content = jsonObj.getString("content") ?: ""
                fragmentMeta.type = jsonObj.getString("itemType") ?: ""
                if (TextUtils.isEmpty(fragmentMeta.type) ) {
                    logger.info("convertArrayToHtmlItem, itemType is empty, use defaultItemType=$defaultItemType")
                    fragmentMeta.type = jsonObj.getString("type") ?: defaultItemType
                }
                
                fragmentMeta.sessionId = jsonObj.getString("sessionId") ?: ""
                fragmentMeta.queryId = jsonObj.getString("queryId") ?: ""
                fragmentMeta.success = jsonObj.getBooleanValue("success")
                fragmentMeta.hasNext = jsonObj.getBooleanValue("hasNext")
                fragmentMeta.sceneCode = jsonObj.getString("sceneCode") ?: ""
                
                // 解析extInfo字段
                val extStr = jsonObj.getString("extInfo") ?: ""
                try {
                    // extInfo arrives as a JSON string nested inside the fragment. If parsing
                    // fails, the error is logged and extInfo keeps whatever value HtmlFragmentMeta
                    // already had.
                    fragmentMeta.extInfo = JSON.parseObject(extStr)
                } catch (error: Throwable) {
                    logger.error("convertArrayToHtmlItem error, extStr=$extStr ", error)
                }
                
                fragmentMeta.error = jsonObj.getString("error") ?: ""
                
                list.add(fragmentMeta)
            }
            return list
        }

        /**
         * Reverses convertSubListToHtmlItem. It parses the string, normalises each element through
         * convertArrayToHtmlItem, and builds a ChatContentVOPB from each fragment. The fragment's
         * error string goes into status. JSON that fails to parse is not caught here, so the
         * exception reaches the caller.
         */
        fun convertSubListToChatContentVOPB(subListStr: String, itemType: String): ArrayList<ChatContentVOPB> {
            if (subListStr.isEmpty()) {
                logger.info("convertSubListToHtmlItem, subList is empty or null ")
                return ArrayList<ChatContentVOPB>()
            }
            logger.info("convertSubListToHtmlItem, subListStr=$subListStr")
            val subList  = JSON.parseArray(subListStr)
            val fragmentList = convertArrayToHtmlItem(subList, itemType)
            val result = ArrayList<ChatContentVOPB>()
            for(f in fragmentList) {
                val item = ChatContentVOPB()
                item.content = f.content
                item.itemType = f.type
                item.sessionId = f.sessionId
                item.queryId = f.queryId
                item.status = f.error
                item.itemType = f.type
                item.sceneCode = f.sceneCode

                // The fragment's extInfo is not split back into separate entries. Instead, the
                // whole object is serialised into a single entry, with tag 1 set to
                // "htmlContentCtx" and tag 2 set to the JSON text.
                val context = EntryStringString()
                context.fillTagValue(1, "htmlContentCtx")
                context.fillTagValue(2, f.extInfo.toJSONString())

                val entryList = ArrayList<EntryStringString>()
                entryList.add(context)

                val ext = MapStringString()
                ext.fillTagValue(1, entryList)
                item.extInfo = ext

                result.add(item)
            }
            return result
        }

        /**
         * Produces one JSON object per sub-item, using the field names that convertArrayToHtmlItem
         * reads, so the result can be fed back through it. hasNext is always false, and extInfo is
         * stored as a JSON string. Only the status "CC" survives: it gives error "CC" and success
         * true. Any other status, such as "X", gives error "" and success false.
         */
        fun convertSubListToHtmlItem(item: ChatContentVOPB): JSONArray {
            if (item.subList == null || item.subList.isEmpty()) {
                logger.info("convertSubListToHtmlItem, subList is empty or null ")
                return JSONArray()
            }
            
            // 直接按照subList结构转换，每个fragment在根级别包含各个字段
            val subList = JSONArray()
            for (subItem in item.subList) {
                val fragment = JSONObject()
                fragment["content"] = subItem.content
                fragment["itemType"] = subItem.itemType
                fragment["sessionId"] = subItem.sessionId
                fragment["queryId"] = subItem.queryId
                fragment["sceneCode"] = subItem.sceneCode ?: ""
                fragment["hasNext"] = false
                fragment["extInfo"] = JsonUtil.toJson(subItem.extInfo)
                val status = subItem.status ?: ""
                val error = if (TextUtils.equals("CC", status)) "CC" else ""
                fragment["error"] = error
                fragment["success"] = TextUtils.equals("CC", status)
                
                subList.add(fragment)
            }
            
            return subList;
        }

        /**
         * relatedBizId is read as "sceneCode|sessionId|queryId". For example, "s|sess|q" gives
         * scene s, session sess and query q. The parts are read in the order index 1, then 2, then
         * 0, so "s|sess" sets the session to "sess", throws at index 2, and leaves queryId and
         * sceneCode as "". The item's own sessionId comes from the parameter.
         */
        fun createFlashAppItem(data: FlashAppInfoVOPB, sessionId: String): AbstractItem? {
            // 从relatedBizId中解析sceneCode、sessionId和queryId
            val relatedBizId = data.relatedBizId ?: ""
            val relatedIds = relatedBizId.split('|')
            var artifactQueryId = ""
            var artifactSessionId = ""
            var artifactSceneCode = ""
            try {
                artifactSessionId = relatedIds[1]
                artifactQueryId = relatedIds[2]
                artifactSceneCode = relatedIds[0]
            } catch (error: Exception) {
                logger.error("createFlashAppItem, relatedBizId: $relatedBizId", error)
            }
            logger.info("createFlashAppItem, artifactQueryId=$artifactQueryId, artifactSessionId=$artifactSessionId, artifactSceneCode=$artifactSceneCode")

            try {
                // Uses the same "html_<queryId>" form as createSyncFlashItem and createSyncItem,
                // not the "<type>_<queryId>" form used by the other two creators.
                val itemId = "html_${artifactQueryId}"
                logger.info("createFlashAppItem, itemId=$itemId, itemType=flashApp, mainScript=${data.mainScript}, packageUrl=${data.packageUrl}")
                val uItem = HtmlItem()
                uItem.queryId = artifactQueryId
                uItem.sessionId = sessionId
                uItem.sectionId = artifactQueryId
                uItem.itemId = itemId
                uItem.grpcItemId = "1"
                uItem.history = true
                uItem.hasNext = false
                uItem.isDelta = false
                uItem.content = ""
                uItem.type = "flashApp"
                uItem.instanceId = data.instanceId ?: ""
                uItem.sceneCode = artifactSceneCode
                // The height is looked up by artifactId and version, with a null version passed as
                // "".
                uItem.documentHeight = FlashAppDetailCache.getDocumentHeight(data.artifactId, data.version ?: "")
                logger.info("createFlashAppItem, documentHeight=${uItem.documentHeight}， queryId=$artifactQueryId")
                uItem.resultCode = 200

                try {
                    // extInfo starts from a conversion of data.extInfo, and the keys below are
                    // appended with add. If one of these keys was already present, it now appears
                    // twice, and first-match lookups such as findMapStringValue and
                    // ExtInfoHelper-style scans return the original value. artifactStatus is
                    // always written as RUNNING here, whatever data.status holds.
                    uItem.extInfo = ExtInfoHelper.convertCreativeMapString(data.extInfo)
                    uItem.extInfo.entries.add(MapStringEntity("artifactStatus", ArtifactStatus.RUNNING.value))
                    uItem.extInfo.entries.add(MapStringEntity("artifactId", data.artifactId ?: ""))
                    uItem.extInfo.entries.add(MapStringEntity("artifactVersion", data.version ?: ""))
                    // An appInstanceId that already has a value in data.extInfo is kept, and
                    // data.instanceId is only used when it is missing or empty.
                    if(ExtInfoHelper.findValue(uItem.extInfo, "appInstanceId").isEmpty()) {
                        uItem.extInfo.entries.add(MapStringEntity("appInstanceId", data.instanceId?:""))
                    }
                    uItem.extInfo.entries.add(MapStringEntity("artifactName", data.appName ?: ""))
                    var coverImage = ""
                    if(data.coverImage != null && data.coverImage.imageUrl != null) {
                        coverImage = data.coverImage.imageUrl
                    }
                    uItem.extInfo.entries.add(MapStringEntity("artifactCoverImage", coverImage))

                    // With the switch on, only non-empty fields are copied onto the item.
                    // Otherwise artifactId, version and name stay at HtmlItem defaults and exist
                    // only in extInfo. instanceId was already set from data above.
                    if (FlashDataSwitch.enableSyncMixData()) {
                        if (!TextUtils.isEmpty(data.artifactId)) {
                            uItem.artifactId = data.artifactId
                            logger.info("createFlashAppItem, artifactId=${uItem.artifactId}")
                        }
                        if (!TextUtils.isEmpty(data.version)) {
                            uItem.artifactVersion = data.version
                            logger.info("createFlashAppItem, artifactVersion=${uItem.artifactVersion}")
                        }
                        if (!TextUtils.isEmpty(data.appName)) {
                            uItem.artifactName = data.appName
                            logger.info("createFlashAppItem, artifactName=${uItem.artifactName}")
                        }
                        if (!TextUtils.isEmpty(data.instanceId)) {
                            uItem.instanceId = data.instanceId
                            logger.info("createFlashAppItem, instanceId=${uItem.instanceId}")
                        }
                    }
                    // 把闪应用信息补充进 extInfo 和 metadata
                    enrichExtInfoWithFlashAppInfo(uItem.extInfo, data)
                    // The order matters. fillMetadataFromFlashAppInfo overwrites every metadata
                    // field from data, and then fillMetadataFromExtInfo overwrites those with any
                    // non-empty extInfo values. For example, if data.appDesc is "A" and extInfo
                    // has title "B", artifactDesc ends up "B".
                    fillMetadataFromFlashAppInfo(uItem.metadata, data)
                    fillMetadataFromExtInfo(uItem.metadata, uItem.extInfo)
                } catch (error: Throwable) {
                    // A failure in this block is logged, and the item is still returned with
                    // whatever extInfo and metadata were filled before the error.
                    logger.error("convertArrayToHtmlItem error, ", error)
                }
                return uItem
            } catch (error: Throwable) {
                // Only a failure while building the base item returns null.
                logger.error("createSyncItem error", error)
            }
            return null
        }

        /**
         * Reads the artifact fields from the JSON string under "extInfo" and builds a non-history
         * flash item with a fresh extInfo in which appFavorited is always "false". If the first
         * block throws, every field it has not yet read stays "", but the item is still built. A
         * null parse result also yields "" for each field.
         */
        fun createSyncFlashItem(
            itemContent: JSONObject,
            queryId: String,
            sessionId: String,
            sceneCode: String
        ): AbstractItem?{
            var status = ""
            var artifactId = ""
            var appInstanceId = ""
            var version = ""
            var appName = ""
            var summary = ""
            var coverImage = ""
            var desc = ""
            try
            {
                val extStr = itemContent.getString("extInfo") ?: ""

                // artifactStatus 真实状态
                status = JSON.parseObject(extStr)?.getString("artifactStatus") ?: ""
                artifactId = JSON.parseObject(extStr)?.getString("artifactId") ?: ""
                version = JSON.parseObject(extStr)?.getString("artifactVersion") ?: ""
                appInstanceId = JSON.parseObject(extStr)?.getString("appInstanceId") ?: ""
                status = JSON.parseObject(extStr)?.getString("artifactStatus") ?: ""
                appName = JSON.parseObject(extStr)?.getString("artifactName") ?: ""
                coverImage = JSON.parseObject(extStr)?.getString("artifactCoverImage") ?: ""
                desc = JSON.parseObject(extStr)?.getString("artifactDesc") ?: ""
                summary = JSON.parseObject(extStr)?.getString("artifactSummary") ?: ""
                logger.info("createSyncFlashItem, artifactId=${artifactId}, appInstanceId=${appInstanceId}, artifactVersion=$version, artifactStatus=$status")
                if (artifactId.isNotEmpty()) {
                    // The monitor is called only when artifactId is non-empty, and it passes
                    // whether the cover image is empty along with the artifact, instance and query
                    // ids.
                    LingGuangPerfMonitor.reportSuccessWithEmpty("4144", TextUtils.isEmpty(coverImage), hashMapOf("artifactId" to artifactId, "instanceId" to appInstanceId, "queryId" to queryId))
                }
            }catch (error: Throwable) {
                logger.error("createSyncFlashItem error, itemContent=${itemContent} ", error)
            }


            try {
                // itemId is read only for logging; grpcItemId is fixed at "1" here, whereas
                // createSyncItem copies the payload's itemId.
                val itemId = itemContent.getString("itemId") ?: "1"
                val content = itemContent.getString("content") ?: ""
                val itemType = itemContent.getString("itemType") ?: "html"
                logger.info("createSyncItem, itemId=$itemId, content=$content, itemType=$itemType")
                val uItem = HtmlItem()
                uItem.queryId = queryId
                uItem.sessionId = sessionId
                uItem.sectionId = queryId
                uItem.sceneCode = sceneCode
                uItem.itemId = "html_$queryId"
                uItem.grpcItemId = "1"
                // Sync items are marked as not history, unlike createFlashAppItem, which marks its
                // items as history.
                uItem.history = false
                uItem.hasNext = false
                uItem.isDelta = false
                uItem.content = content
                uItem.type = itemType
                uItem.instanceId = appInstanceId
                uItem.artifactName = appName
                uItem.artifactVersion = version
                uItem.artifactId = artifactId
                uItem.resultCode = 200

                // Every value read above is written, including empty ones, so the keys are always
                // present even when the payload lacked them.
                val extInfo = MapString()
                extInfo.entries.add(MapStringEntity("appFavorited", "false"))
                extInfo.entries.add(MapStringEntity("appInstanceId", uItem.instanceId))
                extInfo.entries.add(MapStringEntity("artifactStatus", status))
                extInfo.entries.add(MapStringEntity("artifactId", artifactId))
                extInfo.entries.add(MapStringEntity("artifactVersion", version))
                extInfo.entries.add(MapStringEntity("appInstanceId", appInstanceId))
                extInfo.entries.add(MapStringEntity("artifactName", appName))
                extInfo.entries.add(MapStringEntity("artifactCoverImage", coverImage))
                extInfo.entries.add(MapStringEntity("artifactDesc", desc))
                extInfo.entries.add(MapStringEntity("artifactSummary", summary))
                uItem.extInfo = extInfo
                fillMetadataFromExtInfo(uItem.metadata, uItem.extInfo)
                return uItem
            } catch (error: Throwable) {
                logger.error("createSyncItem error, itemContent=${itemContent} ", error)
            }
            return null
        }

        /**
         * Builds a plain, non-history item from a sync payload without any artifact fields. itemId
         * defaults to "1" and becomes grpcItemId, itemType defaults to "html", and no extInfo is
         * assigned, so the HtmlItem default remains.
         */
        fun createSyncItem(
            itemContent: JSONObject,
            queryId: String,
            sessionId: String,
            sceneCode: String
        ): AbstractItem?{

        try {
                val itemId = itemContent.getString("itemId") ?: "1"
                val content = itemContent.getString("content") ?: ""
                val itemType = itemContent.getString("itemType") ?: "html"
                logger.info("createSyncItem, itemId=$itemId, content=$content, itemType=$itemType")
                val uItem = HtmlItem()
                uItem.queryId = queryId
                uItem.sessionId = sessionId
                uItem.sectionId = queryId
                uItem.sceneCode = sceneCode
                uItem.itemId = "html_$queryId"
                uItem.grpcItemId = itemId
                uItem.history = false
                uItem.hasNext = false
                uItem.isDelta = false
                uItem.content = content
                uItem.type = itemType
                uItem.resultCode = 955
                return uItem
            } catch (error: Throwable) {
                logger.error("createSyncItem error, itemContent=${itemContent} ", error)
            }
            return null
        }

        /**
         * Copies FlashAppInfoVOPB fields into extInfo under the EXT_KEY names, but only when they
         * are non-empty and not already present. A null createTime becomes "0", which is non-empty
         * and so is stored; fillMetadataFromExtInfo later skips it through its greater-than-zero
         * check.
         */
        private fun enrichExtInfoWithFlashAppInfo(extInfo: MapString, data: FlashAppInfoVOPB) {
            putExtInfoIfAbsent(extInfo, EXT_KEY_CREATE_TIME, (data.createTime ?: 0L).toString())
            putExtInfoIfAbsent(extInfo, EXT_KEY_MAIN_SCRIPT, data.mainScript ?: "")
            putExtInfoIfAbsent(extInfo, EXT_KEY_PACKAGE_URL, data.packageUrl ?: "")
            putExtInfoIfAbsent(extInfo, EXT_KEY_PROMPT, data.prompt ?: "")
            putExtInfoIfAbsent(extInfo, EXT_KEY_RELATED_BIZ_ID, data.relatedBizId ?: "")
            putExtInfoIfAbsent(extInfo, EXT_KEY_STATUS, data.status ?: "")
            putExtInfoIfAbsent(extInfo, EXT_KEY_AUTHOR, data.author ?: "")
            val avatar = data.originAuthor?.avatar ?: ""
            putExtInfoIfAbsent(extInfo, EXT_KEY_AUTHOR_AVATAR, avatar)
            // 把已有的 appInstanceId 记为 originInstanceId
            putExtInfoIfAbsent(extInfo, EXT_KEY_ORIGIN_INSTANCE_ID, ExtInfoHelper.findValue(extInfo, "appInstanceId"))
        }

        /**
         * Overwrites a metadata field only when extInfo gives a positive createTime or a non-empty
         * string, so it layers on top of existing metadata. In createHistoryUiItem it runs again
         * for each flashApp fragment, so later fragments override earlier ones.
         */
        private fun fillMetadataFromExtInfo(metadata: FlashMetadata, extInfo: MapString) {
            findLongValue(extInfo, EXT_KEY_CREATE_TIME).takeIf { it > 0 }?.let { metadata.createTime = it }
            updateIfNotEmpty(metadata, EXT_KEY_MAIN_SCRIPT, findMapStringValue(extInfo, EXT_KEY_MAIN_SCRIPT))
            updateIfNotEmpty(metadata, EXT_KEY_PACKAGE_URL, findMapStringValue(extInfo, EXT_KEY_PACKAGE_URL))
            updateIfNotEmpty(metadata, EXT_KEY_PROMPT, findMapStringValue(extInfo, EXT_KEY_PROMPT))
            updateIfNotEmpty(metadata, EXT_KEY_RELATED_BIZ_ID, findMapStringValue(extInfo, EXT_KEY_RELATED_BIZ_ID))
            updateIfNotEmpty(metadata, EXT_KEY_SUMMARY, findMapStringValue(extInfo, EXT_KEY_SUMMARY))
            updateIfNotEmpty(metadata, EXT_KEY_TITLE, findMapStringValue(extInfo, EXT_KEY_TITLE))
            updateIfNotEmpty(metadata, EXT_KEY_INTERACT_INFO, findMapStringValue(extInfo, EXT_KEY_INTERACT_INFO))
            updateIfNotEmpty(metadata, EXT_KEY_STATUS, findMapStringValue(extInfo, EXT_KEY_STATUS))
            updateIfNotEmpty(metadata, EXT_KEY_AUTHOR, findMapStringValue(extInfo, EXT_KEY_AUTHOR))
            updateIfNotEmpty(metadata, EXT_KEY_AUTHOR_AVATAR, findMapStringValue(extInfo, EXT_KEY_AUTHOR_AVATAR))
            updateIfNotEmpty(metadata, EXT_KEY_ORIGIN_INSTANCE_ID, findMapStringValue(extInfo, EXT_KEY_ORIGIN_INSTANCE_ID))
        }

        /**
         * Keys without a branch here are ignored silently, and empty values never clear a field
         * that is already set.
         */
        private fun updateIfNotEmpty(metadata: FlashMetadata, key: String, value: String) {
            if (value.isEmpty()) {
                return
            }
            when (key) {
                EXT_KEY_MAIN_SCRIPT -> metadata.mainScript = value
                EXT_KEY_PACKAGE_URL -> metadata.packageUrl = value
                EXT_KEY_PROMPT -> metadata.prompt = value
                EXT_KEY_RELATED_BIZ_ID -> metadata.relatedBizId = value
                EXT_KEY_SUMMARY -> metadata.summary = value
                EXT_KEY_TITLE -> metadata.artifactDesc = value
                EXT_KEY_INTERACT_INFO -> metadata.interactInfo = value
                EXT_KEY_STATUS -> metadata.status = value
                EXT_KEY_AUTHOR -> metadata.author = value
                EXT_KEY_AUTHOR_AVATAR -> metadata.authorAvatar = value
                EXT_KEY_ORIGIN_INSTANCE_ID -> metadata.originInstanceId = value
            }
        }

        /**
         * Sets every field unconditionally, including empty values, and resets interactInfo to "".
         * Because of this it must run before fillMetadataFromExtInfo, or the extInfo values would
         * be lost. A null settingParams becomes "".
         */
        private fun fillMetadataFromFlashAppInfo(metadata: FlashMetadata, data: FlashAppInfoVOPB) {
            metadata.createTime = data.createTime ?: 0L
            metadata.mainScript = data.mainScript ?: ""
            metadata.packageUrl = data.packageUrl ?: ""
            metadata.prompt = data.prompt ?: ""
            metadata.relatedBizId = data.relatedBizId ?: ""
            metadata.interactInfo = ""
            metadata.summary = data.appSummary ?: ""
            metadata.artifactDesc = data.appDesc ?: ""
            metadata.status = data.status ?: ""
            metadata.author = data.author ?: ""
            metadata.authorAvatar = data.originAuthor?.avatar ?: ""
            metadata.originInstanceId =
                FlashAppInfoHelper.findExtValue(data, "appInstanceId")
            metadata.apiInfo = data.apiInfo ?: ""
            metadata.settingParams = data.settingParams?.let {
                FlashAppInfoHelper.convertSettingParamsStr(it)
            }.orEmpty()
        }
    }

    /**
     * Rebuilds a stored record in stages: the base fields and metadata, the top-level extInfo
     * flags, the serialised subList and raw fragments, the async records for flashApp sub-items,
     * and finally the overrides from flashApp fragments. Each stage has its own try block, and a
     * failure returns the item as built so far, skipping the later stages. itemId is
     * "<itemType>_<queryId>", for example "html_q1".
     */
    override fun createHistoryUiItem(data: ChatRecordQueryResultPB, item: ChatContentVOPB): AbstractItem {
        val itemType = item.itemType
        logger.info("createHistoryUiItem, itemType=${itemType}")
        // chatList is only logged; nothing from it reaches the item.
        if (data.chatList != null && data.chatList.isNotEmpty()) {
            logger.info(
                "createHistoryUiItem, chatList size:${data.chatList.size}"
            )
        }
        val uItem = HtmlItem()
        uItem.history = true
        uItem.hasNext = false
        uItem.content = item.content ?: ""
        uItem.queryId = item.queryId ?: ""
        uItem.itemId = "${itemType}_${item.queryId}"
        uItem.type = item.itemType ?: ""
        uItem.sectionId = item.queryId ?: ""
        uItem.sessionId = item.sessionId ?: ""
        uItem.isDelta = item.delta ?: false
        uItem.grpcItemId = item.itemId ?: ""
        uItem.sceneCode = item.sceneCode ?: ""
        uItem.toolMap = parseToolMap(item.tool)
        uItem.ref = parseRef(item.ref)
        uItem.extInfo = ExtInfoHelper.convertMapString(item.extInfo)
        fillMetadataFromExtInfo(uItem.metadata, uItem.extInfo)
        try {
            // Every matching entry is assigned in turn, so with a duplicated key the last entry
            // wins here, unlike the first-match helpers.
            for(entity in uItem.extInfo.entries) {
                if (TextUtils.equals(entity.key, "appFavorited")) {
                    logger.info("createHistoryUiItem, isAppFavorite=${entity.value}")
                    uItem.isAppFavorite = TextUtils.equals(entity.value, "true")
                }
                if (TextUtils.equals(entity.key, "appInstanceId")) {
                    logger.info("createHistoryUiItem, instanceId=${entity.value}")
                    uItem.instanceId = entity.value ?: ""
                }
                if (TextUtils.equals(entity.key, "artifactId")) {
                    logger.info("createUiItem, artifactId=${entity.value}")
                    uItem.artifactId = entity.value ?: ""
                }
                if (TextUtils.equals(entity.key, "artifactVersion")) {
                    logger.info("createUiItem, artifactVersion=${entity.value}")
                    uItem.artifactVersion = entity.value ?: ""
                }
                if (TextUtils.equals(entity.key, "artifactName")) {
                    logger.info("createUiItem, artifactName=${entity.value}")
                    uItem.artifactName = entity.value ?: ""
                }
            }
        }catch (error: Throwable) {
            logger.error("createHistoryUiItem error ", error)
        }
        try {
            // The same subList is kept twice: as a JSON string in the shape convertArrayToHtmlItem
            // reads, and as the raw ChatContentVOPB list in htmlFragments that the later stages
            // use.
            uItem.subList = convertSubListToHtmlItem(item).toJSONString()
            logger.info("createHistoryUiItem, subList=${uItem.subList}")
            uItem.htmlFragments.addAll(if (item.subList == null || item.subList.isEmpty()) ArrayList<ChatContentVOPB>() else item.subList)
        }catch (error: Throwable) {
            logger.error("createHistoryUiItem error ", error)
            return uItem
        }

        try {
            if (item.subList != null && item.subList.isNotEmpty())
            // Only "flashApp" sub-items get records. The key combines the sub-item's queryId and
            // sessionId with the parent's sceneCode, so sub-items producing the same key overwrite
            // each other.
            for(subItem in item.subList) {
                logger.info("createHistoryUiItem, subList itemType=${subItem.itemType}")
                if (subItem.itemType != "flashApp")continue
                val key = FlashAppSyncDecode.assembleRecordKey(subItem.queryId, subItem.sessionId, item.sceneCode)
                uItem.asyncRecords[key] = createAsyncRecord(subItem)
                logger.info("createHistoryUiItem, add asyncRecord, key=$key")
            }
        }catch (error: Throwable) {
            logger.error("createHistoryUiItem error ", error)
            return uItem
        }

        try {
            if (item.subList != null && item.subList.isNotEmpty())
                for(subItem in item.subList) {
                    logger.info("createHistoryUiItem, subList itemId=${subItem.itemId}, queryId=${subItem.queryId}, sessionId=${subItem.sessionId}")
                }
        }catch (error: Throwable) {
            logger.error("createHistoryUiItem error ", error)
            return uItem
        }

        try {
            // Inside this loop, item is the fragment, which shadows the method parameter.
            for(item in uItem.htmlFragments) {
                if (!TextUtils.equals(item.itemType, "flashApp"))continue
                val isAppFavorite = findExtInfoByKey(item, "appFavorited") ?: ""
                val instanceId = findExtInfoByKey(item, "appInstanceId") ?: ""
                val artifactId = findExtInfoByKey(item, "artifactId") ?: ""
                val artifactVersion = findExtInfoByKey(item, "artifactVersion") ?: ""
                val artifactName = findExtInfoByKey(item, "artifactName") ?: ""
                // Only non-empty fragment values override, so a flashApp fragment replaces the
                // artifact fields and favourite flag set from the top-level extInfo. With several
                // flashApp fragments, the last one wins.
                if (!TextUtils.isEmpty(isAppFavorite)) {
                    logger.info("createHistoryUiItem, sublist flash app isAppFavorite=${isAppFavorite}")
                    uItem.isAppFavorite = TextUtils.equals(isAppFavorite, "true")
                }
                if (!TextUtils.isEmpty(artifactId)) {
                    uItem.artifactId = artifactId
                    logger.info("createHistoryUiItem, sublist flash app artifactId=${uItem.artifactId}")
                }
                if (!TextUtils.isEmpty(instanceId)) {
                    uItem.instanceId = instanceId
                    logger.info("createHistoryUiItem, sublist flash app instanceId=${uItem.instanceId}")
                }
                if (!TextUtils.isEmpty(artifactVersion)) {
                    uItem.artifactVersion = artifactVersion
                    logger.info("createHistoryUiItem, sublist flash app artifactVersion=${uItem.artifactVersion}")
                }
                if (!TextUtils.isEmpty(artifactName)) {
                    uItem.artifactName = artifactName
                    logger.info("createHistoryUiItem, sublist flash app artifactName=${uItem.artifactName}")
                }
                fillMetadataFromExtInfo(uItem.metadata, ExtInfoHelper.convertMapString(item.extInfo))
            }
        }catch (error: Throwable) {
            logger.error("createHistoryUiItem error ", error)
            return uItem
        }

        return uItem
    }

    /**
     * Builds an item from a live streamed chunk. hasNext is true until the chunk reports finished,
     * and itemId is "<type>_<queryId>". The artifact fields come from the chunk's extInfo with
     * last-entry-wins, but unlike history records, appFavorited is not read.
     */
    override fun createUiItem(data: ChatResult, item: ChatItem): AbstractItem {
        val itemType = item.type
        val uItem = HtmlItem()
        uItem.content = item.content
        uItem.queryId = data.queryId
        uItem.itemId = "${itemType}_${data.queryId}"
        uItem.sectionId = data.queryId
        uItem.traceId = data.traceId
        uItem.sessionId = data.sessionId
        uItem.hasNext = !item.finished
        uItem.isDelta = data.delta
        uItem.type = item.type
        uItem.sceneCode = data.sceneCode
        // The item id is stored in its string form, whatever its type in ChatItem.
        uItem.grpcItemId = item.itemId.toString()
        uItem.extInfo = item.extInfo
        uItem.toolMap = parseToolMap(item.tool)
        uItem.ref = parseRef(item.ref)
        logger.info("createUiItem toolMap=${uItem.toolMap}, tool=${item.tool}, type=${item.type}")
        fillMetadataFromExtInfo(uItem.metadata, uItem.extInfo)
        try {
            for(entity in uItem.extInfo.entries) {
                if (TextUtils.equals(entity.key, "appInstanceId")) {
                    logger.info("createUiItem, instanceId=${entity.value}")
                    uItem.instanceId = entity.value ?: ""
                }
                if (TextUtils.equals(entity.key, "artifactId")) {
                    logger.info("createUiItem, artifactId=${entity.value}")
                    uItem.artifactId = entity.value ?: ""
                }
                if (TextUtils.equals(entity.key, "artifactVersion")) {
                    logger.info("createUiItem, artifactVersion=${entity.value}")
                    uItem.artifactVersion = entity.value ?: ""
                }
                if (TextUtils.equals(entity.key, "artifactName")) {
                    logger.info("createUiItem, artifactName=${entity.value}")
                    uItem.artifactName = entity.value ?: ""
                }
            }
        }catch (error: Throwable) {
            logger.error("createUiItem error ", error)
        }

        return uItem
    }

    fun getArtifactStatus(item: ChatContentVOPB): String{
        return ""
    }

    /**
     * Wraps one sub-item as an AsyncContent holding a single AsyncContentItem, stamped with the
     * current server time. The inner item is null, delta is false and artifactStatus is empty. The
     * container copies sceneCode, delta, queryId and sessionId from that entry, so its sceneCode
     * is the sub-item's own, even though createHistoryUiItem builds the map key with the parent's
     * sceneCode.
     */
    fun createAsyncRecord(item: ChatContentVOPB): AsyncContent{
        val recordItem = AsyncContentItem()
        recordItem.timestamp = ServerTimeUtils.getCurrentServerTime()
        recordItem.item = null
        recordItem.queryId = item.queryId ?: ""
        recordItem.sessionId = item.sessionId ?: ""
        recordItem.sceneCode = item.sceneCode ?: ""
        recordItem.delta = false
        recordItem.artifactStatus = ""
        recordItem.content = item.content ?: ""
        logger.info("createAsyncRecord, content=${recordItem.content}")
        val result = AsyncContent()
        result.list.add(recordItem)
        result.sceneCode = recordItem.sceneCode
        result.delta = recordItem.delta
        result.queryId = recordItem.queryId
        result.sessionId  = recordItem.sessionId
        return result
    }
}
