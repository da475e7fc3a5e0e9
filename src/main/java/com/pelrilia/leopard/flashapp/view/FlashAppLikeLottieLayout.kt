/*
 * Shows a like or dislike mark that switches between two static icons and two Lottie animations.
 * The init block reads the animation paths, the dislike tint and the sizes from XML attributes,
 * fills in defaults for any that are empty or zero, and loads the like and dislike players for the
 * UI mode of that moment. It then adds two centered ImageViews on top. initLottie sets the resting
 * state from hasLiked, and the two play methods hide both icons, stop and hide the other player,
 * then show and start their own. The UI mode is read only at construction, so a later mode change
 * does not reload the animations.
 */
package com.pelrilia.leopard.flashApp.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.LottieHelper

/**
 * 自定义Lottie布局, 用于实现快应用点赞/点踩动画效果
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class FlashAppLikeLottieLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("FlashAppLikeLottieLayout")

    /**
     * Lottie格式的`点赞`图片路径, 浅色模式下
     */
    private var lottiePathLikeLight: String = ""

    /**
     * Lottie格式的`点赞`图片路径, 深色模式下
     */
    private var lottiePathLikeDark: String = ""

    /**
     * Lottie格式的`点踩`图片路径, 浅色模式下
     */
    private var lottiePathDislikeLight: String = ""

    /**
     * Lottie格式的`点踩`图片路径, 深色模式下
     */
    private var lottiePathDislikeDark: String = ""

    /**
     * 点踩图标（Image类型）的颜色, 浅色/深色模式一致
     */
    private var dislikeImageColor: Int = 0

    /**
     * 点赞/点踩图标（Image类型）的宽度
     */
    private var imageWidth: Int = 0

    /**
     * 点赞/点踩图标（Image类型）的高度
     */
    private var imageHeight: Int = 0

    /**
     * 点赞/点踩图标（Lottie类型）的宽度
     */
    private var lottieWidth: Int = 0

    /**
     * 点赞/点踩图标（Lottie类型）的高度
     */
    private var lottieHeight: Int = 0

    /**
     * All four are assigned without condition in init, so they are set before initLottie or either
     * play method can run.
     */
    private lateinit var likeLottie: BeeLottiePlayerBuilder
    private lateinit var dislikeLottie: BeeLottiePlayerBuilder
    private lateinit var likeImage: ImageView
    private lateinit var dislikeImage: ImageView
    private var isInited = false


    init {
        if (attrs != null) {
            // Each read below falls back to an empty string or 0 when the attribute is absent, and
            // the checks after this block treat those values as "missing".
            val typeArray = context.obtainStyledAttributes(
                attrs, R.styleable.FlashAppLikeLottieLayout
            )
            lottiePathLikeLight = typeArray.getString(R.styleable.FlashAppLikeLottieLayout_lottie_like_light).orEmpty()
            lottiePathLikeDark = typeArray.getString(R.styleable.FlashAppLikeLottieLayout_lottie_like_dark).orEmpty()
            lottiePathDislikeLight = typeArray.getString(R.styleable.FlashAppLikeLottieLayout_lottie_dislike_light).orEmpty()
            lottiePathDislikeDark = typeArray.getString(R.styleable.FlashAppLikeLottieLayout_lottie_dislike_dark).orEmpty()
            // A default of 0 cannot be told apart from a color set in XML as fully transparent
            // black. Such a color is also replaced by the token color at the dislikeImageColor
            // check.
            dislikeImageColor = typeArray.getColor(R.styleable.FlashAppLikeLottieLayout_dislike_image_color, 0)
            imageWidth = typeArray.getDimensionPixelSize(R.styleable.FlashAppLikeLottieLayout_image_width, 0)
            imageHeight = typeArray.getDimensionPixelSize(R.styleable.FlashAppLikeLottieLayout_image_height, 0)
            lottieWidth = typeArray.getDimensionPixelSize(R.styleable.FlashAppLikeLottieLayout_lottie_width, 0)
            lottieHeight = typeArray.getDimensionPixelSize(R.styleable.FlashAppLikeLottieLayout_lottie_height, 0)
            // Recycling must come after the last read, because the array must not be used once it
            // has been recycled.
            typeArray.recycle()
        } else {
            // With no attrs, every field keeps its initial value, so every fallback below applies.
            logger.error("constructor, attrs is null")
        }
        // An attribute that is present but set to an empty string is treated the same as a missing
        // one.
        if (lottiePathLikeLight.isEmpty()) {
            logger.warn("constructor, no lottiePathLikeLight")
            lottiePathLikeLight = "lottie/flash_app_like_light.json"
        }
        if (lottiePathLikeDark.isEmpty()) {
            logger.warn("constructor, no lottiePathLikeDark")
            lottiePathLikeDark = "lottie/flash_app_like_dark.json"
        }
        if (lottiePathDislikeLight.isEmpty()) {
            logger.warn("constructor, no lottiePathDislikeLight")
            lottiePathDislikeLight = "lottie/flash_app_dislike_light.json"
        }
        if (lottiePathDislikeDark.isEmpty()) {
            logger.warn("constructor, no lottiePathDislikeDark")
            lottiePathDislikeDark = "lottie/flash_app_dislike_dark.json"
        }
        if(dislikeImageColor == 0) {
            logger.warn("constructor, dislikeImageColor is 0")
            dislikeImageColor = ColorToken.COLOR_ICON_TERTIARY.color
        }
        if (imageWidth == 0) {
            logger.warn("constructor, imageWidth is 0, now use default value")
            // Static icons default to 20 by 20, converted by dp2px.
            imageWidth = 20.dp2px()
        }
        if (imageHeight == 0) {
            logger.warn("constructor, imageHeight is 0, now use default value")
            imageHeight = 20.dp2px()
        }
        if (lottieWidth == 0) {
            logger.warn("constructor, lottieWidth is 0, now use default value")
            // WRAP_CONTENT is a negative constant, not 0, so it is never mistaken for an unset
            // size. It lets the player size itself.
            lottieWidth = LayoutParams.WRAP_CONTENT
        }
        if (lottieHeight == 0) {
            logger.warn("constructor, lottieHeight is 0, now use default value")
            lottieHeight = LayoutParams.WRAP_CONTENT
        }

        // 加载不同模式下的Lottie动画
        if (AppCompatDelegate.getUiMode() ==  UiMode.LIGHT) {
            likeLottie = LottieHelper.loadFlashFavoriteLottie(
                lottiePlayerContainer = this,
                lottiePath = lottiePathLikeLight,
                tag = "flashAppLike",
                width = lottieWidth,
                height = lottieHeight
            )
            dislikeLottie = LottieHelper.loadFlashFavoriteLottie(
                lottiePlayerContainer = this,
                lottiePath = lottiePathDislikeLight,
                tag = "flashAppDislike",
                width = lottieWidth,
                height = lottieHeight
            )
        } else {
            likeLottie = LottieHelper.loadFlashFavoriteLottie(
                lottiePlayerContainer = this,
                lottiePath = lottiePathLikeDark,
                tag = "flashAppLike",
                width = lottieWidth,
                height = lottieHeight
            )
            dislikeLottie = LottieHelper.loadFlashFavoriteLottie(
                lottiePlayerContainer = this,
                lottiePath = lottiePathDislikeDark,
                tag = "flashAppDislike",
                width = lottieWidth,
                height = lottieHeight
            )
        }

        // 初始化点赞和点踩ImageView
        likeImage = ImageView(context)
        // Both icons are added with the same centered params and overlap, so visibility alone
        // decides which one is seen.
        likeImage.setImageResource(R.drawable.icon_square_like)
        this.addView(likeImage, LayoutParams(imageWidth, imageHeight).apply {
            gravity = Gravity.CENTER
        })
        dislikeImage = ImageView(context)
        dislikeImage.setImageResource(R.drawable.icon_square_dislike)
        // SRC_IN keeps the icon's shape and alpha but replaces its color with dislikeImageColor.
        // The like icon is left with its own colors.
        dislikeImage.imageTintList = ColorStateList.valueOf(dislikeImageColor)
        dislikeImage.imageTintMode = PorterDuff.Mode.SRC_IN
        this.addView(dislikeImage, LayoutParams(imageWidth, imageHeight).apply {
            gravity = Gravity.CENTER
        })
    }

    /**
     * 根据[hasLiked]初始化Lottie动画
     * @param hasLiked 是否点过赞
     */
    fun initLottie(hasLiked: Boolean) {
        logger.debug("initLottie, isInited=$isInited, hasLiked=$hasLiked")
        // Exactly one icon ends up visible. For example, hasLiked=true shows the like icon and
        // hides the dislike icon.
        likeImage.visibility = if (hasLiked) VISIBLE else INVISIBLE
        dislikeImage.visibility = if (hasLiked) INVISIBLE else VISIBLE
        // The safe call skips a null lottiePlayer, so a player that did not load simply leaves
        // nothing to hide.
        likeLottie.lottiePlayer?.visibility = INVISIBLE
        dislikeLottie.lottiePlayer?.visibility = INVISIBLE
        this.isInited = true
    }

    /**
     * 播放点赞动画
     */
    public fun playLikeAnimation() {
        logger.debug("animLikeLottie")
        // INVISIBLE rather than GONE keeps each child's space, so the frame's measured size does
        // not change while icons and players swap.
        likeImage.visibility = INVISIBLE
        dislikeImage.visibility = INVISIBLE
        dislikeLottie.lottiePlayer?.visibility = INVISIBLE
        // The other animation is stopped before this one starts, so only one plays at a time.
        // Nothing here restores the static icons afterwards; that takes another call to
        // initLottie.
        dislikeLottie.lottiePlayer?.stop()
        likeLottie.lottiePlayer?.visibility = VISIBLE
        likeLottie.lottiePlayer?.play()
    }

    /**
     * 播放点踩动画
     */
    public fun playDislikeAnimation() {
        logger.debug("animDislikeLottie")
        likeImage.visibility = INVISIBLE
        dislikeImage.visibility = INVISIBLE
        likeLottie.lottiePlayer?.visibility = INVISIBLE
        // This mirrors playLikeAnimation with the roles swapped: the like player is hidden and
        // stopped before the dislike player is shown and started.
        likeLottie.lottiePlayer?.stop()
        dislikeLottie.lottiePlayer?.visibility = VISIBLE
        dislikeLottie.lottiePlayer?.play()
    }
}
