/*
 * Routes UI feedback for a View to haptics and to sound. performHapticFeedbackCompat chooses a
 * haptic path based on what the device's vibrator supports, and performSoundFeedback plays a clip
 * only for the two live kinds. performUIFeedback and performFeedbackClick both run haptics first
 * and sound second. The click variant then forwards the click to the wrapped listener, which
 * setFeedbackClickListener installs through HapticClickListener.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")

package com.pelrilia.leopard.extension

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.feedback2.HapticClickListener
import com.pelrilia.leopard.feedback2.HapticSupport

internal fun performHapticFeedbackCompat(view: View, hapticFeedback: UIFeedback) {
    // Without vibrator hardware, the view's own CLOCK_TICK effect is used and both
    // AppHapticFeedback paths are skipped.
    val vibrator = view.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (!vibrator.hasVibrator()) {
        // no vibrator
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        return
    }
    // API 26 or higher with amplitude control selects the view-constant path. Otherwise, for
    // example on API 25 or on a vibrator without amplitude control, the fixed-duration Vibrator
    // path runs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && HapticSupport.supportsAmplitudeControl(
            vibrator
        )
    ) {
        AppHapticFeedback.performHapticFeedbackWithVibrator(view, vibrator, hapticFeedback)
    } else {
        AppHapticFeedback.performHapticFeedbackWithSystem(view, vibrator, hapticFeedback)
    }
}

internal fun performSoundFeedback(view: View, hapticFeedback: UIFeedback) {
    // Only LIVE_CALL and LIVE_VIDEO map to an asset path. Every other kind gets no name and
    // returns before SoundPoolManager is called.
    val soundName = when (hapticFeedback) {
        UIFeedback.LIVE_CALL -> "sounds/sound_live_call.mp3"
        UIFeedback.LIVE_VIDEO -> "sounds/sound_live_video.mp3"
        else -> ""
    }
    if (soundName.isEmpty()) {
        return
    }

    val context = view.context
    SoundPoolManager.play(context, soundName)
}

fun View.performUIFeedback(uiFeedback: UIFeedback) {
    performHapticFeedbackCompat(this, uiFeedback)
    performSoundFeedback(this, uiFeedback)
}

/**
 * 点击时先执行触觉和声音反馈，再回调原始的点击监听器
 */
fun View.setFeedbackClickListener(
    uiFeedback: UIFeedback,
    listener: View.OnClickListener
) {
    setOnClickListener(HapticClickListener(this, uiFeedback, listener))
}

/** The click body of setFeedbackClickListener (HapticClickListener). */
fun performFeedbackClick(view: View, uiFeedback: UIFeedback, listener: View.OnClickListener, clicked: View) {
        // 使用兼容的触觉反馈方法
        performHapticFeedbackCompat(view, uiFeedback)
        // Sound follows haptics, and the original listener runs only after both. The listener
        // receives clicked, while view supplies the context for the feedback, so the two may
        // differ.
        performSoundFeedback(view, uiFeedback)

        // 调用原始的点击监听器
        listener.onClick(clicked)
}
