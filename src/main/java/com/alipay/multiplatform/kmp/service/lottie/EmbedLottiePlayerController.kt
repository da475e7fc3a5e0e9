/*
 * Forwards playback commands for one Lottie player, identified by playerId, to platform-level
 * functions, and logs each command first. The callback given at construction is handed on only by
 * play, while stop, pause and both resume overloads send just the id.
 */
package com.alipay.multiplatform.kmp.service.lottie

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

/**
 * Description: 对外暴露的可控制 LottiePlayer 能力的类
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class EmbedLottiePlayerController(val playerId: String, val callback: LottiePlayCallback) {

    //播放
    fun play(progress: Pair<Float, Float>? = null) {
        Logger.i("EmbedLottieService", "EmbedLottiePlayer play lottiePlayerId:$playerId, progress:${progress}")
        playLottiePlatform(playerId, progress, callback)
    }

    //停止
    fun stop() {
        Logger.i("EmbedLottieService", "EmbedLottiePlayer stop lottiePlayerId:$playerId")
        stopLottiePlatform(playerId)
    }

    //暂停
    fun pause() {
        Logger.i("EmbedLottieService", "EmbedLottiePlayer pause lottiePlayerId:$playerId")
        pauseLottiePlatform(playerId)
    }

    //恢复, 不带 progress
    fun resume() {
        Logger.i("EmbedLottieService", "EmbedLottiePlayer resume lottiePlayerId:$playerId")
        resumeLottiePlatform(playerId, null)
    }

    //从 progress 开始播放
    fun resume(progress: Pair<Float, Float>? = null) {
        // A bare resume() call binds to the no-argument overload above, so this one runs only when
        // a progress value, even null, is passed explicitly.
        Logger.i("EmbedLottieService", "EmbedLottiePlayer resume lottiePlayerId:$playerId, progress:${progress}")
        resumeLottiePlatform(playerId, progress)
    }
}
