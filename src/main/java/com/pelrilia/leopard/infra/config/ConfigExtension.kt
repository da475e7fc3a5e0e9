/*
 * Reads configuration for a key given as the receiver string. It fetches the raw string from the
 * framework's ConfigService and parses it into Boolean or Int, falling back to the caller's
 * default when the value is missing or unparseable.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")

package com.pelrilia.leopard.infra.config

import android.text.TextUtils
import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl

private var logger: Logger = LoggerImpl().tag("ConfigExtension")

fun String.getConfigBoolean(defaultValue: Boolean = false): Boolean {
    val value = getConfigString()
    logger.info("getConfigBoolean key:$this, value:$value, default:$defaultValue")
    if (!TextUtils.isEmpty(value)) {
        // toBooleanStrictOrNull accepts only exactly "true" or "false", so "TRUE" or "1" return
        // the default.
        return value!!.toBooleanStrictOrNull() ?: defaultValue
    } else {
        return defaultValue
    }
}


fun String.getConfigInt(defaultValue: Int): Int {
    val value = getConfigString()
    logger.info("getConfigInt key:$this, value:$value, default:$defaultValue")
    if (!TextUtils.isEmpty(value)) {
        // Text such as "12a", or a number outside Int range, parses to null and returns the
        // default.
        return value!!.toIntOrNull() ?: defaultValue
    } else {
        return defaultValue
    }
}


fun String.getConfigString(): String? {
    val mc = LauncherApplicationAgent.getInstance().microApplicationContext
    if (mc == null) {
        logger.warn("getConfigString, mc is null, key=$this")
        return null
    }
    val service: Any = mc.findServiceByInterface(ConfigService::class.java.name)
    // The service is looked up by interface name; anything other than a ConfigService yields null,
    // the same as a missing context.
    if (service is ConfigService) {
        val config = service.getConfig(this)
        logger.debug("getConfigString, key=$this, config=$config")
        return config
    }
    return null
}
