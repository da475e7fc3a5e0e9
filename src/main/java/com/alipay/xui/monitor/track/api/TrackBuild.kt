package com.alipay.xui.monitor.track.api

import com.alipay.xui.monitor.track.XUITrackManager
import com.alipay.xui.monitor.track.api.constant.CATEGROY_NAME
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME

/**
 * Collects one track point and its performance values for a session and chat; send() hands them
 * to the inner track. Performance values go in without overwriting, override values replace.
 */
class TrackBuild(val sessionId: String?, val chatId: String?) {
    private var moduleName: MODULE_NAME? = null
    private var funcName: String? = null
    private var invokeType: INVOKE_TYPE? = null
    private var extMsg: String? = null
    private var errorCode: Int? = null
    private var errorMsg: String? = null
    private var category: CATEGROY_NAME? = null
    private var group: String? = null
    private var sign: String? = null
    private val costMappings = ArrayList<Array<String>>()
    private val performance = LinkedHashMap<String, Any>()
    private val overrides = LinkedHashMap<String, Any>()

    fun trace(moduleName: MODULE_NAME, funcName: String, invokeType: INVOKE_TYPE): TrackBuild = apply {
        this.moduleName = moduleName
        this.funcName = funcName
        this.invokeType = invokeType
    }

    /** Files the performance values of this point under a category and, within it, a group (e.g. one card). */
    fun categoryName(category: CATEGROY_NAME): TrackBuild = apply { this.category = category }

    fun perGroup(group: String?): TrackBuild = apply { this.group = group }

    /** Identifies this track point, so a repeated report of the same point can be told apart. */
    fun sign(sign: String?): TrackBuild = apply { this.sign = sign }

    fun extMsg(extMsg: String?): TrackBuild = apply { this.extMsg = extMsg }

    fun error(code: Int, msg: String?): TrackBuild = apply {
        errorCode = code
        errorMsg = msg
    }

    fun addPerformanceKV(key: String, value: Any?): TrackBuild = apply { if (value != null) performance[key] = value }

    fun addPerOverrideKV(key: String, value: Any?): TrackBuild = apply { if (value != null) overrides[key] = value }

    /** Records the current time under key. */
    fun perTime(key: String): TrackBuild = addPerformanceKV(key, System.currentTimeMillis())

    fun perTimeOverride(key: String): TrackBuild = addPerOverrideKV(key, System.currentTimeMillis())

    /** Puts end - start under costKey when both times are known, here or earlier in this chat. */
    fun perCost(startKey: String, endKey: String, costKey: String): TrackBuild = apply {
        val start = find(startKey) as? Long
        val end = find(endKey) as? Long
        if (start != null && end != null) performance[costKey] = end - start
        costMappings.add(arrayOf(startKey, endKey, costKey))
    }

    private fun find(key: String): Any? =
        overrides[key] ?: performance[key] ?: XUITrackManager.performanceMap[sessionId + "_" + chatId]?.get(key)

    fun send() {
        val track = XUITrackAbilityProvider.innerTrackAbility
        if (moduleName != null) {
            track.track(sessionId, chatId, funcName, moduleName, invokeType, errorCode, errorMsg, extMsg, sign)
        }
        val category = category
        val group = group
        if (category != null && group != null) {
            // Grouped values are kept per category and group, each cost with its start/end mapping.
            performance.forEach { (key, value) -> track.recordAndGetIndexedKey(sessionId, category, chatId, group, key, value, false) }
            overrides.forEach { (key, value) -> track.recordAndGetIndexedKey(sessionId, category, chatId, group, key, value, true) }
            if (sessionId != null && chatId != null) {
                costMappings.forEach { track.saveMapping(sessionId, chatId, category, group, it[0], it[1], it[2]) }
            }
            return
        }
        if (performance.isNotEmpty()) track.addPerformanceData(sessionId, chatId, performance)
        overrides.forEach { (key, value) -> track.addNeedOverrideKV(sessionId, chatId, key, value) }
    }

    /** Sends the collected values, then reports the chat's track at once. */
    fun report() {
        send()
        XUITrackAbilityProvider.innerTrackAbility.report(sessionId, chatId)
    }
}
