/*
 * Serves the web bridge's Storage.* calls by keeping string key/value pairs in app-wide
 * SharedPreferences, with one preferences file per namespace. onInvoked routes each function name
 * to a handler. Each handler checks its parameters, derives the namespace through
 * resolveNamespace, and touches only the file named by prefsName. setItem also records the
 * namespace in a separate registry file, which getNamespaces reads back. Failures reach the web
 * side as error codes through the callback rather than as thrown exceptions.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.GlobalPlugin
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfoProvider
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.chat.conversation.model.artifactInfo

/**
 * 基于 SharedPreferences、按 namespace 隔离的存储插件。
 *
 * 错误码：3 = namespace 为空；2 = value 非 string；1 = key 为空；-1 = 异常/未知。
 */
class StoragePlugin : GlobalPlugin {

    // ---------------- Logger ----------------
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("StoragePlugin")

    /**
     * There is nothing to set up or tear down. Handlers look up SharedPreferences through app() on
     * every call, and the plugin keeps no per-instance state besides the logger.
     */
    override fun onInitialized() = Unit
    override fun onFinalized() = Unit

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        // An exception escaping a handler is logged and turned into code -1. An unknown function
        // name gets the same code, so the two cases differ only by message.
        try {
            when (funName) {
                "Storage.setItem" -> setItem(bridgeContext, params, callback)
                "Storage.getItem" -> getItem(bridgeContext, params, callback)
                "Storage.removeItem" -> removeItem(bridgeContext, params, callback)
                "Storage.clear" -> clear(bridgeContext, params, callback)
                "Storage.getNamespaces" -> getNamespaces(callback)
                else -> callback.sendBridgeResponse(
                    BridgeResponse.Error(-1, "unsupported function: $funName")
                )
            }
        } catch (e: Exception) {
            logger.error("onInvoked error:", e)
            callback.sendBridgeResponse(BridgeResponse.Error(-1, "unknown error"))
        }
    }

    // ---------------- Helpers ----------------

    fun registerNamespace(namespace: String) {
        val sp = app().getSharedPreferences(NAMESPACE_REGISTRY, Context.MODE_PRIVATE)
        // Android requires that the set returned by getStringSet not be modified in place, so it
        // is copied first. A missing or null entry starts from an empty set.
        val set = (sp.getStringSet(KEY_NAMESPACES, emptySet()) ?: emptySet()).toMutableSet()
        // add returns false for a namespace already recorded, so repeated setItem calls in one
        // namespace skip the registry write.
        if (set.add(namespace)) {
            sp.edit().putStringSet(KEY_NAMESPACES, set).apply()
        }
    }

    /**
     * 统一的 namespace 解析：
     * 1) 优先使用 ArtifactInfoProvider.artifactInfo.artifactId
     * 2) 若配置允许，从 params["namespace"] 获取
     * 3) 回落 queryId
     */
    fun resolveNamespace(bridgeContext: BridgeContext, params: JSONObject): String? {
        // An empty artifactId is treated like a missing one and falls through to the next source.
        // A non-empty one always wins, so params["namespace"] is then ignored.
        val artifactId = bridgeContext.getDataStore()
            .getData(ArtifactInfoProvider::class.java)
            ?.artifactInfo
            ?.artifactId
            ?.takeIf { it.isNotEmpty() }
        if (artifactId != null) return artifactId

        // The flag is read on every call, so a config change takes effect without recreating the
        // plugin. While it is off, params["namespace"] is never consulted.
        val useDsNs = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(CONFIG_USE_DATASOURCE_NAMESPACE, false)
        if (useDsNs) params.getString("namespace")?.takeIf { it.isNotEmpty() }?.let { return it }

        // 回落 queryId
        return bridgeContext.queryId().takeIf { it.isNotEmpty() } ?: run {
            logger.error("resolveNamespace: artifactId, namespace and queryId are all empty")
            null
        }
    }

    fun setItem(
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        // Checks run in the order key, value, namespace. A request missing several of them reports
        // only the first failing code.
        val key = params.getString("key")
        if (key.isNullOrEmpty()) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "key is empty"))
            return
        }

        // This is null when "value" is absent or null in params.
        val value = params.getString("value")
        if (value == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(2, "value is not string"))
            return
        }

        val namespace = resolveNamespace(bridgeContext, params)
        if (namespace == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(3, "namespace is empty"))
            return
        }

        val sp = app().getSharedPreferences(prefsName(namespace), Context.MODE_PRIVATE)
        // apply() updates the in-memory preferences at once and writes to disk asynchronously. The
        // Success sent below may therefore precede the disk write, yet a later getItem in the same
        // process already sees the value.
        sp.edit().putString(key, value).apply()
        // Only setItem registers a namespace. removeItem and clear leave the registry entry in
        // place, so getNamespaces can list namespaces whose files are now empty.
        registerNamespace(namespace)

        callback.sendBridgeResponse(BridgeResponse.Success())
        logger.info("setItem namespace=$namespace key=$key")
    }

    fun getItem(
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        val key = params.getString("key")
        if (key.isNullOrEmpty()) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "key is empty"))
            return
        }

        val namespace = resolveNamespace(bridgeContext, params)
        if (namespace == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(3, "namespace is empty"))
            return
        }

        val sp = app().getSharedPreferences(prefsName(namespace), Context.MODE_PRIVATE)
        // A missing key yields "", the same result as a stored empty string. The response body is
        // {"value": ...}.
        val value = sp.getString(key, "") ?: ""

        callback.sendBridgeResponse(
            BridgeResponse(
                JSONObject().apply {
                    put("value", value)
                }
            )
        )
        logger.info("getItem namespace=$namespace key=$key")
    }

    fun removeItem(
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        val key = params.getString("key")
        if (key.isNullOrEmpty()) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "key is empty"))
            return
        }

        val namespace = resolveNamespace(bridgeContext, params)
        if (namespace == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(3, "namespace is empty"))
            return
        }

        val sp = app().getSharedPreferences(prefsName(namespace), Context.MODE_PRIVATE)
        // Removing a key that does not exist still reports Success.
        sp.edit().remove(key).apply()

        callback.sendBridgeResponse(BridgeResponse.Success())
        logger.info("removeItem namespace=$namespace key=$key")
    }

    fun clear(
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        val namespace = resolveNamespace(bridgeContext, params)
        if (namespace == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(3, "namespace is empty"))
            return
        }

        val sp = app().getSharedPreferences(prefsName(namespace), Context.MODE_PRIVATE)
        // This wipes every key in this namespace's file only; other namespaces' files and the
        // registry are untouched.
        sp.edit().clear().apply()

        callback.sendBridgeResponse(BridgeResponse.Success())
        logger.info("clear namespace=$namespace")
    }

    /**
     * 获取已记录的 namespace 列表
     */
    fun getNamespaces(callback: BridgeCallback) {
        val sp = app().getSharedPreferences(NAMESPACE_REGISTRY, Context.MODE_PRIVATE)
        val set: Set<String> = sp.getStringSet(KEY_NAMESPACES, emptySet()) ?: emptySet()
        // The registry is a set, so the list order is not defined. The response shape is
        // {"namespaces": [...], "count": n}.
        val arr = set.toList()
        val json = JSONObject().apply {
            put(KEY_NAMESPACES, arr)
            put("count", arr.size)
        }
        callback.sendBridgeResponse(BridgeResponse(json))
        logger.info("getNamespaces count=${arr.size}")
    }

    companion object {
        /**
         * This is the registry file holding, under KEY_NAMESPACES, the set of namespaces that
         * setItem has written to.
         */
        private const val NAMESPACE_REGISTRY = "candyjar_storage_namespaces"
        private const val KEY_NAMESPACES = "namespaces"

        /**
         * 可选开关：
         * - CJ_STORAGE_USE_DATASOURCE_NAMESPACE：允许从 params["namespace"] 解析（默认 false）
         */
        const val CONFIG_USE_DATASOURCE_NAMESPACE = "CJ_STORAGE_USE_DATASOURCE_NAMESPACE"

        /**
         * Example: namespace "abc" maps to the preferences file "candyjar_storage_abc".
         */
        internal fun prefsName(namespace: String) = "candyjar_storage_$namespace"
    }
}
