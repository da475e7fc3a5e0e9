package com.pelrilia.leopard.audio

import android.media.AudioManager
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The focus gain an AudioFocusManager asks for.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class AudioFocusRequestType {
    AUDIO_FOCUS_GAIN_TRANSIENT;

    /** The AudioManager.AUDIOFOCUS_GAIN* value to request. */
    fun toAudioFocusValue(): Int = when (this) {
        AUDIO_FOCUS_GAIN_TRANSIENT -> AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
    }
}
