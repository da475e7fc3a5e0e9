/*
 * Decides, on a server-time interval, whether the notification-permission step should run, and
 * stores when it last ran in a private SharedPreferences file. popPermissionDialogMaybe asks
 * shouldPop, then checks the NOTIFICATION status through PermissionGuideService. When that
 * permission is not granted, it saves the current server time through savePopTime, which restarts
 * the interval. markPopTime lets callers record that time directly.
 */
package com.alipay.mobile.rome.pushservice.impl

import android.content.Context
import android.content.SharedPreferences
import android.support.annotation.Keep
import android.text.TextUtils

import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideService
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionStatus
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.pushsdk.util.PushAppUtils
import com.alipay.pushsdk.util.PushConfigUtils
import com.alipay.pushsdk.util.PushLogUtils
import com.alipay.pushsdk.util.PushUtil

import kotlin.jvm.JvmStatic

@MpaasClassInfo(BundleName = "android-phone-wallet-pushservice", ExportJarName = "api", Level = "base-component", Product = "PUSH")
@Keep
object PushSystemPopProxy {
    private const val TAG = "PushSystemPopProxy"

    private const val PREF_NAME = "push_service_pref"
    private const val KEY_LAST_SYSTEM_PUSH_POP_TIME = "last_system_push_pop_time"
    /**
     * Seven days in milliseconds: 1000 × 60 × 60 × 24 × 7 = 604,800,000, which still fits in Int
     * before the conversion to Long. It is the default when the config lookup supplies no
     * interval.
     */
    private const val POP_INTERVAL_DEF: Long = (1000 * 60 * 60 * 24 * 7).toLong()

    /**
     * Filled on first access by the pushPref getter.
     */
    private var _pushPref: SharedPreferences? = null

    @JvmStatic
    fun popPermissionDialogMaybe(uid: String?) {
        PushLogUtils.i(TAG, "invoke AppActiveMsgReceiver::popPermissionDialogMaybe start")
        val shouldPop = shouldPop()
        PushLogUtils.i(TAG, "print _shouldPop: $shouldPop")
        if (shouldPop) {
            try {
                // Checked only after shouldPop is true. An empty or null uid returns here, so the
                // end log below is not written for this call.
                if (TextUtils.isEmpty(uid)) {
                    PushLogUtils.w(TAG, "skip popPermissionDialogMaybe, for uid == null")
                    return
                }
                val service = PushUtil.findMicroService(PermissionGuideService::class.java.name) as PermissionGuideService?
                if (service != null) {
                    val status = service.checkPermissionStatus("NOTIFICATION")
                    PushLogUtils.i(TAG, "collect popPermissionDialogMaybe status: $status")
                    // Any status other than GRANTED records the time without requesting the
                    // permission. GRANTED saves nothing and leaves the stored time unchanged.
                    if (status != PermissionStatus.GRANTED) {
                        PushLogUtils.i(TAG, "popPermissionDialogMaybe: skip requestPermission, already handled by app")
                        savePopTime()
                    }
                }
            } catch (t: Throwable) {
                // Any Throwable from the lookup or the status check is logged and swallowed, so
                // callers never see a failure.
                PushLogUtils.w(TAG, "popPermissionDialogMaybe throw ex", t)
            }
        }
        PushLogUtils.i(TAG, "invoke AppActiveMsgReceiver::popPermissionDialogMaybe end")
    }

    @JvmStatic
    fun markPopTime() {
        savePopTime()
    }

    val pushPref: SharedPreferences
        get() {
            // Opened once in MODE_PRIVATE and kept for the object's lifetime; the !! below relies
            // on this assignment.
            if (_pushPref == null) {
                _pushPref = PushAppUtils.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            }
            return _pushPref!!
        }

    fun savePopTime() {
        PushLogUtils.i(TAG, "invoke PushSystemPopProxy::savePopTime start")
        val currentTime = PushAppUtils.getServerTime()
        PushLogUtils.i(TAG, "print serverTime: $currentTime")
        // commit writes synchronously and returns whether the write succeeded. The value is then
        // read back, with -1 as the default, for the log.
        val ret = pushPref.edit().putLong(KEY_LAST_SYSTEM_PUSH_POP_TIME, currentTime)
                .commit()
        PushLogUtils.i(TAG, "invoke PushSystemPopProxy::savePopTime end, ret: $ret, currentValue: ${pushPref.getLong(
                KEY_LAST_SYSTEM_PUSH_POP_TIME,
                -1
        )}")
    }

    fun shouldPop(): Boolean {
        val currentTime = PushAppUtils.getServerTime()
        val lastTime = pushPref.getLong(KEY_LAST_SYSTEM_PUSH_POP_TIME, -1)
        val msc = PushConfigUtils.getNumberConf(
                PushAppUtils.getContext(),
                "Push_10_8_10_system_permission_pop_interval",
                POP_INTERVAL_DEF
        )
        PushLogUtils.i(TAG, "print currentTime: $currentTime, lastTime: $lastTime, interval: $msc")
        // True when no time was ever saved (default -1) or when more than msc milliseconds have
        // passed. With the default interval, lastTime 1,000,000 and currentTime 605,800,001 give a
        // gap of 604,800,001, so it pops; a gap of exactly 604,800,000 does not.
        return lastTime < 0 || currentTime - lastTime > msc
    }
}
