/*
 * Relays foreground and background changes from FgBgMonitor to a list of Boolean callbacks,
 * passing true on foreground and false on background. One shared instance is created lazily under
 * a lock, and its creation also runs AppLifecycleTask through PushAppUtils.safetyRunTask. Other
 * classes add to callbacks directly.
 */
package com.alipay.pushsdk.impl

import android.content.Context
import app.push.service.AppLifecycleTask
import app.push.service.SafetyRunCallback
import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.pushsdk.util.PushAppUtils
import com.alipay.pushsdk.util.PushLogUtils

@MpaasClassInfo(BundleName = "android-phone-wallet-pushsdk", ExportJarName = "api", Level = "base-component", Product = "PUSH")
class AppFgBgMonitorProxy : FgBgMonitor.FgBgListener {
    companion object {
        internal var instance: AppFgBgMonitorProxy? = null

        val TAG = "AppFgBgMonitorProxy"

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AppFgBgMonitorProxy {
            // Only the call that creates the instance runs AppLifecycleTask; later calls return
            // the cached instance.
            return instance ?: AppFgBgMonitorProxy().also {
                instance = it
                PushAppUtils.safetyRunTask(AppLifecycleTask(0, context), null, SafetyRunCallback(0), SafetyRunCallback(1))
            }
        }
    }

    val callbacks = ArrayList<((Boolean) -> Unit)>()

    fun postState(isForeground: Boolean) {
        // Each callback runs in its own try, so a throwing callback is logged and the remaining
        // ones still receive the state.
        callbacks.forEach {
            try {
                it(isForeground)
            } catch (e: Throwable) {
                PushLogUtils.w(TAG, "AppFgBgMonitorProxy::postState error", e)
            }
        }
    }

    override fun onMoveToBackground(processInfo: FgBgMonitor.ProcessInfo?) {
        PushLogUtils.i(TAG, "AppFgBgMonitorProxy::onMoveToBackground")
        postState(false)
    }

    override fun onMoveToForeground(processInfo: FgBgMonitor.ProcessInfo?) {
        PushLogUtils.i(TAG, "AppFgBgMonitorProxy::onMoveToForeground")
        postState(true)
    }

}
