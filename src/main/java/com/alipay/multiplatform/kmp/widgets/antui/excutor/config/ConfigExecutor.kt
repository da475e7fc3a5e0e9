/*
 * Defines configuration lookups by key that return a JSON object, a string or a boolean, with the
 * caller passing a default for the string and boolean forms.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.config

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonObject as f0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface ConfigExecutor {

    fun getConfigJSONObject(key: String): f0?

    fun getString(key: String, default: String): String

    /**
     * Same lookup as getString, with an extra spmId argument.
     */
    fun getStringForAB(key: String, spmId: String, default: String): String

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getBooleanForAB(key: String, spmId: String, defaultValue: Boolean): Boolean

    /**
     * A separate boolean lookup from getBoolean.
     */
    fun getConfigBoolean(key: String, defaultValue: Boolean): Boolean

}
