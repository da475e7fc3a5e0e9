package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Answers of a screenShot call: the captured image, and whether it went to the gallery. */
interface ScreenShotEvent : ITeclaEvent {
    fun onSuccess(result: ScreenShotRsp)

    fun onSaveToGallery(success: Boolean)
}
