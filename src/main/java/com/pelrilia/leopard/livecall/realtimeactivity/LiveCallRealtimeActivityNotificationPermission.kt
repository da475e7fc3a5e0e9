package com.pelrilia.leopard.livecall.realtimeactivity

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.alipay.android.phone.lens.obfuscated.NotificationHelper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import android.support.v4.app.NotificationManagerCompat

/**
 * Android 13+ POST_NOTIFICATIONS runtime checks for realtime-activity notifications.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal object LiveCallRealtimeActivityNotificationPermission {
    /**
     * Returns true when the process has the POST_NOTIFICATIONS capability.
     */
    fun hasRuntimePermission(): Boolean {
        // Below API 33 there is no runtime grant for notifications, so it counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true
        }
        return LeopardPermissionHelper.checkHasSinglePermission(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Returns false only when the dedicated live-call channel is explicitly blocked.
     */
    fun isChannelEnabled(context: Context): Boolean {
        // Notification channels exist only from API 26, so no channel can block earlier.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true
        }

        // A missing NotificationManager counts as enabled rather than blocked.
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)
                ?: return true
        val liveCallChannel = NotificationHelper.getLiveCallChannel(notificationManager)
        // A channel that does not exist yet (null) is not treated as blocked. Only IMPORTANCE_NONE
        // blocks.
        if (liveCallChannel != null &&
            NotificationHelper.getImportance(liveCallChannel) == NotificationManager.IMPORTANCE_NONE
        ) {
            return false
        }

        return true
    }

    /**
     * Combines runtime permission, global notification state, and live-call channel state.
     */
    fun isEnabled(context: Context): Boolean {
        // All three checks must pass, and && stops at the first one that fails.
        return hasRuntimePermission() && NotificationManagerCompat.from(context).areNotificationsEnabled() && isChannelEnabled(context)
    }

    /**
     * Returns true only for Android 13+ when the dedicated POST_NOTIFICATIONS prompt should be shown.
     */
    fun shouldRequestRuntimePermission(): Boolean {
        // Always false below API 33, since hasRuntimePermission returns true there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !hasRuntimePermission()
    }
}
