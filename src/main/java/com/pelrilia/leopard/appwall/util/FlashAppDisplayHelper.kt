/*
 * Holds one flag read from the config service on first use, defaulting to false, with a
 * DisplayConfigChangeListener registered for changes. onConfigUpdated replaces the flag and
 * shouldJudgeInFr reports it, while getDisplayName returns a fixed string.
 */
package com.pelrilia.leopard.appwall.util

import com.pelrilia.leopard.appwall.async.DisplayConfigChangeListener
import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FlashAppDisplayHelper {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppDisplayHelper")

    /**
     * The true here is replaced by the config read in init before any method can read it.
     */
    private var displayNameEnabled = true

    init {
        displayNameEnabled = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
            "LP_FLASH_INFR_DISPLAY_NAME_ENABLE",
            false,
            DisplayConfigChangeListener()
        )
        logger.info("init, $displayNameEnabled")
    }

    @JvmStatic
    fun onConfigUpdated(value: String?) {
        // Null or empty values keep the current flag; any other value except exactly true, such as
        // TRUE or 1, turns it off.
        if (!TextUtils.isEmpty(value)) {
            displayNameEnabled = TextUtils.equals(value, "true")
            logger.info("enable changed, $displayNameEnabled")
        }
    }

    fun getDisplayName(): String {
        return "灵光"
    }

    fun shouldJudgeInFr(): Boolean {
        logger.info("shouldJudgeInFR: $displayNameEnabled")
        return displayNameEnabled
    }
}
