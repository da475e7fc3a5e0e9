/*
 * Switches between a static placeholder image and a Lottie animation whose file is picked by the
 * current dark or light UI mode. Each constructor inflates the layout, stacks a hidden animation
 * container over the image, loads the animation and shows the placeholder. playStar reveals the
 * container and starts playback once, guarded by isPlaying, and falls back to the placeholder if
 * no player was loaded. stopPlay clears the flag, hides the container and restores the
 * placeholder.
 */
package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LottieHelper

/**
 * 专用于展示CoT开始动画
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class StarPlayView : FrameLayout {
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("StarPlayView")
    private lateinit var lottieContainer: FrameLayout
    /**
     * Null when LottieHelper could not load the file; playStar then keeps showing the placeholder.
     */
    private var lottieBuilder: BeeLottiePlayerBuilder? = null
    private lateinit var imageView: ImageView
    /**
     * Set only by playStar after a player is found and cleared only by stopPlay, so repeated
     * playStar calls in between do nothing and never restart the animation.
     */
    private var isPlaying = false

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.biz_item_star_layout, this, true)
        imageView = findViewById(R.id.iv_star_holder)
        lottieContainer = FrameLayout(context)
        // Added after inflation, so it draws above the inflated image, and it stays INVISIBLE
        // until playback starts.
        addView(lottieContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        lottieContainer.visibility = INVISIBLE
        loadLottie()
        showDefault()
    }

    /**
     * Same setup as the one-argument constructor; attrs are passed only to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.biz_item_star_layout, this, true)
        imageView = findViewById(R.id.iv_star_holder)
        lottieContainer = FrameLayout(context)
        addView(lottieContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        lottieContainer.visibility = INVISIBLE
        loadLottie()
        showDefault()
    }

    fun loadLottie() {
        // The UI mode is read at load time, so the chosen file matches the mode when this runs,
        // not when playback starts.
        val path = if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            "lottie/chat_cot_loading_dark.json"
        } else {
            "lottie/chat_cot_loading_light.json"
        }
        lottieBuilder = LottieHelper.loadLottie(lottieContainer, path)
        if (lottieBuilder == null) {
            logger.error("loadLottie failed, path: $path")
        }
    }

    fun playStar(forceShow: Boolean, queryId: String) {
        // forceShow and queryId are only logged; they never change which branch is taken.
        logger.info("playStar, isPlaying: $isPlaying ,forceShow: $forceShow, queryId: $queryId")
        if (isPlaying) {
            return
        }
        val lottiePlayer = lottieBuilder?.getLottiePlayer()
        if (lottiePlayer == null) {
            logger.error("playStar, lottie player is null, forceShow: $forceShow")
            // On failure the container stays hidden and the image stays visible.
            isPlaying = false
            showDefault()
            return
        }
        isPlaying = true
        lottieContainer.visibility = VISIBLE
        // INVISIBLE rather than GONE keeps the image's layout space, so the view does not resize
        // during playback.
        imageView.visibility = INVISIBLE
        lottiePlayer.play()
        logger.info("playStar, imageView:${imageView.visibility}, lottie:${lottieContainer.visibility}")
    }

    fun showDefault() {
        logger.info("showDefault")
        // Does not touch lottieContainer, so callers must hide it themselves, as stopPlay does;
        // the drawable is chosen again on every call.
        imageView.visibility = VISIBLE
        if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            imageView.setImageResource(R.drawable.chat_loading_placeholder_dark)
        } else {
            imageView.setImageResource(R.drawable.chat_loading_placeholder_light)
        }
    }

    fun stopPlay(queryId: String) {
        logger.info("stopPlay, queryId: $queryId")
        isPlaying = false
        // Only the container is hidden and the flag reset; no call is made on the player here.
        lottieContainer.visibility = INVISIBLE
        showDefault()
    }
}
