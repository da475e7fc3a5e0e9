/*
 * Creates the live call notification channel once, on Android 8.0 and later.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.alipay.android.phone.lens.obfuscated.NotificationHelper
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
internal object LiveCallRealtimeActivityNotificationChannels {
    const val CHANNEL_ID = "live_call_realtime_activity"

    fun ensureChannel(context: Context) {
        // Channels only exist from Android 8.0, so earlier versions skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // Without a NotificationManager, no channel is created.
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // The channel is only created once; an existing one is left untouched.
        if (NotificationHelper.getLiveCallChannel(manager) != null) return

        NotificationHelper.doNothing()
        // Description and badge settings are applied before registration, since most channel
        // settings stay fixed once created.
        val channel = NotificationHelper.createLiveCallChannel()
        NotificationHelper.setLiveCallDescription(channel)
        NotificationHelper.disableBadge(channel)
        NotificationHelper.createNotificationChannel(manager, channel)
    }
}
