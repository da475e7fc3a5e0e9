package com.pelrilia.leopard.chat.widget

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 胶囊曝光去重跟踪器
 * 按 sessionId 隔离去重，切换 sessionId 时清空曝光记录
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CapsuleExposureTracker {
    private val exposedContentKeys = mutableSetOf<String>()
    /**
     * Starts at 0, so a first updateSession(0) keeps the records and returns false.
     */
    private var currentSessionId: Long = 0L

    /**
     * 标记某个胶囊为已曝光
     * 使用 contentId 去重，contentId 为空时以 index 代替
     * @return true 表示首次曝光，false 表示已曝光过
     */
    fun markExposed(contentId: String, index: Int): Boolean {
        // An empty contentId at index 3 becomes the key "index:3".
        val key = contentId.ifEmpty { "index:$index" }
        // False when the key was already recorded in this session.
        return exposedContentKeys.add(key)
    }

    /**
     * sessionId 变化时清空之前的曝光记录
     * @return true 表示 sessionId 发生了变化，false 表示与当前 sessionId 一致
     */
    fun updateSession(sessionId: Long): Boolean {
        if (currentSessionId == sessionId) return false
        currentSessionId = sessionId
        exposedContentKeys.clear()
        return true
    }
}
