/*
 * A clipping frame that hosts a Lottie loading animation, loaded once at construction. The dark or
 * light asset is picked from the current UI mode, and play and stop drive that player.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import android.content.Context
import android.widget.FrameLayout
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LottieHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "")
internal class LoadingView(context: Context) : FrameLayout(context) {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LoadingView")

    private var lottieInited = false
    private var lottiePlayerBuilder: BeeLottiePlayerBuilder? = null

    init {
        setClipToOutline(true)
        setClipChildren(false)

        initLottie()
    }

    fun initLottie() {
        if (lottieInited) {
            logger.info("initLottie already inited")
            return
        }
        logger.info("begin initLottie")
        // In dark mode the asset is lottie/square_web_loading_dark.json; otherwise the light
        // variant is used.
        lottiePlayerBuilder = LottieHelper.loadSquareWebLoadingLottie(
            this,
            "lottie/square_web_loading_${if (UiMode.DARK == AppCompatDelegate.getUiMode()) "dark" else "light"}.json"
        )
        // If the helper returns null, the flag stays false, so a later initLottie call retries and
        // play stays a no-op.
        if (lottiePlayerBuilder != null) {
            lottieInited = true
        }
    }

    fun play() {
        if (lottieInited) {
            logger.info("play")
            lottiePlayerBuilder?.lottiePlayer?.play()
        }
    }

    /**
     * Not gated by lottieInited; with no builder or player, the null-checked chain does nothing.
     */
    fun stop() {
        lottiePlayerBuilder?.lottiePlayer?.stop()
    }
}
