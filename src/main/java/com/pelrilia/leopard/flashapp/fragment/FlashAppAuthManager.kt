/*
 * Keeps per-app authorization flags in a separate SharedPreferences file for each instantId, with
 * one Boolean per API name plus one flag that grants every API. The setters write through apply().
 * isApiAuthorized checks the all-APIs flag first and only then the API's own key. An empty
 * instantId or API name is rejected: the setters log it and return, and the reader returns false.
 */
package com.pelrilia.leopard.flashApp.fragment

import android.content.Context
import android.content.SharedPreferences

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 闪应用授权管理器。
 *
 * 按应用 [instantId] 隔离授权状态，每个应用独立一份 SharedPreferences，
 * 每个 API 作为 key 存储一个 Boolean 授权值。
 *
 * [setMultipleAuthState] 调用后，[isApiAuthorized] 对该应用的所有 API 均返回 true。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FlashAppAuthManager {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("FlashAppAuthManager")

    /**
     * Because the multi flag is read first, after setMultipleAuthState("a1") a call to
     * isApiAuthorized("a1", "camera") returns true even if setApiAuthState("a1", "camera", false)
     * was stored earlier.
     */
    fun isApiAuthorized(instantId: String, api: String): Boolean {
        if (instantId.isEmpty() || api.isEmpty()) return false
        val prefs = getAuthPrefs(instantId)
        if (prefs.getBoolean(MULTI_AUTH_KEY, false)) return true
        return prefs.getBoolean(api, false)
    }

    fun setApiAuthState(instantId: String, api: String, isAuthorized: Boolean) {
        if (instantId.isEmpty() || api.isEmpty()) {
            logger.info("setApiAuthState: invalid params instantId=$instantId api=$api")
            return
        }
        // apply() updates the in-memory preferences at once and persists in the background, so a
        // following isApiAuthorized for the same instantId already sees the new value.
        getAuthPrefs(instantId).edit().putBoolean(api, isAuthorized).apply()
    }

    /** 开启整体授权模式，该应用所有 API 均视为已授权。 */
    fun setMultipleAuthState(instantId: String) {
        if (instantId.isEmpty()) {
            logger.info("setMultipleAuthState: empty instantId")
            return
        }
        // No code here ever clears this flag, so once set it overrides every per-API false stored
        // for this instantId.
        getAuthPrefs(instantId).edit().putBoolean(MULTI_AUTH_KEY, true).apply()
    }

    fun getAuthPrefs(instantId: String): SharedPreferences {
        // The instantId is appended to the file name to isolate each app, e.g. "x9" maps to
        // "flash_app_auth_prefs_x9".
        return app().getSharedPreferences("flash_app_auth_prefs_$instantId", Context.MODE_PRIVATE)
    }

    private const val MULTI_AUTH_KEY = "multi_auth_state"
}
