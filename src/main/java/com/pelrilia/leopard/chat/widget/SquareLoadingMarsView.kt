/*
 * A FrameLayout that shows a Mars native player animation as a square loading indicator, with a
 * portrait or landscape variant. initPlayer builds a player for the current orientation and starts
 * it initializing asynchronously. On success it posts work that replaces the inflated children
 * with the player and starts playback. The onInitResult and playing flags stop repeated init and
 * repeated play calls, and reInitPlayer clears onInitResult so a new player is built. While the
 * view is attached, a theme change destroys the player and builds a new one.
 */
package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.AppTheme
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.MarsFactory
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(ExportJarName = "biz,token", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public class SquareLoadingMarsView : FrameLayout {

    private var marsPlayer: MarsNativePlayer? = null
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("SquareLoadingMarsView")

    /**
     * Set to true only inside the posted success callback. While it is true, initPlayer returns
     * early, and only reInitPlayer sets it back to false.
     */
    private var onInitResult = false

    private var landscape: Boolean = false

    /**
     * Set to true once play() hands a callback to an existing player. After that, play() returns
     * early until a theme change or a successful init resets the flag.
     */
    private var playing = false

    private lateinit var contentView: View

    val listener: AppTheme.OnThemeChangedListener = object : AppTheme.OnThemeChangedListener {
        override fun onThemeChanged(theme: AppTheme) {
            logger.info("onThemeChanged, now is ${theme.getUiMode()}")
            // The old player is destroyed and the playing flag cleared before rebuilding, so
            // play() will not skip the new player. Passing null keeps the current orientation.
            marsPlayer?.destroy()
            marsPlayer = null
            playing = false
            reInitPlayer(null)
        }
    }

    constructor(context: Context) : super(context) {
        clipToOutline = true
        clipChildren = false
        // With attachToRoot set to true, inflate returns the root, which is this view. contentView
        // is therefore this FrameLayout, and removeAllViews later clears the inflated children.
        contentView = LayoutInflater.from(context).inflate(R.layout.biz_mars_square_loading, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clipToOutline = true
        clipChildren = false
        contentView = LayoutInflater.from(context).inflate(R.layout.biz_mars_square_loading, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with removal in onDetachedFromWindow, so theme callbacks arrive only while the
        // view is attached.
        AppCompatDelegate.addOnThemeChangedListener(listener)
    }

    override fun onDetachedFromWindow() {
        AppCompatDelegate.removeOnThemeChangedListener(listener)
        super.onDetachedFromWindow()
    }

    fun initPlayer() {
        logger.info("initPlayer isLandscape: $landscape")
        if (onInitResult) {
            logger.info("initPlayer onInitResult is true")
            return
        }
        // The landscape value chooses the builder, so set it through setLandscape or reInitPlayer
        // before this call.
        val marsNativeBuilder = MarsFactory.createSquareLoadingMars(landscape)
        marsPlayer = marsNativeBuilder.build(contentView.context)
        marsPlayer?.onFirstScreen {
            logger.info("onFirstScreen")
        }
        val currentTimeMillis = System.currentTimeMillis()
        marsNativeBuilder.initPlayer(object : MarsNativeBuilder.InitCallback() {
            override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
                if (success) {
                    // The view swap and the play call run through contentView.post, on the view's
                    // message queue.
                    contentView.post {
                        if ((contentView as FrameLayout).childCount > 0) {
                            (contentView as FrameLayout).removeAllViews()
                        }
                        onInitResult = true
                        logger.info("onInitResult: $success, initPlayer deltaTime: ${System.currentTimeMillis() - currentTimeMillis}")
                        val screenWidth = DisplayUtils.getScreenWidth(app()) - dp2px(28F)
                        logger.info("onInitResult set width: $screenWidth")
                        (contentView as FrameLayout).removeAllViews()
                        (contentView as FrameLayout).addView(marsPlayer)
                        // Cleared here so that play() starts this new player even if a previous
                        // one had been playing.
                        playing = false
                        play()
                    }
                } else {
                    // On failure onInitResult stays false, so a later initPlayer call builds and
                    // initializes again.
                    logger.error("onInitResult: $success, errCode: $errCode, errMsg: $errMsg")
                }
            }
        })
    }

    fun isLandscape(): Boolean = landscape

    fun play() {
        if (playing) {
            logger.info("play now is")
            return
        }
        // Does nothing while no player exists, and playing stays false, so a later call can still
        // start playback.
        marsPlayer?.let {
            logger.info("real mars play")
            marsPlayer?.play(object : MarsNativePlayer.PlayCallback() {
                override fun onPlayFinish() {
                    // Both callbacks only log, posted through UiHandler.
                    UiHandler.post {
                        logger.info("onPlayFinish")
                    }
                }

                override fun onRuntimeError(errMsg: String?) {
                    super.onRuntimeError(errMsg)
                    UiHandler.post {
                        logger.error("play error: $errMsg")
                    }
                }
            })
            playing = true
        }
    }

    fun reInitPlayer(isLandscape: Boolean?) {
        logger.info("reInitPlayer")
        // A null argument keeps the current landscape value.
        isLandscape?.let {
            landscape = isLandscape
        }
        try {
            stop()
            onInitResult = false
            initPlayer()
        } catch (t: Throwable) {
            // Failures during rebuild are caught, but they are logged only when the throwable has
            // a message.
            t.message?.let {
                logger.error(it, t)
            }
        }
    }

    fun setLandscape(isLandscape: Boolean) {
        landscape = isLandscape
    }

    /**
     * Only writes a log line and leaves marsPlayer and playing unchanged.
     */
    fun stop() {
        logger.info("stop ~~")
    }
}
