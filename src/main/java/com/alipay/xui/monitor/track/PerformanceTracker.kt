/*
 * Collects performance values for each session and chat pair, sorted into card, markdown or js by
 * key prefix, then by group. Recording numbers each group by its first appearance within its type.
 * Reading returns all values under the same key_index names and clears that pair's data.
 */
package com.alipay.xui.monitor.track

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "container",
    Product = "智能交互xUI",
    BundleName = "multiplatform-phone-product_xui"
)
object PerformanceTracker {
    private val groupOrderMap =
        ConcurrentHashMap<String, ConcurrentHashMap<String, CopyOnWriteArrayList<String>>>()
    private val performanceData =
        ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<String, Any?>>>>()
    private val dataTypeList: List<String> = listOf("card", "markdown", "js")

    /**
     * Any key not starting with card or mark, including an empty one, counts as js.
     */
    fun calcDataType(key: String): String {
        return when {
            key.startsWith("card") -> "card"
            key.startsWith("mark") -> "markdown"
            else -> "js"
        }
    }

    /**
     * 记录性能数据并返回索引key
     *
     * @param shouldOverride key在数据源中出现多次，说明前后数据一致，如果没有重写，只记录第一次的
     * @return 返回带索引的key，用于发送埋点
     */
    @Synchronized
    fun recordAndGetIndexedKey(
        sessionId: String,
        chatId: String,
        groupId: String,
        key: String,
        value: Any?,
        shouldOverride: Boolean = false
    ): String {
        val index: String = "${sessionId}_${chatId}"
        val dataType = calcDataType(key)

        val existingTypeMap = groupOrderMap.getOrPut(index) { ConcurrentHashMap() }
        val groupIds = existingTypeMap.getOrPut(dataType) { CopyOnWriteArrayList() }

        // A new group takes the next position, so with groups a and b recorded, a new group c gets
        // index 2; a repeated group keeps its first index.
        val groupIdx = groupIds.indexOf(groupId).let { idx ->
            if (idx == -1) groupIds.size.also { groupIds.add(groupId) } else idx
        }

        val keyValueMap =
            performanceData.getOrPut(index) { ConcurrentHashMap() }
                .getOrPut(dataType) { ConcurrentHashMap() }
                .getOrPut(groupId) { ConcurrentHashMap() }

        // Without override, the first value stored for a key in a group wins and later values are
        // dropped.
        if (shouldOverride || !keyValueMap.containsKey(key)) {
            keyValueMap[key] = value
        }

        return "${key}_${groupIdx}"
    }

    /**
     * 获取点位数据并清空数据
     */
    @Synchronized
    fun getAllFlattenedData(sessionId: String, chatId: String): Map<String, Any?> {
        val index: String = "${sessionId}_${chatId}"

        val flattenedData = mutableMapOf<String, Any?>()
        if (groupOrderMap[index] == null || performanceData[index] == null) {
            return emptyMap()
        }
        for (type in dataTypeList) {
            val groupIds = groupOrderMap[index]?.get(type) ?: continue
            val typeDataMap = performanceData[index]?.get(type) ?: continue

            // Walking groupIds in insertion order reproduces the indexes handed out at record
            // time, so these keys match the ones returned earlier.
            groupIds.forEachIndexed { groupIdx, groupId ->
                val groupData = typeDataMap[groupId] ?: return@forEachIndexed
                groupData.forEach { (key, value) ->
                    val indexedKey = "${key}_$groupIdx"
                    flattenedData[indexedKey] = value
                }
            }
        }
        // Clearing empties the inner maps but keeps the pair's entries, so group numbering
        // restarts at 0 and the next read returns an empty map.
        performanceData[index]?.clear()
        groupOrderMap[index]?.clear()
        return flattenedData
    }
}
