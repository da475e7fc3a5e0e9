/*
 * Implements the config interface as a singleton that delegates lookups to one
 * LeopardConfigService instance. The one- and two-argument overloads funnel into the
 * three-argument versions, filling in a default and a null listener. Those versions call the
 * delegate, log the key, result and default, and return the result.
 */
package com.pelrilia.leopard.infra.config

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.spi.api.Singleton

@MpaasClassInfo(
    ExportJarName = "unknown",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration",
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    Level = "product"
)
class ConfigServiceImpl : ConfigService, Singleton {

    private var logger: Logger
    private var leopardConfigService: LeopardConfigService

    constructor() {
        logger = LoggerImpl().tag("ConfigServiceImpl")
        // The delegate is fetched once here and reused for every lookup made through this object.
        leopardConfigService = LeopardConfigService.instance()
    }

    override fun getConfigBoolean(key: String): Boolean {
        // This default comes from LeopardConfigService.DEFAULT_CONFIG_VAL_BOOL rather than a
        // literal, unlike the Int and String overloads, which use 0 and the empty string.
        return getConfigBoolean(key, LeopardConfigService.DEFAULT_CONFIG_VAL_BOOL)
    }
    override fun getConfigInt(key: String): Int {
        return getConfigInt(key, 0)
    }
    override fun getConfigString(key: String): String {
        return getConfigString(key, "")
    }
    override fun getConfigBoolean(key: String, defaultValue: Boolean): Boolean {
        return getConfigBoolean(key, defaultValue, null)
    }
    override fun getConfigInt(key: String, defaultValue: Int): Int {
        return getConfigInt(key, defaultValue, null)
    }
    override fun getConfigString(key: String, defaultValue: String): String {
        return getConfigString(key, defaultValue, null)
    }

    override fun getConfigBoolean( key: String, defaultValue: Boolean, listener: LeopardConfigService.OnConfigChangeListener?): Boolean {
        val value: Boolean =
            leopardConfigService.getConfigBoolean(key, defaultValue, listener)
        logger.info("getConfigBoolean key:$key, value:$value, default:$defaultValue")
        return value
    }

    override fun getConfigInt( key: String, defaultValue: Int, listener: LeopardConfigService.OnConfigChangeListener?): Int {
        val value: Int =
            leopardConfigService.getConfigInt(key, defaultValue, listener)
        logger.info("getConfigInt key:$key, value:$value, default:$defaultValue")
        return value
    }

    override fun getConfigString(key: String, defaultValue: String, listener: LeopardConfigService.OnConfigChangeListener?): String {
        // Unlike the Boolean and Int paths, this delegate call is typed nullable, so the result
        // needs checking before it is returned.
        val value: String? = leopardConfigService.getConfig(key, defaultValue, listener )
        logger.info("getConfigString key:$key, value:$value, default:$defaultValue")
        // Null and empty both fall back to the default: with defaultValue "x", a key stored as ""
        // returns "x", never an empty string.
        return if (TextUtils.isEmpty(value)) {
            defaultValue
        } else {
            value!!
        }
    }

}
