/*
 * Implements ConfigExecutor with fixed answers that ignore every key, spmId and default: JSON
 * lookups give null, string lookups give an empty string, and boolean lookups give false.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.config

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonObject as f0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BaseConfigExecutor : ConfigExecutor {

    override fun getConfigJSONObject(key: String): f0? {
        return null
    }

    override fun getString(key: String, default: String): String {
        // The caller's default is not used, so a default of "x" still yields an empty string.
        return ""
    }

    override fun getStringForAB(key: String, spmId: String, default: String): String {
        return ""
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return false
    }

    override fun getBooleanForAB(key: String, spmId: String, defaultValue: Boolean): Boolean {
        return false
    }

    /**
     * Returns false even when defaultValue is true, so any flag read through this executor is off.
     */
    override fun getConfigBoolean(key: String, defaultValue: Boolean): Boolean {
        return false
    }
}
