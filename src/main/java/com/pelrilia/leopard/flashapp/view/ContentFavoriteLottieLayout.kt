/*
 * A frame layout holding two Lottie players, one for adding a favourite and one for removing it,
 * each loaded in init from a light or dark asset path. The asset set depends on the UI mode read
 * once at construction. XML attributes supply the four paths and the player size. An empty path
 * falls back to a bundled asset, and a zero size falls back to WRAP_CONTENT. The animate methods
 * show and play one player after hiding and stopping the other. initLottie shows the player for a
 * given state at progress 100F without playing it. Each player call is skipped when lottiePlayer
 * is null.
 */
package com.pelrilia.leopard.flashApp.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LottieHelper

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    ExportJarName = "api",
    Product = "默认业务"
)
class ContentFavoriteLottieLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ContentFavoriteLottieLayout")
    /**
     * The four asset paths are empty until read from XML. Any path still empty afterwards is
     * replaced with a bundled default in init.
     */
    private var addLightPath = ""
    private var addDarkPath = ""
    private var removeLightPath = ""
    private var removeDarkPath = ""
    /**
     * Sizes are in pixels from XML. The value 0 means "not set" and is replaced with WRAP_CONTENT
     * before loading.
     */
    private var lottieWidth = 0
    private var lottieHeight = 0
    /**
     * Both builders are assigned in every branch of init, so they are initialised before any
     * public method can run.
     */
    private lateinit var addLottie: BeeLottiePlayerBuilder
    private lateinit var removeLottie: BeeLottiePlayerBuilder

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.ContentFavoriteLottieLayout).apply {
                addLightPath = getString(R.styleable.ContentFavoriteLottieLayout_lottie_content_favorite_add_light) ?: ""
                addDarkPath = getString(R.styleable.ContentFavoriteLottieLayout_lottie_content_favorite_add_dark) ?: ""
                removeLightPath = getString(R.styleable.ContentFavoriteLottieLayout_lottie_content_favorite_remove_light) ?: ""
                removeDarkPath = getString(R.styleable.ContentFavoriteLottieLayout_lottie_content_favorite_remove_dark) ?: ""
                // The default here is 0, so an attribute explicitly set to 0 is treated like a
                // missing one and becomes WRAP_CONTENT.
                lottieWidth = getDimensionPixelSize(R.styleable.ContentFavoriteLottieLayout_content_favorite_lottie_width, 0)
                lottieHeight = getDimensionPixelSize(R.styleable.ContentFavoriteLottieLayout_content_favorite_lottie_height, 0)
                // The TypedArray is recycled only after all six values have been read from it.
                recycle()
            }
        } else {
            logger.error("constructor, attrs is null")
        }

        if (addLightPath.isEmpty()) {
            logger.warn("constructor, no lottiePathAddLight")
            addLightPath = "lottie/flash_app_square_add_favorite_light.json"
        }

        if (addDarkPath.isEmpty()) {
            logger.warn("constructor, no lottiePathAddDark")
            addDarkPath = "lottie/flash_app_square_add_favorite_dark.json"
        }

        if (removeLightPath.isEmpty()) {
            logger.warn("constructor, no lottiePathRemoveLight")
            removeLightPath = "lottie/flash_app_square_remove_favorite_light.json"
        }

        if (removeDarkPath.isEmpty()) {
            logger.warn("constructor, no lottiePathRemoveDark")
            removeDarkPath = "lottie/flash_app_square_remove_favorite_dark.json"
        }

        if (lottieWidth == 0) {
            logger.warn("constructor, lottieWidth is 0, now use default value")
            lottieWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (lottieHeight == 0) {
            logger.warn("constructor, lottieHeight is 0, now use default value")
            lottieHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Any mode other than LIGHT, including unknown ones, uses the dark assets. A later theme
        // change does not reload them.
        if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            addLottie = LottieHelper.loadFlashFavoriteLottie(this, addLightPath, "contentFavoriteAdd", lottieWidth, lottieHeight)
            removeLottie = LottieHelper.loadFlashFavoriteLottie(this, removeLightPath, "contentFavoriteRemove", lottieWidth, lottieHeight)
        } else {
            addLottie = LottieHelper.loadFlashFavoriteLottie(this, addDarkPath, "contentFavoriteAdd", lottieWidth, lottieHeight)
            removeLottie = LottieHelper.loadFlashFavoriteLottie(this, removeDarkPath, "contentFavoriteRemove", lottieWidth, lottieHeight)
        }
    }

    /**
     * The remove player is hidden and stopped first, so only the add animation is visible while it
     * plays.
     */
    fun animateAddLottie() {
        logger.debug("animAddLottie")
        removeLottie.lottiePlayer?.visibility = INVISIBLE
        removeLottie.lottiePlayer?.stop()
        addLottie.lottiePlayer?.visibility = VISIBLE
        addLottie.lottiePlayer?.play()
    }

    /**
     * This mirrors animateAddLottie with the roles swapped.
     */
    fun animateRemoveLottie() {
        logger.debug("animRemoveLottie")
        addLottie.lottiePlayer?.visibility = INVISIBLE
        addLottie.lottiePlayer?.stop()
        removeLottie.lottiePlayer?.visibility = VISIBLE
        removeLottie.lottiePlayer?.play()
    }

    /**
     * A true value shows the add player at progress 100F. A false value shows the remove player at
     * progress 100F. Both static states are set without playing.
     */
    fun initLottie(contentFavorite: Boolean) {
        logger.debug("initLottie, contentFavorite=$contentFavorite")
        if (contentFavorite) {
            removeLottie.lottiePlayer?.visibility = INVISIBLE
            addLottie.lottiePlayer?.visibility = VISIBLE
            addLottie.lottiePlayer?.setProgress(100F)
        } else {
            removeLottie.lottiePlayer?.visibility = VISIBLE
            addLottie.lottiePlayer?.visibility = INVISIBLE
            removeLottie.lottiePlayer?.setProgress(100F)
        }
    }
}
