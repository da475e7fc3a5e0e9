/*
 * Supplies promotion display texts and two time-window switches, all read from ConfigService. The
 * companion init loads the promotion text config once and overwrites the mutable text fields with
 * any keys it finds, keeping the built-in texts otherwise. getTabBadgeText, isPromoOn and
 * isTabBadgeOn read their own config keys again on every call, so config changes are seen without
 * a restart. Both switches parse startTime and endTime through parseMillis and compare them with
 * the server clock. Each public method and the constructor first give the static patchRedirect
 * hook a chance to supply the result.
 */
package com.pelrilia.leopard.appwall.config

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FlashMarketConfigHelper {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        /**
         * Companion properties initialize in textual order, so this instance is built before
         * logger, the texts and the init block run.
         */
        val instance = FlashMarketConfigHelper()
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashMarketConfigHelper")

        var publishDesc = "发布即可参与活动，其他用户可访问和使用你的闪应用"
        var tab = "闪应用"
        /**
         * The doubled backslash stores a literal backslash-n here; inside defaultConfig it becomes
         * a JSON escape, so a parsed config yields a real newline while this unparsed default
         * keeps the two characters.
         */
        var create = "你可以用这些例子练练手\\n原创高质量的闪应用才有机会得激励哦"
        var reward = "发布赢激励"
        var publishButton = "发布赢激励"
        var actionCreateButton = "发布到灵光圈赢激励"
        var createButton = "创建赢激励"
        var record = "已成功参加活动\\n分享出去更有机会得激励"
        var recordDesc = "查看我的激励记录"

        /**
         * The templates are filled once, from the text values current at this point; later
         * reassignment of the fields does not change defaultConfig.
         */
        var defaultConfig = """
            {
                "tabTip": "$tab",
                "createTip": "$create",
                "publishTip": "$reward",
                "publishDesc": "$publishDesc",
                "actionSheetTip": "$actionCreateButton",
                "publishButtonText": "$publishButton",
                "createButtonTip": "$createButton",
                "alertSubTitle": "$record",
                "alertRecord": "$recordDesc"
            }
        """.trimIndent()

        /**
         * Must stay after defaultConfig, since initialization follows declaration order and an
         * earlier block would see it unset.
         */
        init {
            // 获取配置
            val configService = ServiceLoader.findGlobalService(ConfigService::class)
            // defaultConfig is passed as the fallback, so a missing remote value still goes
            // through the same parsing below.
            val configJson = configService.getConfigString("LP_FlashAPP_Promotion_Event_Config", defaultConfig)
            if (TextUtils.isEmpty(configJson)) {
                logger.info("init: config is empty, return")
            } else {
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSON.parseObject(configJson)
                } catch (e: Exception) {
                    logger.info("init: failed to parse config json: $e")
                }
                // 解析配置, 缺少的字段保留默认值
                if (jsonObject == null) {
                    logger.info("init: parsed json is null, return")
                } else {
                    // getString gives null for an absent key, and the elvis keeps the current
                    // text. Note the key mapping: publishTip feeds reward and publishButtonText
                    // feeds publishButton, so the JSON keys do not match the field names.
                    publishDesc = jsonObject.getString("publishDesc") ?: publishDesc
                    tab = jsonObject.getString("tabTip") ?: tab
                    create = jsonObject.getString("createTip") ?: create
                    reward = jsonObject.getString("publishTip") ?: reward
                    createButton = jsonObject.getString("createButtonTip") ?: createButton
                    publishButton = jsonObject.getString("publishButtonText") ?: publishButton
                    actionCreateButton = jsonObject.getString("actionSheetTip") ?: actionCreateButton
                    record = jsonObject.getString("alertSubTitle") ?: record
                    recordDesc = jsonObject.getString("alertRecord") ?: recordDesc
                }
            }
        }
    }

    /**
     * Constructor hook uses id "1", the same id isSourceAllowed's class uses for its own
     * constructor but on a separate patchRedirect.
     */
    init {
        val patch = patchRedirect
        if (patch != null) {
            val code = PatchProxy.proxy(patch, "1")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    fun getTabBadgeText(): String {
        val patch = patchRedirect
        if (patch != null) {
            val result = PatchProxy.proxy(this, patch, "2", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        val tabBadgeConfigKey = "LP_Tab_Badge_Config"
        val tabBadgeConfigDefault = "{\"tabTip\":\"闪应用\"}"
        val tabBadgeConfigService = ServiceLoader.findGlobalService(ConfigService::class)
        val configJson = tabBadgeConfigService.getConfigString(tabBadgeConfigKey, tabBadgeConfigDefault)
        // Blank config, a parse failure, a null parse result or a missing tabTip key each end in
        // an empty string, never null.
        if (configJson.isNullOrBlank()) {
            logger.info("getTabBadgeText: config is empty")
            return ""
        }
        var jsonObject: JSONObject? = null
        try {
            jsonObject = JSON.parseObject(configJson)
        } catch (e: Exception) {
            logger.info("getTabBadgeText: failed to parse config json: $e")
            return ""
        }
        return jsonObject?.getString("tabTip").orEmpty()
    }

    fun isPromoOn(): Boolean {
        val patch = patchRedirect
        if (patch != null) {
            val result = PatchProxy.proxy(this, patch, "3", Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        val promoTimeConfigKey = "LP_FlashAPP_Promotion_Event_Time"
        // Default window in epoch milliseconds, used when the promotion time key has no remote
        // value.
        val promoTimeDefault = "{\"startTime\":1776614400000,\"endTime\":1779292799000}"
        val promoTimeConfigService = ServiceLoader.findGlobalService(ConfigService::class)
        val configJson = promoTimeConfigService.getConfigString(promoTimeConfigKey, promoTimeDefault)
        if (configJson.isNullOrBlank()) {
            logger.info("isPromoOn: config is empty, return false")
            return false
        }
        // The try is an expression; a parse exception returns false from isPromoOn directly
        // instead of yielding a value.
        val jsonObject = try {
            JSON.parseObject(configJson)
        } catch (e: Exception) {
            logger.info("isPromoOn: failed to parse config json: $e")
            return false
        }
        if (jsonObject == null) {
            logger.info("isPromoOn: parsed json is null, return false")
            return false
        }
        val startTime = parseMillis(jsonObject, "startTime") ?: run {
            logger.info("isPromoOn: invalid StartTime, return false")
            return false
        }
        val endTime = parseMillis(jsonObject, "endTime") ?: run {
            logger.info("isPromoOn: invalid EndTime, return false")
            return false
        }
        val now = ServerTimeUtils.getCurrentServerTime()
        // A non-positive server time is treated as unavailable, so the promotion reads as off
        // instead of being judged against a bad clock.
        if (now <= 0L) {
            logger.info("isPromoOn: server time invalid ($now), return false")
            return false
        }
        // Both ends are inclusive and an inverted window is never on; with start=100 and end=200,
        // now=200 gives true, now=201 false, and start=300 with end=200 gives false for any now.
        val isOn = startTime <= endTime && now >= startTime && now <= endTime
        logger.info("isPromoOn: now=$now start=$startTime end=$endTime result=$isOn")
        return isOn
    }

    /**
     * Same logic as isPromoOn with its own key and default window; a change to either check has to
     * be copied into the other by hand.
     */
    fun isTabBadgeOn(): Boolean {
        val patch = patchRedirect
        if (patch != null) {
            val result = PatchProxy.proxy(this, patch, "4", Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // 从配置中心获取时间
        val tabBadgeTimeConfigKey = "LP_Tab_Badge_Time"
        val tabBadgeTimeDefault = "{\"startTime\":1776614400000,\"endTime\":1792425600000}"
        val badgeConfigService = ServiceLoader.findGlobalService(ConfigService::class)
        val configJson = badgeConfigService.getConfigString(tabBadgeTimeConfigKey, tabBadgeTimeDefault)
        if (configJson.isNullOrBlank()) {
            logger.info("isTabBadgeOn: config is empty, return false")
            return false
        }
        val jsonObject = try {
            JSON.parseObject(configJson)
        } catch (e: Exception) {
            logger.info("isTabBadgeOn: failed to parse config json: $e")
            return false
        }
        if (jsonObject == null) {
            logger.info("isTabBadgeOn: parsed json is null, return false")
            return false
        }
        val startTime = parseMillis(jsonObject, "startTime") ?: run {
            logger.info("isTabBadgeOn: invalid startTime, return false")
            return false
        }
        val endTime = parseMillis(jsonObject, "endTime") ?: run {
            logger.info("isTabBadgeOn: invalid endTime, return false")
            return false
        }
        val now = ServerTimeUtils.getCurrentServerTime()
        if (now <= 0L) {
            logger.info("isTabBadgeOn: server time invalid ($now), return false")
            return false
        }

        val isOn = startTime <= endTime && now >= startTime && now <= endTime
        logger.info("isTabBadgeOn: now=$now start=$startTime end=$endTime result=$isOn")
        return isOn
    }


    /**
     * Turns a JSON value into a positive millisecond count or null. Patch id "5" declares the
     * boxed Long type because the result may be null.
     */
    private fun parseMillis(json: JSONObject, key: String): Long? {
        val patch = patchRedirect
        if (patch != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(json, key, JSONObject::class.java, String::class.java, Long::class.javaObjectType),
                this,
                patch,
                "5"
            )
            if (result.isSupported) {
                return result.result as Long?
            }
        }
        // A missing key, or one mapped to JSON null, gives null here.
        val value = json[key] ?: return null
        logger.info("parseMillis, key=$key, value=$value")
        // A Number is truncated by toLong, so 1.9 becomes 1; any other type besides String is
        // rejected.
        val millis = when (value) {
            is Number -> value.toLong()
            is String -> {
                val trimmed = value.trim()
                // Only ASCII digits pass after trimming, so " 42 " gives 42, while "-5", "1e3" or
                // "4 2" give null.
                if (trimmed.isEmpty() || !trimmed.all { it in '0'..'9' }) {
                    return null
                }
                // toLongOrNull returns null on overflow, so a 20-digit string is rejected instead
                // of wrapping.
                trimmed.toLongOrNull() ?: return null
            }
            else -> return null
        }
        // Zero and negative values become null, which the callers treat as an invalid window
        // bound.
        return millis.takeIf { it > 0L }
    }
}
