/*
 * Starts the push receiving service and wires one shared foreground/background listener into the
 * monitor proxy. registerFgBgMonitor adds the static PushStateCallback to AppFgBgMonitorProxy's
 * callback list and is skipped once the registered flag is set. startRecvService builds an
 * explicit intent for AppInfoRecvIntentService, optionally carrying an AliPushAppInfo parcel and
 * the trigger as its action. In the main process it also hands work to PushTask and
 * PushStateRunnable before starting the service.
 */
package com.alipay.pushsdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import ap.sps.push.PushStateCallback
import ap.sps.push.PushTask
import app.push.service.PushStateRunnable
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.pushsdk.impl.AppFgBgMonitorProxy
import com.alipay.pushsdk.push.AppInfoRecvIntentService
import com.alipay.pushsdk.util.Constants
import com.alipay.pushsdk.util.PushAppUtils
import com.alipay.pushsdk.util.PushLogUtils
import com.alipay.pushsdk.util.PushUtil
import com.alipay.pushsdk.util.log.LogUtil
import com.alipay.tianyan.mobilesdk.coco.OreoServiceUnlimited
import java.util.concurrent.atomic.AtomicBoolean

@MpaasClassInfo(BundleName = "android-phone-wallet-pushsdk", ExportJarName = "api", Level = "base-component", Product = "PUSH")
class ServiceManager (@JvmField var context: Context?) {
    companion object {
        @JvmField val fgBgListener = PushStateCallback()
        @JvmField val registered = AtomicBoolean(false)
        @JvmField val lock = Any()
        @JvmStatic
        fun registerFgBgMonitor() {
            PushLogUtils.i("ServiceManager", "ServerManager::registerFgBgMonitor start")
            // Once the flag is true, later calls return without touching the list; the flag is set
            // only after a non-null context is found, so a call made without a context can succeed
            // later.
            if (registered.get()) {
                return
            }
            PushUtil.getContext()?.let {
                @Suppress("UNCHECKED_CAST")
                val callbacks = AppFgBgMonitorProxy.getInstance(it).callbacks as ArrayList<Any>
                try {
                    if (!callbacks.contains(fgBgListener)) {
                        callbacks.add(fgBgListener)
                    }
                } catch (e: Throwable) {
                    PushLogUtils.w(AppFgBgMonitorProxy.TAG, "registerMonitorCallback error", e)
                }
                PushLogUtils.i("ServiceManager", "ServerManager::registerFgBgMonitor success")
                // Set even when adding threw and the error was only logged, so a failed add is not
                // retried.
                registered.set(true)
            }
        }
    }

    fun startServiceWithTrigger(triger: String?) {
        LogUtil.d("startService triger " + Constants.toLogString(triger))
        val appInfo = AliPushAppInfo()
        appInfo.setTrigger(triger)
        // The trigger travels only inside the app info; passing null as triger skips the PushTask
        // and PushStateRunnable steps and leaves the intent without an action.
        startRecvService(appInfo, null)
    }

    fun startRecvService(alipushAppInfo: AliPushAppInfo?, triger: String?) {
        val context = context ?: return
        try {
            // PushTask gets its own thread only for a non-null trigger in the main process that
            // equals one of the three framework actions; BROUGHT_TO_FOREGROUND qualifies, any
            // other action does not.
            if (triger != null && PushUtil.isMainProcessNew(context) && (
                TextUtils.equals(triger, "com.alipay.mobile.framework.mainprocess.start") || TextUtils.equals(triger, "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND") || TextUtils.equals(triger, "com.alipay.mobile.framework.USERLEAVEHINT")
            )
            ) {
                Thread(PushTask(1, this)).start()
            }
            val intent = Intent(context, AppInfoRecvIntentService::class.java)
            // Restricting the intent to this app's own package means only a component of this app
            // can receive it.
            intent.`package` = context.packageName
            alipushAppInfo?.let {
                val bundle = Bundle()
                bundle.putParcelable("appinfo_parcelable", alipushAppInfo)
                intent.putExtras(bundle)
            }
            if (!TextUtils.isEmpty(triger)) {
                intent.action = triger
            }
            // Unlike the PushTask branch, this runs for any non-null trigger in the main process,
            // even an empty one, and the runnable receives the prepared intent.
            if (triger != null && PushUtil.isMainProcessNew(context)) {
                PushAppUtils.runAtBgUrgent(PushStateRunnable(this, intent, 2))
            }
            PushLogUtils.i("ServiceManager", "prepare to start AppInfoRecvIntentService")
            val componentName = OreoServiceUnlimited.startService(context, intent)
            PushLogUtils.i("ServiceManager", "start AppInfoRecvIntentService finish, _name: " + componentName.toString())
        } catch (e: Throwable) {
            LogUtil.printErr(e)
            PushLogUtils.w("ServiceManager", "start AppInfoRecvIntentService error", e)
        }
    }

}
