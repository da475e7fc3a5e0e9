/*
 * Converts ext-info key/value lists between the app's MapString model and the RPC MapStringString
 * type, builds RPC ext-info from a JSON string holding an "entries" array, and finds, inserts,
 * updates and merges entries by key. It also reads and writes the ext-info of an HtmlItem whose
 * own type, or one of whose fragments' itemType, is "flashApp". A process-wide ConcurrentHashMap
 * keyed by queryId collects MapStrings: mergeExtInfo folds new entries into it and getExtInfo
 * reads them back. Many converters catch exceptions, log them and return an empty container
 * instead of throwing.
 */
package com.pelrilia.leopard.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务"
)
object ExtInfoHelper {
    /**
     * Resolved once, when the object is first used, so every method logs under the same tag.
     */
    private val logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("ExtInfoHelper")

    /**
     * Accumulated ext-info per queryId, written only by mergeExtInfo; nothing in this object
     * removes entries, so it grows with each distinct queryId.
     */
    private val extInfoMap: ConcurrentHashMap<String, MapString> =
        ConcurrentHashMap<String, MapString>()

    /**
     * Copies every entry whose key and value are both non-null into a new MapString; entries with
     * a null key or value are logged and skipped. For example, [(a,1),(b,null)] gives [(a,1)]. An
     * exception mid-loop returns the entries copied so far. It has the same logic as
     * convertMapString and convertSquareMapString.
     */
    fun convertCreativeMapString(map: MapStringString): MapString {
        val result = MapString()
        try {
            if (map.entries != null) {
                for (entry in map.entries!!) {
                    if (entry.key == null || entry.value == null) {
                        logger.error("convertMapString error key or value is null key: " + entry.key + " value: " + entry.value)
                    } else {
                        result.entries.add(MapStringEntity(entry.key, entry.value))
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("convertMapString error", e)
        }

        return result
    }

    /**
     * Each entry becomes an EntryStringString with the key passed as tag 1 and the value as tag 2,
     * and the list is set on the container as tag 1. Any exception discards the partly built list
     * and returns an empty MapStringString.
     */
    fun convertExtInfoPB(extInfo: MapString): MapStringString {
        try {
            val extInfoPB = MapStringString()
            val entries = ArrayList<EntryStringString>()
            for (entry in extInfo.entries) {
                val entryPB = EntryStringString()
                entryPB.fillTagValue(1, entry.key)
                entryPB.fillTagValue(2, entry.value)
                entries.add(entryPB)
            }
            extInfoPB.fillTagValue(1, entries)
            return extInfoPB
        } catch (e: Exception) {
            logger.error("convertExtInfoPB error", e)
            return MapStringString()
        }
    }

    fun convertMapString(map: MapStringString): MapString {
        val result = MapString()
        try {
            if (map.entries != null) {
                for (entry in map.entries!!) {
                    if (entry.key == null || entry.value == null) {
                        logger.error("convertMapString error key or value is null key: " + entry.key + " value: " + entry.value)
                    } else {
                        result.entries.add(MapStringEntity(entry.key, entry.value))
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("convertMapString error", e)
        }

        return result
    }

    fun convertSquareMapString(map: MapStringString): MapString {
        val result = MapString()
        try {
            if (map.entries != null) {
                for (entry in map.entries!!) {
                    if (entry.key == null || entry.value == null) {
                        logger.error("convertMapString error key or value is null key: " + entry.key + " value: " + entry.value)
                    } else {
                        result.entries.add(MapStringEntity(entry.key, entry.value))
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("convertMapString error", e)
        }

        return result
    }

    /**
     * Expects a JSON object whose "entries" array holds objects with "key" and "value", e.g.
     * {"entries":[{"key":"a","value":"1"}]} gives [(a,1)]. A null value is kept, but a missing
     * "entries" array, a null key or a non-object item throws, and the catch then returns an empty
     * MapString, so one bad item loses every entry.
     */
    fun createExtInfo(extInfo: String): MapString {
        if (TextUtils.isEmpty(extInfo)) {
            logger.info("extInfo is empty")
            return MapString()
        } else {
            try {
                val mapString = MapString()
                val jsonObject = JSON.parseObject(extInfo)
                val array = jsonObject.getJSONArray("entries")

                // Throws NullPointerException when "entries" is absent, which sends control to the
                // catch below.
                for (item in array!!) {
                    val entry = item as JSONObject
                    val key = entry.getString("key")
                    val value = entry.getString("value")
                    mapString.entries.add(MapStringEntity(key!!, value))
                }

                return mapString
            } catch (e: Exception) {
                logger.error("createExtInfo error", e)
                return MapString()
            }
        }
    }

    /**
     * Because createExtInfo swallows its own parse errors, malformed non-empty JSON reaches this
     * point as an empty MapString and yields a container with an empty entry list, not the bare
     * MapStringString returned for empty input. The full input string is logged.
     */
    fun createExtInfoPB(extInfo: String): MapStringString {
        logger.info("createExtInfoPB, extInfo: $extInfo")
        if (TextUtils.isEmpty(extInfo)) {
            logger.info("extInfo is empty")
            return MapStringString()
        } else {
            try {
                val mapString = createExtInfo(extInfo)
                val extInfoPB = MapStringString()
                val entries = ArrayList<EntryStringString>()

                for (entry in mapString.entries) {
                    val entryPB = EntryStringString()
                    entryPB.fillTagValue(1, entry.key)
                    entryPB.fillTagValue(2, entry.value)
                    entries.add(entryPB)
                }

                extInfoPB.fillTagValue(1, entries)
                return extInfoPB
            } catch (e: Exception) {
                logger.error("createExtInfo error", e)
                return MapStringString()
            }
        }
    }

    /**
     * Same as createExtInfoPB, then appends a "documentInfo" entry after the parsed ones when
     * documentInfo is non-empty. It is appended even if the parsed entries already contain that
     * key, so the result can hold two "documentInfo" entries. An empty extInfo returns an empty
     * container even when documentInfo is set.
     */
    fun createExtInfoPBWithDocumentInfo(extInfo: String, documentInfo: String): MapStringString {
        logger.info("createExtInfoPBWithDocumentInfo, extInfo: $extInfo")

        if (TextUtils.isEmpty(extInfo)) {
            logger.info("extInfo is empty")
            return MapStringString()
        } else {
            try {
                val mapString = createExtInfo(extInfo)
                val extInfoPB = MapStringString()
                val entries = ArrayList<EntryStringString>()

                for (entry in mapString.entries) {
                    val entryPB = EntryStringString()
                    entryPB.fillTagValue(1, entry.key)
                    entryPB.fillTagValue(2, entry.value)
                    entries.add(entryPB)
                }

                if (!TextUtils.isEmpty(documentInfo)) {
                    logger.info("createExtInfoPBWithDocumentInfo, documentInfo: $documentInfo")
                    val documentInfoPB = EntryStringString()
                    documentInfoPB.fillTagValue(1, "documentInfo")
                    documentInfoPB.fillTagValue(2, documentInfo)
                    entries.add(documentInfoPB)
                }

                extInfoPB.fillTagValue(1, entries)
                return extInfoPB
            } catch (e: Exception) {
                logger.error("createExtInfo error", e)
                return MapStringString()
            }
        }
    }

    /**
     * Same conversion as convertExtInfoPB, with an extra log line on entry.
     */
    fun createSquareExtInfoPB(pb: MapString): MapStringString {
        logger.info("createSquareExtInfoPB, extInfo")
        try {
            val extInfoPB = MapStringString()
            val entries = ArrayList<EntryStringString>()

            for (entry in pb.entries) {
                val entryPB = EntryStringString()
                entryPB.fillTagValue(1, entry.key)
                entryPB.fillTagValue(2, entry.value)
                entries.add(entryPB)
            }

            extInfoPB.fillTagValue(1, entries)
            return extInfoPB
        } catch (e: Exception) {
            logger.error("createExtInfo error", e)
            return MapStringString()
        }
    }

    /**
     * Builds fresh entry objects, so later edits to the returned entries do not change the ones in
     * pb.
     */
    fun createTwoExtInfoPB(pb: MapStringString): MapStringString {
        logger.info("createSquareExtInfoPB, extInfo")
        try {
            val extInfoPB = MapStringString()
            val entries = ArrayList<EntryStringString>()

            for (entry in pb.entries) {
                val entryPB = EntryStringString()
                entryPB.fillTagValue(1, entry.key)
                entryPB.fillTagValue(2, entry.value)
                entries.add(entryPB)
            }

            extInfoPB.fillTagValue(1, entries)
            return extInfoPB
        } catch (e: Exception) {
            logger.error("createExtInfo error", e)
            return MapStringString()
        }
    }


    // 返回最后一个匹配key的值，未找到时返回空串
    fun findValue(extInfo: MapString, key: String): String {
        // Entries with an empty key never match, so findValue(x, "") always gives "". For example,
        // [(a,1),(a,2)] with key "a" gives "2".
        var value = ""
        for (entry in extInfo.entries) {
            if (!TextUtils.isEmpty(entry.key) && entry.key == key) {
                value = entry.value ?: ""
            }
        }

        return value
    }

    /**
     * A null entry list gives "", as does a missing key; otherwise the last match wins, as in the
     * MapString overload.
     */
    fun findValue(extInfo: MapStringString, key: String): String {
        if (extInfo.entries != null) {
            var value = ""
            for (entry in extInfo.entries!!) {
                if (!TextUtils.isEmpty(entry.key) && entry.key == key) {
                    value = entry.value ?: ""
                }
            }
            return value
        }

        return ""
    }

    /**
     * Map keys are unique, so at most one entry can match; the loop scans linearly and gives ""
     * for a missing or empty key.
     */
    fun findValue(extInfo: Map<String, String>, key: String): String {
        var value = ""
        for (entry in extInfo.entries) {
            if (!TextUtils.isEmpty(entry.key) && entry.key == key) {
                value = entry.value ?: ""
            }
        }

        return value
    }

    /**
     * Only the first matching entry is overwritten, and findValue returns the last match, so with
     * duplicates they disagree: [(a,1),(a,2)] after putValue(a,3) is [(a,3),(a,2)], and
     * findValue(a) still gives "2". With no match the pair is appended.
     */
    fun putValue(extInfo: MapString, key: String, value: String) {
        for (entry in extInfo.entries) {
            if (!TextUtils.isEmpty(entry.key) && entry.key == key) {
                entry.value = value
                return
            }
        }

        extInfo.entries.add(MapStringEntity(key, value))
    }

    /**
     * Creates the entry list when it is null, so the append below has a list to add to.
     */
    fun putValue(extInfo: MapStringString, key: String, value: String) {
        if (extInfo.entries == null) {
            extInfo.entries = ArrayList<EntryStringString>()
        }

        for (entry in extInfo.entries!!) {
            if (!TextUtils.isEmpty(entry.key) && entry.key == key) {
                entry.value = value
                return
            }
        }

        val entry = EntryStringString()
        entry.fillTagValue(1, key)
        entry.fillTagValue(2, value)

        // A failing append, for instance on a list that cannot be modified, is only logged and the
        // value is not stored.
        try {
            extInfo.entries!!.add(entry)
        } catch (e: Exception) {
            logger.error("putValue error", e)
        }
    }

    /**
     * 从HtmlItem中查找FlashApp的extInfo值（支持嵌套格式MapStringString）
     */
    fun findFlashAppExtInfo(htmlItem: HtmlItem, key: String): String {
        // An empty key is rejected before any lookup.
        logger.info("findFlashAppExtInfo, key: $key")
        if (TextUtils.isEmpty(key)) {
            logger.error("findFlashAppExtInfo key is empty")
            return ""
        }

        // For a root item of type "flashApp" the last matching entry in its own extInfo wins and
        // fragments are not searched.
        if (TextUtils.equals(htmlItem.type, "flashApp")) {
            var value: String = ""
            for (entry in htmlItem.extInfo.entries) {
                if (!TextUtils.isEmpty(entry.key) && entry.key == key) {
                    value = if (entry.value != null) entry.value!! else ""
                    logger.info("findFlashAppExtInfo, flash-app find result: $value")
                }
            }
            logger.info("findFlashAppExtInfo, flash-app not find result: $value")
            return value
        }

        if (htmlItem.htmlFragments.isEmpty()) {
            return ""
        }

        // Otherwise fragments are scanned in order, and the first matching entry in the first
        // "flashApp" fragment that has it is returned.
        for (htmlFragment in htmlItem.htmlFragments) {
            if (!TextUtils.equals("flashApp", htmlFragment.itemType)) {
                continue
            }

            val mapStringString = htmlFragment.extInfo
            var value: String = ""
            if (mapStringString != null) {
                val entries: List<EntryStringString>? = mapStringString.entries
                if (entries != null) {
                    for (entry in entries) {
                        // key is non-empty here, so entries with an empty key cannot match even
                        // without the isEmpty guard used elsewhere.
                        if (TextUtils.equals(entry.key, key)) {
                            value = if (entry.value != null) entry.value!! else ""
                            logger.info("findFlashAppExtInfo, flash-app find result: $value")
                            return value
                        }
                    }
                    // A fragment with entries but no match moves on to the next fragment without
                    // logging; only a null extInfo or a null entry list reaches the error log.
                    continue
                }
            }

            logger.error("findFlashAppExtInfo fr-flash-app extInfo is empty")
        }

        return ""
    }

    /**
     * 更新嵌套MapStringString中的key-value对
     */
    fun updateSubMapString(mapString: MapStringString, key: String, value: String) {
        // The first entry with an equal key is updated; otherwise a new entry is appended with key
        // and value set as properties rather than through fillTagValue. Any exception is logged
        // and leaves the map as it was at that point.
        try {
            // 检查是否已存在该key
            for (entry in mapString.entries) {
                if (entry.key == key) {
                    entry.value = value
                    return
                }
            }

            // 如果不存在，添加新的
            mapString.entries.add(EntryStringString().apply {
                this.key = key
                this.value = value
            })
        } catch (e: Exception) {
            logger.error("updateSubMapString error", e)
        }
    }

    /**
     * 更新普通MapString中指定key的值
     */
    fun updateMapString(mapString: MapString, key: String, value: String) {
        // Unlike putValue there is no empty-key guard, so an empty key would match an entry with
        // an empty key; updateFlashAppExtInfo rejects empty keys before calling this.
        for (entry in mapString.entries) {
            if (entry.key == key) {
                entry.value = value
                return
            }
        }
        // 如果不存在则添加新的
        mapString.entries.add(MapStringEntity(key, value))
    }

    /**
     * 更新Flash-App扩展信息
     */
    fun updateFlashAppExtInfo(htmlItem: HtmlItem, key: String, value: String?) {
        // A null value is stored as "".
        logger.info("updateFlashAppExtInfo, key: $key, value: $value")
        if (TextUtils.isEmpty(key)) {
            logger.error("updateFlashAppExtInfo key is empty")
            return
        }

        val nonNullValue = value ?: ""

        // The root item takes priority; its fragments are left untouched when the root is itself
        // "flashApp".
        if (TextUtils.equals(htmlItem.type, "flashApp")) {
            updateMapString(htmlItem.extInfo, key, nonNullValue)
            logger.info("updateFlashAppExtInfo: updated root flash-app item, key=$key")
            return
        }

        // 遍历fragments，查找flashApp item并更新
        for (fragment in htmlItem.htmlFragments) {
            if (TextUtils.equals("flashApp", fragment.itemType)) {
                updateSubMapString(fragment.extInfo, key, nonNullValue)
                logger.info("updateFlashAppExtInfo: updated fragment flash-app, key=$key")
                return
            }
        }

        logger.info("updateFlashAppExtInfo: no flash-app item found to update, key=$key")
    }

    /**
     * Both inputs go through convertMapString, which drops entries with a null key or value.
     * Values from mapString2 then overwrite those from mapString1, while LinkedHashMap keeps each
     * key where it first appeared: [(a,1),(b,2)] merged with [(b,3),(c,4)] gives
     * [(a,1),(b,3),(c,4)]. Duplicate keys within one input collapse to their last value.
     */
    fun mergePBMapStrings(mapString1: MapStringString, mapString2: MapStringString): MapStringString {
        try {
        val result = LinkedHashMap<String, String?>()

        val newMapc: MapString = convertMapString(mapString1)
        val oldMapc: MapString = convertMapString(mapString2)

        // 首先添加旧Map的所有值
        for (entry in newMapc.entries) {
            result[entry.key] = entry.value
        }

        // 然后用新Map的值覆盖或添加新的键值对
        for (entry in oldMapc.entries) {
            result[entry.key] = entry.value
        }

        val mergeResult = MapString();
        for ((key, value) in result) {
            mergeResult.entries.add(MapStringEntity(key, value))
        }

            return convertExtInfoPB(mergeResult)
        } catch (e: Exception) {
            logger.error("mergePBMapStrings error", e)
            return MapStringString();
        }
    }

    /**
     * Same merge without conversion, so null values are kept; map2 wins on shared keys and key
     * order follows first appearance.
     */
    fun mergeMapStrings(map1: MapString, map2: MapString): MapString {
        val result = LinkedHashMap<String, String?>()

        // 首先添加旧Map的所有值
        for (entry in map1.entries) {
            result[entry.key] = entry.value
        }

        // 然后用新Map的值覆盖或添加新的键值对
        for (entry in map2.entries) {
            result[entry.key] = entry.value
        }

        val mergeResult = MapString();
        for ((key, value) in result) {
            mergeResult.entries.add(MapStringEntity(key, value))
        }
        return mergeResult
    }

    /** The same lookup in an ext-info kept as a JSON object string (DataItem.extInfo); "" when absent or not JSON. */
    fun findMapString(extInfo: String?, key: String): String {
        if (extInfo.isNullOrEmpty()) return ""
        return try {
            com.alibaba.fastjson.JSON.parseObject(extInfo)?.getString(key).orEmpty()
        } catch (e: Exception) {
            // Input that is not a JSON object, such as an array or plain text, throws during
            // parsing and is logged with the key only.
            logger.error("findMapString, extInfo is not a JSON object, key: $key", e)
            ""
        }
    }

    /**
     * 查找MapString中的字符串值
     */
    fun findMapString(mapString: MapString, key: String): String {
       // Logs every match; the last matching entry's value is returned, and a null value counts as
       // "".
       logger.info("findMapString, key: $key")
        var value: String = ""
        for (entry in mapString.entries) {
            if (!TextUtils.isEmpty(entry.key) && entry.key == key) {
                value = if (entry.value != null) entry.value!! else ""
                logger.info("findMapString find result: $value")
            }
        }

        return value
    }

    /**
     * Empty queryId or an empty entry list is ignored, so an empty update never creates a map
     * slot.
     */
    fun mergeExtInfo(queryId: String, extInfo: MapString) {
        if (TextUtils.isEmpty(queryId)) {
            logger.error("mergeExtInfo queryId is empty")
            return
        }
        
        if (extInfo.entries.isEmpty()) {
            logger.error("mergeExtInfo extInfo is empty")
            return
        }

        // compute runs atomically for this key, so concurrent merges for one queryId are not lost.
        // The first call stores the caller's own extInfo object, so later changes the caller makes
        // to it show through getExtInfo. Later calls replace it with a new merged MapString in
        // which incoming values win, e.g. stored [(a,1)] plus [(a,2),(b,3)] becomes [(a,2),(b,3)].
        extInfoMap.compute(queryId) { _, map -> // 获取现有的 MapString
            if (map == null) {
                // 如果不存在，直接添加新的 MapString
                logger.info("mergeExtInfo map is null, append")
                extInfo
            } else {
               mergeMapStrings(map, extInfo)
            }
        }
    }

    // 获取某个queryId的MapString
    fun getExtInfo(queryId: String): MapString {
        if (TextUtils.isEmpty(queryId)) {
            logger.error("getExtInfo queryId is empty")
            return MapString()
        }
        // Returns the stored object itself. A miss returns a new empty MapString that is not
        // stored, so edits to it are lost.
        return extInfoMap[queryId] ?: MapString()
    }

    // 判断两个extInfo是否相同
    fun isExtInfoSame(ext1: MapString, ext2: MapString): Boolean {
        // Raw entry counts are compared first, then maps built with associate, where the last
        // value per key wins and order is ignored. So [(a,1),(a,2)] equals [(a,2),(a,2)], but
        // [(a,1),(a,2)] does not equal [(a,2),(b,1)].
        if (ext1.entries.size != ext2.entries.size) {
            return false
        }
        val map1 = ext1.entries.associate { it.key to it.value }
        val map2 = ext2.entries.associate { it.key to it.value }
        return map1 == map2
    }
}
