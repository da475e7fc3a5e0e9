/*
 * Builds the ongoing live call notification from a model. It first makes sure the channel exists,
 * then fills in the text, a large icon rendered to a bitmap and a tap intent that opens the call,
 * and adds one button per model action. Each button sends an Intent to the foreground service
 * carrying the session id, the action name and the action token.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.R
import android.support.v4.app.NotificationCompat

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
internal object LiveCallRealtimeActivityNotificationBuilder {
    fun build(
        context: Context,
        model: LiveCallRealtimeActivityNotificationModel
    ): Notification {
        // Must run before the builder is used, because on Android 8.0 and later a notification
        // posted to a channel that does not exist is not shown.
        LiveCallRealtimeActivityNotificationChannels.ensureChannel(context)

        val builder = NotificationCompat.Builder(context, LiveCallRealtimeActivityNotificationChannels.CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_btn_speak_now)
            .setContentTitle(model.title)
            .setContentText(model.contentText)
            .setOngoing(model.ongoing)
            .setOnlyAlertOnce(true)
            .setWhen(0L)
            .setShowWhen(false)
            .setUsesChronometer(false)
            .setProgress(0, 0, false)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setPriority(Notification.PRIORITY_LOW)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setLargeIcon(createLargeIcon(context, model.icon))
            .setContentIntent(LiveCallRealtimeActivityOpenIntent.createPendingIntent(context, model.sessionId))

        // Buttons follow the order of the model's action list.
        model.actions.forEach { action ->
            builder.addAction(
                iconRes(action),
                action.title,
                createPendingIntent(context, model.sessionId, model.actionToken, action)
            )
        }
        return builder.build()
    }

    fun createLargeIcon(
        context: Context,
        icon: LiveCallRealtimeActivityNotificationIcon
    ): Bitmap? {
        // Any exception while loading or drawing is logged and turns into null; a drawable lookup
        // that returns null also gives null, but without logging.
        return runCatching {
            val drawableRes = when (icon) {
                LiveCallRealtimeActivityNotificationIcon.MICROPHONE -> {
                    R.drawable.livecall_notification_icon_microphone
                }

                LiveCallRealtimeActivityNotificationIcon.MICROPHONE_OFF -> {
                    R.drawable.livecall_icon_microphone_off
                }
            }
            val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return@runCatching null
            val density = context.resources.displayMetrics.density
            // The icon is 22 dp: density 2.0 gives 44 px, while density 0.75 gives 16 px, which is
            // raised to 22 px.
            val size = (22 * density).toInt().coerceAtLeast(22)
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also { bitmap ->
                val canvas = Canvas(bitmap)
                // Bounds must be set before drawing, otherwise the drawable draws into an empty
                // rectangle.
                drawable.setBounds(0, 0, size, size)
                drawable.draw(canvas)
            }
        }.onFailure {
            LiveCallRealtimeActivityForegroundService.logDiagnostic(
                "large icon fallback, icon=$icon",
                it
            )
        }.getOrNull()
    }

    fun createPendingIntent(
        context: Context,
        sessionId: String,
        actionToken: Long,
        action: LiveCallRealtimeActivityNotificationAction
    ): PendingIntent {
        val intent = Intent(context, LiveCallRealtimeActivityForegroundService::class.java).apply {
            // The receiver is named explicitly because a bare action would resolve to the
            // parameter, not to the Intent's action.
            this.action = action.action
            putExtra("extra_session_id", sessionId)
            putExtra("extra_notification_action", action.name)
            putExtra("extra_action_token", actionToken)
        }
        // Extras are not part of PendingIntent matching, so FLAG_UPDATE_CURRENT replaces them on
        // an existing match and taps deliver the latest session id and token.
        return PendingIntent.getService(
            context,
            action.requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun iconRes(action: LiveCallRealtimeActivityNotificationAction): Int {
        // The when covers every enum constant, so a new action fails to compile until it is given
        // an icon here.
        return when (action) {
            LiveCallRealtimeActivityNotificationAction.OPEN -> R.drawable.livecall_icon_leftarrow_outline
            LiveCallRealtimeActivityNotificationAction.MUTE -> R.drawable.livecall_icon_microphone_off
            LiveCallRealtimeActivityNotificationAction.UNMUTE -> R.drawable.livecall_icon_microphone_fill
            LiveCallRealtimeActivityNotificationAction.HANGUP -> R.drawable.icon_live_call_call_up
        }
    }
}
