package com.alipay.multiplatform.kmp.service.lottie

/** Play events of an embedded native Lottie player (EmbedLottieService wraps the caller's one). */
interface LottiePlayCallback {
    fun onCanPlay()

    fun onPlayBegin()

    fun onPlayEnd()

    fun onPlayFail(errMsg: String)
}
