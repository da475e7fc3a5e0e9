/*
 * Plays the incoming-call ringtone and a looping vibration pattern, and stops both, from one
 * process-wide object. startVibrateRing and stopVibrateRing just pair the ring and vibrate calls.
 * The ring side either hands a custom ringtone to RingToneFileDownLoadManager or loops a
 * MediaPlayer on ringtoneUri. The vibrate side drives the lazily fetched system Vibrator. The
 * mPlaying flag and the mediaPlayer field are the shared state between startRing and stopRing. The
 * ring, vibrate and stop methods catch and log their own exceptions instead of throwing.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.notice

import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator

import com.alipay.mobile.framework.AlipayApplication
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.personalbase.log.SocialLogger
import com.alipay.mobile.rome.pushservice.ImportantNotificationService
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.phone.ringtone.RingToneFileDownLoadManager

/**
 * 振铃和震动
 */
@MpaasClassInfo(
  BundleName = "multiplatform-phone-chat_rtc_kmp",
  ExportJarName = "unknown", Level = "product",
  Product = ":multiplatform-phone-chat_rtc_kmp"
)
object VibrateRingManager {
    private const val TAG = "VideoCall_VibrateRingManager"
    /*** 是否正在播放  */
    private var mPlaying = false
    /**
     * Holds only the fallback player; custom ringtones played through RingToneFileDownLoadManager
     * leave it null.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Resolved once, on first access, to the host package's raw resource ctrtc_call_ring. The
     * system default ringtone is used if that resource is absent or the lookup throws.
     */
    val ringtoneUri: Uri? by lazy {
        try {
            val context = AlipayApplication.getInstance().baseContext
            val resId = context.resources.getIdentifier(
                "ctrtc_call_ring",
                "raw",
                context.packageName
            )
            // getIdentifier returns 0 when no resource matches, so only a positive id is turned
            // into an android.resource URI.
            if (resId > 0) {
                Uri.parse("android.resource://" + context.packageName + "/raw/" + resId)
            } else {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            }
        } catch (e: Exception) {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        }
    }

    /**
     * Looked up once; it stays null if the lookup throws or the service is not a Vibrator, so
     * callers use safe calls.
     */
    val mVibrator: Vibrator? by lazy {
        try {
            val service =
                AlipayApplication.getInstance().baseContext.getSystemService(Context.VIBRATOR_SERVICE)
            if (service is Vibrator) {
                return@lazy service
            }
        } catch (ignore: Exception) {
        }
        null
    }

    @JvmStatic
    fun startVibrateRing() {
        startRing()
        startVibrate()
    }

    /**
     * Rings only if the ChatRTC sound setting allows it and nothing is already ringing. If the
     * notification service is not found, sound counts as enabled. When both ringtoneId and
     * ringtoneFid are non-empty, the custom ringtone is handed off; otherwise, or if that call
     * throws, the bundled or default ringtone loops through MediaPlayer.
     */
    @JvmStatic
    fun startRing(ringtoneId: String? = "", ringtoneFid: String? = "") {
        try {
            val notificationService = AlipayApplication.getInstance()
                    .microApplicationContext
                    .findServiceByInterface(ImportantNotificationService::class.java.name) as ImportantNotificationService?
            val notificationServiceEnable = notificationService?.isSoundEnable("ChatRTC") ?: true // 默认为开启
            if (notificationServiceEnable && !mPlaying) {
                mPlaying = true
                Logger.i(TAG, "---startRing--- ringtoneId=$ringtoneId    ringtoneFid=$ringtoneFid")
                try {
                    if (!ringtoneId.isNullOrEmpty() && !ringtoneFid.isNullOrEmpty()) {
                        RingToneFileDownLoadManager.getInstance().playRingTone(ringtoneId, ringtoneFid, false, true)
                        // Returning here skips the MediaPlayer fallback; an exception from
                        // playRingTone is caught below and falls through to it.
                        return
                    }
                } catch (e: Exception) {
                    SocialLogger.error(TAG, e)
                }
                //没有ringtoneId或ringtoneFid，或自定义铃声播放失败时，播放默认铃声
                val mediaPlayer = MediaPlayer()
                try {
                    mediaPlayer.setDataSource(
                            AlipayApplication.getInstance().baseContext,
                            ringtoneUri
                    )
                    mediaPlayer.isLooping = true
                    mediaPlayer.prepare()
                    mediaPlayer.start()
                } catch (e: Exception) {
                    // Releases the half-built player so it is not left open, then rethrows so the
                    // outer catch logs the failure.
                    mediaPlayer.release()
                    throw e
                }
                // Stored only after start succeeds, so stopRing never sees a player that failed to
                // start.
                this.mediaPlayer = mediaPlayer
            }
        } catch (e: Exception) {
            Logger.e(TAG, "startRing error " + e.message, e)
        }
    }

    /**
     * Skipped when the ChatRTC vibrate setting is off or the device reports no vibrator; the
     * pattern keeps repeating until cancelVibrate.
     */
    @JvmStatic
    fun startVibrate() {
        try {
            val notificationService = AlipayApplication.getInstance()
                    .microApplicationContext
                    .findServiceByInterface(ImportantNotificationService::class.java.name) as ImportantNotificationService?
            val vibrateEnable = notificationService?.isVibrateEnable("ChatRTC") ?: true//默认为开启震动
            Logger.i(TAG, "vibrate vibrateEnable = $vibrateEnable ")
            if (vibrateEnable && mVibrator?.hasVibrator() == true) {
                // The first value is the delay before vibrating, then on and off times alternate:
                // wait 100 ms, buzz 200 ms, pause 100 ms, buzz 200 ms. Repeat index 0 loops the
                // whole pattern.
                mVibrator?.vibrate(longArrayOf(100, 200, 100, 200), 0)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "vibrate error " + e.message, e)
        }
    }

    @JvmStatic
    fun stopVibrateRing() {
        stopRing()
        cancelVibrate()
    }

    /**
     * Clears the flag and releases the fallback player, then asks RingToneFileDownLoadManager to
     * stop, whichever path was used to ring. It can be called when nothing is playing.
     */
    @JvmStatic
    fun stopRing() {
        try {
            mPlaying = false
            mediaPlayer?.also {
                it.stop()
                it.release()
            }
            mediaPlayer = null
            RingToneFileDownLoadManager.getInstance().stopRingTone()
        } catch (e: Exception) {
            Logger.e(TAG, "stopRing error " + e.message, e)
        }
    }

    /**
     * Does nothing when no vibrator was found.
     */
    @JvmStatic
    fun cancelVibrate() {
        try {
            Logger.e(TAG, "cancelVibrate")
            mVibrator?.cancel()
        } catch (e: Exception) {
            Logger.e(TAG, "cancelVibrate error " + e.message, e)
        }
    }

}
