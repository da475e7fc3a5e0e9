/*
 * Wraps the system NotificationManager behind one shared instance. notify, cancel and cancelAll
 * each pack their arguments and this proxy into a task object and hand it to
 * PushAppUtils.safetyRunTask. The companion run* methods act on a given proxy and reach the
 * manager only through its getNm, so every operation on the shared instance uses the same lazily
 * cached manager.
 */
package com.alipay.mobile.rome.pushservice.impl

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.support.annotation.Keep
import ap.ps.notify.PushDisplayUriTask
import ap.ps.notify.SystemNotificationBuildTask
import ap.ps.notify.SystemNotificationIdTask
import ap.ps.notify.SystemNotificationTask

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.pushsdk.util.PushAppUtils
import com.alipay.pushsdk.util.PushLogUtils
import com.alipay.pushsdk.util.PushUtil

@MpaasClassInfo(BundleName = "android-phone-wallet-pushservice", ExportJarName = "api", Level = "base-component", Product = "PUSH")
@Keep
class PushSystemNotificationProxy {

    /**
     * Cached manager that stays null until a lookup returns one, so a null result is tried again
     * on the next getNm call.
     */
    private var _nm: NotificationManager? = null

    /**
     * Returns the cached manager, filling it on first use from the SystemNotificationTask result
     * cast to NotificationManager. It can still return null, which callers handle with safe calls
     * as nothing to do.
     */
    fun getNm(): NotificationManager? {
        if (_nm == null) {
            _nm = PushAppUtils.safetyRunTask(SystemNotificationTask()) as NotificationManager?
        }
        return _nm
    }

    fun notify(id: Int, notification: Notification) {
        PushAppUtils.safetyRunTask(SystemNotificationBuildTask(id, this, notification))
    }

    fun cancel(id: Int) {
        PushAppUtils.safetyRunTask(SystemNotificationIdTask(id, this))
    }

    fun cancelAll() {
        PushAppUtils.safetyRunTask(PushDisplayUriTask(this, 2))
    }

    companion object {
        private const val TAG = "PushSystemNotificationProxy"

        /**
         * Created eagerly with the companion, so every getInstance call returns this same object
         * and shares its cached manager.
         */
        private val instance = PushSystemNotificationProxy()

        @JvmStatic
        fun getInstance(): PushSystemNotificationProxy {
            return instance
        }

        /** The task bodies of getNm / notify / cancel / cancelAll (run by ap.ps.notify.SystemNotification*Task and PushDisplayUriTask). */
        @JvmStatic
        fun getNotificationManager(): Any? =
            PushUtil.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /**
         * Logs the id and posts through the proxy's manager; when getNm yields null the post is
         * skipped without error. Unit is returned only to fit the Any? result type shared with
         * getNotificationManager.
         */
        @JvmStatic
        fun runNotify(id: Int, proxy: PushSystemNotificationProxy, notification: Notification): Any? {
            PushLogUtils.i(TAG, "show notification with id: $id")
            proxy.getNm()?.notify(id, notification)
            return Unit
        }

        @JvmStatic
        fun runCancel(id: Int, proxy: PushSystemNotificationProxy): Any? {
            PushLogUtils.i(TAG, "cancel notification with id: $id")
            // A null manager turns the cancel into a no-op after the log line.
            proxy.getNm()?.cancel(id)
            return Unit
        }

        @JvmStatic
        fun runCancelAll(proxy: PushSystemNotificationProxy): Any? {
            PushLogUtils.i(TAG, "cancel all")
            proxy.getNm()?.cancelAll()
            return Unit
        }
    }
}
