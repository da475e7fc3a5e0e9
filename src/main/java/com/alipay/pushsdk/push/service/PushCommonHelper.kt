/*
 * Keeps one binding to PushCommonService in shared object fields (bindState, serviceProxy,
 * currentConnection) and uses its IPushCommonService proxy to fetch a BSSID, fetch config values
 * and report events. The synchronous entry points lock on the class and hand a runnable to a
 * PushBlockingTask, then return what it yields. The async bodies check bindState: if unbound they
 * bind and let a callback object finish the work after the connection result arrives; otherwise
 * they run the step at once. Each path ends the task with setValue or setException. The "Once"
 * methods call the proxy and then unbind, and connection callbacks, binder death and unbindService
 * all clear bindState and serviceProxy together.
 */
package com.alipay.pushsdk.push.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.support.annotation.Keep

import app.push.service.AppLifecycleTask
import ap.sps.pushcommon.BindAndRunTask
import ap.sps.pushcommon.BssidBindCallback
import ap.sps.pushcommon.BssidLookupRunnable
import ap.sps.pushcommon.ConfigLookupRunnable
import ap.sps.pushcommon.ConfigRequest
import ap.sps.pushcommon.RemoteDeathRecipient
import ap.sps.pushcommon.ReportEventRunnable

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.pushsdk.push.IPushCommonService
import com.alipay.pushsdk.push.service.impl.PushBlockingTask
import com.alipay.pushsdk.util.PushLogUtils
import com.alipay.pushsdk.util.PushUtil

