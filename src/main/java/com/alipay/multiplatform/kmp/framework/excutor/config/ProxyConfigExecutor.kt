/*
 * Implements ConfigExecutor by forwarding each lookup to a config backend. The plain and A/B
 * boolean and string reads go to ConfigUtils, while getConfigBoolean and getConfigJSONObject go to
 * ConfigService. The four ConfigUtils reads are wrapped so that any Exception is logged through
 * AUExecutorManager.logger and the caller's default is returned. The two ConfigService reads have
 * no such wrapper, so their exceptions reach the caller. The class keeps no state beyond its log
 * tag.
 */
package com.alipay.multiplatform.kmp.framework.excutor.config

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.ConfigUtils
import com.alipay.multiplatform.common.tecla.getBoolean
import com.alipay.multiplatform.common.tecla.getBooleanForAB
import com.alipay.multiplatform.common.tecla.getString
import com.alipay.multiplatform.common.tecla.getStringForAB
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.config.ConfigExecutor
import kotlinx.serialization.json.JsonObject

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class ProxyConfigExecutor : ConfigExecutor {
    /**
     * Log tag for every exception caught in this class.
     */
    private val tag: String = "ProxyConfigExecutor"

    // Lookup failures are logged and answered with the default value.
    override fun getBoolean(key: String, default: Boolean): Boolean {
        return try {
            ConfigUtils.getBoolean(key, default)
        } catch (e: Exception) {
            AUExecutorManager.logger.e(tag, e)
            default
        }
    }

    /**
     * Passes spmId through with the key and falls back to default the same way getBoolean does.
     */
    override fun getBooleanForAB(key: String, spmId: String, default: Boolean): Boolean {
        return try {
            ConfigUtils.getBooleanForAB(key, spmId, default)
        } catch (e: Exception) {
            AUExecutorManager.logger.e(tag, e)
            default
        }
    }

    /**
     * Not wrapped in try/catch, unlike the ConfigUtils reads.
     */
    override fun getConfigBoolean(key: String, defaultValue: Boolean): Boolean {
        return ConfigService.getConfigBoolean(key, defaultValue)
    }

    /**
     * No default is supplied here, so the possibly null result is returned unchanged.
     */
    override fun getConfigJSONObject(key: String): JsonObject? {
        return ConfigService.getConfigJSONObject(key)
    }

    override fun getString(key: String, default: String): String {
        return try {
            ConfigUtils.getString(key, default)
        } catch (e: Exception) {
            AUExecutorManager.logger.e(tag, e)
            default
        }
    }

    /**
     * A/B string read; spmId goes through with the key, and any Exception yields default.
     */
    override fun getStringForAB(key: String, spmId: String, default: String): String {
        return try {
            ConfigUtils.getStringForAB(key, spmId, default)
        } catch (e: Exception) {
            AUExecutorManager.logger.e(tag, e)
            default
        }
    }
}
