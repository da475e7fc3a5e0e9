/*
 * Starts apps through the host framework, either by app id via startApp or by handing a parsed URI
 * to SchemeService. Both calls run inside runCatching, so failures never reach the caller and are
 * logged as warnings with the full stack trace.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp

import android.net.Uri
import android.os.Bundle
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.service.common.SchemeService

object AppLauncher{

    /**
     * Resolved on first use only; a failed lookup or cast throws inside startAppWithScheme's
     * runCatching and, as Kotlin lazy does, is tried again on the next access.
     */
    private val schemeService by lazy {
        LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface(SchemeService::class.java.name) as SchemeService
    }

    fun startAppWithId(appId: String) {
        runCatching {
            logDebug("startAppWithId startApp for appId:$appId")
            LauncherApplicationAgent.getInstance().microApplicationContext.startApp(
                "20002195",
                appId,
                Bundle()
            )
        }.onFailure {
            logWarn("startAppWithId failed appid:$appId")
            logWarn(it.stackTraceToString())
        }
    }

    fun startAppWithScheme(scheme: String) {
        runCatching {
            if (scheme.isNotBlank()) {
                logDebug("startAppWithScheme startApp for scheme:$scheme")
                val nuri = Uri.parse(scheme).buildUpon().build()
                schemeService.process(nuri)
            }
        }.onFailure {
            logWarn("startAppWithScheme failed scheme:$scheme")
            logWarn(it.stackTraceToString())
        }
    }
}
