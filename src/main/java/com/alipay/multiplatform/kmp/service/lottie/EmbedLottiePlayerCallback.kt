package com.alipay.multiplatform.kmp.service.lottie

import androidx.compose.ui.geometry.Rect

/** Events of one embedded Lottie player (EmbedLottieService.EmbedLottiePlayer): creation, then play. */
abstract class EmbedLottiePlayerCallback {
    abstract fun onCreateFail(errorCode: Int, errorMsg: String?)
    abstract fun onCreated(isDowngrade: Boolean, lottieRect: Rect?)
    abstract fun onCanPlay()
    abstract fun onPlayBegin()
    abstract fun onPlayEnd()
    abstract fun onPlayFail(errMsg: String)
}
