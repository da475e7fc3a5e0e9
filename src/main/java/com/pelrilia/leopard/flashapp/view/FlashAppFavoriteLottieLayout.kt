/*
 * A frame layout with two Lottie players for the favourite and unfavourite animations of a detail
 * page. Their asset paths come from XML, with bundled defaults when a path is missing. The players
 * are created once in init using the helper's default size. The animate methods hide (GONE) and
 * stop one player, then show and play the other. initLottie and resetLottie set a static state.
 * initLottie only toggles visibility, while resetLottie also sets progress 100F. stopLottie halts
 * both players and leaves their visibility unchanged.
 */
package com.pelrilia.leopard.flashApp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LottieHelper

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    ExportJarName = "api",
    Product = "默认业务"
)
class FlashAppFavoriteLottieLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppFavoriteLottieLayout")
    /**
     * Empty means the attribute was absent or unreadable. init replaces it with a bundled asset
     * path.
     */
    private var addFavoritePath = ""
    private var removeFavoritePath = ""
    private lateinit var removeLottie: BeeLottiePlayerBuilder
    private lateinit var addLottie: BeeLottiePlayerBuilder

    init {
        if (attrs != null) {
            // Both paths are read before recycle, and the TypedArray is not used after that.
            context.obtainStyledAttributes(attrs, R.styleable.FlashAppFavoriteLottieLayout).apply {
                removeFavoritePath = getString(R.styleable.FlashAppFavoriteLottieLayout_lottie_remove_favorite) ?: ""
                addFavoritePath = getString(R.styleable.FlashAppFavoriteLottieLayout_lottie_add_favorite) ?: ""
                recycle()
            }
        } else {
            logger.error("constructor, attrs is null")
        }

        if (removeFavoritePath.isEmpty()) {
            logger.warn("constructor, no lottiePathRemoveFavorite")
            removeFavoritePath = "lottie/flash_app_detail_remove_favorite.json"
        }

        if (addFavoritePath.isEmpty()) {
            logger.warn("constructor, no lottiePathAddFavorite")
            addFavoritePath = "lottie/flash_app_detail_add_favorite.json"
        }

        // No size is passed here, unlike the content layout, so the helper's own sizing applies.
        removeLottie = LottieHelper.loadFlashFavoriteLottie(this, removeFavoritePath, "removeFavorite")
        addLottie = LottieHelper.loadFlashFavoriteLottie(this, addFavoritePath, "addFavorite")
    }

    fun animateCancelFavoriteLottie() {
        logger.debug("animCancelFavoriteLottie")
        // GONE rather than INVISIBLE is used here, so the hidden player takes no space in the
        // frame.
        addLottie.lottiePlayer?.visibility = GONE
        addLottie.lottiePlayer?.stop()
        removeLottie.lottiePlayer?.visibility = VISIBLE
        removeLottie.lottiePlayer?.play()
    }

    fun animateFavoriteLottie() {
        logger.debug("animFavoriteLottie")
        removeLottie.lottiePlayer?.visibility = GONE
        removeLottie.lottiePlayer?.stop()
        addLottie.lottiePlayer?.visibility = VISIBLE
        addLottie.lottiePlayer?.play()
    }

    /**
     * A true value shows the remove player and a false value shows the add player. Progress is not
     * touched, so each player keeps whatever frame it last reached.
     */
    fun initLottie(hasFavorited: Boolean) {
        logger.debug("initLottie, hasFavorited=$hasFavorited")
        removeLottie.lottiePlayer?.visibility = if (hasFavorited) VISIBLE else GONE
        addLottie.lottiePlayer?.visibility = if (hasFavorited) GONE else VISIBLE
    }

    /**
     * This shows the opposite player from initLottie for the same flag. A true value shows the add
     * player at progress 100F, and a false value shows the remove player at progress 100F.
     */
    fun resetLottie(hasFavorited: Boolean) {
        logger.debug("resetLottie, hasFavorited=$hasFavorited")
        if (hasFavorited) {
            removeLottie.lottiePlayer?.visibility = GONE
            addLottie.lottiePlayer?.visibility = VISIBLE
            addLottie.lottiePlayer?.setProgress(100F)
        } else {
            removeLottie.lottiePlayer?.visibility = VISIBLE
            addLottie.lottiePlayer?.visibility = GONE
            removeLottie.lottiePlayer?.setProgress(100F)
        }
    }

    /**
     * Both players are stopped but stay in their current visibility, so a finished frame remains
     * on screen.
     */
    fun stopLottie() {
        logger.debug("stopLottie")
        removeLottie.lottiePlayer?.stop()
        addLottie.lottiePlayer?.stop()
    }
}
