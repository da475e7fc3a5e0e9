/*
 * Implements BridgeContext by forwarding extension lookup, DataStore access and posted messages to
 * one BridgeDispatcher, while holding per-event context values set through its setters. The string
 * getters read lateinit fields, so each setter must run before the matching getter or Kotlin
 * throws UninitializedPropertyAccessException. timestamp has no setter and keeps its construction
 * value.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.advice.Extension
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import kotlin.reflect.KClass

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class DefaultBridgeContext(private val dispatcher: BridgeDispatcher): BridgeContext {

    // 事件上下文信息
    private lateinit var sessionId: String
    private lateinit var queryId: String
    private lateinit var itemId: String
    private lateinit var scene: String
    private lateinit var traceId: String
    /**
     * Captured once when the context is constructed, not when an event arrives, so a reused
     * context keeps the first time.
     */
    private var timestamp: Long = System.currentTimeMillis()


    /**
     * Delegates to the dispatcher. A null result means no matching extension.
     */
    override fun <T : Extension> findAdvice(clazz: KClass<T>): T? {
        return dispatcher.findExtension(clazz)
    }

    override fun getDataStore(): DataStore = dispatcher.getDataStore()

    override fun postMessage(event: String, data: JSONObject) {
        dispatcher.postMessage(event, data)
    }

    /**
     * Throws if setSessionId has not run first; queryId, itemId, scene and traceId behave the same
     * way.
     */
    override fun sessionId(): String {
        return this.sessionId
    }

    override fun queryId(): String {
        return this.queryId
    }

    override fun itemId(): String {
        return this.itemId
    }

    override fun scene(): String {
        return this.scene
    }

    override fun traceId(): String {
        return this.traceId
    }

    override fun timestamp(): Long {
        return this.timestamp
    }

    /**
     * Setters may be called again to overwrite a value. There is no way back to the uninitialized
     * state.
     */
    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    fun setQueryId(queryId: String) {
        this.queryId = queryId
    }

    fun setItemId(itemId: String) {
        this.itemId = itemId
    }

    fun setScene(scene: String) {
        this.scene = scene
    }

    fun setTraceId(traceId: String) {
        this.traceId = traceId
    }


}
