package com.alipay.multiplatform.kmp.service.lottie

import androidx.compose.ui.geometry.Rect

/** Events of an embedded Lottie player for callers of EmbedLottieService.EmbedLottiePlayer (no onCanPlay). */
interface EmbedLottieCallback {
    fun onCreateFail(errorCode: Int, errorMsg: String?)
    fun onCreated(isDowngrade: Boolean, lottieRect: Rect?)
    fun onPlayBegin()
    fun onPlayEnd()
    fun onPlayFail(errMsg: String?)
}
