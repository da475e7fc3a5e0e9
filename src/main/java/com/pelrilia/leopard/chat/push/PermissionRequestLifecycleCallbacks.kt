/*
 * Checks, once per registration, the outcome of the notification-permission prompt when the given
 * activity next resumes. It takes the pending scene from PushAuthGuideManager and clears it. On
 * Android 13 and above it resolves the grant: if granted but notifications are off, it opens
 * settings; if denied, it records a system reject and tracks the scene. Every path ends by
 * unregistering itself through PushAuthGuideManager. Destroying the watched activity before it
 * resumes also unregisters it.
 */
package com.pelrilia.leopard.chat.push

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.permission.NotificationPermissionGuide

/**
 * ActivityLifecycleCallbacks：在宿主 Activity onResume 时检查通知权限结果。
 *
 * 此回调仅负责在用户从系统权限弹窗返回后检查结果并上报，检查完成后立即卸载自身。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
internal class PermissionRequestLifecycleCallbacks(
    private val activity: Activity,
    private val application: Application
) : Application.ActivityLifecycleCallbacks {

    /**
     * Guards against a second resume of the same activity arriving before unregistration takes
     * effect, so the check and its tracking run at most once.
     */
    private var hasChecked = false

    override fun onActivityResumed(a: Activity) {
        if (a != activity || hasChecked) return
        hasChecked = true
        // The scene is read and cleared before any check, even below API 33 where no check runs,
        // so a stale scene is never reused by a later request.
        val scene = PushAuthGuideManager.pendingPostNotificationsScene
        PushAuthGuideManager.pendingPostNotificationsScene = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val provider = NotificationPermissionGuide.isNotificationPermissionGranted()
                // A null from the provider means it has no answer, and the platform
                // POST_NOTIFICATIONS check decides instead.
                val granted = provider ?: (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED)
                if (granted) {
                    val notificationEnabled = PushAuthGuideManager.isNotificationEnabled(activity)
                    // Only an explicit false opens settings; any other result is just logged.
                    if (notificationEnabled == false) {
                        PushAuthGuideManager.logger.info("POST_NOTIFICATIONS granted but notifications disabled, open settings")
                        PushAuthGuideManager.openNotificationSettings(activity)
                    } else {
                        PushAuthGuideManager.logger.info("POST_NOTIFICATIONS granted and notifications enabled=$notificationEnabled")
                    }
                } else {
                    PushAuthGuideManager.logger.info("POST_NOTIFICATIONS denied by system dialog (resume check)")
                    PushAuthGuideManager.recordSystemReject()
                    // The system reject is recorded whatever the scene, but tracking needs a
                    // non-empty scene.
                    if (!scene.isNullOrEmpty()) {
                        PushAuthGuideManager.trackReject(scene)
                    }
                }
            }
        } catch (e: Exception) {
            PushAuthGuideManager.logger.error("permission resume check error", e)
            PushAuthGuideManager.openNotificationSettings(activity)
        } finally {
            // Runs on every path, including after an exception, so the callback is removed after
            // its single check.
            PushAuthGuideManager.unregisterPermissionRequestLifecycleCallbacks(application)
        }
    }

    override fun onActivityStopped(a: Activity) {}
    /**
     * Releases the callback if the watched activity is destroyed before any resume check ran;
     * other activities are ignored.
     */
    override fun onActivityDestroyed(a: Activity) {
        if (a != activity) return
        PushAuthGuideManager.unregisterPermissionRequestLifecycleCallbacks(application)
    }
    override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityPaused(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
}
