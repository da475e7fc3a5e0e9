/*
 * Android side of ConfigUtils: each getter looks up the framework ConfigService again and falls
 * back to the caller's default when the service or value is missing.
 */
package com.alipay.multiplatform.common.tecla

import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.LauncherApplicationAgent

private fun configService(): ConfigService? = try {
    LauncherApplicationAgent.getInstance().microApplicationContext
        .findServiceByInterface<ConfigService>(ConfigService::class.java.name)
} catch (e: Throwable) {
    // Any failure of the lookup reads as no service, so every getter returns its default.
    null
}

/**
 * For example " On " trims and lowercases to on and gives true; null or "maybe" gives the default.
 */
private fun String?.toBooleanOr(default: Boolean): Boolean = when (this?.trim()?.lowercase()) {
    "true", "1", "yes", "y", "on" -> true
    "false", "0", "no", "n", "off" -> false
    else -> default
}

fun ConfigUtils.getString(key: String, default: String): String = configService()?.getConfig(key) ?: default

fun ConfigUtils.getBoolean(key: String, default: Boolean): Boolean = configService()?.getConfig(key).toBooleanOr(default)

fun ConfigUtils.getStringForAB(key: String, spmId: String, default: String): String = configService()?.getConfigForAB(key, spmId) ?: default

fun ConfigUtils.getBooleanForAB(key: String, spmId: String, default: Boolean): Boolean =
    configService()?.getConfigForAB(key, spmId).toBooleanOr(default)
