/*
 * Caches downloaded script text in memory by instance id. loadScript answers false for an empty
 * script address and true on a cache hit. Otherwise it starts an asynchronous download with a
 * ScriptCacheInvoker as the callback. deliverScriptInternal posts the result to the UI thread as a
 * ScriptCacheTask, and startLoad stores a non-empty script and reports whether one arrived.
 */
package com.pelrilia.leopard.appwall.util

import com.pelrilia.leopard.appwall.async.ScriptCacheInvoker
import com.pelrilia.leopard.appwall.async.ScriptCacheTask
import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FlashAppScriptCache {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppScriptCache")

    /**
     * Entries are only added or overwritten in this object, never removed.
     */
    private val scriptCache = HashMap<String, String>()

    fun getScript(instanceId: String): String? {
        return scriptCache[instanceId]
    }

    /**
     * 加载flash app的JS，并执行回调
     *
     * 如果没有命中缓存，则会进行下载，否则不会独立进行下载
     *
     * @param instanceId 重要参数，作instanceId使用
     * @param mainScript JS地址
     * @param callback 回调，执行结果
     */
    fun loadScript(
        instanceId: String,
        mainScript: String,
        callback: ((Boolean) -> Unit)? = null
    ) {
        logger.info("startLoadCache, instanceId: $instanceId, mainScript: $mainScript")
        if (TextUtils.isEmpty(mainScript)) {
            logger.info("startLoadCache, mainScript is empty")
            callback?.invoke(false)
        } else {
            // The lookup uses instanceId alone, so a cached entry is reused even when mainScript
            // differs.
            val loadScript = getScript(instanceId)
            if (TextUtils.isEmpty(loadScript)) {
                @Suppress("UNCHECKED_CAST")
                ScriptDownloader.downloadScriptAsync(mainScript, ScriptCacheInvoker(instanceId, callback) as (String?) -> Unit)
            } else {
                logger.info("startLoadCache, cache hit, return")
                callback?.invoke(true)
            }
        }
    }

    // ---- The download answer and its UI-thread step, run by the appwall/async pieces ----

    @JvmStatic
    fun deliverScriptInternal(instanceId: String, callback: ((Boolean) -> Unit)?, result: String?): Any {
        logger.info("startLoadCache, downloadScript result: $result")
        // A null download result becomes an empty string, which startLoad treats as failure.
        val script = result ?: ""
        // cache and notify on the UI thread
        UiHandler.post(ScriptCacheTask(instanceId, script, callback))
        return Unit
    }

    @JvmStatic
    fun startLoad(instanceId: String, script: String, callback: ((Boolean) -> Unit)?) {
        if (!TextUtils.isEmpty(script)) {
            logger.info("startLoadCache, downloadScript success not empty: $script")
            scriptCache[instanceId] = script
        } else {
            logger.error("startLoadCache, downloadScript success but empty")
        }
        callback?.invoke(script.isNotEmpty())
    }
}
