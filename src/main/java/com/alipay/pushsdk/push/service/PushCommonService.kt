/*
 * Exposes push-side operations to bound clients through an IPushCommonService stub: reading the
 * Wi-Fi BSSID, looking up a config value with a fallback, and reporting an event. One PushBinder
 * is created with the service and handed out from onBind whenever the bind intent is non-null.
 * Each binder method logs its inputs and passes the work to PushUtil, PushConfigUtils or
 * PushEventReportUtils. The lifecycle callbacks only log.
 */
package com.alipay.pushsdk.push.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.pushsdk.push.IPushCommonService
import com.alipay.pushsdk.util.PushConfigUtils
import com.alipay.pushsdk.util.PushEventReportUtils
import com.alipay.pushsdk.util.PushLogUtils
import com.alipay.pushsdk.util.PushUtil

@MpaasClassInfo(
    BundleName = "android-phone-wallet-pushsdk",
    ExportJarName = "api",
    Level = "base-component",
    Product = "PUSH"
)
class PushCommonService : Service() {
    private val logTag = "PushCommonService"
    /**
     * Built once at construction, so every client that binds with a non-null intent gets this same
     * binder.
     */
    private val binder = PushBinder(this)

    /**
     * Keeps the service only to reuse its log tag. Calls made from another process run on a binder
     * thread, not the main thread.
     */
    class PushBinder(private val service: PushCommonService) : IPushCommonService.Stub() {
        override fun getBssidFromPush(): String? {
            PushLogUtils.i(service.logTag, "PushCommonService::getBssidFromPush")
            // Uses the context from PushUtil rather than the service's own context.
            return PushUtil.getBssidFromPermissionService(PushUtil.getContext())
        }

        override fun getConfigValueFromPush(key: String?, defValue: String?): String? {
            PushLogUtils.i(
                service.logTag,
                "PushCommonService::getConfigValueFromPush key: $key, defValue: $defValue"
            )
            val result = PushConfigUtils.getConfValueImpl(key, defValue)
            // Logged after the lookup, so the log holds both the requested default and the value
            // actually returned.
            PushLogUtils.i(
                service.logTag,
                "PushCommonService::getConfigValueFromPush key: $key, result: $result"
            )
            return result
        }

        override fun reportAntEventFromPush(eventId: String?, bizCode: String?, params: MutableMap<String, String>?) {
            PushLogUtils.i(
                service.logTag,
                "PushCommonService::reportAntEventFromPush eventId: $eventId, bizCode: $bizCode, params: ${PushUtil.toJsonString(params)}"
            )
            // The params map is turned into JSON only for the log line above; the map itself is
            // what gets reported.
            PushEventReportUtils.reportAntEventImpl(eventId, bizCode, params)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        PushLogUtils.i(logTag, "PushCommonService::onBind")
        // A null intent returns no binder, so that bind gets no connection.
        if (intent == null) return null
        return binder.asBinder()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        PushLogUtils.i(logTag, "PushCommonService::onUnbind")
        // Service's default onUnbind returns false, so onRebind is not called for later binds.
        return super.onUnbind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        PushLogUtils.i(logTag, "PushCommonService::onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        PushLogUtils.i(logTag, "PushCommonService::onDestroy")
    }
}
