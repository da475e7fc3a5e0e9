/*
 * Filters trace logs against a blocklist that is read once from config when the object is first
 * used. The config JSON supplies comma-separated appId, biz, abilities and apis lists plus an all
 * flag, and logger drops matching messages before calling Logger.d.
 */
package com.alipay.multiplatform.common.tecla.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.ConfigUtils
import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.d
import com.alipay.multiplatform.common.tecla.getString

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability", ExportJarName = "api", Level = "framework", Product = "tecla")object TeclaTraceLoggerUtils {

    private const val TECLA_TRACE_LOGGER_BL = "tecla_trace_logger_bl" // 日志黑白名单的Key

    private const val TAG = "TeclaTraceLogger[kmp]"

    // 为 true 时全部屏蔽，默认全部屏蔽
    private var all = true
    private lateinit var appIdArray: List<String>
    private lateinit var bizArray: List<String>
    private lateinit var abilityArray: List<String>
    private lateinit var apisArray: List<String>

    /**
     * With an empty config string nothing is assigned, so all stays true and logger returns before
     * it reads the unset lists.
     */
    init {
        try {
            val trackPointListStr =
                ConfigUtils.getString(TECLA_TRACE_LOGGER_BL, "")
            if (trackPointListStr.isNotEmpty()) {
                val map = JsonUtils.jsonStringToMap(trackPointListStr)
                // Each key holds one comma-separated string, so "a,b" gives [a, b]; a missing or
                // non-string value gives an empty list.
                appIdArray = (map?.get("appId") as? String)?.split(",") ?: emptyList()
                bizArray = (map?.get("biz") as? String)?.split(",") ?: emptyList()
                abilityArray = (map?.get("abilities") as? String)?.split(",") ?: emptyList()
                apisArray = (map?.get("apis") as? String)?.split(",") ?: emptyList()
                // With a non-empty config, logging is on unless all is true; an unparseable string
                // gives a null map, which leaves every list empty.
                all = (map?.get("all") as? Boolean) ?: false
            }
        } catch (e: Throwable) {
            // ignore
        }
    }

    /**
     * 按黑名单判断是否需要打印Tecla日志，需要时打印
     *
     * @param appId appId
     * @param biz bizId
     * @param ability 能效Id
     * @param api api
     */
    fun logger(
        appId: String,
        biz: String,
        ability: String?,
        api: String?,
        traceId: String,
        content: String
    ) {
        // 是否全部屏蔽
        if (all) {
            return
        }
        // 判断黑名单
        if (appIdArray.contains(appId) || bizArray.contains(biz) || abilityArray.contains(ability)) {
            return
        }
        // 判断api
        if (!api.isNullOrEmpty()) {
            // Entries in apis are matched as ability.api, so ability "pay" with api "open" matches
            // "pay.open".
            val abilityApi = "$ability.$api"
            if (apisArray.contains(abilityApi)) {
                return
            }
        }
        Logger.d(TAG, "[$traceId] $content")
    }
}
