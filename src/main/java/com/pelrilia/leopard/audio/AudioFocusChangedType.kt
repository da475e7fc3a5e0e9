package com.pelrilia.leopard.audio

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * An audio focus change, one per AudioManager.AUDIOFOCUS_* value the app handles.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class AudioFocusChangedType {
    FOCUS_GAIN,
    FOCUS_LOSS,
    FOCUS_LOSS_TRANSIENT,
    FOCUS_LOSS_TRANSIENT_CAN_DUCK
}
