/*
 * Implements LocaleLanguageService by reading and writing shared fields of IJKLocaleManager
 * instead of holding state of its own. init hands the application to IJKLocaleManager.
 * onReceiveReceiverLocaleChange stores the system country, and enableShowChangeAppModelEntrance
 * decides whether the app-mode switch entrance is shown. getSupportLanguageFlag derives a flag
 * from the current app model, and getSavedLocalFlag reads one from preferences.
 */
package com.alipay.mobile.framework.locale.service

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.quinox.utils.TraceLogger
import com.pelrilia.aijk.android.ijkbiz.api.international.IJKLocaleManager
import com.pelrilia.aijk.android.ijkbiz.api.util.context
import com.pelrilia.aijk.android.ijkbiz.api.util.debugLog
import java.util.Locale

/**
 * 多App基础服务接入
 */
@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", Product = ":com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product")
class LocaleLanguageServiceMultiAppImpl : LocaleLanguageService {

    override fun changeLocaleLanguage(locale: Locale) {
        debugLog("IJKLocaleManager", "changeLocaleLanguage language = ${locale.language}")
    }

    override fun onReceiveReceiverLocaleChange(intent: Intent?) {
        debugLog("IJKLocaleManager", "LocaleLanguageServiceMultiAppImpl onReceiveReceiverLocaleChange()")
        // While int mode is disabled, neither the stored country nor the entrance flag changes.
        if (IJKLocaleManager.mDisableIntMode) {
            debugLog("IJKLocaleManager", "IJKLocaleManager.disableIntMode() = true, return")
            return
        }

        val country = IJKLocaleManager.systemLocale.country ?: ""
        val language = IJKLocaleManager.systemLocale.language ?: ""
        // A locale lacking a country, such as plain en, returns early and keeps the previous
        // country and entrance values.
        if (TextUtils.isEmpty(country) || TextUtils.isEmpty(language)) {
            return
        }
        IJKLocaleManager.mCurrentCountry = country

        // 根据系统语言与地区判断是否显示切换App模式的入口
        val enableShowChangeAppModelEntrance = enableShowChangeAppModelEntrance(language, country)
        debugLog("IJKLocaleManager", "IJKLocaleManager.mEnableShowAppModelChangeEntrance = $enableShowChangeAppModelEntrance, country = $country, language = $language")
        IJKLocaleManager.mEnableShowAppModelChangeEntrance = enableShowChangeAppModelEntrance
    }

    fun enableShowChangeAppModelEntrance(language: String?, country: String?): Boolean {
        debugLog("IJKLocaleManager", "LocaleLanguageServiceMultiAppImpl enableShowChangeAppModelEntrance()")
        // 渠道号为5136时始终显示入口
        if ("5136" == LoggerFactory.getLogContext().channelId) {
            return true
        }

        // Traced cases: zh/CN gives false, zh/TW true, en/CN true and en/US false; a null language
        // or country falls through to false.
        if ("zh" == language) {
            // zh_CN 不显示入口
            // zh_HK, zh_TW 等其他地区显示入口
            if ("CN" == country) {
                return false
            }
            return true
        }

        // 非中文：en_CN 等地区为CN时显示入口
        // 其他地区不显示入口
        if ("CN" == country) {
            return true
        }

        return false
    }

    override fun getSupportLanguageFlag(locale: Locale): Int {
        // Only the exact model INT gives 4; any other value gives 1.
        val result = if ("INT" == IJKLocaleManager.mCurrentAppModel) 4 else 1
        debugLog("IJKLocaleManager", "LocaleLanguageServiceMultiAppImpl getSupportLanguageFlag(), result = $result")
        return result
    }

    override fun init(application: Application) {
        debugLog("IJKLocaleManager", "LocaleLanguageServiceMultiAppImpl init()")
        IJKLocaleManager.initIJKLocaleManager(application)
    }

    override fun getSavedLocalFlag(): Int {
        var flag = 1
        try {
            // Mode 0 is Context.MODE_PRIVATE, and 1 is returned when no flag has been saved.
            val sp = context.getSharedPreferences("locale", 0)
            flag = sp.getInt("flag", 1)
        } catch (e: Exception) {
            TraceLogger.w("IJKLocaleManager", "getSavedLocaleFlag", e)
        }

        debugLog("IJKLocaleManager", "LocaleLanguageServiceMultiAppImpl getSavedLocalFlag(), flag = $flag")
        return flag
    }
}
