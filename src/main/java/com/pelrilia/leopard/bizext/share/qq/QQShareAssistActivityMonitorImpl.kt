/*
 * Watches the app's activity lifecycle for a QQ share helper screen, but only on devices where QQ
 * is enabled in more than one user profile. register checks for such profiles and installs a
 * single callback on the host Application. Pausing the helper arms a flag, and a later resume
 * posts a delayed finishIfStuck on the main-thread handler. finishIfStuck, the helper's
 * destruction and unregister all clear the callback, flag and pending posts. All state is held on
 * this object, so only one monitor is live at a time.
 */
package com.pelrilia.leopard.bizext.share.qq

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.LauncherApps
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.UserHandle
import android.os.UserManager
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.jvm.JvmStatic

/**
 * 监听分享时的 AssistActivity: 仅当设备上有多于 1 个 profile 启用了 QQ (QQ 双开) 时注册.
 *
 * 当类名包含 "AssistActivity" 的 Activity 先被暂停、之后又恢复时, 视为 chooser 取消后卡住,
 * 延迟 [FINISH_DELAY_MS] 后若它仍未 finish / destroy, 则主动 [Activity.finish] 并反注册监听.
 *
 * 设计要点:
 * - 通过宿主 Activity 的 [Application] 注册 [Application.ActivityLifecycleCallbacks].
 * - AssistActivity 再次暂停时使用 [Handler.removeCallbacksAndMessages] 取消尚未执行的 finish.
 */
object QQShareAssistActivityMonitorImpl {

    private const val FINISH_DELAY_MS = 500L

    private const val QQ_PACKAGE_NAME = "com.tencent.mobileqq"

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("QQShareAssistMonitor")

    /**
     * Only finishIfStuck is ever posted here, so removeCallbacksAndMessages(null) cancels exactly
     * the pending finish checks.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var callbacks: Application.ActivityLifecycleCallbacks? = null
    private var registeredApp: Application? = null

    /**
     * Reset only by register and unregister, so after the first pause every later resume of the
     * helper schedules a check.
     */
    private var hasPaused: Boolean = false



    /**
     * 注册(或重新注册)应用级 Activity 生命周期监听. 注册前会先反注册,
     * 多次 register 不会重复监听
     */
    @JvmStatic
    fun register(activity: Activity) {
        // Drops any earlier callback and pending finish before deciding again, including when the
        // new device check fails.
        unregister()
        if (!hasQQDualApp(activity)) {
            logger.info("no QQ dual app, skip monitor")
            return
        }
        hasPaused = false
        val application = activity.application ?: return

        val cb = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, s: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, s: Bundle) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivityPaused(a: Activity) {
                if (!isAssistActivity(a)) return
                // record pause state
                hasPaused = true
                // If the helper goes to the background again within the delay, the check from its
                // last resume is cancelled.
                handler.removeCallbacksAndMessages(null)
            }

            override fun onActivityResumed(a: Activity) {
                if (!isAssistActivity(a)) return
                // if resumed after pause, treat as cancel
                if (hasPaused) {
                    // Example: pause, then resume at time t, then the check runs at t+500 ms
                    // unless another pause comes first.
                    handler.postDelayed({ finishIfStuck(a) }, FINISH_DELAY_MS)
                }
            }

            override fun onActivityDestroyed(a: Activity) {
                if (!isAssistActivity(a)) return
                // AssistActivity 销毁后彻底反注册, 避免悬空回调
                unregister()
            }
        }
        callbacks = cb
        registeredApp = application
        try {
            application.registerActivityLifecycleCallbacks(cb)
            logger.info("registered AssistActivity monitor")
        } catch (e: Exception) {
            logger.error("register monitor error", e)
            // With callbacks null, a later unregister returns at its first step and does not try
            // to remove this callback.
            callbacks = null
        }
    }

    /**
     * 反注册应用级 Activity 生命周期监听. 幂等
     */
    @JvmStatic
    fun unregister() {
        val cb = callbacks ?: return
        // Read the application kept at register time before clearing it, because without it the
        // callback can no longer be unregistered.
        val app = registeredApp
        registeredApp = null
        callbacks = null
        hasPaused = false
        handler.removeCallbacksAndMessages(null)
        if (app != null) {
            try {
                app.unregisterActivityLifecycleCallbacks(cb)
            } catch (e: Exception) {
                logger.error("unregister monitor error", e)
            }
        }
    }

    private fun finishIfStuck(a: Activity) {
        // An activity that is already closing is left to onActivityDestroyed, which unregisters.
        if (a.isFinishing || a.isDestroyed) return
        logger.info("AssistActivity stuck after chooser cancel, finishing it")
        try {
            a.finish()
        } catch (e: Exception) {
            logger.error("finish AssistActivity error", e)
        }
        // Runs even if finish threw, so monitoring stops after one forced finish attempt.
        unregister()
    }

    private fun hasQQDualApp(context: Context): Boolean {
        return try {
            val userManager = context.getSystemService(Context.USER_SERVICE) as? UserManager
            val profiles: List<UserHandle> = userManager?.userProfiles ?: return false
            // A single profile cannot hold two enabled copies of QQ, so the launcher service is
            // not queried.
            if (profiles.size <= 1) return false
            val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as? LauncherApps
                ?: return false
            var count = 0
            for (u in profiles) {
                if (launcherApps.isPackageEnabled(QQ_PACKAGE_NAME, u)) count++
            }
            // Example: three profiles with QQ enabled in two gives count 2, so the result is true;
            // one enabled gives false.
            count > 1
        } catch (e: Exception) {
            logger.error("hasQQDualApp check error", e)
            false
        }
    }

    private fun isAssistActivity(a: Activity): Boolean {
        // Matches on a substring of the fully qualified class name, so any package's class
        // containing that text counts.
        return a.javaClass.name.contains("AssistActivity")
    }
}
