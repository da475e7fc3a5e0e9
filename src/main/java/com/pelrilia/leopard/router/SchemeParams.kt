/*
 * Holds a scheme URI's parsed fields, its extras bundle and a string map of start parameters, with
 * lookups and conversions over them. getParam checks the extras before the URI query, and
 * getParamOrDefault builds on it. bundleToMap filters a bundle down to usable string values, while
 * toBundle and toParamMap export only baseStartParams.
 */
package com.pelrilia.leopard.router

import android.net.Uri
import android.os.Bundle
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.common.logging.LogCatLog

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class SchemeParams(
    val rawUri: Uri,
    val appId: String?,
    val target: String?,
    val minVersion: String?,
    @get:JvmName("subActionValue") val subAction: String?,
    val instanceId: String?,
    val extras: Bundle,
    @get:JvmName("baseStartParamsValue") val baseStartParams: Map<String, String>
) {
    /** Same values for the handlers that call them as functions. */
    fun getSubAction(): String? = subAction

    /**
     * The property getters are renamed with JvmName so these explicit functions can take the
     * getSubAction and getBaseStartParams JVM names without a signature clash.
     */
    fun getBaseStartParams(): Map<String, String> = baseStartParams

    companion object {
        /** The scheme extras as route params (same rule as [bundleToMap]). */
        fun fromBundle(bundle: Bundle): Map<String, String> = bundleToMap(bundle)

        /**
         * Keeps only values that are non-empty Strings other than "true" or "false" in any case;
         * for example {a="x", b="TRUE", c=5, d=""} gives {a="x"}.
         */
        fun bundleToMap(bundle: Bundle): Map<String, String> {
            val map = mutableMapOf<String, String>()
            bundle.keySet().forEach { key ->
                try {
                    // Each key is read inside its own try, so a failing read is logged and skips
                    // only that key.
                    val v = bundle.get(key)
                    if (v == null) {
                        LogCatLog.d("LP_SchemeParams", "bundleToMap skip null key=$key")
                        return@forEach
                    }
                    if (v !is String) {
                        LogCatLog.d("LP_SchemeParams", "bundleToMap skip non-String key=$key, type=${v.javaClass.simpleName}, value=$v")
                        return@forEach
                    }
                    // Empty strings are dropped without a log line, unlike the other skips.
                    if (v.isEmpty()) return@forEach
                    // 过滤布尔字符串
                    if (v.equals("true", ignoreCase = true) || v.equals("false", ignoreCase = true)) {
                        LogCatLog.d("LP_SchemeParams", "bundleToMap skip bool-string key=$key, value=$v")
                        return@forEach
                    }
                    map[key] = v
                } catch (e: Throwable) {
                    LogCatLog.e("LP_SchemeParams", "bundleToMap key=$key error:${e.message}", e)
                }
            }
            LogCatLog.d("LP_SchemeParams", "bundleToMap result=$map")
            return map
        }
    }

    fun getParam(key: String): String? {
        // A null or missing extras string falls through to the URI query parameter, which is null
        // when absent.
        return extras.getString(key) ?: rawUri.getQueryParameter(key)
    }
    fun getParamOrDefault(key: String, defaultValue: String): String {
        return getParam(key) ?: defaultValue
    }
    /**
     * Only baseStartParams are copied; extras and the parsed URI fields are left out.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        baseStartParams.forEach { (k, v) -> bundle.putString(k, v) }
        return bundle
    }

    /** The same parameters as toBundle, as a map. */
    fun toParamMap(): Map<String, String> = HashMap(baseStartParams)
}