/**
 * Binds to [PushCommonService] to query values from it or report events through it.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-pushsdk", ExportJarName = "api", Level = "base-component", Product = "PUSH")
@Keep
object PushCommonHelper {

    private val TAG = "PushCommonHelper"

    /**
     * A single recipient instance is used for every link and unlink, so unlinkToDeath in
     * unbindService removes the same object that linkToDeath registered.
     */
    private val remoteServiceDeathRecipient: IBinder.DeathRecipient = RemoteDeathRecipient()

    /**
     * True only from a connected callback with a non-null binder until the next disconnect, death
     * notice or unbindService; the async bodies read it to decide whether to bind first.
     */
    internal var bindState = false

    /**
     * Null whenever bindState is false; each "Once" method calls through it with a safe call, so a
     * null proxy sends nothing.
     */
    internal var serviceProxy: IPushCommonService? = null

    /**
     * Only the latest connection is kept: a later bind replaces it, and unbindService releases and
     * clears it.
     */
    private var currentConnection: ServiceConnection? = null

    /**
     * Each call builds a new connection that writes the shared fields and forwards the outcome to
     * the optional callback; a null binder is reported to the callback as (false, null).
     */
    fun createConnection(callback: ((Boolean, IBinder?) -> Unit)? = null): ServiceConnection {
        return object : ServiceConnection {

            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                PushLogUtils.i(TAG, "PushCommonHelper::onServiceConnected now")

                if (binder != null) {
                    bindState = true
                    serviceProxy = IPushCommonService.Stub.asInterface(binder)
                    // A failed link is only logged, so the proxy is kept and used even when no
                    // death notice will arrive for it.
                    safetyLinkRecipient(binder)

                    callback?.let {
                        it.invoke(true, binder)
                    }
                } else {
                    bindState = false
                    serviceProxy = null

                    callback?.let {
                        it.invoke(false, null)
                    }
                }
            }

            /**
             * The callback is not invoked here, so a task waiting on a bind is not completed by a
             * disconnect.
             */
            override fun onServiceDisconnected(name: ComponentName?) {
                PushLogUtils.w(TAG, "PushCommonHelper::onServiceDisconnected now")

                bindState = false
                serviceProxy = null
            }
        }
    }

    private fun onRemoteServiceDied() {
        PushLogUtils.w(TAG, "PushCommonService is death")

        serviceProxy = null
        bindState = false
    }

    /**
     * Binds on every call; callers check bindState first. On a false bindService result the
     * callback gets (false, null) synchronously, so the waiting task fails at once; on true it
     * runs later from onServiceConnected.
     */
    fun bindServiceIfNeed(context: Context, callback: ((Boolean, IBinder?) -> Unit)? = null): Boolean {
        PushLogUtils.i(TAG, "bind PushCommonService start")

        val connection = createConnection(callback)
        // Stored before binding so that unbindService can release it even if onServiceConnected
        // never arrives.
        this.currentConnection = connection

        var bindResult = this.safetyBindServiceImpl(context, connection)
        PushLogUtils.i(TAG, "bind PushCommonService result: $bindResult")
        if (!bindResult) {
            callback?.let {
                it.invoke(false, null)
            }
        }

        return bindResult
    }

    fun safetyLinkRecipient(service: IBinder) {
        try {
            // linkToDeath throws RemoteException when the binder is already dead; that and any
            // other throwable are caught and logged.
            service.linkToDeath(remoteServiceDeathRecipient, 0)
        } catch (e: Throwable) {
            PushLogUtils.w(TAG, "PushCommonHelper::linkToDeath error", e)
        }
    }

    fun safetyUnlinkRecipient(service: IBinder) {
        try {
            service.unlinkToDeath(remoteServiceDeathRecipient, 0)
        } catch (e: Throwable) {
            PushLogUtils.w(TAG, "PushCommonHelper::unlinkToDeath error", e)
        }
    }

    fun safetyBindServiceImpl(context: Context, connection: ServiceConnection): Boolean {
        try {
            // Any exception from bindService, such as a SecurityException, becomes false, which
            // bindServiceIfNeed passes on to the callback.
            return context.bindService(Intent(context, PushCommonService::class.java),
                    connection, PushUtil.getBindServiceFlags())
        } catch (e: Throwable) {
            PushLogUtils.w(TAG, "PushCommonHelper::safetyBindServiceImpl error", e)
        }
        return false
    }

    fun safetyUnBindServiceImpl(context: Context, connection: ServiceConnection) {
        try {
            context.unbindService(connection)
        } catch (e: Throwable) {
            PushLogUtils.w(TAG, "PushCommonHelper::safetyUnBindServiceImpl error", e)
        }
    }

    fun unbindService(context: Context) {
        PushLogUtils.i(TAG, "PushCommonHelper::unbindService")

        // The connection is unbound even after a disconnect or a binder death has cleared
        // serviceProxy; only a missing connection is skipped with a warning.
        if (currentConnection != null) {

            // Unlinking needs the binder behind the current proxy, so it is skipped when a
            // disconnect or death has already cleared serviceProxy.
            serviceProxy?.let { safetyUnlinkRecipient(it.asBinder()) }
            safetyUnBindServiceImpl(context, currentConnection!!)
            currentConnection = null

            // Android does not call onServiceDisconnected after an explicit unbindService, so the
            // state is cleared here by hand.
            bindState = false
            serviceProxy = null
        } else {
            PushLogUtils.w(TAG, "PushCommonHelper::unbindService error, " +
                    "for currentConnection == null, " +
                    "${if (serviceProxy == null) "this.serviceProxy == null" else ""}")
        }
    }

    @JvmStatic
    fun getBssidFromPush(context: Context): String? {
        // Locking the class makes the synchronous entry points run one after another, not side by
        // side.
        synchronized(PushCommonHelper::class.java) {
            PushLogUtils.i(TAG, "PushCommonHelper::getBssidFromPush")

            val task = AppLifecycleTask(1, context)
            // The fixed string is passed in the same position where getConfigFromPush passes its
            // defValue.
            val result = PushBlockingTask(BssidLookupRunnable(context, task), "02:00:00:00:00:00",
                    5000, "getBssidFromPush")
                    .execute()

            PushLogUtils.i(TAG, "PushCommonHelper::getBssidFromPush finish, return: $result")
            return result
        }
    }

    /**
     * Each lookup is one-shot: read the value, then drop the binding. If serviceProxy is null,
     * this returns null and the binding is still dropped.
     */
    internal fun bssidFromPushOnce(context: Context): String? {
        // If the proxy call throws, the error is logged and null returned without reaching
        // unbindService, so the binding stays in place.
        try {
            val result = serviceProxy?.bssidFromPush
            unbindService(context)
            return result
        } catch (e: Throwable) {
            PushLogUtils.w(TAG, "PushCommonHelper::getBssidFromPush error", e)
        }
        return null
    }

    private fun bssidAsyncBody(context: Context, prepareTask: () -> String?, task: PushBlockingTask<String>) {
        // When already bound the value is read at once on the calling thread; otherwise
        // BssidBindCallback gets the bind outcome and the read is deferred to it.
        if (!bindState) {
            bindServiceIfNeed(context, BssidBindCallback(prepareTask, task))
        } else {
            task.setValue(prepareTask())
        }
    }

    private fun bssidAfterBind(prepareTask: () -> String?, task: PushBlockingTask<String>,
                               bindResult: Boolean, binder: IBinder?) {
        if (bindResult) {
            task.setValue(prepareTask())
        } else {
            PushLogUtils.w(TAG, "skip getBssidFromPush for bindService error")

            // The failure goes to the task as an exception; what execute then returns is up to
            // PushBlockingTask.
            task.setException(IllegalStateException("bind service error"))
        }
    }

    @JvmStatic
    fun getConfigFromPush(context: Context, key: String?, defValue: String? = null): String? {
        synchronized(PushCommonHelper::class.java) {
            PushLogUtils.i(TAG, "PushCommonHelper::getConfigFromPush start, " +
                    "key: $key, defValue: $defValue")

            val request = ConfigRequest(context, key, defValue)
            var result = PushBlockingTask(ConfigLookupRunnable(context, request, key, 1),
                    defValue, 5000, "getConfigFromPush")
                    .execute()

            PushLogUtils.i(TAG, "PushCommonHelper::getConfigFromPush finish, " +
                    "key: $key, defValue: $defValue, return: $result")
            // A null from the task falls back to defValue, e.g. key "k", defValue "d" and a failed
            // bind give "d".
            if (result == null) {
                result = defValue
            }
            return result
        }
    }

    internal fun configValueFromPushOnce(key: String?, defValue: String?, context: Context): String? {
        try {
            // Arguments here are ordered key, defValue, context, unlike the public
            // getConfigFromPush, which takes context first.
            val result = serviceProxy?.getConfigValueFromPush(key, defValue)
            unbindService(context)
            return result
        } catch (e: Throwable) {
            PushLogUtils.w(TAG, "PushCommonHelper::getConfigValueFromPush error", e)
        }
        return null
    }

    private fun configAsyncBody(context: Context, prepareTask: () -> String?, key: String?,
                               task: PushBlockingTask<String>) {
        if (!bindState) {
            // The last argument is 0 here and 1 in reportEventAsyncBody, the same BindAndRunTask
            // class serving both paths.
            bindServiceIfNeed(context, BindAndRunTask(prepareTask, task, key, 0))
        } else {
            task.setValue(prepareTask())
        }
    }

    internal fun configAfterBind(prepareTask: () -> String?, task: PushBlockingTask<String>,
                               key: String?, bindResult: Boolean, binder: IBinder?) {
        if (bindResult) {
            task.setValue(prepareTask())
        } else {
            PushLogUtils.w(TAG, "skip getConfigFromPush for bindService error, key: $key")

            task.setException(IllegalStateException("bind service error"))
        }
    }

    @JvmStatic
    fun reportAntEventFromPush(context: Context, eventId: String?, bizCode: String? = null,
                               params: Map<String, String>? = null) {
        // Returns nothing, so a caller gets no sign of whether the event reached the service.
        synchronized(PushCommonHelper::class.java) {
            PushLogUtils.i(TAG, "PushCommonHelper::reportAntEventFromPush, eventId: $eventId, " +
                    "bizCode: $bizCode, params: ${PushUtil.toJsonString(params)}")

            val reportRunnable = ReportEventRunnable(eventId, bizCode, params, context)
            // Uses the same ConfigLookupRunnable class as config lookups, with the report runnable
            // in place of a ConfigRequest and 0 instead of 1 as the last argument.
            PushBlockingTask<String>(ConfigLookupRunnable(context, reportRunnable, eventId, 0),
                    null, 2000, "reportAntEventFromPush")
                    .execute()
        }
    }

    fun reportEventAsyncBody(context: Context, reportRunnable: Runnable, key: String?,
                                     task: PushBlockingTask<String>) {
        if (!bindState) {
            bindServiceIfNeed(context, BindAndRunTask(reportRunnable, task, key, 1))
        } else {
            reportRunnable.run()

            // A report has no value, so null is set only to complete the task.
            task.setValue(null)
        }
    }

    private fun reportEventAfterBind(reportRunnable: Runnable, task: PushBlockingTask<String>,
                                     key: String?, bindResult: Boolean, binder: IBinder?) {
        if (bindResult) {
            reportRunnable.run()

            task.setValue(null)
        } else {
            PushLogUtils.w(TAG, "skip reportAntEventFromPush for " +
                    "bindService error, eventId: $key")

            task.setException(IllegalStateException("bind service error"))
        }
    }

    internal fun reportEventOnce(eventId: String?, bizCode: String?,
                                params: Map<String, String>?, context: Context) {
        try {
            // With a null proxy nothing is sent, yet the binding is still released.
            serviceProxy?.reportAntEventFromPush(eventId, bizCode, params)
            unbindService(context)
        } catch (e: Throwable) {
            PushLogUtils.w(TAG, "PushCommonHelper::reportAntEventFromPush error", e)
        }
    }

    @JvmStatic
    fun runConfigFromPush(context: Context, request: ConfigRequest, key: String?, task: PushBlockingTask<String>) {
        // This and the following @JvmStatic functions only forward to the private and internal
        // bodies so they can be called as static methods from Java.
        configAsyncBody(context, request, key, task)
    }

    @JvmStatic
    fun getBssidFromPushAsync(context: Context, lifecycleTask: AppLifecycleTask, task: PushBlockingTask<String>) {
        // The lambda invokes the AppLifecycleTask and casts its result; a non-String result throws
        // ClassCastException inside prepareTask.
        bssidAsyncBody(context, { lifecycleTask() as String? }, task)
    }

    @JvmStatic
    fun reportAntEventFromPushAsync(context: Context, reportRunnable: ReportEventRunnable, key: String?, task: PushBlockingTask<String>) {
        reportEventAsyncBody(context, reportRunnable, key, task)
    }

    @JvmStatic
    fun invokeBssidAfterBind(prepareTask: () -> String?, task: PushBlockingTask<String>, bindResult: Boolean, binder: IBinder?) {
        bssidAfterBind(prepareTask, task, bindResult, binder)
    }

    @JvmStatic
    fun runEventAfterBind(reportRunnable: Runnable, task: PushBlockingTask<String>, key: String?, bindResult: Boolean, binder: IBinder?) {
        reportEventAfterBind(reportRunnable, task, key, bindResult, binder)
    }

    @JvmStatic
    fun handleRemoteServiceDeath() {
        // Clears the proxy and state but leaves currentConnection set, so a later unbindService
        // can still release the connection.
        onRemoteServiceDied()
    }

    @JvmStatic
    fun getConfigAfterBind(prepareTask: () -> String?, task: PushBlockingTask<String>, key: String?, bindResult: Boolean, binder: IBinder?) {
        configAfterBind(prepareTask, task, key, bindResult, binder)
    }

    @JvmStatic
    fun fetchBssidAndUnbind(context: Context): String? {
        // Returns null, not a default, when the proxy is null or the call fails; the default
        // applies only in getConfigFromPush.
        return bssidFromPushOnce(context)
    }

    @JvmStatic
    fun fetchConfigAndUnbind(context: Context, key: String?, defValue: String?): String? {
        return configValueFromPushOnce(key, defValue, context)
    }

    @JvmStatic
    fun reportEventAndUnbind(eventId: String?, bizCode: String?,
                             params: Map<String, String>?, context: Context) {
        reportEventOnce(eventId, bizCode, params, context)
    }

}
