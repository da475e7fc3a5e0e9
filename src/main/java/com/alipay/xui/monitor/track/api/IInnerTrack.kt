/*
 * Contract for the low-level tracker that TrackBuild feeds. It takes track points, plain and
 * overriding performance values, grouped values per category, and start/end/cost key mappings, and
 * report sends what was collected for a session and chat.
 */
package com.alipay.xui.monitor.track.api

import com.alipay.xui.monitor.track.api.constant.CATEGROY_NAME
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME

/** Low-level track: track points, performance values and cost mappings. */
interface IInnerTrack {
    fun addNeedOverrideKV(sessionId: String?, chatId: String?, key: String, value: Any)

    fun addPerformanceData(sessionId: String?, chatId: String?, performanceMap: MutableMap<String, Any>)

    /**
     * Same as the overload below but without a category, for values filed under a group alone.
     */
    fun recordAndGetIndexedKey(sessionId: String?, chatId: String?, groupId: String, key: String, value: Any?, shouldOverride: Boolean)

    /**
     * shouldOverride picks between replacing an existing value under the key and keeping the first
     * one.
     */
    fun recordAndGetIndexedKey(sessionId: String?, categoryName: CATEGROY_NAME, chatId: String?, groupId: String, key: String, value: Any?, shouldOverride: Boolean)

    fun report(sessionId: String?, chatId: String?)

    /**
     * Unlike the other methods, session and chat ids must be non-null here. The mapping names
     * which stored start and end keys give the cost key.
     */
    fun saveMapping(sessionId: String, chatId: String, categoryName: CATEGROY_NAME, groupId: String, startKeyName: String, endKeyName: String, costKeyName: String)

    fun track(sessionId: String?, chatId: String?, funcName: String?, moduleName: MODULE_NAME?, invokeType: INVOKE_TYPE?, errorCode: Int?, errorMsg: String?, extMsg: String?, sign: String?)
}
