/*
 * Works out which server environment the app is running against from the gateway URL in the
 * transport settings, and whether that counts as online. getEnv reads the URL for the application
 * context and maps it to one of five labels. isOnline builds on getEnv and treats an unrecognised
 * environment the same as production.
 */
package com.pelrilia.leopard.utils

import android.text.TextUtils
import com.alipay.mobile.common.transport.utils.ReadSettingServerUrl
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
object EnvUtils {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("EnvUtils")

    private val PROD = "prod"
    private val PRE = "pre"
    private val TEST = "test"
    private val STABLE = "stable"
    private val UNKNOWN = "unknown"


    @JvmStatic
    fun getEnv(): String {
        // The variable named isOnline holds the gateway URL string, not a flag.
        val isOnline =
            ReadSettingServerUrl.getInstance()
                .getGWFURL(LauncherApplicationAgent.getInstance().getApplicationContext())
        // The raw URL is logged through the error channel on every call.
        logger.error("getEnv isOnline=$isOnline")
        // Branches are tried in order and the first match wins; a null or empty URL, or one
        // matching none of the substrings, gives UNKNOWN.
        return when {
            TextUtils.isEmpty(isOnline) -> UNKNOWN
            isOnline.contains("mobilegw.alipay") -> PROD
            isOnline.contains("mobilegwpre.") -> PRE
            isOnline.contains("mobilegw.test.") -> TEST
            isOnline.contains("mobilegw.stable.") -> STABLE
            else -> UNKNOWN
        }
    }

    @JvmStatic
    fun isOnline(): Boolean {
        val env = getEnv()
        // UNKNOWN counts as online, so an empty or unexpected URL is handled like production.
        return env == PROD || env == UNKNOWN
    }
}
