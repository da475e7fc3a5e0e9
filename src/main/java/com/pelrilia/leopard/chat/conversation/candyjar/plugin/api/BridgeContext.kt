/*
 * Declares what a bridge call can read about its surroundings: the DataStore, identifiers and a
 * timestamp, plus a lookup of Extension instances and the posting of event messages.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.advice.Extension
import kotlin.reflect.KClass

/**
 * Description: bridge context
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface BridgeContext {
    fun getDataStore(): DataStore

    /**
     * Looks up an Extension by its class; the nullable return type allows null when none is found.
     */
    fun <T : Extension> findAdvice(clazz: KClass<T>): T?

    fun itemId(): String

    fun postMessage(event: String, data: JSONObject)

    fun queryId(): String

    fun scene(): String

    fun sessionId(): String

    fun timestamp(): Long

    fun traceId(): String
}
