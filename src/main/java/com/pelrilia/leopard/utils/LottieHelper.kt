/*
 * Loads lottie animations from the assets and attaches them to a container view. load builds a
 * player builder with the asset path, the leopard biz id, a scene tag and a repeat count. It
 * starts initialisation in the background and returns the builder at once. On success it posts the
 * runnable made by onReady to the container; on failure it only logs. The public loaders pick the
 * tag, looping and runnable, and the attach functions put the builder's player into the container
 * once, then play, stop, hide or size it.
 */
package com.pelrilia.leopard.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alipay.mobile.beehive.lottie.AnimationInitCallback
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Loads a lottie animation from the assets into a container: the load runs in the background, and
 * once it is ready the player is attached to the container (posted as one of the Lottie*Runnable
 * pieces) and played, stopped or kept hidden as the load function says.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
object LottieHelper {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LottieHelper")

    /**
     * onReady is called only after a successful init, with the same builder, to make the runnable
     * that finishes the work.
     */
    private fun load(container: ViewGroup, path: String, tag: String, loop: Boolean, onReady: (BeeLottiePlayerBuilder) -> Runnable): BeeLottiePlayerBuilder {
        val builder = BeeLottiePlayerBuilder().setContext(container.context)
            .setAnimationFileLocalType(BeeLottiePlayerBuilder.FILE_LOCAL_TYPE_ASSETS)
            .setAssetsAnimationPath(path).setBizId("leopard").setScene(tag).setRepeatCount(if (loop) -1 else 0)
        builder.setAnimationInitCallback(object : AnimationInitCallback() {
            override fun onSuccess(isDowngrade: Boolean, rect: Rect) {
                // post hands the runnable to the container's UI thread, whichever thread reports
                // success.
                container.post(onReady(builder))
            }

            override fun onFail(code: Int, message: String) {
                // On failure nothing is attached and no caller callback runs.
                logger.error("load $tag $path fail: $code $message")
            }
        })
        // Returns before the animation is ready, so the builder's player is not yet in the
        // container.
        builder.initLottieAnimationAsync()
        return builder
    }

    fun loadLottie(container: ViewGroup, path: String): BeeLottiePlayerBuilder =
        load(container, path, "lottie", false) { LottieViewRunnable(it, container) }

    /** callback runs once the animation plays. */
    fun loadLottie(container: ViewGroup, path: String, callback: Runnable): BeeLottiePlayerBuilder =
        load(container, path, "lottie", false) { LottieCallbackRunnable(it, container, callback) }

    /** Attached but stopped: the caller plays it. */
    fun loadLottiePrepared(container: ViewGroup, path: String): BeeLottiePlayerBuilder =
        load(container, path, "prepared", true) { LottieDisplayRunnable(it, container) }

    fun loadSquareWebLoadingLottie(container: ViewGroup, path: String): BeeLottiePlayerBuilder =
        load(container, path, "squareWebLoading", true) { LottieReleaseRunnable(it, container) }

    fun loadGraffitiGuideLottie(container: ViewGroup, path: String): BeeLottiePlayerBuilder =
        load(container, path, "graffitiGuide", true) { LottieViewRunnable(it, container) }

    /** Attached hidden; callback runs once it is ready. */
    fun loadInputPlusStarLottie(container: ViewGroup, path: String, callback: Runnable): BeeLottiePlayerBuilder =
        load(container, path, "inputPlusStar", false) { LottieViewCallbackRunnable(it, container, callback) }

    /** Attached at the given size, not played: the caller shows and plays it on a tap. */
    fun loadFlashFavoriteLottie(
        lottiePlayerContainer: ViewGroup, lottiePath: String, tag: String,
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.MATCH_PARENT
    ): BeeLottiePlayerBuilder = load(lottiePlayerContainer, lottiePath, tag, false) { LottieSizedViewRunnable(it, lottiePlayerContainer, width, height) }

    private fun attach(builder: BeeLottiePlayerBuilder, view: ViewGroup, width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.MATCH_PARENT): BeeLottiePlayer {
        val player = builder.lottiePlayer
        // A View has only one parent, so a player in another container is removed first, since
        // addView would throw otherwise. A player already in view is left as is: a second attach
        // neither adds it twice nor applies a new width and height.
        if (player.parent !== view) {
            (player.parent as? ViewGroup)?.removeView(player)
            view.addView(player, ViewGroup.LayoutParams(width, height))
        }
        return player
    }

    @JvmStatic
    fun attachAndPlay(builder: BeeLottiePlayerBuilder, view: ViewGroup) = attach(builder, view).play()

    @JvmStatic
    fun attachAndPlay(builder: BeeLottiePlayerBuilder, view: ViewGroup, callback: Runnable) {
        // callback runs right after play() is called, not when the animation ends.
        attachAndPlay(builder, view)
        callback.run()
    }

    @JvmStatic
    fun attachAndStop(builder: BeeLottiePlayerBuilder, view: ViewGroup) = attach(builder, view).stop()

    @JvmStatic
    fun attachCenterCropAndPlay(builder: BeeLottiePlayerBuilder, view: ViewGroup) {
        val player = attach(builder, view)
        // The scale type is set before play, so the first frame is already cropped.
        player.lottie.scaleType = ImageView.ScaleType.CENTER_CROP
        player.play()
    }

    @JvmStatic
    fun attachHiddenAndRun(builder: BeeLottiePlayerBuilder, view: ViewGroup, callback: Runnable) {
        // INVISIBLE keeps the player's layout space, unlike GONE.
        attach(builder, view).visibility = View.INVISIBLE
        callback.run()
    }

    @JvmStatic
    fun attachWithSize(builder: BeeLottiePlayerBuilder, view: ViewGroup, width: Int, height: Int) {
        // The player is attached at the given size but not played.
        attach(builder, view, width, height)
    }
}
