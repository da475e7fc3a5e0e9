/*
 * Turns the conditions for the live call activity into a snapshot that records whether it is
 * enabled and, if not, one blocked reason. It also parses the raw remote config value for the
 * activity's flag. The snapshot always carries CONFIG_KEY and the given session id.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import com.alipay.mobile.framework.MpaasClassInfo

import java.util.Locale

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens",ExportJarName = "unknown",Level = "product",Product = ":multiplatform-phone-product_lens")
object LiveCallRealtimeActivityConfig {
    const val CONFIG_KEY = "lp_support_live_call_activity"

    fun evaluate(
        configEnabled: Boolean,
        versionSupported: Boolean,
        recordAudioGranted: Boolean,
        notificationGranted: Boolean,
        foregroundServiceSupported: Boolean,
        realtimeSession: Boolean,
        sessionId: String,
        token: Long,
    ): LiveCallRealtimeActivitySnapshot {
        // Checks run in this order and the first failing one wins, so with config off and
        // permissions missing, the reason is CONFIG_DISABLED.
        val reason = when {
            !configEnabled -> LiveCallRealtimeActivityBlockedReason.CONFIG_DISABLED
            !versionSupported -> LiveCallRealtimeActivityBlockedReason.VERSION_UNSUPPORTED
            !recordAudioGranted ->
                LiveCallRealtimeActivityBlockedReason.RECORD_AUDIO_PERMISSION_MISSING

            !notificationGranted ->
                LiveCallRealtimeActivityBlockedReason.NOTIFICATION_PERMISSION_MISSING

            !foregroundServiceSupported ->
                LiveCallRealtimeActivityBlockedReason.FOREGROUND_SERVICE_UNSUPPORTED

            !realtimeSession -> LiveCallRealtimeActivityBlockedReason.NOT_REALTIME_SESSION
            sessionId.isBlank() -> LiveCallRealtimeActivityBlockedReason.SESSION_MISSING
            else -> LiveCallRealtimeActivityBlockedReason.NONE
        }

        // The token argument is stored unchanged in evaluateTimeMs.
        return LiveCallRealtimeActivitySnapshot(
            enabled = reason == LiveCallRealtimeActivityBlockedReason.NONE,
            blockedReason = reason,
            configKey = CONFIG_KEY,
            sessionId = sessionId,
            evaluateTimeMs = token,
        )
    }

    /**
     * Defaults to enabled: null, blank or any text other than 0 or false (after trimming and
     * lowercasing) gives true, so " FALSE " gives false and "no" gives true.
     */
    fun parseConfigEnabled(value: String?): Boolean {
        return when (value?.trim()?.lowercase(Locale.ROOT)) {
            "0", "false" -> false
            else -> true
        }

    }
}
