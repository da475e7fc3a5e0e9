/*
 * Holds language settings as a mutable, serializable object: the current language, the system
 * language and a list of supported languages. Each value is nullable and stays null until its
 * setter runs. The getters and setters only read and write the private fields, with no checks.
 */
package com.alipay.multiplatform.common.mpaas_teclability_bridge.data

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable

@Serializable
@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", BundleName = "multiplatform-common-mpaas_common_teclabilities_api", Product = "API服务")
class LanguageInfo {
    private var currentLanguage: String? = null

    private var systemLanguage: String? = null

    /**
     * The setter keeps the caller's list reference, so later changes to a mutable list passed in
     * show through the getter.
     */
    private var supportedLanguages: List<String>? = null

    fun getCurrentLanguage(): String? {
        return currentLanguage
    }

    fun setCurrentLanguage(currentLanguage: String?) {
        this.currentLanguage = currentLanguage
    }


    fun getSupportedLanguages(): List<String>? {
        return supportedLanguages
    }

    fun setSupportedLanguages(supportedLanguages: List<String>?) {
        this.supportedLanguages = supportedLanguages
    }

    fun getSystemLanguage(): String? {
        return systemLanguage
    }

    fun setSystemLanguage(systemLanguage: String?) {
        this.systemLanguage = systemLanguage
    }
}
