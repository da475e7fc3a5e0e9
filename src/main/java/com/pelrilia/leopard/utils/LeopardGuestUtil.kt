/*
 * Holds process-wide state for a scheme launch that arrives before login. It keeps a copied Intent
 * or a capsule scheme URL, and each save clears the other slot, plus a flag saying dispatch must
 * wait. Callers begin or save the pending item, clear the flag once it may be dispatched, then
 * consume it, which reads and empties the slot. The isSchemeSkipLogin overloads use remote config
 * to decide whether a scheme may run without login, and any parse or config failure answers false.
 */
package com.pelrilia.leopard.utils

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.common.logging.LogCatLog
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
object LeopardGuestUtil {

    private val TAG = "LP_LeopardGuestUtil"

    @JvmStatic
     var pendingCapsuleSchemeUrl: String? = null
        set(value) {
            field = value
        }

    @JvmStatic
     var pendingSchemeIntent: Intent? = null
        set(value) {
            field = value
        }

    @JvmStatic
     var schemeLauncherFlag: String = ""
        set(value) {
            field = value
        }

    @JvmStatic
     var schemeLoginPending = false
        set(value) {
            field = value
        }

    @JvmStatic
    fun beginSchemeLoginPending(source: String, originIntent: Intent?) {
        schemeLoginPending = true
        // A copy is stored so later changes to the caller's Intent do not alter what is dispatched
        // after login. A null intent leaves the slot empty while the flag is still set.
        pendingSchemeIntent = originIntent?.let { Intent(it) }
        pendingCapsuleSchemeUrl = null
        LogCatLog.i(TAG, "beginSchemeLoginPending source=$source intent=${describeIntent(pendingSchemeIntent)}")
    }

    @JvmStatic
    fun clearSchemeLoginPending(source: String, reason: String) {
        schemeLoginPending = false
        pendingSchemeIntent = null
        pendingCapsuleSchemeUrl = null
        LogCatLog.i(TAG, "clearSchemeLoginPending source=$source reason=$reason")
    }

    @JvmStatic
    fun consumePendingCapsuleScheme(source: String): String? {
        // Read-then-clear: the old value is returned through also and the slot is emptied, so a
        // second call returns null.
        return pendingCapsuleSchemeUrl.also {
            pendingCapsuleSchemeUrl = null
            LogCatLog.i(TAG, "consumePendingCapsuleScheme source=$source url=$it")
        }
    }

    @JvmStatic
    fun consumePendingSchemeIntent(source: String): Intent? {
        return pendingSchemeIntent.also {
            pendingSchemeIntent = null
            // Taking the intent also ends the pending state, unlike consumePendingCapsuleScheme,
            // which leaves the flag untouched.
            schemeLoginPending = false
            LogCatLog.i(TAG, "consumePendingSchemeIntent source=$source intent=${describeIntent(it)}")
        }
    }

    @JvmStatic
    fun markSchemeLoginDispatchable(source: String) {
        // Only the flag is cleared, and the saved intent stays for a later
        // consumePendingSchemeIntent.
        schemeLoginPending = false
        LogCatLog.i(TAG, "markSchemeLoginDispatchable source=$source pendingIntent=${describeIntent(pendingSchemeIntent)}")
    }

    @JvmStatic
    fun savePendingCapsuleScheme(url: String, source: String) {
        pendingCapsuleSchemeUrl = url
        pendingSchemeIntent = null
        schemeLoginPending = false
        LogCatLog.i(TAG, "savePendingCapsuleScheme source=$source url=$url")
    }

    @JvmStatic
    fun savePendingSchemeIntent(intent: Intent?, source: String) {
        pendingSchemeIntent = intent?.let { Intent(it) }
        pendingCapsuleSchemeUrl = null
        LogCatLog.i(TAG, "savePendingSchemeIntent source=$source intent=${describeIntent(pendingSchemeIntent)}")
    }

    fun describeIntent(intent: Intent?): String {
        if (intent == null) {
            return "null"
        }
        // Only the key names of the extras are logged, not their values. Reading extras is wrapped
        // so that a failure yields error text instead of escaping from a logging call.
        val extrasDesc = try {
            intent.extras?.keySet()?.joinToString(prefix = "[", postfix = "]") ?: "null"
        } catch (e: Throwable) {
            "error=${e.message}"
        }
        return "data=${intent.dataString}, extras=$extrasDesc"
    }

    /**
     * 解析 scheme URL 中的 target 与 subAction，按下发配置判断是否允许无登录态响应：
     * - target 配置非空：target 需命中配置；target 配置为空：不限制 target
     * - subAction 配置非空：subAction 需命中配置；subAction 配置为空：要求 scheme 不带 subAction
     * - 未下发配置：不放行
     */
    @JvmStatic
    fun isSchemeSkipLogin(schemeUri: String): Boolean {
        if (TextUtils.isEmpty(schemeUri)) {
            return false
        }
        try {
            val uri = Uri.parse(schemeUri)
            var target = uri.getQueryParameter("target")
            val subAction = uri.getQueryParameter("subAction")
            if (TextUtils.isEmpty(target)) {
                LogCatLog.i(TAG, "guest scheme skip login check: target is empty, fallback to mainChat, scheme=$schemeUri")
                // For example, a scheme carrying only subAction=a is checked as target mainChat
                // with subAction a.
                target = "mainChat"
            }
            return isSchemeSkipLogin(target, subAction)
        } catch (e: Exception) {
            LogCatLog.e(TAG, "isSchemeSkipLogin parse uri error: $e", e)
            return false
        }
    }

    @JvmStatic
    fun isSchemeSkipLogin(target: String?, subAction: String?): Boolean {
        try {
            // Any failure here, including a failed cast of the service or malformed JSON, falls to
            // the catch and blocks the scheme.
            val configStr = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigString("LP_GUEST_SCHEME_SKIP_LOGIN_CONFIG", "", null)
            if (TextUtils.isEmpty(configStr)) {
                LogCatLog.i(TAG, "guest scheme skip login: no config, default block, target=$target subAction=$subAction")
                return false
            }
            val json = JSON.parseObject(configStr)
            val targets: List<String> = json.getJSONArray("target")?.map { it.toString() } ?: emptyList()
            val subActions: List<String> = json.getJSONArray("subAction")?.map { it.toString() } ?: emptyList()
            LogCatLog.i(TAG, "guest scheme skip login config: targets=$targets, subActions=$subActions")
            // 配置了 target 时要求 target 命中；未配置 target 时不限制 target
            val targetMatched = if (targets.isNotEmpty()) targets.contains(target) else true
            // Worked case: config {"target":["mainChat"]} with no subAction list lets target
            // mainChat with no subAction through. The same target with subAction a fails, because
            // the subAction must then be empty. A null target never matches a non-empty target
            // list.
            val subActionMatched = if (subActions.isNotEmpty()) subActions.contains(subAction) else TextUtils.isEmpty(subAction)
            return targetMatched && subActionMatched
        } catch (e: Exception) {
            LogCatLog.e(TAG, "isSchemeSkipLogin check error: $e", e)
            return false
        }
    }
}
