/*
 * Builds the intent that reopens the app from a notification for a given session. It tags the
 * intent with the session id and a notification source, then wraps it in an immutable pending
 * intent.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product=":multiplatform-phone-product_lens")
object LiveCallRealtimeActivityOpenIntent {
    const val EXTRA_SESSION_ID = "extra_session_id"
    const val EXTRA_SOURCE = "extra_source"

    private const val SOURCE_NOTIFICATION = "notification"

    fun createPendingIntent(context: Context, sessionId: String): PendingIntent {
        // With a fixed request code and FLAG_UPDATE_CURRENT, a later call updates the extras of
        // the earlier pending intent, so only the newest session id is delivered.
        return PendingIntent.getActivity(
            context,
            LiveCallRealtimeActivityNotificationAction.OPEN.requestCode,
            createLaunchIntent(context, sessionId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    fun createLaunchIntent(context: Context, sessionId: String): Intent {
        // When the package manager returns no launch intent, this falls back to a MAIN/LAUNCHER
        // intent aimed directly at MainActivity.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(context, MainActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }

        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        launchIntent.putExtra(EXTRA_SESSION_ID, sessionId)
        launchIntent.putExtra(EXTRA_SOURCE, SOURCE_NOTIFICATION)
        return launchIntent
    }
}
