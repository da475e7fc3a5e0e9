/*
 * Plays a short haptic pulse for a UIFeedback kind through one of two paths, and the caller picks
 * which. Both paths first read the system haptic-feedback setting and do nothing when it is off.
 * The system path calls Vibrator.vibrate with a fixed duration for each kind. The vibrator path
 * runs only on API 26 and above and asks the View for a HapticFeedbackConstants effect, using
 * CONFIRM on API 30 and above and LONG_PRESS below that for the heavier kinds. The logger is
 * looked up from the global service loader when the object is first initialised.
 */
package com.pelrilia.leopard.extension

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 触觉反馈服务
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object AppHapticFeedback {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("AppHapticFeedback")

    /**
     * Returns true only when the setting reads exactly 1. A missing setting falls back to 0 and so
     * counts as disabled.
     */
    fun isHapticFeedbackEnabled(context: Context): Boolean {
        return Settings.System.getInt(
            context.contentResolver,
            Settings.System.HAPTIC_FEEDBACK_ENABLED,
            0/*默认关闭*/
        ) == 1
    }

    /**
     * 不支持振幅控制或 Api 26 以下时，使用系统默认震动
     */
    fun performHapticFeedbackWithSystem(
        view: View,
        vibrator: Vibrator,
        hapticFeedback: UIFeedback
    ) {
        val context = view.context
        if (!isHapticFeedbackEnabled(context)) {
            logger.info("disable hapticFeedback")
            return
        }

        // CLICK vibrates for 80 ms and TICK for 50 ms. Every other kind, including LIVE_CALL and
        // both notice kinds, falls into the 100 ms branch.
        when (hapticFeedback) {
            UIFeedback.CLICK -> {
                vibrator.vibrate(80)
                logger.info("feedback:click,use system haptic")
            }

            UIFeedback.TICK -> {
                vibrator.vibrate(50)
                logger.info("feedback:tick,use system haptic")
            }

            else -> {
                logger.info("feedback:thud,use system haptic")
                vibrator.vibrate(100)
            }
        }
    }

    fun performHapticFeedbackWithVibrator(
        view: View,
        vibrator: Vibrator,
        hapticFeedback: UIFeedback
    ) {
        val context = view.context
        if (!isHapticFeedbackEnabled(context)) {
            logger.info("disable hapticFeedback")
            return
        }

        // Below API 26 this path gives no feedback at all. The dispatcher in HapticFeedback.kt
        // only calls it on API 26 or higher.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        // LIVE_CALL and LIVE_VIDEO reuse the THUD effect. NOTICE_SUCCESS and NOTICE_FAILURE both
        // use CONTEXT_CLICK, the same effect as CLICK.
        when (hapticFeedback) {
            UIFeedback.THUD -> {
                logger.info("feedback:thud,use vibrator")

                // CONFIRM is available from API 30, so older versions use LONG_PRESS instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                } else {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
            }

            UIFeedback.CLICK -> {
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                logger.info("feedback:click,use vibrator")
            }

            UIFeedback.TICK -> {
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                logger.info("feedback:tick use vibrator")
            }

            UIFeedback.LIVE_CALL, UIFeedback.LIVE_VIDEO -> {
                logger.info("feedback:thud,use vibrator")

                if (Build.VERSION.SDK_INT >= 30) {
                    view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                } else {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
            }

            UIFeedback.NOTICE_SUCCESS, UIFeedback.NOTICE_FAILURE -> {
                // The log text says notice_success for both notice kinds.
                logger.info("feedback:notice_success,use vibrator")

                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            }
        }
    }
}
