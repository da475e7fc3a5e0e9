/*
 * A FrameLayout that shows a 40dp Lottie loading animation and keeps a static placeholder image
 * visible until markLottieReady$lambda$2 runs. initLottie clears the content view and stacks a
 * placeholder ImageView under a Lottie container of the same size. It picks dark or light assets
 * from the current UI mode and loads the animation through LottieHelper with a LoadingMarsRunnable
 * callback. play builds the animation on first use, skips while it is still loading or already
 * playing, and otherwise rebuilds it from scratch. stop halts the player only when playing is set.
 */
package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.LoadingMarsRunnable
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LottieHelper

@Suppress("KDocUnresolvedReference")
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LoadingMarsView : FrameLayout {

    /**
     * This holds the result of initLottie, so it means a load was started, not that the animation
     * is running; stop depends on it.
     */
    private var playing = false
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LoadingMarsView")
    private val contentView: FrameLayout
    private var lottieBuilder: BeeLottiePlayerBuilder? = null
    private var placeholderView: ImageView? = null
    private var lottieReady = false

    constructor(context: Context) : super(context) {
        // Because inflate is called with attachToRoot set to true, it returns the root, so
        // contentView is this view itself.
        val inflate = LayoutInflater.from(context).inflate(R.layout.biz_item_loading_layout, this, true) as FrameLayout
        contentView = inflate
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.biz_item_loading_layout, this, true) as FrameLayout
        contentView = inflate
    }

    /**
     * @param queryId 用于日志打印追踪
     */
    fun initLottie(queryId: String): Boolean {
        logger.info("initLottie, loading reuse cot lottie: $queryId hashCode: ${hashCode()}")
        // Every rebuild resets readiness, so play skips until the new animation is marked ready.
        lottieReady = false
        val size = 40f.dp2px().toInt()
        // This removes every child, so repeated calls start from an empty container.
        contentView.removeAllViews()

        val placeholder = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(placeholderRes())
        }
        contentView.addView(
            placeholder,
            FrameLayout.LayoutParams(size, size)
        )
        placeholderView = placeholder

        val lottieContainer = FrameLayout(context)
        // The container is added after the placeholder, so at the same size it is drawn on top of
        // it.
        contentView.addView(
            lottieContainer,
            FrameLayout.LayoutParams(size, size)
        )

        val assetPath = if (AppCompatDelegate.uiMode == UiMode.DARK) {
            "lottie/chat_cot_loading_dark.json"
        } else {
            "lottie/chat_cot_loading_light.json"
        }

        // 回调中隐藏占位图并标记 Lottie 就绪
        lottieBuilder = LottieHelper.loadLottie(lottieContainer, assetPath, LoadingMarsRunnable(this))
        // A null builder means the load failed; returning false keeps the caller's playing flag
        // false.
        if (lottieBuilder == null) {
            logger.error("initLottie, load lottie failed: $queryId, path: $assetPath")
            return false
        }
        return true
    }

    /**
     * @return 占位图资源
     */
    private fun placeholderRes(): Int {
        return if (AppCompatDelegate.uiMode == UiMode.DARK) {
            R.drawable.chat_loading_placeholder_dark
        } else {
            R.drawable.chat_loading_placeholder_light
        }
    }

    /**
     * @param queryId 用于日志打印追踪
     */
    fun play(queryId: String) {
        val player = lottieBuilder
        if (player == null) {
            // The first call only builds the animation and does not go through the readiness
            // check.
            playing = initLottie(queryId)
            return
        }
        if (!lottieReady) {
            logger.info("play skip, lottie loading: $queryId hashCode: ${hashCode()}")
            return
        }
        if (player.lottiePlayer?.isPlaying == true) {
            logger.info("play skip, already playing: $queryId hashCode: ${hashCode()}")
            playing = true
            return
        }
        // A ready but stopped player is rebuilt rather than resumed, which shows the placeholder
        // again until the new load is ready.
        logger.info("reinit for replay: $queryId hashCode: ${hashCode()}")
        playing = initLottie(queryId)
    }

    /**
     * @param queryId 用于日志打印追踪
     */
    fun stop(queryId: String) {
        logger.info("stop: $queryId hashCode: ${hashCode()}")
        // Throwable is caught so that a failing player cannot escape stop; an error without a
        // message is not logged.
        if (playing) {
            playing = false
            try {
                lottieBuilder?.lottiePlayer?.stop()
            } catch (e: Throwable) {
                e.message?.let { logger.error(it, e) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun `markLottieReady$lambda$2`(view: LoadingMarsView) {
            view.placeholderView?.visibility = View.GONE
            view.lottieReady = true
        }
    }
}
